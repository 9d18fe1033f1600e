package uz.myid.android.sdk

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(
    apiResponse: ApiResponse2
) : BaseViewModel4() {

    private val exceptionHandler: PaymentErrorHandler
    val scope: md6
    private var job: v2d? = null

    init {
        exceptionHandler = ExceptionHandlerImpl(PaymentErrorHandler.Key, this)
        // Uncaught failures in coroutines started on scope reach exceptionHandler and then
        // handleError.
        scope = sxq.a(this)
            .let { ScopeUtils.plus(it, exceptionHandler) }
            .let { ScopeUtils.plus(it, Dispatchers4.getDispatcher()) }
            .let { ScopeUtils.plus(it, ApiResponseElement(apiResponse)) }
    }

    abstract fun getEventSender(): AnalyticsTracker
    abstract fun getSystemInteractor(): SystemInteractor

    override fun onCleared() {
        job?.cancel()
        super.onCleared()
    }

    open fun handleError(
        e: Throwable,
        message: ((String?) -> Unit)? = null
    ) {
        CoroutineLauncher.launch(sxq.a(this)) {
            when (e) {
                is ApiResponseException -> {
                    val rawResponse = e.error
                    when {
                        // Code -36001 is dropped entirely: nothing is shown, the callback is not
                        // called, and return@launch also skips reportError.
                        rawResponse.code == -36001 -> return@launch
                        else -> {
                            getSystemInteractor().showError(rawResponse.message)
                            message?.invoke(rawResponse.message)
                        }
                    }
                }

                is UnexpectedState -> Unit

                is ApiException2 -> {
                    // A generic error with no text is shown, and the message callback is not
                    // invoked.
                    getSystemInteractor().showError(null)
                }

                is SocketTimeoutException -> {
                    getSystemInteractor().showConnectionError()
                }

                is UnknownHostException -> {
                    getSystemInteractor().showConnectionError()
                }

                is ApiException4 -> {
                    getSystemInteractor().showError(e.details)
                    message?.invoke(e.details)
                }

                is CancellationException, is SdkIoException, is SilentException -> Unit
                else -> {
                    getSystemInteractor().showUnexpectedError(e)
                    message?.invoke(e.message)
                }
            }
            // A failing reporter is swallowed, so reporting can never raise a second error from
            // this job.
            try {
                getSystemInteractor().reportError(e)
            } catch (exception: Exception) {
                //Ignore
            }
        }
    }

    fun sendEvent(event: AnalyticsEvent) {
        getEventSender().logEvent(event)
    }

    private class ExceptionHandlerImpl(
        key: PaymentErrorHandler.Key,
        private val viewModel: BaseViewModel
    ) : kotlin.coroutines.AbstractCoroutineContextElement(key), PaymentErrorHandler {
        /**
         * Every uncaught exception is passed on with no message callback.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.handleError(exception)
        }
    }


    fun getJob(): v2d? = job

    fun setJob(job: v2d?) {
        this.job = job
    }
}
