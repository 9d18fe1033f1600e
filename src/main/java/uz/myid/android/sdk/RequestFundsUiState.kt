/*
 * Immutable form state for requesting funds, with derived parsed amount, formatted debt date
 * strings and a validity check.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class RequestFundsUiState(
    val amount: y1p = y1p(),
    val card: CardUIState? = null,
    val showCardPicker: Boolean = false,
    val isDebt: Boolean = false,
    val debtDateMillis: Long? = null,
    val showDatePicker: Boolean = false,
) {
    /**
     * Recomputed on every read by parsing amount.k() through FormatUtils.
     */
    val amountDecimal: BigDecimal
        get() = FormatUtils.parseAmount(amount.k())

    val formattedDebtDate: String?
        get() = debtDateMillis?.let { DateFormatter2.formatDate(it) }

    val formattedDebtDateTime: String?
        get() = debtDateMillis?.let { DateFormatter2.formatDateTime(it) }

    /**
     * A card must be chosen and the amount must be above zero. A debt also needs a date: with
     * isDebt true and debtDateMillis null, the result is false even with a card and an amount of
     * 5.
     */
    val isValid: Boolean
        get() = card != null && amountDecimal > BigDecimal.ZERO && (!isDebt || debtDateMillis != null)
}
