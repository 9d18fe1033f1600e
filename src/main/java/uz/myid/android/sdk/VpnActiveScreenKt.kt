/*
 * Shows a warning while a VPN is active. VpnActiveRoute connects a Hilt view model to the
 * stateless VpnActiveScreen. It starts the model once, turns each state the model emits into one
 * of two navigation callbacks, and passes the model's click handlers down to the screen. The
 * screen stacks three layers in one full-size box: a skip button at the top end, a centred title,
 * icon and description, and a button at the bottom that disables the VPN.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun VpnActiveRoute(
    onStateActive: () -> Unit,
    onStateInactive: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VpnActiveViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so start() runs once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.start() }

    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier state when a newer one arrives.
        // Collection stops when the route leaves composition.
        viewModel.events.collectLatest { state ->
            when (state) {
                VpnState.Active -> onStateActive()
                VpnState.Inactive -> onStateInactive()
            }
        }
    }

    // Reuses the same function objects across recompositions until viewModel changes, so the
    // screen receives unchanged parameters.
    val onSkip = remember(viewModel) { viewModel::onSkipClick }
    val onDisable = remember(viewModel) { viewModel::onDisableVpnClick }

    VpnActiveScreen(
        onSkipClick = onSkip,
        onDisableVpnClick = onDisable,
        modifier = modifier,
    )
}

@Composable
fun VpnActiveScreen(
    onSkipClick: () -> Unit,
    onDisableVpnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // background comes before systemBarsPadding, so the colour also fills behind the system bars.
    // The 20dp padding then sits inside the insets.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.main.background)
            .systemBarsPadding()
            .padding(20.dp),
    ) {
        // Replaces StandardTextButton's default colours with a transparent container and the
        // secondary text colour.
        StandardTextButton(
            text = stringResource(R.string.skip),
            onClick = onSkipClick,
            modifier = Modifier
                .testTag("skip")
                .align(Alignment.TopEnd),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.text.secondary,
            ),
        )

        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.vpn_active_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )

            Spacer(modifier = Modifier.height(26.dp))

            Icon(
                painter = painterResource(R.drawable.ic_vpn_active),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = AppTheme.colors.main.accent,
            )

            Spacer(modifier = Modifier.height(26.dp))

            Text(
                text = stringResource(R.string.vpn_active_description),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )

            // This trailing 60dp spacer makes the centred column taller, which lifts its visible
            // content up by 30dp, away from the bottom button.
            Spacer(modifier = Modifier.height(60.dp))
        }

        // Drawn after the column, so it lies on top wherever the two overlap.
        PrimaryButton(
            text = stringResource(R.string.disable_vpn),
            onClick = onDisableVpnClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
        )
    }
}

/** A text button with the given colours (the skip on the VPN warning). */
@Composable
private fun StandardTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
) {
    // The caller's modifier and colours pass straight through to TextButton.
    TextButton(onClick = onClick, modifier = modifier, colors = colors) {
        Text(text = text)
    }
}
