package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The base of the Compose-era view models of this package. Its scope carries the app's
 * HeldRequestOtpVerification, so a repository called from it can hold a request for an OTP
 * confirmation; uncaught failures of coroutines started on scope reach handleError.
 * (uz.click.evo.core.base.BaseViewModel is the base of the app's other generation.)
 */
abstract class BaseViewModel(
    heldRequestOtpVerification: HeldRequestOtpVerification? = null
) : ViewModel() {

    abstract val systemInteractor: SystemInteractor
    abstract val analyticsManager: AnalyticsTracker

    private val exceptionHandler = CoroutineExceptionHandler { _, e -> handleError(e) }

    val scope: CoroutineScope = viewModelScope + exceptionHandler + Dispatchers.Main +
        (heldRequestOtpVerification?.let { ConfirmationContext(it) } ?: EmptyCoroutineContext)

    private var job: Job? = null

    override fun onCleared() {
        job?.cancel()
        super.onCleared()
    }

    open fun handleError(
        e: Throwable,
        message: ((String?) -> Unit)? = null
    ) {
        viewModelScope.launch {
            when (e) {
                is ApiResponseException -> {
                    val rawResponse = e.error
                    // Code -36001 is dropped entirely: nothing is shown, the callback is not
                    // called, and return@launch also skips reportError.
                    if (rawResponse.code == -36001) return@launch
                    systemInteractor.showError(rawResponse.message)
                    message?.invoke(rawResponse.message)
                }

                // A held request nobody confirmed: a generic error with no text is shown, and the
                // message callback is not invoked.
                is ConfirmationRequiredException -> systemInteractor.showError(null)

                is SocketTimeoutException, is UnknownHostException -> systemInteractor.showConnectionError()

                is ApiException4 -> {
                    systemInteractor.showError(e.details)
                    message?.invoke(e.details)
                }

                is CancellationException, is SdkIoException, is ConfirmationCanceledException -> Unit
                else -> {
                    systemInteractor.showUnexpectedError(e)
                    message?.invoke(e.message)
                }
            }
            // A failing reporter is swallowed, so reporting can never raise a second error from
            // this job.
            try {
                systemInteractor.reportError(e)
            } catch (exception: Exception) {
                //Ignore
            }
        }
    }

    fun sendEvent(event: AnalyticsEvent) {
        analyticsManager.logEvent(event)
    }

    fun getJob(): Job? = job

    fun setJob(job: Job?) {
        this.job = job
    }
}
