package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun PinChangerTopBar(
    viewModel: PinChangerViewModel
) {
    AppTopBar(
        title = stringResource(id = SdkResourceIds.easyPinDialogTitle),
        onBackClick = { viewModel.hideEasyPinDialog() },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun PinChangerRoute(
    viewModel: PinChangerViewModel = hiltViewModel(),
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // System back goes to the same onBackPressed used by the screen's back button.
    BackHandler {
        viewModel.onBackPressed()
    }
    // Keyed on Unit, so collection starts once when the route enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect {
            when (it) {
                is PinChangerEvent.Success -> onSuccess()
                is PinChangerEvent.Message -> onError(it.text)
            }
        }

    }

    renderPinChangerScreen(
        state = state.value,
        onDigitClick = { viewModel.onKeyClicked(it) },
        onDeleteDigitClick = { viewModel.onDeleteKeyClicked() },
        onVisibilityClick = { viewModel.onEyeClicked() },
        onBackClick = viewModel::onBackPressed,
        onStepHintClick = { viewModel.setPinVisible(true) }
    )

    if (state.value.isEasyPinDialogVisible) {
        AppAlertDialogWithSlots(
            title = mh5.a.c(),
            onDismissRequest = { viewModel.hideEasyPinDialog() },
            topBar = {
                PinChangerTopBar(viewModel)
            },
            content = mh5.a.d()
        )
    }

    if (state.value.isPinIntroBottomSheetVisible)
        // Both closing paths call setPinVisible(false), the counterpart of the step-hint click
        // that passes true.
        IntroBottomSheet(
            dismiss = { viewModel.setPinVisible(false) },
            clickGot = { viewModel.setPinVisible(false) },
            type = when (state.value.step) {
                // This when is an expression, so every PinStep value needs a DialogType branch
                // here.
                PinStep.CREATE_PIN -> DialogType.REGISTRATION
                PinStep.CONFIRM_PIN -> DialogType.CONFIRMATION
                PinStep.VERIFY_PIN -> DialogType.AUTHORIZATION
            },
        )

    if (state.value.isSuccessDialogVisible)
        // Both buttons call onSuccessDialogDismissed, so either choice leads to the same next
        // step.
        AppAlertWithCommonButton(
            title = stringResource(id = SdkResourceIds.successDialogTitle),
            clickPositive = { viewModel.onSuccessDialogDismissed() },
            clickNegative = { viewModel.onSuccessDialogDismissed() },
            positiveText = stringResource(id = SdkResourceIds.successDialogPositiveText),
            style = AlertStyle.POSITIVE
        )
}
