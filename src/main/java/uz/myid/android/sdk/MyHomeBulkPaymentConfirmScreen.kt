/*
 * Draws the bulk payment's confirmation from MyHomeBulkPaymentViewModel's state and sends taps
 * back to it. The state flow drives what is drawn: the chosen accounts with their amounts, the
 * total row, the selected card or a pick-card cell, and the pay button. A local flag alone decides
 * whether the card picker sheet is open. The view model's one-off navigation actions arrive on its
 * event flow and become the four callbacks. A completed payment result in the state raises the
 * result dialog over the screen.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf

/**
 * The bulk payment's confirmation (MyHomeBulkPaymentConfirmNavRoute) on MyHomeBulkPaymentViewModel.
 * The decompiled screen (MyHomeBulkPaymentComposables) holds only Compose's compiled lambdas, so this
 * is written small on the multi payment confirmation's parts: the chosen accounts with their
 * amounts (dimmed when the selected card may not pay them), the total, the card (a tap opens the
 * card picker; with none, the add-card cell), pay with the total, and the result dialog. The view
 * model's navigation actions go to the callbacks.
 */
@Composable
internal fun MyHomeBulkPaymentConfirmRoute(
    viewModel: MyHomeBulkPaymentViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onHome: () -> Unit,
    onAddCard: () -> Unit,
    onReports: () -> Unit,
) {
    // Collected with the lifecycle, so no state is gathered while the screen is stopped; each new
    // state value recomposes the whole screen below.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Whether the card picker is open lives only here, not in the view model; it is held by
    // remember, so it starts closed again whenever this composition is created anew.
    var cardPicker by remember { mutableStateOf(false) }
    // Keyed on the view model, so the collection starts once and is restarted only if a different
    // view model is passed in.
    LaunchedEffect(viewModel) {
        // Home, reports and add-card actions map to their callbacks; every other action, whatever
        // its type, is treated as going back.
        viewModel.eventFlow.collect { action ->
            when (action) {
                is NavAction.NavigateToHomeAction -> onHome()
                is NavAction.NavigateToReportsAction -> onReports()
                is NavAction.AddNewCardAction -> onAddCard()
                else -> onBack()
            }
        }
    }

    (state.dialogState as? PaymentResult.Completed)?.let { result ->
        multiPaymentResultDialog(
            overallStatus = result.status,
            items = result.items,
            totalAmount = result.totalAmount,
            onFinish = viewModel::emitBack,
            onRetry = viewModel::onButtonClick,
        )
    }
    // The sheet is drawn only while the flag is set. A chosen card first closes the sheet, then
    // hands the card to the view model; dismissing only closes it. No card statuses are passed, so
    // the sheet shows none.
    if (cardPicker) {
        CardPickerBottomSheet(
            cards = state.cardIds,
            cardStatuses = persistentListOf(),
            onCardSelection = { card ->
                cardPicker = false
                viewModel.onCardSelected(card)
            },
            onDismissRequest = { cardPicker = false },
            isCardSelectionOnly = true,
        )
    }

    // The column fills the screen and is padded by the system bars' insets, so the top bar and the
    // pay button stay clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // Back here calls onBack directly rather than going through the view model.
        TopNavBar(
            title = { Text(text = stringResource(R.string.uz_click_sdk_bulk_payments), maxLines = 1) },
            navigationIcon = { NavBarBackButton(onClick = onBack) },
        )
        // Weight 1f gives the list all the height left after the top bar and the card and button
        // below, so those stay fixed while the accounts scroll.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The account id is the list key, so ids must be unique within state.cards. A row is
            // dimmed to 0.1 alpha when the selected card may not pay its account; these are the
            // same items calculateTotalAmount leaves out of its sum.
            items(state.cards, key = { it.account.id }) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .alpha(if (item.selectedCardAllowed) 1f else 0.1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title and number take the row's free width and give way to the amount on
                    // the right.
                    Column(modifier = Modifier.weight(1f)) {
                        // A long account title is cut to one line with an ellipsis.
                        Text(
                            text = item.account.title,
                            color = AppTheme.colors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.body,
                        )
                        // The account number is cut to one line.
                        Text(
                            text = item.account.account,
                            color = AppTheme.colors.text.secondary,
                            maxLines = 1,
                            style = AppTheme.typography.caption,
                        )
                    }
                    // A fixed 12 dp gap keeps the amount off the title column.
                    Spacer(modifier = Modifier.width(12.dp))
                    // totalAmount equals the item's amount, because no commission is added, so
                    // this shows the amount followed by the currency name.
                    Text(
                        text = item.totalAmount.formatAmount() + " " + stringResource(R.string.currency),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.bodyMedium,
                    )
                }
            }
            // The total is the list's last item, so it scrolls with the accounts rather than
            // staying pinned.
            item {
                // The total arrives already formatted from the state.
                MultiPaymentTotalToPayRow(state.formattedTotalAmount)
            }
        }

        // A 16 dp gap separates the list from the card cell.
        Spacer(modifier = Modifier.height(16.dp))
        // Copied to a local value so that the null check below smart-casts it.
        val card = state.selectedCard
        // With a selected card the card cell is shown; with none, the pick-card cell takes its
        // place.
        if (card != null) {
            // Tapping the cell sets the flag that opens the picker. The subtitle shows the balance
            // with the card's currency, or the "balance unavailable" text when the balance is
            // null. An inactive card is drawn disabled.
            BankCardCell(
                modifier = Modifier.padding(horizontal = 16.dp),
                leadingTitle = { Text(text = card.cardName) },
                subtitle = {
                    Text(
                        text = card.balance?.formatAmount()?.let { it + " " + card.cardCurrency.currency }
                            ?: stringResource(R.string.balance_unavailable),
                        color = AppTheme.colors.text.primary,
                        maxLines = 1,
                    )
                    if (!state.isSelectedCardValid) {
                        // Shown under the balance only while the state marks the selected card as
                        // not valid for this payment.
                        Text(text = stringResource(R.string.card_not_allowed), color = AppTheme.colors.text.error)
                    }
                },
                cardNumber = card.cardNumber,
                titleTrailing = null,
                logoUrl = card.cardTypeLogoUrl,
                title = null,
                trailing = { Icon(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null) },
                isDisabled = !card.isActive,
                onClick = { cardPicker = true },
            )
        } else {
            // Tapping this cell calls the view model's onConfirm.
            PickCardCell(onPickCard = viewModel::onConfirm, modifier = Modifier.padding(12.dp))
        }

        // A 24 dp gap separates the card from the pay button.
        Spacer(modifier = Modifier.height(24.dp))
        // The label repeats the formatted total with the currency. The button is enabled only
        // while canConfirm holds and shows the state's loading flag. A tap calls emitReport on the
        // view model.
        PrimaryButton(
            text = stringResource(R.string.pay) + " " + state.formattedTotalAmount + " " + stringResource(R.string.currency),
            onClick = viewModel::emitReport,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
            enabled = state.canConfirm,
            isLoading = state.loading,
        )
    }
}
