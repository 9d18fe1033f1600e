package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide messages, errors and network state that view models hand to the host
 * screen. The DI component supplies the implementation.
 */
interface SystemInteractor {

    val systemMessage: StateFlow<String?>
    val systemError: StateFlow<Throwable?>
    val isNetworkConnected: StateFlow<Boolean>

    fun showMessage(text: String?)
    fun showError(message: String?)
    fun showConnectionError()
    fun showUnexpectedError(error: Throwable)
    fun reportError(error: Throwable)
    fun showDialog()
    fun vibrate()
    fun refresh()

    fun resendCode()
    fun onCodeTimeout()

    fun observeErrorMessage(): Flow<String?>
    fun observeErrorBase(): Flow<Throwable?>
    fun observeNetworkState(): Flow<Boolean>
    fun offlineState(): Flow<Boolean>
}
