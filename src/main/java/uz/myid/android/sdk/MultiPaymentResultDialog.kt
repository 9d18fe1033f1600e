/*
 * Shows the multi payment outcome in a Material3 AlertDialog. The title follows overallStatus, and
 * the body lists each PaymentStatusItem with its amount, currency and state, followed by the
 * total. The confirm button calls onFinish, and the dismiss button, labelled close, calls onRetry
 * with an OperationButtonItem of type REPORT.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList

/**
 * The multi payment's result, written from its one caller (MultiPaymentsConfirmRoute): each
 * service with its amount and state, the total, a report button (an operation button of type
 * REPORT) and the finish button.
 */
@Composable
internal fun multiPaymentResultDialog(
    overallStatus: OverallStatus,
    items: ImmutableList<PaymentStatusItem>,
    totalAmount: String,
    onFinish: () -> Unit,
    onRetry: (OperationButtonItem) -> Unit,
) {
    // onDismissRequest does nothing, so pressing back or tapping outside leaves the dialog open;
    // only the two buttons act.
    AlertDialog(
        onDismissRequest = {},
        title = {
            Text(
                text = stringResource(
                    when (overallStatus) {
                        // Because the when is used as an expression, every OverallStatus needs a
                        // branch here; INFO shows the undefined payment status text.
                        OverallStatus.LOADING -> R.string.status_waiting
                        OverallStatus.SUCCESS -> R.string.status_success
                        OverallStatus.INFO -> R.string.payment_status_undefined
                        OverallStatus.ERROR -> R.string.status_error
                    }
                )
            )
        },
        text = {
            Column {
                // Rows appear in list order, and the title and subtitle take the width the amount
                // text leaves.
                items.forEach { item ->
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(text = item.title + " " + item.subtitle, modifier = Modifier.weight(1f))
                        Text(
                            text = item.amount + " " + stringResource(R.string.currency) + " " + stringResource(
                                when (item.state) {
                                    PaymentStatusState.LOADING -> R.string.status_waiting
                                    PaymentStatusState.SUCCESS -> R.string.status_success
                                    PaymentStatusState.ERROR -> R.string.status_error
                                }
                            )
                        )
                    }
                }
                // totalAmount is shown as given and is not summed from the items here.
                Text(text = stringResource(R.string.total_to_pay) + ": " + totalAmount + " " + stringResource(R.string.currency))
            }
        },
        confirmButton = { TextButton(onClick = onFinish) { Text(text = stringResource(R.string.done)) } },
        dismissButton = {
            TextButton(onClick = { onRetry(OperationButtonItem(ActionType.REPORT)) }) { Text(text = stringResource(R.string.close)) }
        },
    )
}
