/*
 * Drives the stay-home promo screen. It tracks the user's wallet from the card list, refreshes the
 * promo into promoData, and turns accept and reject actions into repository calls or one-shot
 * navigation events. The card subscription started in init writes the wallet flags and acceptPromo
 * reads them, so their values depend on that stream having emitted. All subscriptions are added to
 * the shared disposable.
 */
package uz.click.evo.ui.promo.promostay

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.dto.promo.StayHomeData

class StayHomePromoViewModel : BaseViewModel() {

    /* Interactor */
    val interactor: StayHomeInteractor by lazy { StayHomeInteractorImpl() }

    /* Data */

    var promoData = MutableLiveData<StayHomeData>()
    /**
     * Only the card subscription in getWalletInfoBoundSource writes these; acceptPromo reads them
     * to choose between opening and activating the wallet.
     */
    var isWalletActive = false
    var hasWallet = false
    var accountId: Long? = null

    val shouldOpenWallet = LiveEvent<Boolean>()
    val shouldActivateWallet = LiveEvent<Boolean>()

    val loadingAccept = MutableLiveData<Boolean>()
    val loadingReject = MutableLiveData<Boolean>()

    init {
        getWalletInfoBoundSource()
    }

    fun updatePromos() {

        plus(disposable, interactor.updatePromo()
            .subscribe({
                // Both loading flags are cleared only after a successful refresh (with or without a
                // promo); on error they keep their last value.
                loadingReject.postValue(false)
                loadingAccept.postValue(false)
                promoData.postValue(it)
            }, {
                errorProcess(it)
            }, {
                // No stay-home promo in the refreshed list: the shown data stays.
                loadingReject.postValue(false)
                loadingAccept.postValue(false)
            }))

    }

    /** User accepted promo */
    fun acceptPromo() {

        // A userStatus of 1 skips the server call and only routes to wallet setup; when a wallet
        // exists and is already active, nothing is posted.
        if (promoData.value?.userStatus == 1) {
            if (!hasWallet) shouldOpenWallet.postValue(true)
            else if (!isWalletActive) shouldActivateWallet.postValue(true)
        } else {
            loadingAccept.postValue(true)
            plus(disposable, interactor.acceptPromo()
                .subscribe({ status ->
                    when (status) {
                        // Status 2 refreshes the promo unless an existing wallet is inactive and
                        // must be activated first; 99 opens the wallet; any other value, null
                        // included, asks for activation. Only the refresh in this branch clears
                        // loadingAccept.
                        2 -> {
                            if (hasWallet && !isWalletActive) shouldActivateWallet.postValue(true)
                            else updatePromos()
                        }
                        99 -> shouldOpenWallet.postValue(true)
                        else -> shouldActivateWallet.postValue(true)
                    }
                }, {
                    errorProcess(it)
                }))
        }
    }

    /**
     * User rejected promo
     */
    fun rejectPromo() {
        // updatePromos clears this flag once the reject succeeds and the refresh completes.
        loadingReject.postValue(true)
        plus(disposable, interactor.rejectPromo()
            .subscribe({
                updatePromos()
            }, {
                errorProcess(it)
            }))
    }

    fun getWalletInfoBoundSource() {
        plus(disposable, interactor.getCardsFlowable()
            .subscribe({ listCardData ->
                val wallet = listCardData.filter { it.cardType == CardType.CLICK_WALLET.code }

                if (wallet.isEmpty()) {
                    hasWallet = false
                    isWalletActive = false
                } else {
                    hasWallet = true
                    // Only the first CLICK_WALLET card counts; for example, wallet cards
                    // [inactive, active] give isWalletActive = false.
                    isWalletActive = wallet[0].isActive
                    accountId = wallet[0].accountId
                }
            }, {
                // On a stream error the user is treated as having no wallet, so acceptPromo will
                // ask to open one.
                hasWallet = false
                isWalletActive = false
                it.printStackTrace()
            }))
    }

}
