/*
 * Fetches a payment status from WalletRepository for the stored paymentId and publishes it once
 * through a SingleLiveEvent for the screen to observe.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.confirm

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus
import uz.click.evo.data.repository.WalletRepository

class ReplenishmentConfirmViewModel(
    private val repository: WalletRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    var paymentId: String? = null
    val paymentStatus = SingleLiveEvent<VisaToWalletPaymentStatus>()

    fun checkPaymentStatus() {
        scope.launch {
            // If paymentId is null the coroutine returns before any request, so paymentStatus
            // never fires; callers must set paymentId before calling this.
            paymentStatus.value = repository.checkPaymentVisaToWallet(paymentId ?: return@launch).await()
        }
    }
}
