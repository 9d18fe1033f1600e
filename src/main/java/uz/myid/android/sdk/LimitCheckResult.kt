/*
 * Lists the outcomes of a limit check. There are two plain states and one error with optional
 * minimum and maximum bounds. Three errors carry a required minimum, and one bare error signals
 * insufficient funds.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

sealed interface LimitCheckResult {
    data object Validated : LimitCheckResult

    data object Default : LimitCheckResult

    data class TransferLimitError(
        val minLimit: BigDecimal?,
        val maxLimit: BigDecimal?,
    ) : LimitCheckResult

    data class BelowMinLimitError(
        val minLimit: BigDecimal
    ) : LimitCheckResult

    data class NotEnoughMoneyMinLimitError(
        val minLimit: BigDecimal
    ) : LimitCheckResult

    data class OnlySendMinLimitError(
        val minLimit: BigDecimal
    ) : LimitCheckResult

    data object NotEnoughMoneyError : LimitCheckResult
}
