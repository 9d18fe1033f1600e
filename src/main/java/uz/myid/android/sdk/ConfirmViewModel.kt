/*
 * Confirms a code for a stored messageId, where verifyCode launches a coroutine that calls the
 * transfer interactor and reports through single-shot live events. An error code of -14021 goes to
 * commentError, and any other failure goes to errorProcess. Whatever the outcome, the completion
 * handler clears loading and posts finished.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.ui.transfer.TransferInteractor

import kotlinx.coroutines.launch

class ConfirmViewModel(
    private val interactor: TransferInteractor,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {
    var messageId: String? = null
    val finished = SingleLiveEvent<Boolean>()

    override val repository: SystemInteractor get() = systemInteractor

    /**
     * It runs from invokeOnCompletion with null on normal completion, and it ignores the
     * throwable.
     */
    fun onRequestError(e: Throwable?) {
        loading.postValue(false)
        finished.postValue(true)
    }

    fun verifyCode(code: String) {
        scope.launch {
            try {
                loading.postValue(true)
                // If messageId was never set, no request is made, but the completion handler still
                // clears loading and posts finished.
                val mid = messageId ?: return@launch
                interactor.confirmCode(mid, code)
                success.postValue(true)
            } catch (e: Exception) {
                // this error code carries a message that is shown instead of the generic handling
                if (e is ApiResponseException && e.error.code == -14021) {
                    commentError.postValue(e.error.message)
                }
                else
                    errorProcess(e)
            }
        }.invokeOnCompletion { onRequestError(it) }
    }

    val success = SingleLiveEvent<Boolean>()
    val commentError = SingleLiveEvent<String>()

    companion object
}
