package uz.myid.android.sdk

import android.app.Activity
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
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Connects the view model's state and one-shot events to the stateless screen below and overlays
 * whichever result sheet or dialog the state asks for.
 */
@Composable
fun MultiPaymentsConfirmRoute(
    viewModel: MultiPaymentConfirmViewModel = viewModel(),
    onBack: () -> Unit,
    onOpenCards: () -> Unit,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
) {
    val launchers = LocalActivityResultLaunchers.current
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Without remember, every recomposition would register a new launcher. With no keys, a single
    // registration lasts as long as this route stays in composition.
    val resultLauncher =
        remember {
            launchers.register(ResultContracts.CardSelection) { result ->
                // The opened screen returns the chosen account id
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // getLongExtra falls back to -1L when the extra is absent. The safe call keeps
                    // the value nullable even though data was already checked.
                    val accountId = result.data?.getLongExtra("ACCOUNT_ID", -1L)
                    // Null and -1L both mean no id came back, so nothing is removed.
                    if (accountId != null && accountId != -1L) {
                        viewModel.removeService(accountId)
                    }
                }
            }
        }

    // Keyed on Unit, so collection starts once and is cancelled when the route leaves composition.
    // The collector keeps the callbacks from the first composition, and lambdas passed on later
    // recompositions are never seen.
    LaunchedEffect(Unit) {
        viewModel.eventChannel.collect(
            PaymentStateCollector(
                onStart = onOpenCards,
                launcher = resultLauncher,
                onSuccess = onBack,
                onFailure = onCancel,
            ),
        )
    }

    // At most one overlay shows at a time, chosen by uiState.result. Empty shows only the screen.
    when (val result = uiState.result) {
        PaymentResult.CardPicker -> {
            CardPickerSheet(
                cards = uiState.cards.toList(),
                onManageCardsClick = onSuccess,
                onCardSelected = viewModel::onSelectCard,
                selectedCardId = uiState.selectedCard?.id,
                showBalance = true,
                isSelectable = true,
                onDismiss = viewModel::dismissDialog,
                onAddNewCardClick = viewModel::addNewCardClicked,
            )
        }

        is PaymentResult.Completed -> {
            multiPaymentResultDialog(
                overallStatus = result.overallStatus,
                items = result.items,
                totalAmount = result.amount,
                onFinish = viewModel::navigateToHome,
                onRetry = viewModel::handleOpsButtonClick,
            )
        }

        PaymentResult.Empty -> {
            // No result to show
        }
    }

    // Composed in every result state, so the screen stays underneath any sheet or dialog.
    MultiPaymentsConfirmScreen(
        uiState = uiState,
        onCardsClick = viewModel::showCardPicker,
        onConfirmClick = viewModel::onConfirmPaymentClick,
        onRemoveService = viewModel::onRemoveService,
        onBack = onBack,
    )
}

/**
 * Stateless screen. onAddCardClick and onRemoveService default to no-ops, so a caller that leaves
 * them out gets controls that do nothing.
 */
