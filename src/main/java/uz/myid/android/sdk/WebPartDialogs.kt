/*
 * Holds the Compose pieces the mini app screens draw: two button styles, a generic dialog with
 * title, subtitle and caller-supplied buttons, and the blocking disclaimer shown before a mini app
 * opens. The disclaimer builds on the buttons, and the generic dialog picks its icon through
 * DialogIconType.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage

/**
 * The app's main button; showError paints it in the error colour, showSuccess adds a check mark.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showError: Boolean = false,
    showSuccess: Boolean = false
) {
    // The error colour is only a container colour swap; default colours are used otherwise.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = if (showError) ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error) else ButtonDefaults.buttonColors()
    ) {
        // The two flags are independent: both set gives an error-coloured button that still shows
        // the check before the label.
        if (showSuccess) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
        Text(text)
    }
}

/**
 * Text-only variant for secondary actions, such as support and rating in the disclaimer.
 */
@Composable
fun AppTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text)
    }
}

/**
 * The icon over a dialog's title.
 */
sealed interface DialogIconType {
    /**
     * A single shared instance, so the equality check in AppToolbarDialog matches it.
     */
    object Warning : DialogIconType

    companion object {
        /**
         * Returns that same object, not a new one.
         */
        fun warning(): DialogIconType = Warning
    }
}

/**
 * A dialog with an optional icon, a title, a subtitle and the caller's buttons under them.
 */
@Composable
fun AppToolbarDialog(
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
    dismissOnOutsideClick: Boolean = true,
    icon: DialogIconType? = null
) {
    // dismissOnOutsideClick only covers taps outside; a back press still calls onDismiss, since
    // dismissOnBackPress keeps its default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = dismissOnOutsideClick)
    ) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only Warning draws an icon; a null icon leaves the column starting at the title.
                if (icon == DialogIconType.Warning) {
                    Icon(Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(48.dp))
                }
                Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                // The caller's buttons share the centred column and its 8dp spacing with the texts
                // above.
                content()
            }
        }
    }
}

/**
 * The mini app's terms shown before its page is used: its logo, name and description, with
 * accept, support and rating actions.
 */
@Composable
fun MiniAppDisclaimer(
    description: String,
    name: String,
    logo: String,
    onSupportClick: () -> Unit,
    onAcceptClick: () -> Unit,
    onRatingClick: () -> Unit
) {
    // With an empty onDismissRequest and both dismiss paths off, the dialog leaves only when the
    // caller stops composing it, for example after onAcceptClick.
    Dialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The logo string is handed to Coil as its model and loaded asynchronously; the
                // app name doubles as its content description.
                AsyncImage(model = logo, contentDescription = name, modifier = Modifier.size(64.dp))
                Text(name, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
                Text(description, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                // Accept is the only filled button; support and rating below it are text buttons
                // at full width.
                AppButton(stringResource(R.string.mini_app_disclaimer_accept), onAcceptClick, Modifier.fillMaxWidth())
                AppTextButton(stringResource(R.string.support), onSupportClick, Modifier.fillMaxWidth())
                AppTextButton(stringResource(R.string.rating), onRatingClick, Modifier.fillMaxWidth())
            }
        }
    }
}
