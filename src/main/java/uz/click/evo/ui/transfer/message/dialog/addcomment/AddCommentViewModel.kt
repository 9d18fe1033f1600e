/*
 * Sends a text through the transfer interactor and reports progress with one-shot events. sending
 * goes true and then false, completed fires only after a successful call, and finished fires at
 * the end in every case. updateComment must be called first, because send passes that stored value
 * as the first argument and makes no call when it is null.
 */
package uz.click.evo.ui.transfer.message.dialog.addcomment

import androidx.lifecycle.viewModelScope

import uz.click.evo.core.base.BaseViewModel
import exception.ApiException
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.transfer.TransferInteractor

class AddCommentViewModel(
    private val interactor: TransferInteractor,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    companion object {
        const val MAX_COMMENT_LENGTH = 8
    }

    var comment: String? = null
        private set

    val sending = SingleLiveEvent()
    val finished = SingleLiveEvent()
    val completed = SingleLiveEvent()
    val errorMessage = SingleLiveEvent()

    fun updateComment(comment: String?) {
        this.comment = comment
    }

    fun send(text: String) {
        viewModelScope.launch {
            try {
                sending.postValue(true)
                // When no value was stored, no request is made and completed is not posted.
                this@AddCommentViewModel.comment?.let { paymentId ->
                    interactor.addComment(paymentId, text)
                    completed.postValue(true)
                }
            } catch (e: Exception) {
                // Only an ApiException with this exact code shows its server message; every other
                // failure goes to handleError.
                if (e is ApiException && e.error.code == -14021) {
                    errorMessage.postValue(e.error.message)
                } else {
                    handleError(e)
                }
            }
        }.invokeOnCompletion {
            // Runs after the job ends, whether it succeeded or failed
            sending.postValue(false)
            finished.postValue(true)
        }
    }
}
