package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import java.math.BigDecimal

@Composable
internal fun PaymentDetailsItem(
    modifier: Modifier = Modifier,
    item: PaymentItemUiState,
    onValueChange: (TextFieldValue) -> Unit,
    onChipSelected: (String) -> Unit = {},
    index: Int,
) {
    val amountValue = item.inputAmount

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(appShapes.card)
            .background(appColors.background.card)
            .padding(appDimens.medium)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AsyncImage(
                model = item.logo,
                contentDescription = null,
                modifier = Modifier
                    .clip(appShapes.logo)
                    .background(appColors.surface.primary)
                    .size(48.dp),
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = item.name,
                        modifier = Modifier.weight(1f),
                        color = appColors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography.title,
                    )
                    // This uses the same condition as the amount below, so the label and the value
                    // always appear together.
                    if (item.valid && amountValue != null) {
                        Text(
                            text = stringResource(R.string.amount),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = appColors.text.secondary,
                            maxLines = 1,
                            style = appTypography.caption,
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        text = item.account,
                        modifier = Modifier.weight(1f),
                        color = appColors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography.caption,
                    )
                    if (item.valid && amountValue != null) {
                        // Only a negative amount is shown in the error colour. Zero and positive
                        // amounts use the primary colour.
                        val amountColor = if (amountValue < BigDecimal.ZERO) {
                            appColors.text.error
                        } else {
                            appColors.text.primary
                        }
                        Text(
                            text = item.amountText + "  " + stringResource(R.string.currency),
                            color = amountColor,
                            maxLines = 1,
                            style = appTypography.amount,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.size(12.dp))

        // The clear button is only offered once something has been typed.
        val trailingIcon: (@Composable () -> Unit)? = if (item.inputText.isNotEmpty()) {
            {
                // Clearing sends an empty value through the same callback as typing, so the view
                // model handles it like any other edit.
                IconButton(
                    onClick = { onValueChange(TextFieldValue("")) },
                    modifier = Modifier.testTagIfEnabled("clear_btn_$index"),
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        } else {
            null
        }
        // The row index is part of each tag so that tags are unique per row. Because the index
        // comes from the filtered list, a row's tag changes when filtering changes.
        val inputTag = "amount_input_$index"
        val currency = stringResource(R.string.currency)
        // The min/max hint is shown only when showLimits is set. Otherwise the field gets no
        // supporting text.
        val limitsText = if (item.showLimits) {
            stringResource(R.string.amount_limits, item.minAmount, item.maxAmount)
        } else {
            null
        }
        AmountTextField(
            value = item.amountFieldValue,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = "0") },
            trailingIcon = trailingIcon,
            supportingText = limitsText,
            suffix = currency,
            testTag = inputTag,
            readOnly = false,
        )

        // The spacer is inside the check, so an empty history leaves no gap.
        if (item.lastPayments.isNotEmpty()) {
            Spacer(modifier = Modifier.size(8.dp))
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A chip counts as selected when its id equals the typed text exactly, so "100"
                // and "100.00" do not match.
                item.lastPayments.forEach { chip ->
                    AmountChip(
                        text = chip.formatted,
                        selected = chip.id == item.inputText,
                        onClick = { onChipSelected(chip.id) },
                        containerColor = appColors.background.screen,
                        testTag = "chip_${chip.id}_$index",
                    )
                }
            }
        }

        // The hint line and its spacer are added only for a non-null hint.
        item.hint?.let {
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.hint) + ": " + it,
                color = appColors.text.secondary,
                style = appTypography.caption,
            )
        }
    }
}

@Composable
fun MultiPaymentsScreen(
    modifier: Modifier = Modifier,
    uiState: MultiPaymentsUiState,
    onAmountChanged: (String, TextFieldValue) -> Unit,
    onProceed: () -> Unit,
    onBack: () -> Unit,
) {
    // The navigation-bar inset keeps the pay button above the system navigation bar.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.background.screen)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .testTagsAsResourceIdIfEnabled()
    ) {
        AppTopBar(
            title = { Text(text = stringResource(R.string.multi_payments_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBack) },
        )

        // The weight gives the list all the space the bar and button leave, which keeps the button
        // pinned at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys are the payment ids, so a row keeps its state when the filtered list changes.
            // Compose throws if two items share an id, so ids must be unique within filteredItems.
            itemsIndexed(
                items = uiState.filteredItems,
                key = { _, item -> item.details.id },
            ) { index, item ->
                PaymentDetailsItem(
                    item = item,
                    onValueChange = { onAmountChanged(item.details.id, it) },
                    index = index,
                )
            }
        }

        BottomActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
            title = stringResource(R.string.pay),
            subtitle = stringResource(
                R.string.multi_payments_summary,
                uiState.itemsCount,
                uiState.totalAmount,
                uiState.commissionAmount,
                stringResource(R.string.currency),
            ),
            enabled = uiState.isProceedEnabled,
            onClick = onProceed,
        )
    }
}

@Composable
internal fun MultiPaymentsRoute(
    modifier: Modifier = Modifier,
    viewModel: MultiPaymentsViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onNavigate: (Any) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state is not updated in the
    // background.
    val uiState by viewModel.stateHolder.collectAsStateWithLifecycle()
    // The Unit key starts the collector once when the route enters composition and cancels it when
    // the route leaves, so recompositions do not restart collection.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is MultiPaymentsEvent.Navigate -> onNavigate(event.route)
            }
        }
    }
    MultiPaymentsScreen(
        modifier = modifier,
        uiState = uiState,
        onAmountChanged = viewModel::onAmountChanged,
        onProceed = viewModel::proceedToPayment,
        onBack = onBack
    )
}
