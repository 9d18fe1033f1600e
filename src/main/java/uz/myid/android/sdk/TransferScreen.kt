/*
 * Renders the card or phone transfer screen and shows the transfer's result dialog. TransferRoute
 * reads the view model's state, passes it to the stateless TransferScreen together with view model
 * method references, and forwards TransferInfoData effects to onResult. TransferScreen only draws
 * the state and reports taps and edits back through its lambdas; it keeps no state of its own. The
 * caller can then show the outcome with showTransferResultDialog, which maps the numeric status to
 * a dialog mode and may close the activity.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.utils.dialogs.PaymentStatusDialog

/**
 * The transfer to a card or a phone (TransferNavRoute). Its own composable stands only as the
 * decompiled previews (TransferScreenComposables), so this is written from TransferChatViewModel2
 * and TransferState: the sender card, the receiver card (picked from the chat's cards), the amount
 * with its preset amounts and limits, and the transfer button; the result goes to [onResult].
 */
@Composable
internal fun TransferRoute(
    viewModel: TransferChatViewModel2 = hiltViewModel(),
    onResult: (TransferEffect.TransferInfoData) -> Unit,
    onBack: () -> Unit,
) {
    // Collection pauses while the lifecycle is below the started state, so the screen redraws only
    // while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The Unit key starts the effect collector once for as long as this route is in composition,
    // so it is not restarted on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.effects.collect {
            // Any other effect type is dropped here without being handled.
            if (it is TransferEffect.TransferInfoData) onResult(it)
        }
    }
    // The view model methods are passed as references, so TransferScreen stays stateless and can
    // also be called with its default no-op lambdas.
    TransferScreen(
        state = state,
        onAmountChanged = viewModel::onAmountChanged,
        onAmountOptionSelected = viewModel::onAmountOptionSelected,
        onReceiverClick = viewModel::openParticipantsSheet,
        onParticipantSelected = viewModel::applyParticipant,
        onParticipantsSheetDismiss = viewModel::hideParticipantsSheet,
        onSubmit = viewModel::onSubmit,
        onBackPressed = onBack,
    )
}

