/*
 * Maps integer payment codes to named states. Its lookup returns null for a null code or any code
 * not listed.
 */
package uz.myid.android.sdk

enum class PaymentStatus4(val code: Int) {
    PAID(2),
    PENDING(1),
    NOT_PAID(0),
    REJECTED(-99),
    EXPIRED(-98),
    UNKNOWN_ERROR(-1);

    companion object {
        fun fromCode(code: Int?): PaymentStatus4? =
            entries.find { it.code == code }
    }
}
