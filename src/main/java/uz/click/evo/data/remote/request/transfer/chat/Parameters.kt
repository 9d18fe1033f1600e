/*
 * Moshi maps these request parameters to snake_case JSON keys. accountId and amount default to
 * zero, and every other field defaults to null.
 */
package uz.click.evo.data.remote.request.transfer.chat

import java.math.BigDecimal
import com.squareup.moshi.Json

/**
 * isDebt and isRepay are Int flags rather than Booleans, so they serialize as numbers. targetId is
 * written under the key target.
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
    @field:Json(name = "target")
    var targetId: Long? = null
)
