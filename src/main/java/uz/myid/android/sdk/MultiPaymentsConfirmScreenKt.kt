/*
 * Builds the Compose confirmation screen for paying several services in one go.
 * MultiPaymentsConfirmRoute collects the view model's UI state and event channel and maps each
 * event to a navigation callback or to submitPayment. It then shows at most one overlay and always
 * composes MultiPaymentsConfirmScreen, which gets view model methods as its click handlers. The
 * screen is stateless and reads everything from uiState: the service rows, the total, the selected
 * card or a picker cell, and a pay button gated by canConfirm. getCardErrorMessage and
 * PaymentConfirmItemRow flag card and funds problems under the card and on each service.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import kotlinx.collections.immutable.persistentListOf

/**
 * viewModel defaults to the Hilt-scoped instance, so a caller can pass its own one instead.
 */
@Composable
internal fun MultiPaymentsConfirmRoute(
    viewModel: MultiPaymentConfirmViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onOpenCards: () -> Unit,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state triggers recomposition.
    val uiState by viewModel.MutableStateFlow().collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the route enters composition, survives
    // recompositions and is cancelled when the route leaves.
    LaunchedEffect(Unit) {
        viewModel.getEventChannel().collect { event ->
            when (event) {
                // Confirm goes back into the view model to submit, while the other events leave
                // the screen through the route's callbacks.
                ScreenEvent.Confirm -> viewModel.submitPayment()
                ScreenEvent.Open -> onOpenCards()
                ScreenEvent.Close -> onSuccess()
                // Reset navigates back, and any event outside these four cases falls through to
                // onCancel.
                ScreenEvent.Reset -> onBack()
                else -> onCancel()
            }
        }
    }

    // At most one overlay shows at a time, chosen by uiState.dialogState. Empty shows only the screen.
    when (val result = uiState.dialogState) {
        // The sheet gets an empty status list and card-selection-only mode, so it only picks a
        // card, which goes to selectAccount, and dismissing it clears dialogState.
        PaymentResult.CardPicker -> {
            CardPickerBottomSheet(
                cards = uiState.cards.toList(),
                cardStatuses = persistentListOf(),
                onCardSelection = viewModel::selectAccount,
                onDismissRequest = viewModel::clearDialog,
                isCardSelectionOnly = true,
            )
        }

        is PaymentResult.Completed -> {
            // Finishing calls emitCloseScreen and retrying calls onButtonClick, and both leave the
            // outcome to the view model.
            multiPaymentResultDialog(
                overallStatus = result.status,
                items = result.items,
                totalAmount = result.totalAmount,
                onFinish = viewModel::emitCloseScreen,
                onRetry = viewModel::onButtonClick,
            )
        }

        else -> {
            // No result to show
        }
    }

    // Composed unconditionally after the overlay, so the screen stays underneath whichever dialog
    // or sheet is showing.
    MultiPaymentsConfirmScreen(
        uiState = uiState,
        onAddCardClick = viewModel::emitOpenCards,
        onCardsClick = viewModel::showCardPicker,
        onConfirmClick = viewModel::confirmPayment,
        onRemoveService = viewModel::removeService,
        onBack = onBack,
    )
}

/**
 * onAddCardClick and onRemoveService default to no-ops, so callers such as previews can omit them.
 */
