/*
 * Turns each profile screen action collected from a flow into a side effect: it copies the PINFL
 * to the clipboard or calls the matching callback from the constructor. emit simply delegates to
 * handleEvent, so collecting a Flow<ProfileAction> into this object runs each action in turn.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class PinflEventCollector(
    private val scope: CoroutineScope,
    private val context: Context,
    private val message: String,
    private val onStartIdentification: () -> Unit,
    private val viewModel: ProfileEditViewModel,
    private val onLogOut: () -> Unit,
    private val onPassportUpdateProcess: () -> Unit,
    private val onPassportUpdateSuccess: () -> Unit,
    private val onPassportUpdateError: (message: String?) -> Unit,
    private val onGoBack: () -> Unit,
    private val onDeleteAccount: () -> Unit,
    private val clipboardData: Clipboard,
) : FlowCollector<ProfileAction> {

    override suspend fun emit(value: ProfileAction) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: ProfileAction) {
        when (event) {
            is ProfileAction.CopyClipboard -> {
                // setClipEntry suspends, so the copy runs in its own coroutine on the supplied
                // scope. The toast below can therefore show before the copy completes.
                scope.launch {
                    clipboardData.setClipEntry(
                        ClipEntry(
                            ClipData.newPlainText("User PINFL", event.pinfl)
                        )
                    )
                }
                // The toast shows the constructor's message, not the copied PINFL.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            is ProfileAction.StartIdentification -> onStartIdentification()
            ProfileAction.OnLogOut -> {
                // The success flag is hidden in the view model before the logout callback runs.
                viewModel.setSuccessVisible(false)
                onLogOut()
            }

            ProfileAction.PassportUpdateProcess -> onPassportUpdateProcess()
            ProfileAction.PassportUpdateSuccess -> onPassportUpdateSuccess()
            is ProfileAction.PassportUpdateError -> onPassportUpdateError(event.message)
            ProfileAction.GoBack -> onGoBack()

            ProfileAction.DeleteAccount -> onDeleteAccount()
        }
    }
}
