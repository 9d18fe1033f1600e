package uz.myid.android.sdk

import uz.click.sdui.data.model.dto.Scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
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

@Composable
private fun PinConfirmationScaffold(
    state: PinConfirmationState,
    onBack: () -> Unit
) {
    TopNavBar(
        titleContent = { TitleContent(state = state) },
        navigationContent = { BackButtonContent(onBack = onBack) }
    )
}

@Composable
private fun ColumnScope.PinConfirmationBody(
    state: PinConfirmationState,
    onEyeClick: () -> Unit,
    onDigit: (String) -> Unit,
    onBackspace: () -> Unit,
    onInfoClick: () -> Unit
) {
    // Weights 0.22, 0.1 and 0.17 split the leftover height by ratio. Of 0.49 in total, about 45%
    // goes above the title, 20% between PIN and keyboard, and 35% below. This needs the
    // ColumnScope receiver.
    Spacer(modifier = Modifier.weight(0.22f))

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = Res.string.pin_confirmation_subtitle),
            modifier = Modifier.testTag("sub_title"),
            style = AppTheme.getAppTypo().subtitle
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = Res.drawable.ic_exclamation_mark),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickableWithOutRipple(onClick = { onInfoClick() })
                .testTag("exclamation_mark"),
            tint = AppTheme.getAppColor().icon.primary
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(id = Res.string.pin_confirmation_description),
        modifier = Modifier,
        color = AppTheme.getAppColor().text.secondary,
        style = AppTheme.getAppTypo().body
    )
    Spacer(modifier = Modifier.height(24.dp))

    PinCode(
        value = state.pin,
        visibility = state.isPinVisible,
        status = if (state.showStatus) {
            stringResource(id = Res.string.pin_confirmation_status)
        } else null,
        error = state.isError,
        textStyle = state.highlighted,
        onEyeClick = onEyeClick
    )

    Spacer(modifier = Modifier.weight(0.1f))

    Keyboard(
        onDigit = onDigit,
        onBackspace = onBackspace,
        backspaceEnabled = state.pin.isNotEmpty()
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
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Reports the screen view every time the screen is started
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        trackScreenView(viewModel)
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so effects are collected once per composition with the callbacks captured
        // then. onBack doubles as the return to PIN creation.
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

    if (uiState.isDialogVisible) {
        BackNavigationBar(
            faceIDTitle = uiState.dialogInfo,
            onSubmitClicked = { onLaterClicked(viewModel) },
            onDismiss = { onDismissDialog(viewModel) }
        )
    }

    // The dialog stays while the error is non-null and closes once clearVerifyDeviceError clears
    // it.
    uiState.verifyDeviceError?.let { error ->
        NotificationDialog(
            message = error,
            confirmButton = viewModel::clearVerifyDeviceError
        )
    }

    // Both buttons end on the main screen. Only submitting also logs the click event.
    if (uiState.isAlertVisible) {
        AppAlertWithCommonButton(
            title = stringResource(id = Res.string.pin_confirmation_alert_title),
            content = stringResource(id = Res.string.pin_confirmation_alert_message),
            confirmButtonText = stringResource(id = Res.string.pin_confirmation_alert_button),
            type = ButtonType.POSITIVE,
            onSubmit = { onSubmitClicked(viewModel, onOpenMain) },
            onDismiss = onOpenMain
        )
    }
}

private fun trackScreenView(vm: PinConfirmationViewModel) {
    // Reads the current state value at ON_START, so the event matches whichever flow is active
    // when the screen starts.
    if (vm.uiState.value.isPinReset) {
        vm.navigate(AnalyticsEvent.PinResetConfirmView)
    } else {
        vm.navigate(RegistrationAnalyticsEvent.PinConfirmView)
    }
}

private fun onSubmitClicked(vm: PinConfirmationViewModel, onOpenMain: () -> Unit) {
    vm.navigate(AnalyticsEvent.NewPinConfirmDialogActionClick)
    onOpenMain()
}

private fun onShowDialog(vm: PinConfirmationViewModel) {
    vm.navigate(DialogType.CreatePinConfirmView)
    vm.setKeypadVisible(true)
}

private fun onLaterClicked(vm: PinConfirmationViewModel) {
    // Unlike a plain dismissal, the "later" button also reports a trigger event before hiding the
    // keypad.
    vm.navigate(DialogType.Trigger("later", "repeat"))
    vm.setKeypadVisible(false)
}

private fun onDismissDialog(vm: PinConfirmationViewModel) {
    // Dismissing records no analytics. It only hides the keypad.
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
    Scaffold(
        modifier = ohr.q(
            modifier.fillMaxSize().background(color = AppTheme.getAppColor().background.primary)
        ),
        topBar = {
            PinConfirmationScaffold(
                state = state,
                onBack = onBack,
            )
        },
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            PinConfirmationBody(
                state = state,
                onEyeClick = onEyeClick,
                onBackspace = onBackspace,
                onDigit = onDigit,
                onInfoClick = onInfoClick
            )
        }
    )
}

@Composable
private fun TitleContent(
    state: PinConfirmationState
) {
    // A PIN reset reuses this screen and differs only in its title.
    Text(
        text = stringResource(
            id = if (state.isPinReset) Res.string.pin_reset_title else Res.string.pin_confirmation_title
        ),
        modifier = Modifier.testTag("title")
    )
}

@Composable
private fun BackButtonContent(
    onBack: () -> Unit
) {
    NavBarBackButton(
        onBack = onBack
    )
}
