/*
 * Two overloads share one name. The stateful one reads OfflinePhonePayViewModel and the CALL_PHONE
 * permission. The stateless one draws the fields and the button. On pay, a granted permission
 * sends the phone number and amount to onAction and then calls onDone; otherwise the permission is
 * requested. A grant repeats that same pair of calls, and a refusal calls viewModel.showLoading.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/*
 * The offline payment by phone number (OfflinePhonePayNavRoute), written from its view model's state
 * and the decompiled OfflinePhonePayNavigationKt / OfflinePhonePaySingletons, since the screen itself
 * stands nowhere: the phone number and the amount, and a pay button that, with the call permission,
 * hands both to onAction (the host dials the USSD request) and then calls onDone. A refused permission
 * shows the state's permission dialog.
 */

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OfflinePhonePayContent(
    modifier: Modifier = Modifier,
    viewModel: OfflinePhonePayViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onDone: () -> Unit,
    onAction: (String, String) -> Unit,
) {
    // State is a delegated property, so the callbacks below read the current phone and amount when
    // they run, not when they were created.
    val state by viewModel.getState().collectAsStateWithLifecycle()
    // Runs after the system permission dialog closes; isGranted is false on refusal.
    val callPermissionState = rememberPermissionState(android.Manifest.permission.CALL_PHONE) { isGranted ->
        if (isGranted) {
            // onAction runs before onDone, so the host has both values before the screen is done.
            onAction(state.phoneNumber, state.payAmount)
            onDone()
        } else {
            // The refusal path goes to showLoading.
            viewModel.showLoading()
        }
    }
    // Resolves to the stateless overload, picked by its uiState parameter.
    OfflinePhonePayContent(
        modifier = modifier,
        uiState = state,
        onBack = onBack,
        onPhoneChanged = viewModel::updatePhoneNumber,
        onAmountChanged = viewModel::updateCode,
        onConfirmClick = {
            if (callPermissionState.status.isGranted) {
                // Already granted: no request is made, and the same calls as the grant path run.
                onAction(state.phoneNumber, state.payAmount)
                onDone()
            } else {
                // Called from a click callback rather than during composition, as the permission
                // API expects.
                callPermissionState.launchPermissionRequest()
            }
        },
    )
    // Composed outside the Scaffold and shown while showPermissionDeniedDialog is true; confirming
    // calls hideLoading.
    if (state.showPermissionDeniedDialog) {
        AlertWarningDialog(
            title = stringResource(R.string.permission_denied_title),
            okText = stringResource(R.string.okButton),
            onConfirm = viewModel::hideLoading,
        )
    }
}

/**
 * Holds no state; everything comes from uiState, and every edit is reported through the callbacks.
 */
@Composable
fun OfflinePhonePayContent(
    modifier: Modifier = Modifier,
    uiState: OfflinePhonePayUiState,
    onBack: () -> Unit,
    onPhoneChanged: (String) -> Unit,
    onAmountChanged: (String) -> Unit,
    onConfirmClick: () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopNavBar(
                title = { Text(stringResource(R.string.title_phone_pay)) },
                navigationIcon = { NavBarBackButton(onClick = onBack) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The value is rebuilt on each recomposition with the cursor at the end. For example,
            // "901234567" puts the cursor at 9, so the cursor returns to the end after each
            // change.
            PhoneNumberField(
                value = TextFieldValue(uiState.phoneNumber, TextRange(uiState.phoneNumber.length)),
                onValueChange = { onPhoneChanged(it.text) },
            )
            // Amount edits go to onAmountChanged, which the stateful overload wires to updateCode.
            BaseTextField(
                value = uiState.payAmount,
                onValueChange = onAmountChanged,
                label = { Text(stringResource(R.string.amount)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            // The button stays disabled until uiState.isValid() returns true.
            PrimaryButton(
                text = stringResource(R.string.pay),
                onClick = onConfirmClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.isValid(),
            )
        }
    }
}
