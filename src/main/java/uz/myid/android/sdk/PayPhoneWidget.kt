/*
 * Shows the phone payment card backed by PaymentPhoneViewModel. The view model's uiState supplies
 * the field text, the button's enabled state and any warning, and its events flow brings results
 * back. The tap calls the view model's methods, and the composable reacts only to the Sent result.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement

/**
 * The main page's pay mobile widget (written: no composable stood for it): the number after +998
 * and a pay button, enabled for a nine-digit number. The tap finds the number's service
 * (requestOtp) and its Sent result goes to onServiceFound; a server error shows as a dialog.
 */
@Composable
internal fun PayPhoneWidgetRoute(
    modifier: Modifier = Modifier,
    onServiceFound: (QRCodeReaderElement) -> Unit,
    viewModel: PaymentPhoneViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state stops updating while the screen is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the view model, so the collection restarts only when a different view model is
    // passed in. Held results reach this collector and are ignored.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            if (event is OtpRequestResult.Sent) onServiceFound(event.response)
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.widget_pay_mobile),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.body1Semibold,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The country prefix is only drawn, so state.phoneNumber holds just the digits after
            // it.
            Text(text = "+998", color = AppTheme.colors.text.Primary, style = AppTheme.typography.body1Regular)
            // The field is controlled: it shows state.phoneNumber, so a keystroke appears only
            // after updateNumberField writes it back into the state.
            TextField(
                value = state.phoneNumber,
                onValueChange = viewModel::updateNumberField,
                modifier = Modifier.weight(1f).testTag("pay_phone_number"),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            // onNextClicked runs before requestOtp on each tap. The button stays disabled while
            // isLoading is true, so repeated taps cannot start a second request until the state
            // shows loading has ended.
            TextButton(
                onClick = {
                    viewModel.onNextClicked()
                    viewModel.requestOtp()
                },
                enabled = state.hasValidPhone && !state.isLoading,
            ) { Text(stringResource(R.string.pay)) }
        }
    }
    // The dialog shows while warningMessage is non-null. Dismissing it and pressing OK both call
    // clearError.
    state.warningMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = { TextButton(onClick = viewModel::clearError) { Text(stringResource(R.string.ok)) } },
            text = { Text(message) },
        )
    }
}
