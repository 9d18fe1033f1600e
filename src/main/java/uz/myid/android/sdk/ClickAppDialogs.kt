package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/*
 * The app frame's own parts that ClickApp draws: the surface the screens sit on, the blocking
 * error dialog, the snackbar and the failure kind that asks for the dialog.
 */

/** A failure the app shows as a blocking dialog whose button retries. */
class DialogError(message: String? = null) : Exception(message)

/** The app's background surface; [contentFactory] draws in a box that fills it. */
@Composable
fun ScaffoldHost(
    modifier: Modifier,
    backgroundColor: Color,
    contentColor: Color,
    contentFactory: @Composable BoxScope.() -> Unit,
) {
    Surface(modifier = modifier, color = backgroundColor, contentColor = contentColor) {
        Box(modifier = Modifier.fillMaxSize(), content = contentFactory)
    }
}

/** A dialog with [title] and one button; a dismissal counts as the button. */
@Composable
fun ErrorDialog(title: String, onClicked: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClicked,
        confirmButton = { TextButton(onClick = onClicked) { Text(stringResource(R.string.ok)) } },
        title = { Text(title) },
    )
}

/** The snackbar of [snackbarData]; its dismiss action runs [onActionClick]. */
@Composable
fun AppSnackbar(snackbarData: SnackbarData, onActionClick: () -> Unit) {
    Snackbar(
        action = null,
        dismissAction = if (snackbarData.visuals.withDismissAction) {
            { TextButton(onClick = { snackbarData.dismiss(); onActionClick() }) { Text(stringResource(R.string.close)) } }
        } else null,
    ) {
        Text(snackbarData.visuals.message)
    }
}

/** Keeps the content clear of the system bars and the cutout. */
fun Modifier.windowPadding(): Modifier = safeDrawingPadding()
