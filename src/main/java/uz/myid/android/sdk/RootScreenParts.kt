/*
 * Draws the root screen's anti-fraud warning as a Material 3 alert dialog whose title, text and
 * one confirm button are all read from string resources.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Anti-fraud warning of the root screen: confirm opens the user's cards. */
@Composable
fun AntiFraudDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // There is no dismiss button: back or a tap outside calls onDismiss, and the dialog stays up
    // only while the caller keeps composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.antiFraudIdentifiedTitle)) },
        text = { Text(stringResource(R.string.antiFraudWarning)) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.antiFraudConfirm)) }
        },
    )
}
