/*
 * Binds the PIN-change screen to its view model: the route observes uiState with lifecycle
 * awareness, forwards each key press and click to a view-model method, and turns one-shot events
 * from eventFlow into the caller's onBack and onPinChanged callbacks. Up to three dialogs are
 * drawn over the screen, each composed only while its flag in the current state is set, and each
 * closes by calling back into the view model rather than through local state.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun PinChangerTopBar(
    viewModel: PinChangerViewModel
) {
    // Serves as the easy-PIN dialog's title, so its back arrow clears the PIN just as that
    // dialog's dismissal and button do.
    TopNavBarWithBackButton(
        title = stringResource(id = R.string.easy_pin_dialog_title),
        onBackClick = { viewModel.clearPin() },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
internal fun PinChangerRoute(
    viewModel: PinChangerViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onPinChanged: (String) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the state read below is the
    // latest value emitted while the screen was visible.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // System back goes through goBack instead of popping the destination directly, the same
    // handler the screen's own back control receives.
    BackHandler {
        viewModel.goBack()
    }
    // Keyed on Unit, the collector starts once when the route enters composition and is cancelled
    // when it leaves; each event maps to one callback, and a successful change hands its pinHash
    // to onPinChanged.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect {
            when (it) {
                PinChangerEvent.GoBack -> onBack()
                is PinChangerEvent.NavigationToSuccess -> onPinChanged(it.pinHash)
            }
        }

    }

    PinChangerScreen(
        state = state.value,
        onDigit = { viewModel.addDigit(it) },
        onBackspace = { viewModel.deleteLastDigit() },
        onForgotPin = { viewModel.toggleVisibility() },
        onBack = viewModel::goBack,
        onInfoClick = { viewModel.setPinVisible(true) }
    )

    if (state.value.isEasyPinDialogVisible) {
        // Dismissal, the confirm button and the title's back arrow all call clearPin, so every way
        // out of this dialog takes the same path.
        AlertDialog(
            onDismissRequest = { viewModel.clearPin() },
            confirmButton = {
                TextButton(onClick = { viewModel.clearPin() }) { Text(stringResource(R.string.easy_pin_dialog_button)) }
            },
            title = {
                PinChangerTopBar(viewModel)
            },
            text = { Text(stringResource(R.string.easy_pin_dialog_text)) }
        )
    }

    if (state.value.isPinIntroBottomSheetVisible)
        // Both closing paths call setPinVisible(false), the counterpart of the step-hint click
        // that passes true.
        // (The intro sheet and its per-step type stand nowhere: the PIN screens' info dialog.)
        AlertDialog(
            onDismissRequest = { viewModel.setPinVisible(false) },
            confirmButton = {
                TextButton(onClick = { viewModel.setPinVisible(false) }) { Text(stringResource(R.string.ok)) }
            },
            title = { Text(stringResource(R.string.pin_info_dialog_title)) },
            text = { Text(stringResource(R.string.pin_info_dialog_text)) },
        )

    if (state.value.isSuccessDialogVisible)
        // Both the button and a dismissal call onForgotPin, so either leads to the same next step.
        AppAlertDialog(
            title = stringResource(id = StringResources.successMessage),
            message = "",
            onSubmitClick = { viewModel.onForgotPin() },
            buttons = {
                TextButton(onClick = { viewModel.onForgotPin() }) { Text(stringResource(id = StringIds.success_dialog_button)) }
            },
            icon = Icons.Filled.CheckCircle
        )
}
