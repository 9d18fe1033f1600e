/*
 * Moshi-mapped set of fields under snake_case JSON keys: accountId and amount default to zero,
 * while card number, debt and participant fields default to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * The is_debt and is_repay flags are nullable Int values, not Boolean.
 */
data class Parameters(
    @field:Json(name = "account_id")
    var accountId: Long = 0L,
    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "card_number")
    var cardNumber: String? = null,
    @field:Json(name = "is_debt")
    var isDebt: Int? = null,
    @field:Json(name = "debt_schedule")
    var debtSchedule: String? = null,
    @field:Json(name = "participant_name")
    var participantName: String? = null,
    @field:Json(name = "is_repay")
    var isRepay: Int? = null,
    @field:Json(name = "debt_id")
    var debtId: Long? = null,
)
