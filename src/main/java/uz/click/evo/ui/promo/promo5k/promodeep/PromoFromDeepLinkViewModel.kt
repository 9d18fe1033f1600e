/*
 * Decides what a promo deep link does. It reads the user's cards and, only when none is a Click
 * wallet, asks the interactor to activate the link. It then reports the outcome through one of
 * four events that the activity observes. Both requests are added to the shared disposable, and a
 * failure of either request posts openMainScreen and passes the error to errorProcess.
 */
package uz.click.evo.ui.promo.promo5k.promodeep

import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import uz.click.evo.ui.promo.promo5k.Promo5KInteractor
import uz.click.evo.ui.promo.promo5k.Promo5KInteractorImpl

class PromoFromDeepLinkViewModel : BaseViewModel() {
    val interactor: Promo5KInteractor by lazy { Promo5KInteractorImpl() }
    val showWalletHaveEvent = LiveEvent<Boolean>()
    val openCreateWalletActivity = LiveEvent<Boolean>()
    val showErrorMessage = LiveEvent<String>()
    val openMainScreen = LiveEvent<Boolean>()

    fun checkAvailablePromo(url: String) {
        // Each emission of the card list reruns this check, so a later emission with no wallet
        // sends another activation request.
        disposable + interactor.getCardsFlowable()
            .subscribe({
                // The promo link is only activated when the user has no Click wallet yet
                var isHaveClickWallet = it.firstOrNull { it.cardType == CardType.CLICK_WALLET.code }
                if (isHaveClickWallet == null) {
                    disposable + interactor.activateLink(url)
                        .subscribe({
                            // A code of 0 means the link was activated and wallet creation opens;
                            // any other code shows the server's message instead.
                            if (it.code == 0) {
                                openCreateWalletActivity.postValue(true)
                            } else {
                                showErrorMessage.postValue(it.message)
                            }
                        }, {
                            openMainScreen.postValue(true)
                            errorProcess(it)
                        })

                } else {
                    showWalletHaveEvent.postValue(true)
                }
            }, {
                errorProcess(it)
                openMainScreen.postValue(true)
            })
    }
}
