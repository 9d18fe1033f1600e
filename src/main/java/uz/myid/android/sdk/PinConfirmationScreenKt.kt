/*
 * Shows the PIN confirmation screen and connects it to PinConfirmationViewModel.
 * PinConfirmationRoute collects uiState, sends one-off effects from eventFlow to navigation
 * callbacks through PinEffectCollector, and passes view-model method references down to
 * PinConfirmationScreen. PinConfirmationScreen stacks the top bar and the body in a full-size
 * column. Whether each of the three dialogs shows depends only on a uiState field, so a dialog
 * stays on screen until that state changes or the screen navigates away. Small private helpers
 * pair an analytics or UI event with a change in visibility.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The title text follows state.isReset through TitleContent, and the back button calls onBack
 * directly without going through the view model.
 */
@Composable
private fun PinConfirmationScaffold(
    state: PinConfirmationState,
    onBack: () -> Unit
) {
    TopNavBar(
        title = { TitleContent(state = state) },
        navigationIcon = { BackButtonContent(onBack = onBack) }
    )
}

/**
 * This is a ColumnScope extension so the spacers can use Modifier.weight. The weights 0.22, 0.1
 * and 0.17 split the column's leftover height in that ratio. For example, 0.22 / 0.49 puts about
 * 45% of the free space above the subtitle.
 */
@Composable
private fun ColumnScope.PinConfirmationBody(
    state: PinConfirmationState,
    onEyeClick: () -> Unit,
    onDigit: (String) -> Unit,
    onBackspace: () -> Unit,
    onInfoClick: () -> Unit
) {
    Spacer(modifier = Modifier.weight(0.22f))

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.pin_confirmation_subtitle),
            modifier = Modifier.testTag("sub_title"),
            style = AppTheme.typography.subtitle
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_exclamation_mark),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(interactionSource = null, indication = null, onClick = { onInfoClick() })
                .testTag("exclamation_mark"),
            tint = AppTheme.colors.icon.primary
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(id = R.string.pin_confirmation_description),
        modifier = Modifier,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body
    )
    Spacer(modifier = Modifier.height(24.dp))

    // The field shows as loading while either flag is set. The error text and isError both follow
    // isMismatch, so a mismatch always shows the same fixed string.
    PinCode(
        value = state.pin,
        isLoading = state.isSubmitting || state.isLoading,
        errorMessage = if (state.isMismatch) {
            stringResource(id = R.string.pin_confirmation_status)
        } else null,
        isError = state.isMismatch,
        length = state.maxLength,
        showPin = state.isPinVisible,
        onEyeClick = onEyeClick
    )

    Spacer(modifier = Modifier.weight(0.1f))

    Keyboard(
        onDigitClick = onDigit,
        onBackspaceClick = onBackspace,
        backspaceActive = state.pin.isNotEmpty()
    )

    Spacer(modifier = Modifier.weight(0.17f))
}

