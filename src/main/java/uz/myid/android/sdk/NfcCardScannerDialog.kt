/*
 * Shows a full-screen NFC hint dialog with an image, a title and a close button. Back press, an
 * outside tap and the close button all call the view model's dismissDialog instead of onDismiss.
 * The caller's onDismiss runs only when the view model's state emits Outcome.Idle, so closing
 * depends on the view model answering that call.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

@Composable
fun NfcCardScannerDialog(
    onDismiss: () -> Unit,
    viewModel: EventViewModel = hiltViewModel()
) {
    // The lifecycle owner comes from the composition, so collection follows the lifecycle of the
    // screen hosting this dialog.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Closes the dialog when the view model reports it while the screen is started
    LaunchedEffect(lifecycleOwner.lifecycle) {
        // Collection is cancelled whenever the lifecycle drops below STARTED and restarts each
        // time it returns, so no emissions are handled while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the handling of an older value as soon as a newer one arrives.
            viewModel.state.collectLatest {
                when (it) {
                    // Idle is the only state handled here, so any other emitted value leaves the
                    // dialog open.
                    Outcome.Idle -> onDismiss()
                }
            }
        }
    }

    // Turning off the platform default width and system window fitting lets the content span the
    // whole window, including behind the system bars.
    Dialog(
        onDismissRequest = {
            viewModel.dismissDialog()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {

        // The 0.97 scale shrinks the box slightly inside the window, and the 80% to 95% opaque
        // gradient lets the screen underneath show through. The system bar inset padding keeps the
        // content clear of the bars.
        Box(
            Modifier
                .fillMaxSize()
                .scale(.97f)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            AppTheme.colors.background.primary.copy(alpha = .8f),
                            AppTheme.colors.background.primary.copy(alpha = .95f)
                        )
                    )
                )
                .windowInsetsPadding(WindowInsets.systemBars)
                .noRippleClickable(false) {},
            contentAlignment = Alignment.Center
        ) {

            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The top spacer takes 30% of the column's height, and the weighted spacer further
                // down takes whatever height is left, which pushes the button to the bottom.
                Spacer(modifier = Modifier.fillMaxHeight(.3f))
                // A null content description marks the image as decorative for accessibility
                // services.
                Image(
                    painterResource(DrawableIds.nfcTipImage),
                    null,
                    Modifier.size(180.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(id = R.string.nfcScannerTitle),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )

                Spacer(modifier = Modifier.weight(1f))

                // The button goes through dismissDialog like the other dismiss paths, so the
                // dialog closes only after the view model emits Idle.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(bottom = 24.dp),
                    text = stringResource(id = R.string.close),
                    onClick = viewModel::dismissDialog
                )
            }
        }
    }
}
