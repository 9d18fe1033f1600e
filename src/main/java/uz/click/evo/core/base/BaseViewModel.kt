package uz.click.evo.core.base

import androidx.lifecycle.ViewModel

import com.app.basemodule.utils.LiveEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.IOException

import uz.click.evo.data.core.LoggingManager
import uz.click.evo.data.utils.rxrpc.FakeTimeException
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.EvoApplication

/**
 * Subscriptions added to disposable, and cardDisposable, are disposed when the ViewModel is
 * cleared.
 */
abstract class BaseViewModel : ViewModel() {
    val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    var cardDisposable: Disposable? = null
    val errorOther: LiveEvent<String> = LiveEvent()

    override fun onCleared() {
        disposable.dispose()
        cardDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Request errors post their message and call f; IOException only flags offline and never calls
     * f; anything else fires errorOther without a message, then the SSL or general handler, then
     * f. Every error is printed and logged.
     */
    fun errorProcess(throwable: Throwable, f: ((t: Throwable) -> Unit)? = null) {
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
}
