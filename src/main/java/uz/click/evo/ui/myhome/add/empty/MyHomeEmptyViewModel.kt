/*
 * Adds a named home through the repository and reports progress to the screen. addHome raises the
 * loading flag, runs the add in a coroutine and emits a one-shot event on success. When that job
 * ends, the flag is cleared.
 */
package uz.click.evo.ui.myhome.add.empty

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.HomeDao2
import uz.click.evo.ui.myhome.add.empty.MyHomeEmptyEvent.ShowCreateWalletEvent

/** The screen's state: only whether the add is running. */
data class LoadingState(val isLoading: Boolean = false)

sealed class MyHomeEmptyEvent {
    /** The first home is added: the list opens. */
    object ShowCreateWalletEvent : MyHomeEmptyEvent()
}

class MyHomeEmptyViewModel(
    private val repository: HomeDao2,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val _uiState = MutableStateFlow(LoadingState())
    val uiState = _uiState.asStateFlow()

    /**
     * No replay or buffer is set, so an event emitted while nothing collects is dropped, and emit
     * waits while a collector is still handling the previous one.
     */
    private val _events = MutableSharedFlow<ShowCreateWalletEvent>()
    val events: SharedFlow<ShowCreateWalletEvent> = _events

    private fun handleError(e: Throwable?) = _uiState.update {
        it.copy(isLoading = false)
    }

    fun addHome(name: String) {
        _uiState.update {
            it.copy(isLoading = true)
        }
        // If addHome throws, the emit is skipped, so the screen only opens the list after a
        // successful add.
        scope().launch {
            repository.addHome(name)
            _events.emit(ShowCreateWalletEvent)
        }.invokeOnCompletion {
            handleError(it)
        }
    }
}
