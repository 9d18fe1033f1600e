/*
 * Keeps screen-facing state in three StateFlows and host actions in one SharedFlow. The show*
 * calls overwrite the latest value, so a collector sees only the newest message, error or network
 * state. showDialog, vibrate, refresh, resendCode and onCodeTimeout each queue one Request on
 * requests. The network state starts as connected, and within this class only showConnectionError
 * changes it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * The application's SystemInteractor: the latest message, error and network state for the host
 * screen to show, and the host actions (dialog, vibration, refresh, code resend / timeout) it is
 * asked for, in order, on [requests]. Reported errors also go to the crash log.
 */
class AppSystemInteractor : SystemInteractor {
    enum class Request { SHOW_DIALOG, VIBRATE, REFRESH, RESEND_CODE, CODE_TIMEOUT }

    private val message = MutableStateFlow<String?>(null)
    private val error = MutableStateFlow<Throwable?>(null)
    private val networkConnected = MutableStateFlow(true)
    /**
     * extraBufferCapacity lets tryEmit succeed without suspending while up to 16 requests wait for
     * slow collectors. With no collector, a request is dropped, and once the buffer is full
     * tryEmit returns false and that request is lost.
     */
    private val hostRequests = MutableSharedFlow<Request>(extraBufferCapacity = 16)

    val requests: SharedFlow<Request> = hostRequests.asSharedFlow()

    override val systemMessage: StateFlow<String?> = message.asStateFlow()
    override val systemError: StateFlow<Throwable?> = error.asStateFlow()
    override val isNetworkConnected: StateFlow<Boolean> = networkConnected.asStateFlow()

    override fun showMessage(text: String?) {
        message.value = text
    }

    /**
     * Text errors share the message flow with showMessage, so systemMessage and
     * observeErrorMessage hold whichever of the two was called last.
     */
    override fun showError(message: String?) {
        this.message.value = message
    }

    override fun showConnectionError() {
        networkConnected.value = false
    }

    override fun showUnexpectedError(error: Throwable) {
        this.error.value = error
    }

    override fun reportError(error: Throwable) {
        AppLogger.instance().report(error)
    }

    override fun showDialog() {
        hostRequests.tryEmit(Request.SHOW_DIALOG)
    }

    override fun vibrate() {
        hostRequests.tryEmit(Request.VIBRATE)
    }

    override fun refresh() {
        hostRequests.tryEmit(Request.REFRESH)
    }

    override fun resendCode() {
        hostRequests.tryEmit(Request.RESEND_CODE)
    }

    override fun onCodeTimeout() {
        hostRequests.tryEmit(Request.CODE_TIMEOUT)
    }

    /**
     * The observe* methods expose the same flows as the StateFlow properties, so both views see
     * every update.
     */
    override fun observeErrorMessage(): Flow<String?> = message

    override fun observeErrorBase(): Flow<Throwable?> = error

    override fun observeNetworkState(): Flow<Boolean> = networkConnected

    /**
     * This is the inverse of networkConnected: it becomes true only after showConnectionError.
     */
    override fun offlineState(): Flow<Boolean> = networkConnected.map { !it }
}
