/*
 * Connects a card status holder and an error handler to flows the UI observes. Every emit, clear,
 * cancel, refresh and handle call launches a coroutine in the given scope and returns at once, so
 * its effect arrives asynchronously. In the error and message flows, null means cleared.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.cancel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class StatusFlowController(
    private val errorHandler: ExceptionHandler,
    private val scope: CoroutineScope,
    private val statusProvider: CardStatusHolder,
) : SystemInteractor {
    override fun emitError(throwable: Throwable) {
        scope.launch { errors.emit(throwable) }
    }

    override fun clearErrors() {
        scope.launch { errors.emit(null) }
    }

    override fun clearMessage() {
        scope.launch { messages.emit(null) }
    }

    override fun handleError(throwable: Throwable) {
        scope.launch {
            try {
                errorHandler.handle(throwable)
            } catch (e: Exception) {
                // Failures of the handler itself are ignored.
            }
        }
    }


    override fun emitMessage(message: String) {
        scope.launch { messages.emit(message) }
    }

    /**
     * With no replay or buffer, emit waits for active collectors, and values emitted while nobody
     * collects are lost.
     */
    override val errors = MutableSharedFlow<Throwable?>()
    override val messages = MutableSharedFlow<String?>()
    override fun cancel() {
        scope.launch {
            statusProvider.cancel()
        }
    }
    override fun refresh() {
        scope.launch {
            statusProvider.refresh()
        }
    }
    override val status: StateFlow<UserStatusState> = statusProvider.status
}
