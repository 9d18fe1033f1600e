/*
 * Chooses how a wallet top-up starts. On creation it subscribes to the active-card count and
 * stores whether more than one card is active. A later tap opens the transfer screen or the
 * replenishment dialog based on that flag. initalCard records the account id and loads that card
 * into card, and every subscription is added to disposable.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.dto.card.CardDto

class PickReplenihsmentTypeViewModel : BaseViewModel() {

    val interactor: PickReplenishmentInteractor by lazy {
        PickReplenishmentInteractorImpl()
    }

    val openTransferActivity = LiveEvent<Boolean>()
    val openReplenishmentDialog = LiveEvent<Boolean>()
    val isWalletReplenishmentAvailable = MutableLiveData<Boolean>()
    val card = MutableLiveData<CardDto>()

    var accountId: Long? = null

    init {
        getActiveCardsCount()
    }

    fun getActiveCardsCount() {
        disposable + interactor.getActiveCardsCount().subscribe(
            {
                // Each emission of the count replaces the flag: 2 gives true, while 1 or 0 gives
                // false.
                isWalletReplenishmentAvailable.value = it > 1
            },
            {
                errorProcess(it)
            })
    }

    fun initalCard(accountId: Long) {
        this.accountId = accountId
        disposable + interactor.getCardById(accountId).subscribe({
            card.postValue(it)
        }, {
            errorProcess(it)
        })
    }

    fun withYourCardsClicked() {
        // A flag that is still null, because no count has arrived yet or the lookup failed, takes
        // the dialog branch.
        if (isWalletReplenishmentAvailable.value == true) {
            openTransferActivity.call()
        } else {
            openReplenishmentDialog.call()
        }
    }
}
