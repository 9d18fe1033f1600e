/*
 * Decides, when the wallet type is picked, whether the user already has a wallet. It reads the
 * local cards once and fires one of two one-shot events.
 */
package uz.click.evo.ui.mycards.addcard

import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType

class PickCardViewModel : BaseViewModel() {


    private val interactor: PickCardInteractor by lazy { PickCardInteractorImpl() }

    var openWalletCreation = LiveEvent<Boolean>()
    var showUserHasWallet = LiveEvent<Boolean>()


    fun walletTypeClicked() {
        disposable.plus(
                interactor.getCardsLocal()
                        .subscribe({ cards ->
                            cards.find { it.cardType == CardType.CLICK_WALLET.code }?.let {
                                showUserHasWallet.call()
                            } ?: openWalletCreation.call()
                        }, this::errorProcess)

        )
    }

}
