/*
 * Shows the reports' service search on two tabs: services found by name, and amounts.
 * SearchServiceRoute collects the view model's state and its one-off events, sends a picked
 * service to onSelect and a picked amount to onSearch, and wires the screen's inputs to the view
 * model's methods. SearchServiceScreen only draws the state it is given and reports taps and
 * typing upward; it keeps no state of its own.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.math.BigDecimal

/**
 * The reports' service search (SearchServiceRoute): a service found by name, or an amount; the
 * picked one goes back through [onSelect] or [onSearch] (the amount's plain digits). Its own
 * composable was lost (only its ComposableSingletons stand, in SearchServiceComposables.java:
 * the title, the 48dp loading rows and the hint message); written from SearchHintsViewModel.
 */
@Composable
fun SearchServiceRoute(
    viewModel: SearchHintsViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
    onSelect: (SearchHintItem) -> Unit,
) {
    // State is collected only while the lifecycle is at least STARTED, and the screen recomposes
    // on each new value.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key starts this collector once, when the route enters composition, and it is not
    // restarted on recomposition; it is cancelled when the route leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is SearchHintEvent.ServiceSelected -> onSelect(event.item)
                is SearchHintEvent.AmountSelected -> onSearch(event.amount)
            }
        }
    }

    // The two fields feed different view model methods: the service query goes to onQueryChanged,
    // the amount query to setQuery.
    SearchServiceScreen(
        state = state,
        onBack = onBack,
        onTabSelected = viewModel::selectTab,
        onQueryChanged = viewModel::onQueryChanged,
        onItemClick = viewModel::onItemClicked,
        onAmountQueryChanged = viewModel::setQuery,
        onAmountClick = viewModel::onAmountChanged,
        onUseAmount = viewModel::useCurrentAmount,
    )
}

@Composable
fun SearchServiceScreen(
    state: SearchServiceUiState,
    onBack: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onQueryChanged: (TextFieldValue) -> Unit,
    onItemClick: (SearchHintItem) -> Unit,
    onAmountQueryChanged: (TextFieldValue) -> Unit,
    onAmountClick: (BigDecimal) -> Unit,
    onUseAmount: () -> Unit,
) {
    Column(Modifier.fillMaxSize().background(getAppColor().background.primary)) {
        TopNavBarWithBackButton(title = stringResource(R.string.search_service_title), onBackClick = onBack)
        // Index 0 is the service tab and 1 the amount tab; any index other than 0 draws the amount
        // content.
        TabRow(selectedTabIndex = state.selectedTabIndex) {
            Tab(state.selectedTabIndex == 0, { onTabSelected(0) }, text = { Text(stringResource(R.string.search_service_tab)) })
            Tab(state.selectedTabIndex == 1, { onTabSelected(1) }, text = { Text(stringResource(R.string.amount)) })
        }
        if (state.selectedTabIndex == 0) {
            OutlinedTextField(
                value = state.serviceQuery,
                onValueChange = onQueryChanged,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("search_field"),
                singleLine = true,
            )
            // Under two letters the last picked services show; else the results.
            val items = if (state.serviceQuery.text.length > 1) state.searchResults else state.lastSearchedServices
            LazyColumn(Modifier.fillMaxSize()) {
                // While loading, three 48dp placeholder rows come first, and the chosen items are
                // still listed after them.
                if (state.isLoading) {
                    items(3) {
                        Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).height(48.dp)
                            .background(getAppColor().background.surface))
                    }
                } else if (items.isEmpty()) {
                    item { SearchServiceMessage() }
                }
                // Keys come from item ids, so ids must be unique within the list, since LazyColumn
                // throws on duplicate keys.
                items(items, key = { it.id }) { item ->
                    Text(
                        item.name,
                        Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(16.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        } else {
            // The decimal keyboard only shapes the input; the typed text goes to the view model
            // unfiltered.
            OutlinedTextField(
                value = state.amountQuery,
                onValueChange = onAmountQueryChanged,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("amount_field"),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            // Asks the view model to use the amount currently typed, whatever the field holds.
            AppTextButton(stringResource(R.string.search_service_apply_amount), onUseAmount, Modifier.fillMaxWidth().padding(horizontal = 16.dp))
            LazyColumn(Modifier.fillMaxSize()) {
                // toPlainString avoids exponent form, so an amount of 1E+3 is shown as "1000".
                items(state.lastSearchedAmounts) { amount ->
                    Text(
                        amount.toPlainString(),
                        Modifier.fillMaxWidth().clickable { onAmountClick(amount) }.padding(16.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

/**
 * Shown by the service list in place of an empty result, in the secondary text colour.
 */
@Composable
private fun SearchServiceMessage() {
    Text(
        stringResource(R.string.search_service_message),
        Modifier.padding(16.dp),
        color = getAppColor().text.secondary,
        style = MaterialTheme.typography.bodyMedium,
    )
}
