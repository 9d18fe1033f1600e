package uz.click.evo.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.basemodule.utils.LiveEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import uz.click.evo.data.utils.rxrpc.FakeTimeException
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.EvoApplication
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ApiException4
import uz.myid.android.sdk.ConfirmationContext
import uz.myid.android.sdk.InputViewModel
import uz.myid.android.sdk.SdkIoException
import uz.myid.android.sdk.SystemInteractor

/**
 * Subscriptions added to disposable, and cardDisposable, are disposed when the ViewModel is
 * cleared.
 */
abstract class BaseViewModel(
    private val loggingManager: LoggingManager? = null
) : InputViewModel() {
    open val systemInteractor: SystemInteractor? = null
    open val analyticsManager: AnalyticsTracker? = null

    // Uncaught failures in coroutines started on scope reach handleError.
    override val exceptionHandler = CoroutineExceptionHandler { _, e -> handleError(e) }
    override val scope: CoroutineScope by lazy { viewModelScope + exceptionHandler + ConfirmationContext(this) }

    fun scope(): CoroutineScope = scope

    fun uiScope(): CoroutineScope = scope + Dispatchers.Main

    val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    var cardDisposable: Disposable? = null
    val errorOther: LiveEvent<String> = LiveEvent()

    // Observed by the host screen (BaseActivity2 and the base fragments) while it is started.
    val goOffline: LiveEvent<Boolean> = LiveEvent()
    val baseError: LiveEvent<Throwable> = LiveEvent()
    val requestError: LiveEvent<String?> = LiveEvent()

    /** Called by the host screen once its observers of this view model are attached. */
    open fun onObserversAttached() {}

    override fun onCleared() {
        job?.cancel()
        disposable.dispose()
        cardDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Request errors post their message and call f; IOException only flags offline and never calls
     * f; anything else fires errorOther without a message, then the SSL or general handler, then
     * f. Every error is printed and logged.
     */
    override fun errorProcess(throwable: Throwable, f: ((t: Throwable) -> Unit)?) {
        when {
          throwable is RequestException -> {
              errorOther.postValue(throwable.errorObject.message)
                f?.invoke(throwable)
            }
            throwable is IOException -> {
                EvoApplication.goOffline.postValue(true)
            }
            else -> {
                errorOther.call()
              if (throwable is FakeTimeException){
                  EvoApplication.sslErrorHandled.call()
              }else {
                  EvoApplication.errorHandled.call()
              }
                f?.invoke(throwable)
            }
        }
        throwable.printStackTrace()
        LoggingManager.sendLog(throwable)
    }

    open fun handleError(
        e: Throwable,
        message: ((String?) -> Unit)? = null
    ) {
        viewModelScope.launch {
            val interactor = systemInteractor
            when (e) {
                is RequestException -> {
                    interactor?.showError(e.errorObject.message) ?: requestError.postValue(e.errorObject.message)
                    message?.invoke(e.errorObject.message)
                }
                is SocketTimeoutException, is UnknownHostException ->
                    interactor?.showConnectionError() ?: goOffline.postValue(true)
                is ApiException4 -> {
                    interactor?.showError(e.details) ?: requestError.postValue(e.details)
                    message?.invoke(e.details)
                }
                is CancellationException, is SdkIoException -> Unit
                else -> {
                    interactor?.showUnexpectedError(e) ?: baseError.postValue(e)
                    message?.invoke(e.message)
                }
            }
            // A failing reporter is swallowed, so reporting can never raise a second error.
            try {
                interactor?.reportError(e)
            } catch (exception: Exception) {
                //Ignore
            }
        }
    }

    /** Shows and reports a failure the way handleError does (the view models' reportException). */
    fun reportException(e: Throwable) = handleError(e)

    fun sendEvent(event: AnalyticsEvent) {
        analyticsManager?.logEvent(event)
    }

    /** Posts the value, so it may be called from any thread (the view models' LiveData `m`). */
    fun <T> MutableLiveData<T>.m(value: T) = postValue(value)

    /** Sets the value at once; callers are on the main thread (the view models' LiveData `p`). */
    fun <T> MutableLiveData<T>.p(value: T) = setValue(value)

    fun getJob(): Job? = job

    fun setJob(job: Job?) {
        this.job = job
    }
}
