/*
 * Shows the offline screen and connects it to a Hilt-provided view model. OfflineRoute collects
 * the view model's state with lifecycle awareness and passes its one-off events to the caller's
 * callbacks through OfflineFlowCollector. It then renders the stateless OfflineScreen, plus error
 * dialogs driven by state flags. OfflineScreen draws a card with a title, a description and a
 * repeat button, with an image overlapping its top edge. Below it sits a bottom row of two
 * OfflineButton entries whose taps go straight to view model methods.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun OfflineRoute(
    modifier: Modifier = Modifier,
    onDataEvent: (Boolean) -> Unit,
    onSecondaryEvent: () -> Unit,
    onPrimaryEvent: () -> Unit,
    viewModel: CardsViewModel11 = hiltViewModel(),
) {
    // Each new state triggers recomposition, and collection pauses while the lifecycle is below
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once on entering composition and is cancelled on
    // leaving. Recompositions with new callback lambdas do not restart it, so the collector keeps
    // the callbacks captured the first time.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(OfflineFlowCollector(onPrimaryEvent, onDataEvent, onSecondaryEvent))
    }

    // Method references bind the three UI actions directly to the view model, so the screen holds
    // no logic of its own.
    OfflineScreen(
        onOpenOfflineMode = viewModel::emitFeatureFlag,
        onRepeat = viewModel::onRetry,
        onClickPass = viewModel::emitStatus,
        modifier = modifier,
        state = state,
    )

    // Each dialog shows while its flag is true, and its button clears only that flag. The checks
    // are independent, so several dialogs can be composed together.
    if (state.showNoCardsDialog) {
        ErrorDialog(
            title = stringResource(R.string.offline_error_message),
            onClicked = { viewModel.setShowNoCardsDialog(false) },
        )
    }
    if (state.showGoOnlineOnceDialog) {
        ErrorDialog(
            title = stringResource(R.string.offline_warning_message),
            onClicked = { viewModel.setShowGoOnlineOnceDialog(false) },
        )
    }
    if (state.showClickPassDisabledDialog) {
        ErrorDialog(
            title = stringResource(R.string.offline_info_message),
            onClicked = { viewModel.setShowClickPassDisabledDialog(false) },
        )
    }
}

@Composable
fun OfflineScreen(
    onOpenOfflineMode: () -> Unit,
    onRepeat: () -> Unit,
    onClickPass: () -> Unit,
    modifier: Modifier = Modifier,
    state: OfflineState,
) {
    // A tap anywhere on the screen calls onRepeat with no ripple, because interactionSource and
    // indication are both null. Taps on the bottom buttons are handled by their own clickable
    // modifiers.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.main.background)
            .systemBarsPadding()
            .clickable(interactionSource = null, indication = null) { onRepeat() }
    ) {
        Spacer(Modifier.height(200.dp))
        // The card has 50dp of outer top padding, so its surface starts 50dp down, and the 100dp
        // image at TopCenter overlaps its top edge by 50dp. The card's 50dp inner top padding
        // keeps the text below the image.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Modifier order matters here. The first padding lies outside clip and background, so
            // it acts as a margin. The second lies inside them, so it insets the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 50.dp, end = 16.dp)
                    .clip(AppTheme.shapes.card)
                    .background(AppTheme.colors.main.surface)
                    .padding(start = 16.dp, top = 50.dp, end = 16.dp, bottom = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.offline_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.offline_description),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )
                Spacer(modifier = Modifier.height(16.dp))
                PrimaryButton(
                    stringResource(R.string.offline_repeat),
                    onRepeat,
                    Modifier.fillMaxWidth(),
                )
            }
            // Declared after the card, so it draws on top of it.
            Image(
                painter = painterResource(R.drawable.img_offline),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
            )
        }
        // Takes all leftover height, pushing the button row to the bottom edge.
        Spacer(Modifier.weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Both buttons use weight(1f), so they split the width left after the 2dp divider
            // equally.
            OfflineButton(
                nameRes = stringResource(R.string.offline_mode),
                icon = painterResource(R.drawable.ic_offline_mode),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = null, indication = null, onClick = onOpenOfflineMode)
                    .weight(1f),
            )
            // A 2dp by 64dp rounded divider, centred vertically despite the row's bottom
            // alignment.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .height(64.dp)
                    .width(2.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.main.surface)
            )
            // This button is always clickable. isClickPassEnabled only switches it between accent
            // icon with primary text and inactive icon with secondary text, so taps reach
            // onClickPass either way.
            OfflineButton(
                nameRes = stringResource(R.string.click_pass),
                icon = painterResource(R.drawable.ic_click_pass),
                iconColor = if (state.isClickPassEnabled) AppTheme.colors.main.accent else AppTheme.colors.main.inactive,
                textColor = if (state.isClickPassEnabled) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = null, indication = null, onClick = onClickPass)
                    .weight(1f),
            )
        }
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Stacks a tinted 40dp icon above a text label, centred horizontally. The caller's modifier
 * supplies its width and click handling.
 */
@Composable
fun OfflineButton(
    nameRes: String,
    icon: Painter,
    iconColor: Color = AppTheme.colors.main.accent,
    textColor: Color = AppTheme.colors.text.primary,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp),
            tint = iconColor,
        )
        Spacer(Modifier.height(12.dp))
        Text(text = nameRes, color = textColor, style = AppTheme.typography.body)
    }
}
