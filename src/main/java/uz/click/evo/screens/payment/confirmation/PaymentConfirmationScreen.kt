package uz.click.evo.screens.payment.confirmation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.toRoute
import uz.myid.android.sdk.ActionType
import uz.myid.android.sdk.CardPickerState
import uz.myid.android.sdk.NavigationAction3
import uz.myid.android.sdk.PaymentConfirmationViewModel
import uz.myid.android.sdk.R
import uz.myid.android.sdk.formatAmount

/** The route a confirmation's view model is made for (the DI component reads it from the back stack entry). */
fun paymentConfirmationRoute(savedStateHandle: SavedStateHandle): PaymentConfirmationRoute =
    savedStateHandle.toRoute<PaymentConfirmationRoute>()

/**
 * The payment confirmation (PaymentConfirmationRoute), drawn from what its view model's state
 * holds: the service and amount, the selected card with its picker, the pay
 * button, and the payment's result with its status. Navigation requests go to [onNavigate].
 */
@Composable
internal fun PaymentConfirmationScreen(
    viewModel: PaymentConfirmationViewModel = hiltViewModel(),
    onNavigate: (NavigationAction3) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        viewModel.navigation.collect { onNavigate(it) }
    }
    Column(
        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.systemBars).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(state.title)
        Text(state.amount.formatAmount())
        val result = state.dialog as? CardPickerState.Result
        if (result != null) {
            Text(result.title)
            result.serviceName?.let { Text(it) }
            // The result's actions that the older status dialog names: details, reports, wallet, repeat, support.
            result.buttons.forEach { item ->
                actionLabel(item.buttonType)?.let { label ->
                    TextButton(onClick = { viewModel.onActionClicked(item) }) { Text(stringResource(label)) }
                }
            }
            Button(onClick = viewModel::onSuccessDismissed, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.done))
            }
            return@Column
        }
        val selected = state.selectedCard
        Text(
            text = selected?.let { it.cardName + " " + it.cardNumber }.orEmpty(),
            modifier = Modifier.fillMaxWidth().clickable(onClick = viewModel::showCardPicker),
        )
        if (state.dialog == CardPickerState.CardPicker) {
            state.cards.filter { it.isActive }.forEach { card ->
                Text(
                    text = card.cardName + " " + card.cardNumber,
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.selectCard(card.accountId) },
                )
            }
        }
        Button(onClick = viewModel::pay, enabled = state.canPay, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.pay))
        }
    }
}

/** The label of a result's action, as the older status dialog's buttons read (StatusOperationButtons). */
private fun actionLabel(type: ActionType): Int? = when (type) {
    ActionType.PAYMENT_DETAILS, ActionType.TRANSFER_DETAILS -> R.string.detail_payments
    ActionType.REPORT, ActionType.HISTORY_SERVICE -> R.string.reports
    ActionType.OPEN_WALLET -> R.string.open_wallet
    ActionType.REPEAT -> R.string.reports_repeat_payments
    ActionType.SUPPORT -> R.string.support
    else -> null
}