@Composable
fun PinConfirmationRoute(
    modifier: Modifier = Modifier,
    viewModel: PinConfirmationViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onBackToPhone: () -> Unit,
    onOpenMain: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it comes back.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Reports the screen view every time the screen is started
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        trackScreenView(viewModel)
    }

    // Because the key is Unit, collection starts once on first composition and survives
    // recompositions. The callbacks are captured then, and BackToPinCreation maps to onBack.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(PinEffectCollector(onBack, onBackToPhone, onOpenMain))
    }

    PinConfirmationScreen(
        state = uiState,
        modifier = modifier,
        onBack = onBack,
        onEyeClick = viewModel::onEyeClicked,
        onBackspace = viewModel::onDeleteKeyClicked,
        onDigit = viewModel::onKeyClicked,
        onInfoClick = { onShowDialog(viewModel) }
    )

    // onShowDialog passes true to setKeypadVisible, and both ways out of this dialog pass false.
    // It shows only while uiState.isVisible holds.
    if (uiState.isVisible) {
        AlertDialog(
            onDismissRequest = { onDismissDialog(viewModel) },
            confirmButton = {
                TextButton(onClick = { onLaterClicked(viewModel) }) {
                    Text(stringResource(R.string.pin_info_dialog_later))
                }
            },
            title = { Text(stringResource(R.string.pin_info_dialog_title)) },
            text = { Text(stringResource(R.string.pin_info_dialog_text)) },
        )
    }

    // The dialog stays while the error is non-null and closes once requestPinHelp clears it (and
    // goes back to phone input).
    uiState.errorMessage?.let { error ->
        ErrorDialog(
            title = error,
            onClicked = viewModel::requestPinHelp
        )
    }

    // Dismissing from outside calls onOpenMain with no analytics event. Only the button sends
    // NewPinConfirmDialogActionClick before it navigates.
    if (uiState.isAlertVisible) {
        AlertDialog(
            onDismissRequest = onOpenMain,
            confirmButton = {
                TextButton(onClick = { onSubmitClicked(viewModel, onOpenMain) }) {
                    Text(stringResource(id = R.string.pin_confirmation_alert_button))
                }
            },
            title = { Text(stringResource(id = R.string.pin_confirmation_alert_title)) },
            text = { Text(stringResource(id = R.string.pin_confirmation_alert_message)) },
        )
    }
}

/**
 * Reads uiState.value at call time, not a composed snapshot, so the event is chosen fresh on each
 * ON_START. A reset flow sends NewPinConfirmView, and otherwise CreatePinConfirmView is sent.
 */
private fun trackScreenView(vm: PinConfirmationViewModel) {
    if (vm.uiState.value.isReset) {
        vm.sendEvent(AnalyticsEvent5.NewPinConfirmView)
    } else {
        vm.sendEvent(SdkEvent.CreatePinConfirmView)
    }
}

private fun onSubmitClicked(vm: PinConfirmationViewModel, onOpenMain: () -> Unit) {
    vm.sendEvent(AnalyticsEvent5.NewPinConfirmDialogActionClick)
    onOpenMain()
}

private fun onShowDialog(vm: PinConfirmationViewModel) {
    // Sends Finish first, then asks for the info dialog to be shown.
    vm.sendEvent(PinUiEvent.Finish)
    vm.setKeypadVisible(true)
}

private fun onLaterClicked(vm: PinConfirmationViewModel) {
    // Sends a Navigate event with two fixed string arguments, then hides the dialog.
    vm.sendEvent(PinUiEvent.Navigate("later", "repeat"))
    vm.setKeypadVisible(false)
}

/**
 * Dismissing only hides the dialog and sends no event, unlike the later button.
 */
private fun onDismissDialog(vm: PinConfirmationViewModel) {
    vm.setKeypadVisible(false)
}

@Composable
private fun PinConfirmationScreen(
    state: PinConfirmationState,
    modifier: Modifier,
    onBack: () -> Unit,
    onEyeClick: () -> Unit,
    onBackspace: () -> Unit,
    onDigit: (String) -> Unit,
    onInfoClick: () -> Unit
) {
    // The caller's modifier comes first. The background is applied before systemBarsPadding, so
    // the colour fills the area behind the system bars while the content stays inset.
    Column(
        modifier = modifier.fillMaxSize().background(color = AppTheme.colors.background.primary)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PinConfirmationScaffold(
            state = state,
            onBack = onBack,
        )
        PinConfirmationBody(
            state = state,
            onEyeClick = onEyeClick,
            onBackspace = onBackspace,
            onDigit = onDigit,
            onInfoClick = onInfoClick
        )
    }
}

@Composable
private fun TitleContent(
    state: PinConfirmationState
) {
    // The reset flow gets its own title string, and every other case uses the confirmation title.
    Text(
        text = stringResource(
            id = if (state.isReset) R.string.pin_reset_title else R.string.pin_confirmation_title
        ),
        modifier = Modifier.testTag("title")
    )
}

@Composable
private fun BackButtonContent(
    onBack: () -> Unit
) {
    NavBarBackButton(
        onClick = onBack
    )
}
