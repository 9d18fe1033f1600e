package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Sets out the possible limit states: unlimited, unrestricted, not available, an amount left, or
 * amount left out of a limit.
 */
sealed interface LimitState {
    object Unlimited : LimitState
    object Unrestricted : LimitState
    object NotAvailable : LimitState
    data class LimitLeft(val limitLeft: BigDecimal) : LimitState
    data class AvailableOfLimit(val limitLeft: BigDecimal, val limit: BigDecimal) : LimitState
}
