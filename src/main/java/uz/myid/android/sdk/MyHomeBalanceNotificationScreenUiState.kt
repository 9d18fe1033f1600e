package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal

/**
 * Holds the UI state for the balance notification screen.
 *
 * @param homeId The home ID being configured
 * @param inputAmount The amount entered by the user
 * @param existingBalance Currently saved amount (null if none)
 * @param isSaving Whether save is in progress
 * @param isDeleting Whether delete is in progress
 * @param showDeleteConfirmation Whether the delete confirmation dialog is visible
 */
data class MyHomeBalanceNotificationScreenUiState(
    val homeId: Long,
    val inputAmount: TextFieldValue = TextFieldValue(),
    val existingBalance: String? = null,
    val isSaving: Boolean = false,
    val isDeleting: Boolean = false,
    val showDeleteConfirmation: Boolean = false
) {
    /** Convenience accessor for the raw amount text. */
    val amountText: String get() = inputAmount.text

    /**
     * Stored rather than computed, so it is formatted once per instance, including each copy().
     */
    val formattedMaxAmount: String = MAX_AMOUNT.formatAmount()

    companion object {
        // Both bounds are inclusive and shared by isAmountValid and isAmountOutOfRange.
        val MIN_AMOUNT = BigDecimal("1")
        val MAX_AMOUNT = BigDecimal("99999999")
    }

    /**
     * Computed property to check if amount is in valid range
     */
    val isAmountValid: Boolean
        get() {
            if (amountText.isBlank()) return false
            // Unparsable text can't be saved, but unlike blank text it is flagged as out of range
            // below.
            val amount = amountText.toBigDecimalOrNull() ?: return false
            return amount >= MIN_AMOUNT && amount <= MAX_AMOUNT
        }

    /**
     * Computed property to check if the amount is out of range (used for error display)
     */
    val isAmountOutOfRange: Boolean
        get() {
            if (amountText.isBlank()) return false
            val amount = amountText.toBigDecimalOrNull() ?: return true
            // compareTo ignores scale where equals does not, so "0.00" also matches; zero blocks
            // saving but shows no error.
            if (amount.compareTo(BigDecimal.ZERO) == 0) return false  // zero is not flagged
            return amount < MIN_AMOUNT || amount > MAX_AMOUNT
        }

    /**
     * Computed property to check if there is an existing balance alert
     */
    val hasExistingBalance: Boolean
        get() = existingBalance != null

    /**
     * Whether the save button should be enabled
     */
    val isSaveEnabled: Boolean
        get() = isAmountValid                       // within MIN_AMOUNT..MAX_AMOUNT
                && (existingBalance == null || amountText != existingBalance)
                && !isSaving
                && !isDeleting
}
