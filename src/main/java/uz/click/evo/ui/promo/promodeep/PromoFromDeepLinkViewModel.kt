/*
 * Starts a promo from a deep-link URL, but only for a user who has no wallet card.
 * checkAvailablePromo subscribes to the interactor's card stream and filters each emitted list for
 * CLICK_WALLET cards. With none found, it calls activateLink(url) and reports the outcome through
 * LiveEvents. A non-empty list fires showWalletHaveEvent instead. Both subscriptions go into the
 * base class's disposable, so they are released with it.
 */
package uz.click.evo.ui.promo.promodeep

import com.app.basemodule.extensions.plus
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import uz.click.evo.ui.promo.Promo5KInteractor
import uz.click.evo.ui.promo.Promo5KInteractorImpl
import uz.click.evo.utils.LiveEvent

class PromoFromDeepLinkViewModel : BaseViewModel() {

    val interactor: Promo5KInteractor by lazy {
        Promo5KInteractorImpl()
    }
    val showWalletHaveEvent = LiveEvent<Boolean>()
    val openCreateWalletActivity = LiveEvent<Boolean>()
    val showErrorMessage = LiveEvent<String>()
    val openMainScreen = LiveEvent<Boolean>()

    fun checkAvailablePromo(url: String) {
        disposable += interactor.cardsFlowable
            .subscribe({
                // Each list the card stream emits runs this check again, so a later emission with
                // no wallet could call activateLink a second time.
                val wallets = it.filter { card ->
                    card.cardType == CardType.CLICK_WALLET
                }
                if (wallets.isEmpty()) {
                    disposable += interactor.activateLink(url).subscribe({
                        // A response code of 0 counts as success and leads to wallet creation; any
                        // other code shows the server's message and stays on this screen.
                        if (it.code == 0) {
                            openCreateWalletActivity.call()
                        } else {
                            showErrorMessage.postValue(it.message)
                        }
                    }, {
                        // A failed activation request sends the user to the main screen, while a
                        // non-zero code does not.
                        openMainScreen.call()
                        errorProcess(it)
                    })
                } else
                    showWalletHaveEvent.call()
            }, {
                errorProcess(it)
                openMainScreen.call()
            })
    }

}
