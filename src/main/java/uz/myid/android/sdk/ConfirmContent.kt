/*
 * Builds the payment confirmation screen in Jetpack Compose. It shows a title, then the selected
 * card or a prompt to pick one, then amount and cashback rows, and finally a pay button.
 * ConfirmContent reads all of this from PayUiState and passes onPickCard into both card cells.
 * Both cells get their rounded, clickable card look from the shared payCell modifier. Amount
 * strings are parsed to BigDecimal for formatting and shown raw when parsing fails. Fixed sample
 * values at the top describe a normal card, an inactive card and a smaller-balance card.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

/**
 * The masked number keeps its last four digits, which PayCardCell passes to CardMini as "7753".
 */
internal val sampleCard = CardUIState(
    accountId = 1L,
    cardName = "Kopika",
    cardNumber = "860049******7753",
    balance = BigDecimal("12091996.28"),
    cardCurrency = CurrencyCode.UZS,
    isActive = true,
    cardType = "UZCARD",
    isUpdated = true,
    defaultCard = true,
)

/**
 * Because isActive is false and the status text is non-blank, PayCardCell shows this exact text in
 * its ErrorBadge instead of the generic unavailable string.
 */
internal val errorCard = sampleCard.copy(
    isActive = false,
    cardStatusText = "Uzcard недоступно! Операции приостановлены",
)

/**
 * Only the balance differs, so this card stays active and still counts as the default card.
 */
internal val amountCard = sampleCard.copy(
    balance = BigDecimal("1000.00"),
)

internal val previewOrder = PayArgs("preview", "12345", "325000.00", "order_1", "preview")

@Composable
internal fun ConfirmContent(
    state: PayUiState,
    onPickCard: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The minimum height keeps the column from shrinking below confirmContentMinHeight when the
    // card cell and badges are short.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = confirmContentMinHeight)
            .padding(
                top = payPadding.large,
                bottom = payPadding.extraLarge,
            ),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.pay_confirm),
            color = payColor.text.primary,
            style = payTypo.title
        )

        Spacer(modifier = Modifier.height(payPadding.medium))

        // When no card is selected, the layout swaps to a plain prompt row, and tapping either
        // variant calls onPickCard.
        val selected = state.findSelectedCard()
        if (selected != null) {
            // hasSufficientBalance() fills PayCardCell's isDisabled parameter. For an active card,
            // the warning badge therefore appears only when that call returns false.
            PayCardCell(selected, state.hasSufficientBalance(), onPickCard)
        } else {
            PickCardCell(onPickCard)
        }

        Spacer(modifier = Modifier.height(payPadding.large))

        // Cashback is read once, so both the null check and the row use the same value.
        val cashback = state.cashback
        // A null args yields an empty string, which fails BigDecimal parsing, so the row shows
        // only the currency label.
        LabeledAmountRow(
            label = stringResource(R.string.pay_amount),
            value = state.args?.amount.orEmpty(),
            color = payColor.text.accent
        )
        Spacer(modifier = Modifier.height(payPadding.small))
        // A missing cashback is shown as "0". While cashbackLoading is true, the value turns grey
        // under a spinner.
        LabeledAmountRow(
            label = stringResource(R.string.cashback_amount),
            value = cashback ?: "0",
            isHighlighted = state.cashbackLoading
        )

        Spacer(modifier = Modifier.height(payPadding.medium))

        // The button's enabled state depends only on canProceed(), independent of the warning
        // badge shown above it.
        PrimaryButton(
            text = stringResource(R.string.pay_pay),
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canProceed(),
        )
    }
}

