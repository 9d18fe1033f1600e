/*
 * Maps payment status strings from an API onto enum constants through each constant's apiName.
 */
package uz.myid.android.sdk

enum class PaymentStatus2(val apiName: String) {
    ACTIVE("active"),
    CANCELED("canceled"),
    CHARGE_ERROR("charge_error"),
    COMPLETED("completed"),
    FAILED("failed"),
    INACTIVE("inactive"),
    INSUFFICIENT_FUNDS("insufficient_funds"),
    OVERDUE("overdue"),
    PENDING("pending"),
    SUCCESS("success"),
    ERROR("error"),
    RETRYING("retrying");

    companion object {
        /**
         * Compares ignoring case, so "COMPLETED" yields COMPLETED, and any unrecognised value
         * falls back to ACTIVE.
         */
        fun fromApi(value: String) = entries.firstOrNull { it.apiName.equals(value, ignoreCase = true) } ?: ACTIVE
    }
}
