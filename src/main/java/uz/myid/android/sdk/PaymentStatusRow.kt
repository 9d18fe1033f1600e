/*
 * Renders one payment status as a centered column with an outcome icon, a title tinted by outcome,
 * an optional amount line and the date and time. When a payment id exists, it also shows a divider
 * and an action button. The icon and the tint are both chosen from status.outcome by exhaustive
 * when expressions. The row reports itself through onStatusShown once it enters composition. A
 * button click passes the payment id and the widget source to onPaymentClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun PaymentStatusRow(
    status: PaymentStatus,
    modifier: Modifier = Modifier,
    onPaymentClick: (String, String) -> Unit,
    onStatusShown: (PaymentStatus) -> Unit,
) {
    // This is exhaustive over the three outcomes, so a new PaymentOutcome value stops compilation
    // here until it gets an icon.
    val icon = when (status.outcome) {
        PaymentOutcome.Success -> ResourceIds14.successIcon
        PaymentOutcome.InProgress -> ResourceIds14.inProgressIcon
        PaymentOutcome.Error -> ResourceIds14.errorIcon
    }

    // This colour goes on the title text only; the icon is drawn without any tint.
    val iconTint = when (status.outcome) {
        PaymentOutcome.Success -> getAppColor().textColors().success()
        PaymentOutcome.InProgress -> getAppColor().textColors().secondary()
        PaymentOutcome.Error -> getAppColor().textColors().error()
    }

    // Keyed on Unit, so onStatusShown fires once per entry into composition and does not fire
    // again when status changes on recomposition.
    LaunchedEffect(Unit) {
        onStatusShown(status)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Spacer(modifier = Modifier.height(getAppPadding().medium()))
        Text(
            text = status.title,
            color = iconTint,
            style = getAppTypo().titleStyle()
        )
        // The amount line and its spacer appear only when amountText is non-null.
        status.amountText?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = it,
                color = getAppColor().textColors().secondary(),
                style = getAppTypo().bodyStyle()
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = status.dateTimeText,
            color = getAppColor().textColors().tertiary(),
            style = getAppTypo().captionStyle()
        )

        // Without a payment id there is nothing to act on, so the divider and the button are left
        // out.
        if (status.paymentId != null) {
            Spacer(modifier = Modifier.height(getAppPadding().medium()))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = getAppColor().borderColors().divider()
            )

            Spacer(modifier = Modifier.height(getAppPadding().medium()))

            QuickActionButton(
                text = stringResource(SdkResourceIds.paymentActionLabel),
                onClick = {
                    onPaymentClick(status.paymentId, status.widgetSource)
                },
                brush = getAppShape().button(),
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}
