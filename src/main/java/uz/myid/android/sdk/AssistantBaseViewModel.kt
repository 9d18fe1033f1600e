package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The base of the assistant chat's view model (ChatViewModel), written from its calls on top of
 * the package's BaseViewModel: [safeScope] is that base's scope (failures reach handleError),
 * [mainScope] the view model's own scope. A failure that handleError shows also goes out on
 * [errorFlow]: a connection or server failure as SERVICE_UNAVAILABLE. [sessionResetFlow] carries
 * a reset of the chat session; nothing in the build resets it yet (no caller names the trigger).
 */
abstract class AssistantBaseViewModel(
    heldRequestOtpVerification: HeldRequestOtpVerification? = null
) : BaseViewModel(heldRequestOtpVerification) {

    val safeScope: CoroutineScope get() = scope

    val mainScope: CoroutineScope get() = viewModelScope

    private val errors = MutableSharedFlow<ChatError>(extraBufferCapacity = 8)
    val errorFlow: SharedFlow<ChatError> = errors.asSharedFlow()

    private val sessionResets = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    val sessionResetFlow: SharedFlow<Unit> = sessionResets.asSharedFlow()

    override fun handleError(e: Throwable, message: ((String?) -> Unit)?) {
        super.handleError(e, message)
        if (e is ApiResponseException || e is SocketTimeoutException || e is UnknownHostException) {
            errors.tryEmit(ChatError.SERVICE_UNAVAILABLE)
        }
    }
}