@Composable
internal fun MultiPaymentsConfirmScreen(
    modifier: Modifier = Modifier,
    uiState: MultiPaymentsConfirmUiState,
    onAddCardClick: () -> Unit = {},
    onCardsClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onRemoveService: (Long) -> Unit = {},
    onBack: () -> Unit,
) {
    // The system-bars insets padding keeps the top bar and pay button clear of the status and
    // navigation bars.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        TopNavBar(
            title = { Text(text = stringResource(R.string.multi_payments_confirm_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBack) },
        )

        // weight(1f) gives the scrolling list only the height left over, which keeps the card cell
        // and pay button pinned at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The services card is skipped when the list is empty, but the total row below is
            // still shown.
            if (uiState.confirmationServices.isNotEmpty()) {
                item {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(AppTheme.colors.background.card)
                                .padding(horizontal = 16.dp),
                    ) {
                        // All rows are composed eagerly inside one lazy item so they share a
                        // single rounded card background.
                        uiState.confirmationServices.forEach { service ->
                            PaymentConfirmItemRow(
                                item = service,
                                onRemoveClick = onRemoveService,
                            )
                        }
                    }
                }
            }
            item {
                // Uses the same getTotalAmountText as the pay button label, so both show the same
                // figure.
                MultiPaymentTotalToPayRow(uiState.getTotalAmountText())
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // With no selected card the screen shows a pick-card cell instead, and the card error text
        // is not shown.
        if (uiState.selectedCard != null) {
            // The subtitle formats the balance in the card's currency and falls back to the
            // balance_unavailable string when the balance is null. Under it, getCardErrorMessage
            // may add one error line.
            BankCardCell(
                modifier = Modifier.padding(horizontal = 16.dp),
                subtitle = {
                    val balance = uiState.selectedCard.balance
                    val text =
                        balance?.toAmountText(
                            AppTheme.typography.body,
                            AppTheme.typography.caption,
                            uiState.selectedCard.cardCurrency.currency,
                            "",
                        ) ?: AnnotatedString
                            .Builder()
                            .apply { append(stringResource(R.string.balance_unavailable)) }
                            .toAnnotatedString()
                    Text(
                        text = text,
                        modifier = modifier.fillMaxWidth(),
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    getCardErrorMessage(uiState)?.let { Text(text = it, color = AppTheme.colors.text.error) }
                },
                leadingTitle = {
                    Row(modifier = modifier) {
                        Text(text = uiState.selectedCard.cardName)
                        // Only the default card gets the accent icon, placed 8dp after its name.
                        if (uiState.selectedCard.defaultCard) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_main_card),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppTheme.colors.icon.accent,
                            )
                        }
                    }
                },
                logoUrl = uiState.selectedCard.cardTypeLogoUrl,
                cardNumber = uiState.selectedCard.cardNumber,
                titleTrailing = null,
                title = null,
                trailing = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                    )
                },
                isDisabled = !uiState.selectedCard.isActive,
                onClick = onCardsClick,
            )
        } else {
            // Tapping here goes to onAddCardClick, which the route wires to emitOpenCards.
            PickCardCell(
                onPickCard = onAddCardClick,
                modifier = Modifier.padding(12.dp),
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The label is built as pay text, space, total, space, currency, so a total text of "150
        // 000" reads "<pay> 150 000 <currency>".
        PrimaryButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
            text = stringResource(R.string.pay) + " " + uiState.getTotalAmountText() + " " + stringResource(R.string.currency),
            enabled = uiState.canConfirm(),
            isLoading = uiState.isLoading,
            onClick = onConfirmClick,
        )
    }
}

/**
 * Insufficient funds is checked first, so when both checks fail only that message appears. Null
 * means no error line is drawn.
 */
@Composable
internal fun getCardErrorMessage(uiState: MultiPaymentsConfirmUiState): String? =
    when {
        !uiState.isEnoughFunds() -> stringResource(R.string.insufficient_funds)

        !uiState.hasValidSelectedCard() -> stringResource(R.string.card_not_allowed)

        else -> null
    }

@Composable
internal fun PaymentConfirmItemRow(
    modifier: Modifier = Modifier,
    item: MultiPaymentsConfirmationItemState,
    onRemoveClick: (Long) -> Unit,
) {
    // A service the selected card can't pay for is drawn at 10% opacity rather than hidden.
    val alpha = if (item.isSelectedCardAllowed) 1.0f else 0.1f

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box takes the leftover width so the 16dp cross icon keeps its place at the end. Its
        // children stack, so the error text draws over the faded row.
        Box(modifier = Modifier.weight(1f)) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .alpha(alpha),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The placeholder shows while the logo loads, and the 48dp size sets the offset
                // used by the error text below.
                AsyncImage(
                    model = item.logoUrl,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppTheme.colors.background.surface),
                    placeholder = painterResource(id = R.drawable.ic_service_placeholder),
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The weighted column absorbs spare width, so long titles and accounts are
                // ellipsized instead of pushing the amount off-screen.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.title,
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = item.account,
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(horizontalAlignment = Alignment.End) {
                    // The amount is shown with a leading plus sign and the currency string, for
                    // example "+" + "25 000" + " " + currency.
                    Text(
                        text = "+" + item.amountText + " " + stringResource(R.string.currency),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.bodyMedium,
                    )
                }
            }
            // The start padding of 60dp equals the 48dp logo plus the 12dp spacer, so the message
            // lines up with the title column.
            if (!item.isSelectedCardAllowed) {
                Text(
                    text = stringResource(R.string.service_unavailable_for_card),
                    modifier = Modifier.padding(start = 60.dp, end = 16.dp),
                    color = AppTheme.colors.text.error,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The cross sits outside the faded Row, so a disallowed service stays fully visible and
        // removable, and it passes itemId to onRemoveClick.
        Icon(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = null,
            modifier =
                Modifier
                    .size(16.dp)
                    .noRippleClickable { onRemoveClick(item.itemId) }
                    .testTag("cross_icon"),
            tint = AppTheme.colors.icon.secondary,
        )
    }
}

/**
 * Public, unlike the other composables here, and tagged "total_to_pay" so UI tests can find the
 * amount text.
 */
@Composable
fun MultiPaymentTotalToPayRow(text: String) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.background.card)
                .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.total_to_pay),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.subtitle,
        )

        Text(
            text = text + " " + stringResource(R.string.currency),
            modifier = Modifier.testTag("total_to_pay"),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title,
        )
    }
}
