package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.basemodule.utils.LiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus

/**
 * The base of the view models of the older generation: it is itself the
 * HeldRequestOtpVerification its scope carries, and holds the latest poll values. Each setter
 * records its value and moves state to the matching ConfirmationStatus.
 */
abstract class InputViewModel : ViewModel(), HeldRequestOtpVerification {
    @Volatile
    var inputValue: String? = null

    @Volatile
    var message: String? = null

    @Volatile
    var error: ErrorInfo2? = null

    // Uncaught failures of coroutines started on scope reach errorProcess with no callback.
    open val exceptionHandler = CoroutineExceptionHandler { _, throwable -> errorProcess(throwable) }
    // JVM names kept apart from BaseViewModel's getJob/setJob, which use this same job.
    @get:JvmName("currentJob") @set:JvmName("updateJob")
    var job: Job? = null

    // Scope is the view model scope plus the exception handler, the main dispatcher and the
    // ConfirmationContext of this view model.
    open val scope: CoroutineScope by lazy { viewModelScope + exceptionHandler + Dispatchers.Main + ConfirmationContext(this) }

    @Volatile
    var timedOut: Boolean? = null

    @Volatile
    var verified: Boolean = false

    val queue = MutableStateFlow<RequestParams?>(null)

    // The host screen observes this and opens the number verification for each request.
    val phoneVerification: LiveEvent<RequestParams> = LiveEvent()

    /** Starts as CANCELED, so the first requestConfirmation queues its request. */
    @Volatile
    var confirmationState: ConfirmationStatus = ConfirmationStatus.CANCELED

    override fun cancel() {
        // Values are cleared before state returns to CANCELED, which lets the next
        // requestConfirmation queue again.
        reset()
        confirmationState = ConfirmationStatus.CANCELED
    }

    abstract fun errorProcess(throwable: Throwable, next: ((throwable: Throwable) -> Unit)? = null)

    // Always null.
    override val heldRequest: Flow<RequestParams>? get() = null

    override val retryResponse: String? get() = message

    override val status: ConfirmationStatus get() = confirmationState

    override val trusted: Boolean? get() = verified

    override val confirmCode: String? get() = inputValue

    override val retryError: ErrorInfo2? get() = error

    // Queues a new request only when one is not already waiting.
    override suspend fun requestConfirmation(request: RequestParams) {
        // While WAITING, repeated calls do nothing and the queued params stay as they were.
        if (confirmationState != ConfirmationStatus.WAITING) {
            queue.value = request
            phoneVerification.postValue(request)
            confirmationState = ConfirmationStatus.WAITING
            // Clears earlier results so values from a previous request are not read for this one.
            reset()
        }
    }

    override fun retryTimedOut() {
        timedOut = true
        confirmationState = ConfirmationStatus.WRONG_RETRY_TIMEOUT
    }

    override fun retryFailed(error: ErrorInfo2) {
        this.error = error
        confirmationState = ConfirmationStatus.WRONG_RETRY_ERROR
    }

    override fun retrySucceeded(response: String) {
        message = response
        confirmationState = ConfirmationStatus.WRONG_RETRY_SUCCESS
    }

    override fun onCleared() {
        // The running job is cancelled before the base class clears the view model.
        job?.cancel()
        super.onCleared()
    }

    open fun reset() {
        inputValue = null
        message = null
        error = null
        timedOut = null
    }

    override fun inputCode(code: String, trusted: Boolean) {
        verified = trusted
        inputValue = code
        confirmationState = ConfirmationStatus.INPUTTED
    }
}
