package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Kind of an alert; a warning shows the warning icon. */
enum class AlertType {
    WARNING,
}

/**
 * An alert with a dismiss and a confirm button, on AppAlertDialog. Back and outside taps dismiss.
 * Written from the merchant service routes that call it.
 */
@Composable
fun AppAlertWithCommonButton(
    title: String,
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit,
    confirmButtonText: String,
    dismissButtonText: String,
    alertType: AlertType? = null,
    text: String = "",
) {
    AppAlertDialog(
        title = title,
        message = text,
        onSubmitClick = onDismiss,
        icon = if (alertType == AlertType.WARNING) Icons.Filled.Warning else null,
        buttons = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onDismiss) { Text(dismissButtonText) }
                TextButton(onClick = onConfirmClick) { Text(confirmButtonText) }
            }
        },
    )
}

/** A warning alert with a single button; confirming and dismissing both call onConfirm. */
@Composable
fun AlertWarningDialog(
    title: String,
    okText: String,
    onConfirm: () -> Unit,
) {
    AppAlertDialog(
        title = title,
        message = "",
        onSubmitClick = onConfirm,
        icon = Icons.Filled.Warning,
        buttons = { TextButton(onClick = onConfirm) { Text(okText) } },
    )
}

/**
 * A success alert with one button (the decompiled NotificationDialogs' AlertSuccessDialog, kept out
 * of the build): the success icon, the title, the message; the button and dismissing call onDismiss.
 */
@Composable
fun AlertSuccessDialog(
    title: String,
    message: String? = null,
    buttonText: String,
    onDismiss: () -> Unit,
) {
    AppAlertDialog(
        title = title,
        message = message.orEmpty(),
        onSubmitClick = onDismiss,
        icon = Icons.Filled.CheckCircle,
        buttons = { TextButton(onClick = onDismiss) { Text(buttonText) } },
    )
}
