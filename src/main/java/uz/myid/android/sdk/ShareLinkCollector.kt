/*
 * Turns each event from the view model's flow into a side effect: a clipboard write, a system
 * share sheet, a message callback carrying a home id, or closing the screen. The route passes one
 * instance straight to collect, so events are handled one at a time, in order.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Handles the one-off events sent by the home access view model
class ShareLinkCollector(
    private val scope: CoroutineScope,
    private val context: Context,
    private val onShowMessage: (Long) -> Unit,
    private val onDismiss: () -> Unit,
    private val clipboard: Clipboard
) : FlowCollector<ShareLinkEvent> {
    override suspend fun emit(event: ShareLinkEvent) {
        when (event) {
            is ShareLinkEvent.CopyLink -> {
                // setClipEntry suspends, and it runs in the composable's scope, so it is cancelled
                // if the screen leaves composition first. The collector can take the next event
                // before the clip is set.
                scope.launch {
                    val clipEntry = ClipEntry(
                        ClipData.newPlainText("Home Share link", event.link)
                    )
                    clipboard.setClipEntry(clipEntry)
                }
            }

            is ShareLinkEvent.Share -> {

                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The message resource is formatted with event.text, so apps receive the whole
                    // message, not only the raw link.
                    putExtra(Intent.EXTRA_TEXT, context.getString(R.string.my_home_access_share_message, event.text))
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(
                    intent,
                    context.getString(R.string.my_home_access_share_chooser)
                )

                context.startActivity(shareIntent)
            }

            is ShareLinkEvent.HomeChanged -> {
                onShowMessage(event.homeId)
            }

            // Refresh closes the screen through onDismiss, which the route binds to onBack.
            ShareLinkEvent.Refresh -> {
                onDismiss()
            }
        }
    }
}
