/*
 * Shows the chosen accounts of a bulk payment with an editable amount for each, and a summary and
 * pay button below them, all drawn from BulkPaymentDetailsViewModel's state. Each keystroke goes
 * to the view model, and the field shows whatever text comes back in the state. The view model's
 * events are passed to onEvent unchanged. The pay button submits through the view model, which
 * decides what happens next.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The bulk payment's details (MyHomeBulkPaymentDetailsNavRoute) on BulkPaymentDetailsViewModel. The
 * decompiled screen (BulkPaymentDetailsKt) is Compose's compiled form on design parts that stand
 * nowhere, so this is written small from what it draws: the top bar with back, one row per chosen
 * account (its service, number and amount field), and the continue button with the valid accounts'
 * count and total, enabled while some account is valid. The view model's events go to [onEvent].
 */
@Composable
fun MyHomeBulkPaymentDetailsRoute(
    viewModel: BulkPaymentDetailsViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onEvent: (BulkPaymentEvent) -> Unit,
) {
    // Collected with the lifecycle, so the state is not gathered while the screen is stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so the events are collected once and every event is passed on
    // unfiltered; the navigation graph acts only on the details event.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { onEvent(it) }
    }
    // Only the top bar takes the status bar's inset; the list and the button below are drawn
    // without any inset padding.
    Column(modifier = Modifier.fillMaxSize()) {
        // The back button calls onBackClick directly and carries the "back_btn" test tag.
        TopNavBar(
            title = { Text(text = stringResource(R.string.uz_click_sdk_bulk_payments), maxLines = 1) },
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            navigationIcon = {
                IconButton(onClick = onBackClick, modifier = Modifier.testTag("back_btn")) {
                    // The back icon has no content description.
                    Icon(painter = painterResource(IconRes.back), contentDescription = null, modifier = Modifier.size(24.dp))
                }
            },
        )
        // Weight 1f lets the list take the height between the bar and the footer, so the summary
        // and pay button stay visible.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)) {
            // The account id is both the list key and the suffix of the field's test tag, so ids
            // must be unique among the items.
            items(state.items, key = { it.account.id }) { item ->
                Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    // The account's title heads each row.
                    Text(text = item.account.title, style = MaterialTheme.typography.titleMedium)
                    // The row shows accountNumber from the item, not the account entity's own
                    // number field.
                    Text(text = item.accountNumber, style = MaterialTheme.typography.bodyMedium)
                    // The field is controlled: it shows item.amount from the state and sends each
                    // edit, with the account id, to updateAccountAmount. Text the view model does
                    // not store therefore does not stay in the field. It is disabled for items
                    // marked isNone, and the decimal option only chooses the keyboard, so it does
                    // not limit the characters entered.
                    OutlinedTextField(
                        value = item.amount,
                        onValueChange = { viewModel.updateAccountAmount(item.account.id, it) },
                        modifier = Modifier.fillMaxWidth().testTag("amount_field_" + item.account.id),
                        label = { Text(stringResource(R.string.amount)) },
                        enabled = !item.isNone,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }
            }
        }
        // Shows the valid count over all items and the formatted total, for example "2/3 · 150
        // 000" followed by the currency name.
        Text(
            text = "${state.validCount}/${state.itemCount} · ${state.formattedTotal} " + stringResource(R.string.currency_name),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Enabled only while the state has at least one valid item; a tap calls submitBulkPayment.
        PrimaryButton(
            text = stringResource(R.string.button_pay),
            onClick = viewModel::submitBulkPayment,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = state.hasValidItems,
            testTag = "pay_continue_btn",
        )
    }
}
