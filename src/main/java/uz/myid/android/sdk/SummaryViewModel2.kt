package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.DebtRepository

class SummaryViewModel2(
    private val repository: DebtRepository,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    val allItems = StateLiveData<List<DebtDto>>()
    val debtItems = StateLiveData<List<DebtDto>>()
    val creditItems = StateLiveData<List<DebtDto>>()
    val closedItems = StateLiveData<List<DebtDto>>()
    val totals = StateLiveData<Pair<BigDecimal, BigDecimal>>() // debt, credit
    val loading = StateLiveData<Boolean>()
    val empty = StateLiveData<Boolean>()

    private fun ignoreError(error: Throwable?) {
        // Intentionally ignored
    }

    fun sendRequest(cachedAt: Long, request: ConfirmationRequest, token: String) {
        scope.launch {
            repository.applyDebtAction(cachedAt, request, token)

            // Reload runs only if send returns normally; a failure in either step goes to
            // ignoreError and is not shown.
            delay(200)
            loadAccountItems()
        }.invokeOnCompletion { error -> ignoreError(error) }
    }

    fun refreshWithLoading() {
        scope.launch {
            loading.value = true
            loadAccountItems()
        }.invokeOnCompletion { error -> hideLoading(error) }
    }

    // Runs on every completion of the refresh, successful or not
    private fun hideLoading(error: Throwable?) {
        loading.value = false
    }


    val alerts = StateLiveData<Float>()
    val notices = StateLiveData<Boolean>()


    suspend fun loadAccountItems() {
        val response = repository.getDebts()

        // Counts closed items too, so a list holding only closed items is not empty.
        empty.value = response.isEmpty()
        allItems.value = response

        // Closed items never count toward totals: open debts of 100 and 50 plus a closed 30 give a
        // debt total of 150.
        val newDebtItems = response.filter { !it.isClosed && it.type == DebtType.DEBT }
        val newDebtSum = newDebtItems.sumOf { it.amount }
        debtItems.value = newDebtItems

        val newCreditItems = response.filter { !it.isClosed && it.type == DebtType.CREDIT }
        val newCreditSum = newCreditItems.sumOf { it.amount }
        creditItems.value = newCreditItems

        closedItems.value = response.filter { it.isClosed }

        totals.value = Pair(newDebtSum, newCreditSum)
    }

    /**
     * Any index other than 0, 1 or 2, negatives included, gives closedItems.
     */
    fun getItemsByIndex(index: Int): StateLiveData<List<DebtDto>> {
        return when (index) {
            0 -> allItems
            1 -> debtItems
            2 -> creditItems
            else -> closedItems
        }
    }

    /**
     * No completion handler here, so a failure does not reach ignoreError or hideLoading.
     */
    fun scheduleReload() {
        scope.launch {
            delay(1_000)
            loadAccountItems()
        }
    }
}
