/*
 * Draws a full-width row with a payment status title on the left. When the status carries a
 * payment id, an action button sits on the right. Clicking it calls onAction with the payment id
 * and widget source, and onAppear reports the item once the row composes.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun MiniPaymentStatusRow(
    item: ChatItem.PaymentStatus,
    modifier: Modifier = Modifier,
    onAction: (String, String) -> Unit,
    onAppear: (ChatItem.PaymentStatus) -> Unit,
) {
    // The effect is keyed on Unit, so onAppear fires once when the row enters composition and not
    // on each recomposition. If the same row later gets a different item, it is not reported
    // again.
    LaunchedEffect(Unit) {
        onAppear(item)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.title,
            color = appColor.text.primary,
            style = appTypo.body,
        )
        // The action button is only offered when the status refers to a payment.
        if(item.paymentId!=null){
            Spacer(modifier = Modifier.requiredWidth(appPadding.small))
            // The second positional argument is passed as null, and the click reads paymentId
            // inside the non-null branch.
            QuickActionButton(
                text = stringResource(SdkResourceIds.actionLabel),
                null,
                onClick = { onAction(item.paymentId, item.widgetSource) },
                shape = appShape.medium,
                backgroundColor =appColor.surface.secondary,
                contentColor =AppPalette.content,
                borderColor =appColor.stroke.tertiary,
            )
        }
    }
}
