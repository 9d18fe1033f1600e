/*
 * Loads the user's debts from DebtRepository and splits them into one LiveData list per tab: all,
 * open DEBT type, open CREDIT type and closed. Each load also publishes the summed amounts of the
 * open DEBT and open CREDIT debts as a pair in totals. performDebtAction, refreshWithLoading and
 * scheduleRefresh each launch a coroutine in scope() that ends by calling loadDebts, and the first
 * and last of these pause before it.
 */
package uz.click.evo.ui.debt

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.debt.DebtDto
import uz.click.evo.data.repository.DebtRepository
import xi.DebtAction
import xi.DebtType

class DebtViewModel(private val repository: DebtRepository, private val loggingManager: LoggingManager) :
    BaseViewModel(loggingManager) {
    private val allDebts = MutableLiveData<List<DebtDto>>()
    private val borrowedDebts = MutableLiveData<List<DebtDto>>()
    private val lentDebts = MutableLiveData<List<DebtDto>>()
    private val closedDebts = MutableLiveData<List<DebtDto>>()
    val totals = MutableLiveData<Pair<BigDecimal, BigDecimal>>()
    val loading = MutableLiveData<Boolean>()
    val hasDebts = MutableLiveData<Boolean>()

    val borrowedTotal = MutableLiveData<BigDecimal>()
    val lentTotal = MutableLiveData<BigDecimal>()

    private suspend fun loadDebts() {
        val debts = repository.getDebts()
        hasDebts.value = debts.isEmpty()
        allDebts.value = debts
        val borrowed = debts.filter { !it.isClosed && it.type == DebtType.DEBT }
        // BigDecimal addition keeps amounts exact: 100.50 and 20 sum to 120.50, and having no open
        // debts yields zero.
        val borrowedSum = borrowed.fold(BigDecimal.ZERO) { acc, d -> acc.add(d.amount) }
        borrowedDebts.value = borrowed

        val lent = debts.filter { !it.isClosed && it.type == DebtType.CREDIT }
        val lentSum = lent.fold(BigDecimal.ZERO) { acc, d -> acc.add(d.amount) }
        lentDebts.value = lent

        closedDebts.value = debts.filter { it.isClosed }
        totals.value = Pair(borrowedSum, lentSum)
    }

    fun performDebtAction(id: Long, action: DebtAction, comment: String?) {
        scope().launch {
            repository.applyDebtAction(id, action, comment)
            // Waits 200 ms after the action is applied before reloading the lists.
            delay(200)
            loadDebts()
        }.invokeOnCompletion { }
    }

    fun refreshWithLoading() {
        scope().launch {
            loading.value = true
            loadDebts()
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    /**
     * Position 0 gives all debts, 1 open DEBT, 2 open CREDIT, and any other position, negative
     * ones included, gives closed debts.
     */
    fun getDebtsByTab(position: Int): MutableLiveData<List<DebtDto>> {
        return when (position) {
            0 -> allDebts
            1 -> borrowedDebts
            2 -> lentDebts
            else -> closedDebts
        }
    }

    fun scheduleRefresh() {
        scope().launch {
            // Reloads after one second without touching loading.
            delay(1000)
            loadDebts()
        }
    }

    companion object
}
