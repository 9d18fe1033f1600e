/*
 * Base view model that turns a network-state flow into a loading flag and sends each error to one
 * of three places: a user message, a failure value, or a connection-error call on the repository.
 * Some errors go nowhere. Most errors are then also passed to the injected handler.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

abstract class BaseViewModel3(
    private val errorHandler: ExceptionHandler
) : InputViewModel() {

    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    private val actionState = MutableLiveData<Any?>()
    val failure = MutableLiveData<Throwable?>()

    abstract val repository: SystemInteractor

    /**
     * Each emitted value is inverted, so false sets loading to true. Collection lives in
     * viewModelScope, and a second call adds a second collector.
     */
    fun observeLoading() {
        repository.observeNetworkState().onEach { event ->
            loading.value = !event
        }.launchIn(viewModelScope)
    }

    override fun errorProcess(
        throwable: Throwable,
        next: ((throwable: Throwable) -> Unit)?
    ) {
        viewModelScope.launch {
            when (throwable) {
                is ApiResponseException -> {
                    // This code returns from the coroutine, so it sets no message, skips next and
                    // never reaches errorHandler.
                    if (throwable.error.code == -36001)
                        return@launch

                    errorMessage.value = throwable.error.message

                    next?.invoke(throwable)
                }

                is ConfirmationRequiredException -> errorMessage.value = null

                is SocketTimeoutException,
                is UnknownHostException -> repository.showConnectionError()

                is ApiException4 -> errorMessage.value = throwable.details

                is CancellationException,
                is SdkIoException,
                is ConfirmationCanceledException -> {}

                else -> {
                    failure.value = throwable
                    next?.invoke(throwable)
                }
            }

            // Runs for every branch except the early return above. Any Exception from the handler
            // is swallowed.
            try {
                errorHandler.handle(throwable)
            } catch (ignored: Exception) {
            }
        }
    }
}
