package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity

/** Anti-fraud warning of the root screen: confirm opens the user's cards. */
@Composable
fun AntiFraudDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.antiFraudIdentifiedTitle)) },
        text = { Text(stringResource(R.string.antiFraudWarning)) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.antiFraudConfirm)) }
        },
    )
}

/**
 * Overlay of the AI assistant over the screen: shows the captured screen (when capture mode gave
 * one) full screen; a tap or back dismisses it.
 */
@Composable
fun AiScreenOverlay(
    isFullScreen: Boolean,
    isCaptureModeEnabled: Boolean,
    isOverlayModeEnabled: Boolean,
    screenshot: Bitmap?,
    onDismiss: () -> Unit,
    scenarioId: Int?,
    isPrefill: Boolean,
    isAutosend: Boolean,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = !isFullScreen),
    ) {
        if (isOverlayModeEnabled && screenshot != null) {
            Image(
                bitmap = screenshot.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss),
            )
        }
    }
}

/**
 * Draws the activity's window into a bitmap and hands it to onCaptured; with capture mode off it
 * hands null.
 */
fun captureScreen(activity: FragmentActivity, isCaptureModeEnabled: Boolean, onCaptured: (Bitmap?) -> Unit) {
    if (!isCaptureModeEnabled) {
        onCaptured(null)
        return
    }
    val view = activity.window.decorView
    if (view.width == 0 || view.height == 0) {
        onCaptured(null)
        return
    }
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    onCaptured(bitmap)
}
