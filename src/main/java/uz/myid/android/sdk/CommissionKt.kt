/*
 * Turns transfer amounts and limit-check results into text for a payment form. CommissionSection
 * shows either a single error line or a row of labelled amounts, and each amount label is built by
 * transferInfoAnnotatedText. errorText maps a LimitCheckResult to a localized message, and its
 * String? result matches CommissionSection's errorText parameter. errorMessage covers the same
 * cases with fixed Russian strings, so it needs no composition.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import java.math.BigDecimal

/**
 * Any of the three amounts may be null, and each null one is left out of the row.
 */
@Composable
fun CommissionSection(
    commission: BigDecimal?,
    totalAmount: BigDecimal?,
    cardTotalAmount: BigDecimal?,
    errorText: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Null and "" both count as no error, so the amount row is shown. Any other text replaces
        // the whole row and is clipped to two lines with an ellipsis.
        if (!errorText.isNullOrEmpty()) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = errorText,
                style = MYIDTheme.getAppTypo().textStyle,
                color = MYIDTheme.getAppColor().errorTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The commission has no weight, so it keeps its natural width at the start of the
                // row. It is hidden when it is null or when isNonZero() is false.
                if (commission != null && commission.isNonZero()) {
                    Text(
                        modifier = Modifier,
                        text = transferInfoAnnotatedText(stringResource(R.string.myid_comission_text), commission),
                        style = MYIDTheme.getAppTypo().textStyle,
                        color = MYIDTheme.getAppColor().secondaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                if (totalAmount != null && totalAmount.isNonZero()) {
                    // weight(1f) with wrapContentWidth(End) lets this text fill the space the
                    // commission leaves and sit against the right edge. If the card total is also
                    // shown, the two weighted texts split that space equally.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(Alignment.End),
                        text = transferInfoAnnotatedText(stringResource(R.string.myid_transfer_amount_text), totalAmount),
                        style = MYIDTheme.getAppTypo().textStyle,
                        color = MYIDTheme.getAppColor().secondaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // Unlike the two amounts above, only null is filtered here. When isZero() is true,
                // transferInfoAnnotatedText returns an empty string, so this Text still takes its
                // weighted share of the row but shows nothing.
                if (cardTotalAmount != null) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth(Alignment.End),
                        text = transferInfoAnnotatedText(stringResource(R.string.myid_total_amount), cardTotalAmount),
                        style = MYIDTheme.getAppTypo().textStyle,
                        color = MYIDTheme.getAppColor().secondaryTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }
    }
}


/**
 * This is composable only because stringResource reads from the composition. It returns null for a
 * null result or for any result not listed, and CommissionSection treats null as no error.
 */
@Composable
fun errorText(error: LimitCheckResult?): String? {
    return when (error) {
        // This branch matches by equality rather than by type, so only this exact value reaches
        // it.
        NotEnoughMoneyError -> {
            stringResource(R.string.myid_not_enough_money)
        }

        is NotEnoughMoneyMinLimitError -> {
            // The min limit goes through formatCard, followed by the currency label, and fills the
            // format string's single argument.
            val borderText = "${error.minLimit.formatCard()} ${stringResource(R.string.myid_currency_uzs)}"
            stringResource(R.string.myid_not_enough_money_min_limit, borderText)
        }

        is OnlySendMinLimitError -> {
            val borderText = "${error.minLimit.formatCard()} ${stringResource(R.string.myid_currency_uzs)}"
            stringResource(R.string.myid_only_send_min_limit_error, borderText)
        }

        is BelowMinLimitError -> {
            val borderText = "${error.minLimit.formatCard()} ${stringResource(R.string.myid_currency_uzs)}"
            stringResource(R.string.myid_below_min_amount_limit_error, borderText)
        }

        is TransferLimitError -> {
            // Each bound is appended only when it is present. With minLimit set and maxLimit null,
            // the text is the limit label, then the min label, amount and currency, with no max
            // part. With both null, only the label remains.
            val transferLimit = buildString {
                append(stringResource(R.string.myid_transfer_limit))
                error.minLimit?.let {
                    append(" ${stringResource(R.string.myid_card_min_limit)} ${error.minLimit?.formatCard()} ${stringResource(R.string.myid_currency_uzs)}")
                }
                error.maxLimit?.let {
                    append(" ${stringResource(R.string.myid_card_max_limit)} ${error.maxLimit?.formatCard()} ${stringResource(R.string.myid_currency_uzs)}")
                }
            }
            transferLimit
        }

        else -> null
    }
}

/**
 * The cases match errorText, but the text is fixed Russian with "сум" as currency, so this can be
 * called outside composition. A null or unlisted result gives "Unknown error" instead of null.
 */
fun errorMessage(error: LimitCheckResult?): String {
    return when (error) {
        NotEnoughMoneyError -> {
            "Недостаточно средств на карте"
        }

        is NotEnoughMoneyMinLimitError -> {
            val borderText = "${error.minLimit.formatCard()} сум"
            "Недостаточно средств на карте. Мин $borderText"
        }

        is OnlySendMinLimitError -> {
            val borderText = "${error.minLimit.formatCard()} сум"
            "Можно отправить только $borderText"
        }

        is BelowMinLimitError -> {
            val borderText = "${error.minLimit.formatCard()} сум"
            "Минимальная сумма перевода $borderText"
        }

        is TransferLimitError -> {
            // With minLimit present and maxLimit null, the result is "Лимит перевода от ", then
            // formatCard's output, then " сум".
            val transferLimit = buildString {
                append("Лимит перевода")
                error.minLimit?.let {
                    append(" от ${error.minLimit?.formatCard()} сум")
                }
                error.maxLimit?.let {
                    append(" до ${error.maxLimit?.formatCard()} сум")
                }
            }
            transferLimit
        }

        else -> {
            "Unknown error"
        }
    }
}


/**
 * Builds "label: amount currency", with the label in the secondary color and the amount in bold in
 * the main text color. When amount.isZero() is true, nothing is appended and the result is an
 * empty string.
 */
@Composable
fun transferInfoAnnotatedText(label: String, amount: BigDecimal): AnnotatedString {
    return buildAnnotatedString {
        if (!amount.isZero()) {
            withStyle(SpanStyle(color = MYIDTheme.getAppColor().secondaryTextColor)) {
                append(label)
                append(": ")
            }
            withStyle(
                SpanStyle(
                    color = MYIDTheme.getAppColor().textColor,
                    fontWeight = FontWeight.Bold
                )
            ) {
                "${amount.formatCard()} ${stringResource(R.string.myid_currency_uzs)}".also { append(it) }
            }
        }
    }
}
