package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Shared by the debt and calendar icons so both rows line up.
 */
private val iconSize = 24.dp

/**
 * A bottom sheet for requesting funds.
 *
 * Shows an amount input, a cell for requesting the funds as a debt with a due date,
 * the card selection and the request button, together with the card picker and the
 * debt date picker.
 *
 * @param visible Controls whether the sheet is visible.
 * @param amountLastUpdated Key that resets the view model when it changes; nothing is shown while null.
 * @param safe Passed to the request button.
 * @param listener Receives the request when the button is pressed and a card is selected.
 * @param onDismiss Callback invoked when the sheet is dismissed or its close icon is pressed.
 * @param modifier Optional modifier.
 * @param onDismissRequest Callback passed to the card picker.
 * @param viewModel The ViewModel managing the fund request logic.
 */
@Composable
fun RequestFundsBottomSheet(
    visible: Boolean,
    amountLastUpdated: Long?,
    safe: Boolean,
    listener: RequestFundsListener,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    viewModel: MyHomeViewModel = hiltViewModel()
) {
    // Nothing below is composed while hidden or while amountLastUpdated is null, including the
    // card picker and date picker. When the sheet comes back, the reset effect re-enters
    // composition and runs again.
    if (!visible || amountLastUpdated == null) return
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val focusRequester = remember { FocusRequester() }
    // Runs on first composition and again whenever amountLastUpdated changes, so each new key
    // starts from a reset view model.
    LaunchedEffect(amountLastUpdated) { viewModel.reset() }
    AppBottomSheet(
        modifier = modifier,
        title = "",
        onDismissRequest = onDismiss
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Focus the amount field once the sheet has appeared
        LaunchedEffect(Unit) {
            // Waits for the sheet to appear before focusing. The effect is keyed on Unit, so this
            // runs once each time the sheet content enters composition.
            delay(autoHideDelay)
            focusRequester.requestFocus()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            SheetHeader(onClick = onDismiss)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppTheme.shapes.large)
                    .background(AppTheme.colors.background.surface)
                    .padding(vertical = AppTheme.spacing.large),
                contentAlignment = Alignment.Center
            ) {
                AmountInputField(
                    value = uiState.amount,
                    isError = false,
                    onValueChange = viewModel::onAmountChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.contentPadding),
                    focusRequester = focusRequester
                )
            }
            AskAsDebtCell(
                checked = uiState.askAsDebt,
                text = uiState.debtDateText,
                onCheckedChange = { checked ->
                    if (checked) {
                        // The keyboard is hidden only when the switch turns on, because the date
                        // row is revealed. Turning the switch off leaves the keyboard as it is.
                        keyboardController?.hide()
                    }
                    viewModel.onAskAsDebtChange(checked)
                },
                onClick = {
                    keyboardController?.hide()
                    viewModel.showDatePicker()
                }
            )
            CardSelector(
                titleRes = R.string.request_funds_card,
                card = uiState.selectedCard,
                onClick = viewModel::showCardPicker
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            // Only safe enables the button. A missing card or amount does not disable it.
            PrimaryButton(
                text = stringResource(R.string.request_funds_button),
                onClick = {
                    val card = uiState.selectedCard
                    if (card != null) {
                        // Inside the click handler, uiState reads the state current at the moment
                        // of the press. Without a selected card the press does nothing, and there
                        // is no feedback.
                        listener.onRequest(card.id, uiState.requestAmount, uiState.askAsDebt, uiState.debtDate)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                isLoading = uiState.isLoading,
                enabled = safe
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        }
    }
    // A sibling of AppBottomSheet rather than a child, so its visibility is driven only by
    // uiState.isCardPickerVisible. It is still subject to the early return above.
    CardPickerBottomSheet(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.request_funds_card),
        onCardSelected = viewModel::selectCard,
        selectedCardId = uiState.selectedCard?.id,
        visible = uiState.isCardPickerVisible,
        onHide = viewModel::hideCardPicker
    )
    // The dialog is composed only while the flag is set. Each opening starts from the current
    // selectedDebtDate.
    if (uiState.isDatePickerVisible) {
        DebtDatePickerDialog(
            selectedDate = uiState.selectedDebtDate,
            onDateSelected = viewModel::onDebtDateSelected,
            onDismiss = viewModel::hideDatePicker
        )
    }
}

@Composable
fun SheetHeader(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.medium, bottom = AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sits opposite the close icon so the centred title keeps roughly equal space on both
        // sides.
        Spacer(modifier = Modifier.size(AppTheme.spacing.large))
        Text(
            text = stringResource(R.string.request_funds_title),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppTheme.spacing.medium),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClick)
        )
    }
}

/**
 * Cell with a switch for requesting the funds as a debt.
 *
 * While checked, a row with the debt date is shown below the switch; tapping that
 * row invokes the [onClick] callback.
 *
 * @param checked Determines whether the switch is on.
 * @param text The debt date shown in the revealed row; shown empty when null.
 * @param onCheckedChange Callback invoked when the switch is toggled.
 * @param onClick Callback invoked when the debt date row is clicked.
 * @param modifier Modifier for custom layout adjustments.
 */
@Composable
fun AskAsDebtCell(
    checked: Boolean,
    text: String?,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.large)
            .background(AppTheme.colors.background.surface)
            .padding(horizontal = AppTheme.spacing.small, vertical = AppTheme.spacing.small)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_debt),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = AppTheme.colors.icon.primary
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
            Text(
                text = stringResource(R.string.ask_as_debt),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.bodyMedium
            )
            AppSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }
        // The date row is removed from layout, with animation, whenever the switch is off. Its
        // click handler is only reachable while checked.
        AnimatedVisibility(visible = checked) {
            askAsDebtCellBody(
                text = text,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun askAsDebtCellBody(
    text: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = AppTheme.colors.icon.primary
        )
        Spacer(modifier = Modifier.width(AppTheme.spacing.medium))
        Text(
            text = stringResource(R.string.debt_return_date),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.width(AppTheme.spacing.small))
        // A null date shows an empty value next to the label.
        Text(
            text = text ?: "",
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Applied before requesting focus on the amount field.
 */
private val autoHideDelay = 300.milliseconds