@Composable
internal fun PayCardCell(
    card: CardUIState,
    isDisabled: Boolean,
    onPickCard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // payCell makes the whole column tappable, including the status badge under the card row.
    Column(
        modifier = modifier.payCell(onPickCard),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // takeLast(4) returns the whole string when it has fewer than four characters.
            // isIdentified compares with true, so a null value counts as not identified.
            CardMini(
                cardName = card.cardName,
                cardTypeLogo = card.cardTypeLogoUrl,
                cardNumber = card.cardNumber.takeLast(4),
                background = card.bankColor,
                isActive = card.isActive,
                hasBalance = card.cardType == CardTypes.uzcard(),
                isIdentified = card.isIdentified == true,
                modifier = Modifier
                    .width(80.dp)
                    .height(50.dp)
            )

            // weight(1f) gives the text column only the width left after the 80dp mini card and
            // the 16dp arrow, so long names are ellipsized instead of pushing the arrow out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = payPadding.medium)
            ) {
                Text(
                    text = balanceText(card),
                    color = payColor.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(payPadding.small))

                Text(
                    text = card.cardName,
                    color = payColor.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = payTypo.caption
                )
            }

            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = payColor.icon.primary
            )
        }

        // Inactive cards show their status (or a generic text); active ones a warning unless disabled
        val statusText = if (!card.isActive) {
            val status = card.cardStatusText
            // isBlank also treats whitespace-only status text as missing and falls back to the
            // card_not_available string.
            if (status.isBlank()) stringResource(R.string.card_not_available) else status
        } else if (!isDisabled) {
            stringResource(R.string.pay_card_warning)
        } else {
            // Null means no spacer and no badge, which happens for an active card when isDisabled
            // is true.
            null
        }

        if (statusText != null) {
            Spacer(modifier = Modifier.height(payPadding.small))
            ErrorBadge(statusText)
        }
    }
}

@Composable
internal fun PickCardCell(onPickCard: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.payCell(onPickCard),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.pay_choose_card),
            modifier = Modifier.weight(1f),
            color = payColor.text.primary,
            style = payTypo.body
        )

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = payColor.icon.primary
        )
    }
}

@Composable
internal fun LabeledAmountRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    color: Color = payColor.text.primary,
    isHighlighted: Boolean = false,
) {
    // A parseable value such as "325000.00" goes through formatDecimal. Anything else, such as an
    // empty string, is displayed unchanged.
    val number = value.toBigDecimalOrNull()
    val text = number?.formatDecimal() ?: value
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = payColor.text.primary,
            style = payTypo.caption
        )

        // The Box stacks the spinner on top of the value text, and both are aligned to the row's
        // end.
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = "$text ${stringResource(R.string.pay_sum)}",
                color = if (isHighlighted) Color.Gray else color,
                style = payTypo.body
            )

            if (isHighlighted) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = payColor.icon.accent
                )
            }
        }
    }
}

@Composable
internal fun ErrorBadge(text: String, modifier: Modifier = Modifier) {
    // fillMaxWidth comes before clip and background, so the error background spans the full width.
    // The text wraps to at most two lines before ellipsizing.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .clip(payShape.small)
            .background(payColor.background.error)
            .padding(horizontal = payPadding.small, vertical = payPadding.extraSmall),
        color = payColor.text.error,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = payTypo.label
    )
}

@Composable
internal fun balanceText(card: CardUIState): AnnotatedString {
    // A null balance falls back to the card_no_update string as an unstyled AnnotatedString.
    // Otherwise the amount is styled with separate integer and fraction typography and the
    // currency's abbreviation.
    return card.balance?.amountAnnotated(
        primary = payTypo.amount,
        secondary = payTypo.amountFraction,
        currencySymbol = card.cardCurrency.abbrText()
    ) ?: buildAnnotatedString { append(stringResource(R.string.card_no_update)) }
}

/**
 * Order matters: clip precedes background so the fill takes the rounded shape. clickable precedes
 * padding so taps anywhere inside the padded area invoke onClick.
 */
@Composable
internal fun Modifier.payCell(
    onClick: () -> Unit,
): Modifier = this
    .fillMaxWidth()
    .clip(payShape.medium)
    .background(payColor.background.card)
    .clickable(onClick = onClick)
    .padding(payPadding.medium)
