/*
 * Writes last-payment records through cardDataSource in coroutines launched on the injected scope,
 * and passes through the payment flow from settingsStore. Writes return before the insert runs, so
 * the row may not exist yet when they return.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity

internal class MyHomeRemovedEventRepository(
    private val sessionStore: MyHomeRepository,
    private val cacheStore: MyHomeAccountRepository,
    private val settingsStore: PreferenceStore3,
    private val tokenStore: PageSource,
    private val scope: CoroutineScope
) : BaseRepository(), HomeDao2 {

    // Failures are caught and dropped; the caller is not told about them.
    override fun syncLastPayments(payments: List<MyHomeLastPaymentEntity>) {
        scope.launch {
            runCatching {
                cardDataSource.insertLastPayments(payments)
            }
        }
    }

    override fun saveLastPayment(id: Long, value: String) {
        scope.launch {
            runCatching {
                // lastPaidAt is read inside the coroutine, so it records when the insert runs, not
                // when saveLastPayment was called.
                cardDataSource.insertLastPayment(
                    MyHomeLastPaymentEntity(userId = id, value = value, lastPaidAt = System.currentTimeMillis())
                )
            }
        }
    }

    /**
     * Delegates directly and synchronously, with no coroutine.
     */
    override fun getPaymentFlow(): SuspendCollector = settingsStore.paymentFlow()
}
