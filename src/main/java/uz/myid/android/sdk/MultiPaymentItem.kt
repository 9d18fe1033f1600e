package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue

/**
 * A row of the multi payments screen: the service and the amount typed for it. [balance] marks a
 * row that pays no amount of its own; MultiPaymentsUiState leaves such rows out of the count and
 * total (nothing sets it yet, so every row counts).
 */
data class MultiPaymentItem(
    val details: ServiceInfo2,
    val inputAmount: TextFieldValue = TextFieldValue(""),
    val balance: Boolean = false,
) {
    val amountText: String
        get() = inputAmount.text
}
