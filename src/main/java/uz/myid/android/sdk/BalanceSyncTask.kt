/*
 * Filters the given cards to active ones, saves their included UZS total, whether every active
 * balance is null and the current time, then emits BalanceSynced on the view model's event flow.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class BalanceSyncTask(
    private val cards: List<CardDto>,
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val activeCards = cards.filter { it.isActive }
        val store = viewModel.settingsDataStore

        val totalSum = viewModel.sumUzsBalances(activeCards)
        store.saveTotalBalance(totalSum)
        store.saveAllBalancesNull(viewModel.checkAllBalancesNull(activeCards))
        store.saveBalanceUpdatedAt(System.currentTimeMillis())

        viewModel.eventFlow.emit(HomeEvent.BalanceSynced)
    }
}
