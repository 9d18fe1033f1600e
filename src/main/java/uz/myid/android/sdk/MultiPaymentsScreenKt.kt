/*
 * Builds the screen where the user types amounts for several payment services and then pays for
 * them together. MultiPaymentsRoute reads state and one-off events from MultiPaymentsViewModel and
 * hands the state to MultiPaymentsScreen, which lists one PaymentDetailsItem card per filtered
 * service, followed by a summary line and a pay button. Each edit in a card goes up through
 * onAmountChanged, keyed by the service account, to viewModel.updateItemAmount. Pressing pay calls
 * emitServicesJson, and the resulting MultiPaymentsResult event navigates to the confirm route
 * with the services JSON.
 */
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import java.math.BigDecimal
import uz.click.evo.screens.multi.payments.confirm.MultiPaymentsConfirmNavRoute

/**
 * One card per service: logo, title, account, the typed amount when it parses, and an amount field
 * whose edits are passed straight to onValueChange.
 */
@Composable
internal fun PaymentDetailsItem(
    modifier: Modifier = Modifier,
    item: MultiPaymentItem,
    onValueChange: (TextFieldValue) -> Unit,
    onChipSelected: (String) -> Unit = {},
    index: Int,
) {
    // Parsed only to decide visibility and colour; toBigDecimalOrNull gives null for text such as
    // "" or "12a", which hides both the amount label and the amount value.
    val amountValue = item.amountText.toBigDecimalOrNull()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.background.card)
            .padding(16.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AsyncImage(
                model = item.details.logo,
                contentDescription = null,
                modifier = Modifier
                    .clip(AppTheme.shapes.medium)
                    .background(AppTheme.colors.background.surface)
                    .size(48.dp),
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = item.details.serviceTitle,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.title,
                    )
                    // The same two conditions are checked again in the next row, so the caption
                    // and the amount it labels always appear or disappear together.
                    if (!item.details.maintenance && amountValue != null) {
                        Text(
                            text = stringResource(R.string.amount),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AppTheme.colors.text.secondary,
                            maxLines = 1,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        text = item.details.account,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                    // A service under maintenance never shows an amount here, even when the typed
                    // text parses.
                    if (!item.details.maintenance && amountValue != null) {
                        // "-50" compares below zero and is drawn in the error colour, while "0"
                        // and "1500.50" use the primary colour.
                        val amountColor = if (amountValue < BigDecimal.ZERO) {
                            AppTheme.colors.text.error
                        } else {
                            AppTheme.colors.text.primary
                        }
                        // Shows the raw text as typed, not the parsed BigDecimal, so "1500.50"
                        // stays "1500.50" rather than being reformatted.
                        Text(
                            text = item.amountText + "  " + stringResource(R.string.currency),
                            color = amountColor,
                            maxLines = 1,
                            style = AppTheme.typography.title,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.size(12.dp))

        // The clear button is only offered once something has been typed.
        val trailingIcon: (@Composable () -> Unit)? = if (item.amountText.isNotEmpty()) {
            {
                // Clearing sends an empty TextFieldValue through the same onValueChange as typing,
                // so the parent handles clearing like any other edit.
                IconButton(
                    onClick = { onValueChange(TextFieldValue("")) },
                    modifier = Modifier.testTag("clear_btn_$index"),
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        } else {
            null
        }
        // The test tags use the position in the filtered list, so a given service's tags change
        // when filtering reorders the list.
        val inputTag = "amount_input_$index"
        // Read here, outside the label lambda, so the lambda only captures the string.
        val currency = stringResource(R.string.currency)
        // The services carry no limits, past payments or hint (MultiPaymentServiceDto has none),
        // so the field shows no limits line and no amount chips or hint follow it.
        AppTextField(
            value = item.inputAmount,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(inputTag),
            label = { Text(text = currency) },
            trailingIcon = trailingIcon,
        )
    }
}

/**
 * Stateless: it draws only from uiState and reports every action through its callbacks, so the
 * caller owns all state changes.
 */
@Composable
fun MultiPaymentsScreen(
    modifier: Modifier = Modifier,
    uiState: MultiPaymentsUiState,
    onAmountChanged: (String, TextFieldValue) -> Unit,
    onProceed: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        TopNavBar(
            title = { Text(text = stringResource(R.string.multi_payments_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBack) },
        )

        // weight(1f) lets the list take the height left over, which keeps the summary and the pay
        // button at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys by details.id so that each card's composition state stays with its service when
            // the filtered list changes; ids must be unique within filteredItems. Edits, however,
            // are reported by details.account, which is what updateItemAmount receives.
            itemsIndexed(
                items = uiState.filteredItems,
                key = { _, item -> item.details.id },
            ) { index, item ->
                PaymentDetailsItem(
                    item = item,
                    onValueChange = { onAmountChanged(item.details.account, it) },
                    index = index,
                )
            }
        }

        // The count and total of the rows with an amount, above the pay button.
        Text(
            text = stringResource(
                R.string.multi_payments_summary,
                uiState.filteredCount,
                uiState.formattedTotal,
                stringResource(R.string.currency),
            ),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.caption,
        )
        // The button stays disabled while uiState.hasItems is false, so onProceed cannot fire
        // then.
        PrimaryButton(
            text = stringResource(R.string.pay),
            onClick = onProceed,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
            enabled = uiState.hasItems,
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
    // Collection pauses while the lifecycle is below STARTED, so the screen recomposes only with
    // state that arrives while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The Unit key starts this collector once when the route enters composition and cancels it
    // when the route leaves, so events emitted while the route is not composed are not handled
    // here.
    LaunchedEffect(Unit) {
        // Every MultiPaymentsResult becomes one navigation call, carrying its servicesJson to the
        // confirm route.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is MultiPaymentsEvent.MultiPaymentsResult -> onNavigate(MultiPaymentsConfirmNavRoute(event.servicesJson))
            }
        }
    }
    // Method references pass the view model's functions down unchanged, so the screen never holds
    // the view model itself.
    MultiPaymentsScreen(
        modifier = modifier,
        uiState = uiState,
        onAmountChanged = viewModel::updateItemAmount,
        onProceed = viewModel::emitServicesJson,
        onBack = onBack
    )
}
