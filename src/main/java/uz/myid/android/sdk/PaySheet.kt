package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.StateFlow
import uz.myid.android.sdk.PayUiState.PayPhase

/** The pay sheet's height while it shows a status (StatusContent) or the confirm step. */
internal object PayBottomSheet {
    val sheetHeight = 300.dp
}

/**
 * The mini app's payment sheet (WebPartActivity, for the page's "pay" requests): open while
 * [sheetState] holds a request. Each new request starts the payment: the service check, whose
 * outcome goes back to the page through [onResult], then the confirm step (card, amount,
 * cashback), the card list when the card is tapped, and the payment's status. Closing the sheet,
 * or Done on a status, calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaySheet(
    sheetState: StateFlow<PayArgs?>,
    onDismiss: () -> Unit,
    onResult: (AnalyticsEvent9) -> Unit,
    viewModel: CardPaymentViewModel = hiltViewModel(),
) {
    val args by sheetState.collectAsState()
    val state by viewModel.state.collectAsState()
    val currentOnResult by rememberUpdatedState(onResult)

    LaunchedEffect(viewModel) {
        viewModel.events.collect { currentOnResult(it) }
    }
    // A new request restarts the payment; a closed sheet drops the old one.
    LaunchedEffect(args) {
        val request = args
        if (request != null) viewModel.startPayment(request) else viewModel.reset()
    }

    val request = args ?: return
    var showCards by remember(request) { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = payColor.background.surface,
    ) {
        val contentModifier = Modifier.padding(horizontal = payPadding.large)
        when {
            showCards -> Column(
                modifier = contentModifier
                    .padding(bottom = payPadding.extraLarge)
                    .verticalScroll(rememberScrollState())
            ) {
                state.cards.forEach { card ->
                    PayCardCell(card, true, onPickCard = {
                        viewModel.selectCard(card)
                        showCards = false
                    })
                    Spacer(modifier = Modifier.height(payPadding.small))
                }
            }

            state.phase == PayPhase.Confirm -> ConfirmContent(
                state = state,
                onPickCard = { showCards = true },
                onConfirm = viewModel::onPayClicked,
                modifier = contentModifier,
            )

            else -> StatusContent(
                status = state.phase,
                onRetry = viewModel::cancelPayment,
                onContinue = onDismiss,
                modifier = contentModifier,
            )
        }
    }
}
