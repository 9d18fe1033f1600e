/*
 * Asks the wallet repository to move money from a Visa card into the wallet, then passes the
 * returned payment URL to the screen as a one-shot event. Callers set accountId and amount before
 * calling createPayment.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.detail

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.repository.WalletRepository
import java.math.BigDecimal

class ReplenishmentDetailViewModel(
    private val repository: WalletRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var accountId: Long? = null
    var amount: BigDecimal? = null
    var paymentId: String? = null

    val loading = MutableLiveData<Boolean>()
    val paymentUrlEvent = SingleLiveEvent<String>()

    fun createPayment() {
        scope.launch {
            loading.postValue(true)
            // Loading is posted before these checks, so a missing id or amount still gives a brief
            // loading state.
            val accountId = accountId ?: return@launch
            val amount = amount ?: return@launch
            val response = repository.transferVisaToWallet(accountId, amount.toDouble()).await()
            paymentId = response.paymentId
            paymentUrlEvent.postValue(response.paymentUrl)
        }.invokeOnCompletion {
            // This runs however the coroutine ends, including the early returns and a failed
            // await, so the loading flag is reset.
            loading.postValue(false)
        }
    }
}
