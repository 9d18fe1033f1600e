/*
 * Holds the state of the 5k promo screen. On creation it subscribes to the card stream to track
 * whether a click-wallet card exists and is active, and to the promo list to publish the PROMO_5k
 * option's data and name. The promo balance is also cached in Preferences so an animated total can
 * be shown before data arrives. The invite button reads the wallet flags and emits exactly one of
 * three events.
 */
package uz.click.evo.ui.promo.promo5k

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.Promo5kData
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.core.base.LoggingManager

class Promo5kViewModel : BaseViewModel() {

    /**
     * Created lazily, but the init block touches it at once, so it is built with the view model.
     */
    val interactor: Promo5KInteractor by lazy {
        Promo5KInteractorImpl()
    }

    val data = MutableLiveData<Promo5kData>()
    val title = MutableLiveData<String>()
    val totalBalance = MutableLiveData<Float>()
    val showWalletNotFoundDialog = LiveEvent<@JvmSuppressWildcards Boolean>()
    val showWalletNotActiveDialog = LiveEvent<@JvmSuppressWildcards Boolean>()
    val openInvitationActivity = LiveEvent<@JvmSuppressWildcards Boolean>()

    /**
     * Written only by the card-stream callbacks; until the first emission it stays false, so an
     * early invite tap shows the wallet-not-found dialog.
     */
    var hasWallet: Boolean = false
    var isWalletActive: Boolean = false
    var accountId: Long? = null

    init {
        getWalletInfoBoundSource()
        disposable.plus(interactor.getPromos().subscribe({ list ->
            val newData = list.find {
                it.type == PromoType.PROMO_5k
            }?.getOption() as? Promo5kData

            // Posted even when no PROMO_5k entry exists, so the title can become null.
            title.postValue(
                list.find {
                    it.type == PromoType.PROMO_5k
                }?.name
            )

            // Compared by equals with the current value, so an unchanged repeat neither rewrites
            // the cache nor reposts.
            if (newData != null && newData != data.value) {
                Preferences.Promo.lastPromo5kBalance = newData.promoBalance.toBigDecimal()
                data.postValue(newData)
            }
        }, {
            errorProcess(it)
        }))
    }

    fun updateTotalBalanceWithAnimation() {
        disposable.plus(Observable.timer(300, TimeUnit.MILLISECONDS).subscribe({
            // Falls back to the cached Preferences balance when promo data has not loaded yet.
            totalBalance.postValue(data.value?.promoBalance ?: Preferences.Promo.lastPromo5kBalance.toFloat())
        }, {

        }))
    }

    fun updatePromos() {
        // Success does nothing here; failures are only logged.
        disposable.plus(interactor.updatePromos().subscribe({}, {
            LoggingManager.sendLog(it)
        }))
    }

    fun getWalletInfoBoundSource() {
        disposable.plus(interactor.getCardsFlowable().subscribe({ list ->
            val clickWalletList = list.filter {
                CardType.findByCode(it.cardType) == CardType.CLICK_WALLET
            }

            if (clickWalletList.isEmpty()) {
                hasWallet = false
                isWalletActive = false
            } else {
                hasWallet = true
                // Only the first wallet card is used; accountId keeps its previous value when no
                // wallet is found.
                isWalletActive = clickWalletList[0].isActive
                accountId = clickWalletList[0].accountId
            }
        }, {
            // A stream error resets both flags, so later taps report a missing wallet.
            hasWallet = false
            isWalletActive = false
            it.printStackTrace()
        }))
    }

    fun btnInviteClicked() {
        // A missing wallet is checked before an inactive one, so only one dialog is ever
        // requested.
        if (!hasWallet) {
            showWalletNotFoundDialog.postValue(true)
            return
        }

        if (!isWalletActive) {
            showWalletNotActiveDialog.postValue(true)
            return
        }

        openInvitationActivity.postValue(true)
    }
}
