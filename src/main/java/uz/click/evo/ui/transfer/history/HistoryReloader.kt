package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.CoroutineScope

internal class HistoryReloader(private val model: TransferHistoryViewModel) {
  /**
   * Delegates to reloadChats, so reload behaviour lives in the view model.
   */
  internal suspend fun runInScope(scope: CoroutineScope) {
    model.reloadChats()
  }
}
