package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import uz.click.evo.data.local.dto.myhome.MyHomeAccountWithLastPaymentsDto
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity

/*
 * The pieces of the bulk payment's details (BulkPaymentDetailsViewModel, MyHomeBulkPaymentDetailsUiState)
 * that stand nowhere, written from their use.
 */

/** One chosen account of the bulk payment with the amount typed for it. */
data class BulkPaymentAccount(
    val account: MyHomeAccountEntity,
    val amount: TextFieldValue,
) {
    /** The account's number at its service. */
    val accountNumber: String get() = account.account

    /** An account under maintenance takes no payment (chosen). */
    val isNone: Boolean get() = account.maintenance

    val amountText: String get() = amount.text
}

/** The account as the bulk details start it: its kept amount, when positive, prefilled (as the payment details do). */
fun MyHomeAccountWithLastPaymentsDto.toBulkPaymentAccount(): BulkPaymentAccount =
    BulkPaymentAccount(account, TextFieldValue(account.amount?.takeIf { it.signum() > 0 }?.toPlainString().orEmpty()))

/** What the bulk details send on. */
sealed interface BulkPaymentEvent {
    /** Continue: the valid items as JSON (MyHomeBulkPaymentItem's list), for the bulk confirmation. */
    data class BulkPaymentEventDetails(val itemsJson: String) : BulkPaymentEvent
}
