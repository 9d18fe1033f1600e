package uz.myid.android.sdk

import android.view.View
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import coil3.compose.AsyncImage
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.collections.immutable.ImmutableList

/** Card states a picker lists without offering them (shown dimmed). */
enum class CardStatuses { blocked, expired, closed }

/** The "open" mark at the end of a row that opens a picker. */
@Composable
fun ArrowDownIcon() {
    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
}

/**
 * A card as a row: logo, [title] with [titleTrailing] (its currency), the [leadingTitle] line (its
 * balance), [subtitle] and [cardNumber], then [trailing]; dimmed and not clickable when [isDisabled].
 */
@Composable
fun BankCardCell(
    modifier: Modifier = Modifier,
    leadingTitle: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    cardNumber: String,
    titleTrailing: String?,
    logoUrl: String?,
    title: String?,
    trailing: @Composable () -> Unit,
    isDisabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .alpha(if (isDisabled) 0.5f else 1f)
            .clickable(enabled = !isDisabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = logoUrl, contentDescription = title, modifier = Modifier.size(40.dp))
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Row {
                Text(title.orEmpty(), modifier = Modifier.weight(1f))
                if (titleTrailing != null) Text(titleTrailing)
            }
            leadingTitle()
            subtitle()
            Text(cardNumber)
        }
        trailing()
    }
}

/**
 * The cards to pay from, in a bottom sheet: active ones are offered, the others are listed dimmed
 * when [cardStatuses] names states to show (else left out). A pick reports the card and, with
 * [isCardSelectionOnly], closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardPickerBottomSheet(
    cards: List<CardUIState>,
    cardStatuses: ImmutableList<CardStatuses>,
    onCardSelection: (CardUIState) -> Unit,
    onDismissRequest: () -> Unit,
    isCardSelectionOnly: Boolean,
) {
    val shown = cards.filter { (it.isActive && it.cardStatus > 0) || cardStatuses.isNotEmpty() }
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        LazyColumn {
            items(shown, key = { it.accountId }) { card ->
                val usable = card.isActive && card.cardStatus > 0
                BankCardCell(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    leadingTitle = { Text(card.balance?.toPlainString().orEmpty()) },
                    subtitle = { Text(card.cardStatusText) },
                    cardNumber = card.cardNumber,
                    titleTrailing = card.cardCurrency.name,
                    logoUrl = card.miniLogoUrl,
                    title = card.cardName,
                    trailing = {},
                    isDisabled = !usable,
                    onClick = {
                        onCardSelection(card)
                        if (isCardSelectionOnly) onDismissRequest()
                    },
                )
            }
        }
    }
}

/** The balance as text: whole part in [amountStyle], ".fraction" (2 digits) in [fractionStyle], then [currency]. */
fun BigDecimal.toBalanceAnnotatedString(amountStyle: TextStyle, fractionStyle: TextStyle, currency: String): AnnotatedString {
    val plain = setScale(2, RoundingMode.DOWN).toPlainString()
    val whole = plain.substringBefore('.')
    val fraction = plain.substringAfter('.', "00")
    return buildAnnotatedString {
        withStyle(amountStyle.toSpanStyle()) { append(whole) }
        withStyle(fractionStyle.toSpanStyle()) { append(".$fraction $currency") }
    }
}

/** Puts the focus (and the keyboard) on [view] in [window], its bars following the app's. */
fun focusAndSetSystemBars(view: View, window: Window) {
    view.requestFocus()
    WindowCompat.getInsetsController(window, view).show(WindowInsetsCompat.Type.ime())
}
