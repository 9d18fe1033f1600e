/*
 * Carries the display data for a regular-payment issue sheet, plus text derived from the amount
 * and the card.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class RegularPaymentIssueSheetState(
    val id: Long,
    val autopaymentId: Long,
    val title: String,
    val subtitle: String,
    val serviceTitle: String,
    val account: String,
    val serviceLogo: String?,
    val cardLogo: String?,
    val amount: BigDecimal,
    val cardTitle: String,
    val cardNumber: String,
    val dueDay: String,
    val issueType: RegularPaymentIssueType,
    val issueText: String?,
    val changeCardUrl: String?,
) {
    val formattedAmount: String
        get() = amount.formatAmount()

    /**
     * Blank parts are dropped. For example, "Visa" and "1234" give "Visa • 1234", and a blank
     * title gives just "1234".
     */
    val cardInfo: String
        get() = listOf(cardTitle, cardNumber)
            .filter { it.isNotBlank() }
            .joinToString(" • ")

    /**
     * Empty when the number is blank; otherwise the number is prefixed with a bullet, so "1234"
     * becomes "• 1234".
     */
    val cardNumberLabel: String
        get() = cardNumber.takeIf { it.isNotBlank() }?.let { "• $it" }.orEmpty()
}