@Composable
fun MultiPaymentsConfirmScreen(
    modifier: Modifier = Modifier,
    uiState: MultiPaymentsConfirmUiState,
    onAddCardClick: () -> Unit = {},
    onCardsClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onRemoveService: (Long) -> Unit = {},
    onBack: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        TopNavBar(
            title = { Text(text = stringResource(R.string.multi_payments_confirm_title)) },
            navigationIcon = { BackNavigationButton(onClick = onBack) },
        )

        // weight(1f) lets the list take only the height that is left, which keeps the card and pay
        // button fixed at the bottom while the services scroll.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The service group is left out when the list is empty, but the total row is always
            // shown.
            if (uiState.confirmationServices.isNotEmpty()) {
                // All services sit in one lazy item so they share one rounded card. They all
                // compose together rather than one row at a time.
                item {
                    // The first padding makes the outer margin before the clip. The second padding
                    // insets the rows inside the card.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(SurfaceColors.card())
                                .padding(horizontal = 16.dp),
                    ) {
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
                MultiPaymentTotalToPayRow(uiState.totalAmountText)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // With no selected card, an add-card button takes the place of the card cell.
        if (uiState.selectedCard != null) {
            // If the card has no balance, the cell shows a "balance unavailable" string instead of
            // an amount.
            CardCell(
                modifier = Modifier.padding(horizontal = 16.dp),
                balanceContent = {
                    val balance = uiState.selectedCard.balance
                    val text =
                        balance?.toAmountText(
                            AppTheme.typography.body,
                            AppTheme.typography.caption,
                            currencySymbol(uiState.selectedCard.currency),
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
                },
                titleContent = {
                    Row(modifier = modifier) {
                        Text(text = uiState.selectedCard.name)
                        if (uiState.selectedCard.isMain) {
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
                imageUrl = uiState.selectedCard.imageUrl,
                iconUrl = uiState.selectedCard.paymentSystemIconUrl,
                number = uiState.selectedCard.maskedNumber,
                expireDate = uiState.selectedCard.expireDate,
                trailingContent = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                    )
                },
                showBalance = !uiState.selectedCard.isBalanceHidden,
                enabled = !uiState.selectedCard.isBlocked,
                testTag = "card_cell",
                errorMessage = getCardErrorMessage(uiState),
                onClick = onCardsClick,
            )
        } else {
            // clickable sits before padding, so the 12dp padding is part of the tap area.
            AddCardButton(
                modifier =
                    Modifier
                        .clickable(onClick = onAddCardClick)
                        .padding(12.dp),
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The two paddings add up: 16dp at the bottom and 16dp on each side. The amount reads as
        // the total, a space, then the currency string.
        PayButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
            title = stringResource(R.string.pay),
            amount = uiState.totalAmountText + " " + stringResource(R.string.currency),
            enabled = uiState.isConfirmEnabled,
            isLoading = uiState.isLoading,
            onClick = onConfirmClick,
        )
    }
}

/**
 * Insufficient funds wins over card-not-allowed when both apply. Null means the card cell shows no
 * error.
 */
@Composable
fun getCardErrorMessage(uiState: MultiPaymentsConfirmUiState): String? =
    when {
        !uiState.isEnoughFunds -> stringResource(R.string.insufficient_funds)

        !uiState.canConfirm -> stringResource(R.string.card_not_allowed)

        else -> null
    }

@Composable
fun PaymentConfirmItemRow(
    modifier: Modifier = Modifier,
    item: MultiPaymentsConfirmationItemState,
    onRemoveClick: (Long) -> Unit,
) {
    // Services the selected card cannot pay are dimmed to 0.1. The alpha is set on the inner row
    // only, so the remove icon and the warning text stay fully opaque.
    val alpha = if (item.isSelectedCardAllowed) 1.0f else 0.1f

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) keeps the trailing spacer and cross icon at their fixed width whatever the
        // title length.
        Box(modifier = Modifier.weight(1f)) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .alpha(alpha),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RemoteImage(
                    url = item.logoUrl,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(AppTheme.colors.icon.placeholder),
                    placeholder = painterResource(id = R.drawable.ic_service_placeholder),
                )
                Spacer(modifier = Modifier.width(12.dp))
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
                    // The amount always gets a leading "+", so amountText "5 000" shows as "+5
                    // 000".
                    AmountWithCurrencyText(
                        amount = "+" + item.amountText,
                        currency = stringResource(R.string.currency),
                        amountStyle = AppTheme.typography.bodyMedium,
                        currencyStyle = AppTheme.typography.caption,
                        color = AppTheme.colors.text.primary,
                    )
                    // The commission line appears only when subtitle is non-null.
                    item.subtitle?.let { commission ->
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text =
                                stringResource(R.string.commission) + ": " + commission + " " +
                                    stringResource(R.string.currency),
                            color = AppTheme.colors.text.secondary,
                            maxLines = 1,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
            if (!item.isSelectedCardAllowed) {
                // start = 60dp lines the warning up with the title: a 48dp logo plus a 12dp
                // spacer.
                Text(
                    text = stringResource(R.string.service_unavailable_for_card),
                    modifier = Modifier.padding(start = 60.dp, end = 16.dp),
                    color = AppTheme.colors.text.error,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Tapping passes only item.itemId. The row stays until the caller updates the state.
        Icon(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = null,
            modifier =
                Modifier
                    .size(16.dp)
                    .noRippleClickable { onRemoveClick(item.itemId) }
                    .automationTag("cross_icon"),
            tint = AppTheme.colors.icon.secondary,
        )
    }
}

/**
 * Card with the total to pay. The text is shown as given, followed by the currency string.
 */
@Composable
fun MultiPaymentTotalToPayRow(text: String) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(SurfaceColors.card())
                .padding(16.dp),
    ) {
        Text(
            text = stringResource(R.string.total_to_pay),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.subtitle,
        )

        AmountWithCurrencyText(
            modifier = Modifier.automationTag("total_to_pay"),
            amount = text,
            currency = stringResource(R.string.currency),
            amountStyle = AppTheme.typography.title,
            currencyStyle = AppTheme.typography.titleCaption,
            color = AppTheme.colors.text.primary,
        )
    }
}
