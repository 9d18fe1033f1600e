/*
 * Provides two overlays for a server operation: one while waiting and one for the outcome.
 * LoadingOverlay fills its parent with the backdrop colour and centres a spinner in the accent
 * colour. ClickStatusDialog shows the state's title, message and buttons inside a dialog. Both
 * back and the done button call onDone, and try again is offered only for errors.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A full-screen veil with a spinner, drawn over a screen while it waits for the server. */
@Composable
fun LoadingOverlay() {
    // fillMaxSize covers only the bounds of the parent this is placed in.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.Backdrop),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.icon.Accent)
    }
}

/**
 * An operation's outcome as a dialog: [ClickStatusUiState]'s title and message, the done button
 * (its doneButtonText, else "done") and, for an error, try again. Not dismissed by tapping outside.
 */
@Composable
fun ClickStatusDialog(
    uiState: ClickStatusUiState,
    onDone: () -> Unit,
    onTryAgain: () -> Unit,
) {
    // onDismissRequest is onDone, so a back press acts like the done button. Taps outside are
    // ignored because dismissOnClickOutside is false.
    Dialog(onDismissRequest = onDone, properties = DialogProperties(dismissOnClickOutside = false)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.alertShape)
                .background(AppTheme.colors.background.Island)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null title or message is skipped. The 8dp gap belongs to the message, so a dialog
            // with only a title goes straight to the 16dp gap above the button.
            uiState.title?.let {
                Text(it, color = AppTheme.colors.text.Primary, textAlign = TextAlign.Center, style = AppTheme.typography.head2Semibold)
            }
            uiState.message?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(it, color = AppTheme.colors.text.Secondary, textAlign = TextAlign.Center, style = AppTheme.typography.body1Regular)
            }
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                text = uiState.doneButtonText ?: stringResource(R.string.btn_done),
                onClick = onDone,
                modifier = Modifier.fillMaxWidth(),
            )
            // Only UiState.ERROR adds try again; every other status shows the done button alone.
            if (uiState.status == UiState.ERROR) {
                AppTextButton(text = stringResource(R.string.try_again), onClick = onTryAgain, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
