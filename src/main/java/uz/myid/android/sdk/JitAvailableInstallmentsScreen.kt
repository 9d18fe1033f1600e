/*
 * Shows the installment providers offered for a payment and lets the user pick one before
 * confirming. Above the list sit the back button and the header values from
 * InstallmentsHeaderData: title, total amount, card balance when it is known, and cashback only
 * when it is positive. The highlighted provider is held in local Compose state, which starts from
 * selectedBnplId. Tapping a row or its radio button changes only that local state. The final
 * button hands the current choice to onComplete, while the hint and debt buttons and the back
 * button just forward to their own callbacks.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

/** The head of the installments screen: the payment, the card's balance and the cashback. */
data class InstallmentsHeaderData(
    val title: String,
    val balance: BigDecimal?,
    val totalAmount: BigDecimal,
    val cashbackAmount: Double,
)

/**
 * The installment providers offered for a payment; the chosen one is handed to onComplete (null
 * when the screen is left without a choice).
 */
@Composable
fun JitAvailableInstallmentsScreen(
    headerData: InstallmentsHeaderData,
    selectedBnplId: String?,
    providers: ImmutableList<BnplDto>,
    onBack: () -> Unit,
    onJitHintClick: () -> Unit,
    onBnplDebtClick: () -> Unit,
    onComplete: (String?) -> Unit,
) {
    /**
     * remember has no key, so selectedBnplId seeds the state once; a different selectedBnplId
     * passed on a later recomposition does not move the selection.
     */
    var selected by remember { mutableStateOf(selectedBnplId) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text("←") }
        Text(headerData.title)
        Text(headerData.totalAmount.format())
        headerData.balance?.let { Text(it.format()) }
        // A cashback of 0.0 or below shows nothing; a positive value such as 1.5 is shown as
        // "1.5%".
        if (headerData.cashbackAmount > 0.0) Text("${headerData.cashbackAmount}%")
        // The weight gives the list all the height the fixed rows leave, so the buttons below stay
        // on screen however many providers there are.
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(providers) { provider ->
                Row(modifier = Modifier.fillMaxWidth().clickable { selected = provider.checkoutId }) {
                    // Both the row and the radio button set the same checkoutId, so a tap anywhere
                    // on the row selects it; checkoutId is the key that selection is compared by.
                    RadioButton(selected = selected == provider.checkoutId, onClick = { selected = provider.checkoutId })
                    // A provider whose partner.remote is an empty string is listed under its
                    // checkoutId instead.
                    Text(provider.partner.remote.ifEmpty { provider.checkoutId })
                }
            }
        }
        TextButton(onClick = onJitHintClick) { Text(stringResource(uz.click.evo.R.string.bnpl_enabled_title)) }
        TextButton(onClick = onBnplDebtClick) { Text(stringResource(uz.click.evo.R.string.bnpl_offer_url)) }
        // When nothing was preselected and no row was tapped, onComplete receives null.
        Button(onClick = { onComplete(selected) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(uz.click.evo.R.string.bnpl_enabled_button))
        }
    }
}
