package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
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

/**
 * Display order of the consequence bullets. Each id is resolved to a string and prefixed with
 * "• ". Adding an id here adds a bullet with no other change; an empty list leaves only the
 * list heading.
 */
val bulletMessageIds: List<Int> = listOf(
    R.string.delete_account_consequence_first,
    R.string.delete_account_consequence_second,
    R.string.delete_account_consequence_third,
    R.string.delete_account_consequence_fourth,
    R.string.delete_account_consequence_fifth,
)

/**
 * The delete-account confirmation dialog: title, message, an mm:ss timer, a list of consequences,
 * and cancel and delete buttons. onCancel serves both the cancel button and dismissal of the
 * dialog. (The Kotlin form of the decompiled DeleteConfirmationDialog.java, which stays out.)
 */
@Composable
fun DeleteConfirmationDialog(
    secondsLeft: Int,
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        // Modifier order matters. The horizontal padding comes before clip and background, so the
        // box sits inset from the dialog edges. The last padding applies inside the background and
        // insets the content. Tests locate the box by "dialog_box".
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(AppTheme.shapes.alertShape)
                .background(AppTheme.colors.background.Island)
                .padding(12.dp)
                .testTagIfEnabled("dialog_box"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.delete_account_dialog_title),
                modifier = Modifier.fillMaxWidth().testTagIfEnabled("alert_title"),
                color = AppTheme.colors.text.Primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.head2Semibold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                stringResource(R.string.delete_account_dialog_message),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.Secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body1Regular,
            )
            Spacer(modifier = Modifier.height(12.dp))
            TimerRow(secondsLeft)
            Spacer(modifier = Modifier.height(12.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    stringResource(R.string.delete_account_consequences_title),
                    color = AppTheme.colors.text.Primary,
                    style = AppTheme.typography.body1Semibold,
                )
                bulletMessageIds.forEach { id ->
                    Text(
                        "• " + stringResource(id),
                        color = AppTheme.colors.text.Accent,
                        style = AppTheme.typography.body1Regular,
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Both buttons get weight 1f, so they split the row width equally, less the small
            // spacer between them.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                PrimaryButton(
                    text = stringResource(R.string.cancel),
                    onClick = onCancel,
                    modifier = Modifier.weight(1f).testTagIfEnabled("cancel_btn"),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The delete button uses the accent colour, the same colour as the bullets, and
                // calls onDelete only. Tests find it by "delete_account_delete_btn".
                SecondaryButton(
                    text = stringResource(R.string.delete_account_delete_button),
                    onClick = onDelete,
                    modifier = Modifier.weight(1f).testTagIfEnabled("delete_account_delete_btn"),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colors.text.Accent),
                )
            }
        }
    }
}

/**
 * Timer shown as two-digit minutes and seconds, with only the seconds cell highlighted. For
 * example, 125 gives "02" and "05".
 */
@Composable
fun TimerRow(secondsLeft: Int) {
    Row(modifier = Modifier.testTagIfEnabled("delete_account_timer"), verticalAlignment = Alignment.CenterVertically) {
        TimerCell((secondsLeft / 60).toString().padStart(2, '0'), false)
        Spacer(modifier = Modifier.width(8.dp))
        Text(":", color = AppTheme.colors.text.Primary, style = AppTheme.typography.head1Semibold)
        Spacer(modifier = Modifier.width(8.dp))
        TimerCell((secondsLeft % 60).toString().padStart(2, '0'), true)
    }
}

/**
 * One timer digit pair in a rounded, tinted box. highlighted picks the accent colour over primary.
 */
@Composable
fun TimerCell(text: String, highlighted: Boolean) {
    Box(
        modifier = Modifier
            .clip(AppTheme.shapes.buttonShape)
            .background(AppTheme.colors.background.Peninsula)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (highlighted) AppTheme.colors.text.Accent else AppTheme.colors.text.Primary,
            style = AppTheme.typography.head1Semibold,
        )
    }
}
