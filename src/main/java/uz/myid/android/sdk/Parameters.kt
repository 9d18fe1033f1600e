package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * accountId and amount default to zero; other fields are nullable, defaulting to null. BigDecimal
 * keeps exact decimal amounts.
 */
data class Parameters(
    @field:t3d(name = "account_id")
    var accountId: Long = 0L,
    @field:t3d(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,
    @field:t3d(name = "card_number")
    var cardNumber: String? = null,
    @field:t3d(name = "is_debt")
    var isDebt: Int? = null,
    @field:t3d(name = "debt_schedule")
    var debtSchedule: String? = null,
    @field:t3d(name = "participant_name")
    var participantName: String? = null,
    @field:t3d(name = "is_repay")
    var isRepay: Int? = null,
    @field:t3d(name = "debt_id")
    var debtId: Long? = null,
)