/**
 * ModalBottomSheet is an experimental Material3 API, so this opt-in is required for the
 * participants sheet below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TransferScreen(
    state: TransferState,
    onAmountChanged: (TextFieldValue) -> Unit = {},
    onAmountOptionSelected: (AmountOption) -> Unit = {},
    onReceiverClick: () -> Unit = {},
    onParticipantSelected: (Participant.ParticipantSelected) -> Unit = {},
    onParticipantsSheetDismiss: () -> Unit = {},
    onSubmit: () -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    // Read once, so the receiver cell and the sheet use the same selected participant within one
    // composition.
    val receiver = state.selectedParticipant.card
    Box(
        Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background.screen)
            .systemBarsPadding(),
    ) {
        // The cells sit in this column. The button is a later sibling in the Box, so it is drawn
        // on top of the column at the bottom edge.
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            TopNavBar(
                title = { Text(stringResource(if (state.isVisaTransfer) R.string.transfer_by_card else R.string.transfer_by_phone)) },
                navigationIcon = { NavBarBackButton(onClick = onBackPressed) },
            )
            // A balance is shown only when it is non-null and not hidden. A null balance shows no
            // amount.
            val card = state.cardUiState
            BankCardCell(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                leadingTitle = { },
                subtitle = { },
                cardNumber = card.cardNumber,
                titleTrailing = card.balance?.takeIf { !state.isBalanceHidden }?.formatDecimal(),
                logoUrl = card.miniLogoUrl,
                title = card.cardName,
                trailing = { },
                isDisabled = !card.isActive,
                onClick = { },
            )
            // An empty card number falls back to the formatted participant, for example a phone
            // transfer with no card picked yet. The cell is disabled while participants are
            // loading, so the sheet cannot be opened then.
            BankCardCell(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                leadingTitle = { },
                subtitle = { },
                cardNumber = receiver.cardNumber.ifEmpty { state.formattedParticipant },
                titleTrailing = null,
                logoUrl = receiver.image,
                title = receiver.cardholder,
                trailing = { },
                isDisabled = state.isParticipantsLoading,
                onClick = onReceiverClick,
            )
            BaseTextField(
                value = state.amountTextField.text,
                onValueChange = { onAmountChanged(TextFieldValue(it, TextRange(it.length))) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                error = state.limitsState.error,
                regex = Regex("[0-9]*"),
                label = { Text(stringResource(R.string.amount)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The option marked isSelected is drawn in the accent colour. A tap forwards the
                // whole option, and the view model decides the new amount and the selection.
                state.amountOptions.forEach { option ->
                    Text(
                        text = option.amount.formatDecimal(),
                        color = if (option.isSelected) AppTheme.colors.text.Accent else AppTheme.colors.text.Primary,
                        modifier = Modifier.clickable { onAmountOptionSelected(option) },
                    )
                }
            }
            // The commission line is hidden while the commission is null.
            state.limitsState.transferCommission?.let {
                Text(
                    text = stringResource(R.string.commission) + ": " + it.formatDecimal(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
            // A general error takes priority over the no-active-cards text. When neither applies,
            // no message is drawn.
            val message = state.generalError
                ?: if (state.hasNoActiveCards) stringResource(R.string.no_available_cards_for_transfer) else null
            message?.let { Text(text = it, modifier = Modifier.padding(horizontal = 16.dp)) }
        }
        PrimaryButton(
            text = stringResource(R.string.transfer),
            onClick = onSubmit,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            enabled = state.isAmountValid && !state.isParticipantsLoading,
            isLoading = state.isSubmitting,
        )
    }
    if (state.isParticipantsSheetVisible) {
        ModalBottomSheet(onDismissRequest = onParticipantsSheetDismiss) {
            // Only selectable participants are listed; entries of any other Participant kind are
            // skipped.
            state.participants.filterIsInstance<Participant.ParticipantSelected>().forEach {
                // A tap only reports the pick. Whether the sheet closes afterwards depends on the
                // view model clearing isParticipantsSheetVisible.
                BankCardCell(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    leadingTitle = { },
                    subtitle = { },
                    cardNumber = it.card.cardNumber,
                    titleTrailing = null,
                    logoUrl = it.card.image,
                    title = it.card.cardholder,
                    trailing = { },
                    isDisabled = false,
                    onClick = { onParticipantSelected(it) },
                )
            }
        }
    }
}

/**
 * The transfer's result in the payment status dialog (as showPaymentStatusDialog shows a payment):
 * status 2 success, 1 in progress, else an error with the server's description; after a success
 * the screen closes with the dialog.
 */
internal fun FragmentActivity.showTransferResultDialog(info: TransferEffect.TransferInfoData) {
    // Status 0, negative values and any unknown code all map to the error mode.
    val mode = when (info.status) {
        2 -> UiState.SUCCESS
        1 -> UiState.LOADING
        else -> UiState.ERROR
    }
    // A null description is shown as an empty string, and an empty list is passed for the dialog's
    // list argument.
    val dialog = PaymentStatusDialog.newInstance(
        mode,
        info.statusDescription.orEmpty(),
        info.amount.formatDecimal(),
        getString(R.string.currency_name),
        ArrayList(),
        serviceName = info.serviceName,
        serviceLogo = info.imageLink,
        dateTimeSeconds = info.createdAt,
        chatId = info.chatId,
    )
    dialog.listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
        // Closing after any other mode keeps the activity open, so the user can retry or wait.
        override fun onDismiss() {
            if (mode == UiState.SUCCESS) finish()
        }

        override fun onCancel() {
            // The dialog is dismissed before the activity finishes, so a cancel on success also
            // closes the screen.
            dialog.dismiss()
            if (mode == UiState.SUCCESS) finish()
        }
    }
    // The class name is used as the fragment tag.
    dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
}
