/*
 * Renders a payment confirmation message: a title, then label and value lines separated by
 * dividers, then either an expired notice or approve and decline buttons. PaymentConfirmRow takes
 * its colours from isHighlighted and uses the side-by-side expanded buttons when highlighted, or
 * the stacked compact ones otherwise. Both button composables report the chosen action with true
 * for approve and false for decline. PaymentConfirmRow then passes that result to onAction
 * together with the payment's widgetSource. Buttons appear only when the payment is not expired,
 * handlePayments is true and an accept action exists.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
public fun PaymentConfirmRow(
    payment: ChatMessage.PaymentConfirm,
    isHighlighted: Boolean,
    handlePayments: Boolean,
    onAction: (PaymentAction, Boolean, String) -> Unit,
    modifier: Modifier = Modifier,
    onExpired: (Boolean, String, String) -> Unit,
) {
    // Computed once per composition and used for every value line, while labels compute the same
    // choice inline.
    val primaryText = if (isHighlighted) {
        getAppColor().text.onHighlight
    } else {
        getAppColor().text.primary
    }
    val valueText = getAppTypo().value

    // Reports the expiry state with the first line's value once, when payments are handled here.
    LaunchedEffect(Unit) {
        val firstLine = payment.paymentLines.firstOrNull()
        // With no lines, the safe call yields null and toString on it gives the string "null", so
        // onExpired still receives a non-null String.
        val cvc = firstLine?.value.toString()

        if (handlePayments) {
            onExpired(payment.isExpired, cvc, payment.widgetSource)
        }
    }

    Column(modifier = modifier) {
        Text(
            text = payment.title,
            color = if (isHighlighted) {
                getAppColor().text.onHighlight
            } else {
                getAppColor().text.primary
            },
            style = getAppTypo().label
        )

        Spacer(Modifier.height(12.dp))

        payment.paymentLines.forEachIndexed { index, line ->
            Text(
                text = line.label,
                color = if (isHighlighted) {
                    getAppColor().text.onHighlight
                } else {
                    getAppColor().text.primary
                },
                style = getAppTypo().label,
            )
            Text(
                text = line.value,
                color = primaryText,
                style = valueText
            )

            // The last line ends with a 12dp gap and every other line gets 8dp, a divider and 8dp.
            // With three lines this draws two dividers.
            if (index == payment.paymentLines.lastIndex) {
                Spacer(Modifier.height(12.dp))
            } else {
                Spacer(Modifier.height(8.dp))
                Divider(
                    color = if (isHighlighted) {
                        getAppColor().divider.highlighted
                    } else {
                        // Off highlight, the divider is the primary text colour at 30% opacity,
                        // not a dedicated divider colour.
                        getAppColor().text.primary.copy(alpha = 0.3f)
                    }
                )
                Spacer(Modifier.height(8.dp))
            }

        }

        val declineAction = payment.rejectAction

        // Expiry wins over handlePayments, so an expired payment shows only the notice and never
        // any buttons.
        if (payment.isExpired) {
            ExpiredPaymentLabel(payment.time)
        } else if (handlePayments) {
            // With no accept action, no buttons are drawn, even if a reject action exists.
            payment.acceptAction?.let { approveAction ->
                if (isHighlighted) {
                    PaymentConfirmActionsExpanded(approveAction, declineAction) { action, approved ->
                        onAction(action, approved, payment.widgetSource)
                    }
                } else {
                    PaymentConfirmActionsCompact(approveAction, declineAction) { action, approved ->
                        onAction(action, approved, payment.widgetSource)
                    }
                }
            }
        }
    }
}

@Composable
public fun ExpiredPaymentLabel(time: String?) {
    Spacer(Modifier.height(24.dp))

    Text(
        text = stringResource(SdkResourceIds.string.payment_expired_label),
        modifier = Modifier.fillMaxWidth(),
        color = getAppColor().text.expired,
        style = getAppTypo().notice,
        textAlign = TextAlign.Center
    )

    // The time hint is shown only when time is non-null; an empty string still draws an empty
    // padded line.
    time?.let {
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = getAppColor().text.expiredHint,
            style = getAppTypo().hint,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
public fun PaymentConfirmActionsCompact(
    approveAction: PaymentAction,
    declineAction: PaymentAction?,
    onAction: (PaymentAction, Boolean) -> Unit,
) {
    // Buttons stack full width with the approve button on top and the optional decline button
    // below, spaced by the theme's item spacing.
    Column(verticalArrangement = Arrangement.spacedBy(getAppDimens().itemSpacing)) {
        PrimaryButton(
            text = stringResource(SdkResourceIds.string.payment_approve_compact),
            onClick = { onAction(approveAction, true) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = getAppTypo().button
        )

        if (declineAction != null) {
            SecondaryButton(
                text = stringResource(SdkResourceIds.string.payment_decline_compact),
                onClick = { onAction(declineAction, false) },
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = getAppColor().button.secondary
                ),
                textStyle = getAppTypo().button
            )
        }
    }
}

@Composable
public fun PaymentConfirmActionsExpanded(
    approveAction: PaymentAction,
    declineAction: PaymentAction?,
    onAction: (PaymentAction, Boolean) -> Unit,
) {
    // Decline sits to the left of approve, and each has weight 1f, so they split the row equally.
    // Without a decline action, approve takes the full width.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        if (declineAction != null) {
            SecondaryButton(
                text = stringResource(SdkResourceIds.string.payment_decline_expanded),
                onClick = { onAction(declineAction, false) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = getAppColor().button.secondaryOnHighlight,
                    contentColor = getAppColor().text
                        .onHighlight
                ),
                textStyle = getAppTypo().button
            )
        }
        PrimaryButton(
            text = stringResource(SdkResourceIds.string.payment_approve_expanded),
            onClick = { onAction(approveAction, true) },
            modifier = Modifier.weight(1f),
            textStyle = getAppTypo().button
        )
    }
}
