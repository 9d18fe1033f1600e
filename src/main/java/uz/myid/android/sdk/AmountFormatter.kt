package uz.myid.android.sdk

import com.app.basemodule.utils.formatCardNumber as groupInFours

/** Card numbers as the card views show them. */
object AmountFormatter {

    /** The number in groups of four digits. */
    fun formatCardNumber(cardNumber: String): String = cardNumber.groupInFours()

    /** The wallet's number, grouped as CardView shows it. */
    fun formatWalletNumber(walletNumber: String): String = formatCardNumber(walletNumber)

    /** Groups of four with every digit but the first and the last four hidden. */
    fun maskCardNumber(cardNumber: String): String {
        val digits = cardNumber.filter { !it.isWhitespace() }
        if (digits.length <= 8) return formatCardNumber(digits)
        val masked = digits.take(4) + "*".repeat(digits.length - 8) + digits.takeLast(4)
        return formatCardNumber(masked)
    }
}
