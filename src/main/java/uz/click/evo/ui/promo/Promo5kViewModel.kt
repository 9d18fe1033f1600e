/*
 * Drives the 5k promo screen. On creation it listens to local cards to learn whether a wallet
 * exists and is active, and to promos to publish the 5k promo's data and title. Invite clicks use
 * those wallet flags to pick the event to fire. Every subscription joins the base class
 * disposable, and the last promo balance is cached in preferences as a fallback.
 */
package uz.click.evo.ui.promo

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.promo.data.Promo5kData
import uz.click.evo.ui.promo.data.PromoType
import uz.click.evo.utils.LiveEvent

class Promo5kViewModel : BaseViewModel() {

    val interactor: Promo5KInteractor by lazy { Promo5KInteractorImpl() }

    private var accountId: Long? = null

    var hasWallet: Boolean = false
    var isWalletActive: Boolean = false

    val data = MutableLiveData<Promo5kData>()

    val totalBalance = MutableLiveData<Float>()

    val title = MutableLiveData<String>()

    val showWalletNotFoundDialog = LiveEvent<Boolean>()
    val showWalletNotActiveDialog = LiveEvent<Boolean>()
    val openInvitationActivity = LiveEvent<Boolean>()

    init {
        getWalletInfoBoundSource()

        disposable + interactor.getPromos()
            .subscribe({
                // Only the first promo of type PROMO_5k counts; an option of another class yields
                // null and nothing is posted.
                val promoData = it.find { it.type == PromoType.PROMO_5k }?.option as? Promo5kData
                // The title is posted on every emission, and is null when no 5k promo is present.
                title.postValue(it.find { it.type == PromoType.PROMO_5k }?.name)
                // Equal data is skipped, so a repeated emission does not rewrite the cache or
                // re-notify observers.
                if (promoData != null && data.value != promoData) {
                    Preferences.Promo.lastPromo5kBalance = promoData.promoBalance
                    data.postValue(promoData)
                }
            }, {
                errorProcess(it)
            })
    }

    fun getAccountId(): Long? {
        return accountId
    }

    fun setAccountId(accountId: Long?) {
        this.accountId = accountId
    }

    fun updateTotalBalanceWithAnimation() {
        // After a 300 ms delay the current balance is posted, or the cached one if no promo data
        // has arrived yet.
        disposable + Observable.timer(300, TimeUnit.MILLISECONDS)
            .subscribe({
                totalBalance.postValue(data.value?.promoBalance ?: Preferences.Promo.lastPromo5kBalance)
            }, {

            })
    }

    fun updatePromos() {
        disposable + interactor.updatePromos()
            .subscribe({}, {
                LoggingManager.sendLog(it)
            })
    }

    fun getWalletInfoBoundSource() {
        disposable + interactor.getCardsFlowable()
            .subscribe({
                // When several wallet cards exist, only the first decides the flags and the
                // account id.
                val list = it.filter { it.cardType == CardType.CLICK_WALLET }
                if (list.isEmpty()) {
                    hasWallet = false
                    isWalletActive = false
                } else {
                    hasWallet = true
                    isWalletActive = list.get(0).isActive
                    setAccountId(list[0].accountId)
                }
            }, {
                // On error both flags are cleared, so the invite button then shows the
                // wallet-not-found dialog.
                hasWallet = false
                isWalletActive = false
                it.printStackTrace()
            })
    }

    /**
     * The checks run in order: a missing wallet is reported before an inactive one.
     */
    fun btnInviteClicked() {
        if (!hasWallet) {
            showWalletNotFoundDialog.call()
        } else if (!isWalletActive) {
            showWalletNotActiveDialog.call()
        } else {
            openInvitationActivity.call()
        }
    }
}
