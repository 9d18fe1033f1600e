/*
 * Builds the PIN creation screen in Compose and connects it to a PinCreationViewModel.
 * PinCreationRoute collects the view model's state and passes it, along with view-model method
 * references, down to the stateless PinCreationScreen. It also shows the info alert dialog or the
 * easy-PIN alert dialog when the matching state flag is set. User actions and the ON_START
 * lifecycle event go through small private helpers, which send effects and change dialog
 * visibility through the view model. One LaunchedEffect collects the view model's effect flow with
 * SideEffectCollector, which passes a submitted PIN and two flags to onFinish.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Puts the state-dependent title and a back button that calls onBackClicked into the shared
 * TopNavBar.
 */
@Composable
private fun PinCreationTopBar(state: PinCreationState, onBackClicked: () -> Unit) {
    TopNavBar(
        title = { PinCreationTitle(state) },
        navigationIcon = { NavBarBackButton(onClick = onBackClicked) },
    )
}

@Composable
private fun PinCreationDialogButton(viewModel: PinCreationViewModel) {
    // The dismiss callback and this button both hide the easy-PIN dialog.
    PrimaryButton(
        text = stringResource(R.string.easy_pin_dialog_button),
        onClick = viewModel::hideEasyPinDialog,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Declared on ColumnScope so that its spacers can use Modifier.weight inside the screen's Column.
 */
@Composable
private fun ColumnScope.PinCreationContent(
    state: PinCreationState,
    onEyeClicked: () -> Unit,
    onKeyClicked: (String) -> Unit,
    onDeleteKeyClicked: () -> Unit,
    onInfoClicked: () -> Unit,
) {
    // The weights 0.22, 0.1 and 0.17 add up to 0.49 and split the height left over after the
    // fixed-size children. That gives about 45% of it above the header, 20% above the keyboard and
    // 35% below the keyboard.
    Spacer(modifier = Modifier.weight(0.22f))
    // Header row: title and info icon
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.create_pin_title),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.headline,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 24 dp icon itself is the click target and calls onInfoClicked.
        Icon(
            painter = painterResource(DrawableIds.infoIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clickable(onClick = onInfoClicked),
            tint = AppTheme.colors.icon.accent,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.create_pin_subtitle),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body,
    )
    Spacer(modifier = Modifier.height(24.dp))
    // Shows state.pin against the expected length state.pinLength. The eye only reports the click,
    // and the visible or hidden mode comes back through state.isPinVisible.
    PinCode(
        value = state.pin,
        length = state.pinLength,
        showPin = state.isPinVisible,
        onEyeClick = onEyeClicked,
    )
    Spacer(modifier = Modifier.weight(0.1f))
    // The backspace is active once at least one digit has been typed.
    Keyboard(
        onDigitClick = onKeyClicked,
        onBackspaceClick = onDeleteKeyClicked,
        backspaceActive = state.pin.isNotEmpty(),
    )
    Spacer(modifier = Modifier.weight(0.17f))
}

/**
 * Stateful entry point that gets the view model from Hilt by default and adapts it to the
 * stateless PinCreationScreen. onFinish receives the submitted PIN, isPinCreated and isAuthFlow,
 * in that order, as SideEffectCollector passes them.
 */
@Composable
fun PinCreationRoute(
    modifier: Modifier = Modifier,
    viewModel: PinCreationViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onFinish: (String, Boolean, Boolean) -> Unit,
) {
    // State is read from the collected State, so each new emission recomposes the reads below.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Runs every time the lifecycle reaches ON_START, including returns from the background, so
    // the start effect can be sent more than once while this screen is shown.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        onContinueClicked(viewModel)
    }

    PinCreationScreen(
        state = state.value,
        modifier = modifier,
        onKeyClicked = viewModel::onKeyClicked,
        onDeleteKeyClicked = viewModel::onDeleteKeyClicked,
        onEyeClicked = viewModel::onEyeClicked,
        onBackClicked = onBackClicked,
        // The info icon sends PinUiEvent.Finish first and then shows the info dialog.
        onInfoClicked = { onFinishClicked(viewModel) },
    )

    // The collector reads state when each effect arrives.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the route enters composition and is
        // cancelled when it leaves; recompositions do not restart it.
        viewModel.effects.collect(SideEffectCollector(onFinish, viewModel, state))
    }

    // The info dialog stays up while the flag is set. Dismissing it only changes visibility, while
    // the later button also sends a navigation effect.
    if (state.value.isInfoDialogVisible) {
        AlertDialog(
            onDismissRequest = { onDismissClicked(viewModel) },
            confirmButton = {
                TextButton(onClick = { onCreateLaterClicked(viewModel) }) {
                    Text(stringResource(R.string.pin_info_dialog_later))
                }
            },
            title = { Text(stringResource(R.string.pin_info_dialog_title)) },
            text = { Text(stringResource(R.string.pin_info_dialog_text)) },
        )
    }

    // Shown only while state.isEasyPinDialogVisible is true, so after hideEasyPinDialog the dialog
    // goes away on the next state emission that has the flag cleared.
    if (state.value.isEasyPinDialogVisible) {
        AlertDialog(
            onDismissRequest = viewModel::hideEasyPinDialog,
            confirmButton = { PinCreationDialogButton(viewModel) },
            title = { Text(stringResource(R.string.easy_pin_dialog_title)) },
            text = { Text(stringResource(R.string.easy_pin_dialog_text)) },
        )
    }
}

/**
 * Called from the ON_START effect, not from a click. It reads viewModel.state.value directly, so
 * it uses the view model's current value: isPinCreated true sends AnalyticsEvent5.NewPinView, and
 * false sends the SdkEvent create-PIN effect.
 */
private fun onContinueClicked(viewModel: PinCreationViewModel) {
    if (viewModel.state.value.isPinCreated) {
        viewModel.sendEffect(AnalyticsEvent5.NewPinView)
    } else {
        viewModel.sendEffect(SdkEvent.CreatePinWithMindbox)
    }
}

private fun onFinishClicked(viewModel: PinCreationViewModel) {
    viewModel.sendEffect(PinUiEvent.Finish)
    viewModel.onVisibilityChanged(true)
}

/**
 * Sends Navigate with "later" and "create" and then calls onVisibilityChanged(false), so the
 * dialog closes only after the effect has been sent.
 */
private fun onCreateLaterClicked(viewModel: PinCreationViewModel) {
    viewModel.sendEffect(PinUiEvent.Navigate("later", "create"))
    viewModel.onVisibilityChanged(false)
}

/**
 * A dismiss by outside tap or back press sends no effect; it only calls
 * onVisibilityChanged(false).
 */
private fun onDismissClicked(viewModel: PinCreationViewModel) {
    viewModel.onVisibilityChanged(false)
}

@Composable
fun PinCreationScreen(
    state: PinCreationState,
    modifier: Modifier = Modifier,
    onKeyClicked: (String) -> Unit,
    onDeleteKeyClicked: () -> Unit,
    onEyeClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit,
) {
    // The background comes before systemBarsPadding, so it fills the whole screen behind the
    // system bars, while the padding keeps the content out of them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PinCreationTopBar(state, onBackClicked)
        PinCreationContent(state, onEyeClicked, onKeyClicked, onDeleteKeyClicked, onInfoClicked)
    }
}

@Composable
private fun PinCreationTitle(state: PinCreationState) {
    // The title follows isPinCreated: true shows pin_created_title, and false shows
    // create_pin_top_bar_title.
    Text(stringResource(if (state.isPinCreated) R.string.pin_created_title else R.string.create_pin_top_bar_title))
}
