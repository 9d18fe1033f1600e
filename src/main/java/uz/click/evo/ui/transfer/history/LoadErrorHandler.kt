/*
 * Handles a load failure: an ApiException with code -33105 only sets mySelfActiveState to true.
 * Any other error clears that state and goes to handleError, and both paths end loading.
 */
package uz.click.evo.ui.transfer.history

import errors.ApiException
import kotlinx.coroutines.flow.FlowCollector

internal class LoadErrorHandler(private val model: TransferHistoryViewModel) {
  suspend fun createWithError(collector: FlowCollector<*>, error: Throwable) {
    if (error is ApiException && error.details.code == -33105) {
      model.mySelfActiveState.value = true
    } else {
      model.mySelfActiveState.value = false
      model.handleError(error)
    }
    model.uiState.value = ScreenState.LoadFinished
  }
}
