package uz.click.evo.data.remote.request.transfer.chat

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * accountId and amount default to zero rather than null, while the other fields stay null until
 * set. targetId carries the name "target".
 */
data class Parameters(
    @field:zaa(name = "account_id")
    var accountId: Long = 0L,
    @field:zaa(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO,

    @field:zaa(name = "card_number")
    var cardNumber: String? = null,
    @field:zaa(name = "is_debt")
    var isDebt: Int? = null,
    @field:zaa(name = "debt_schedule")
    var debtSchedule: String? = null,
    @field:zaa(name = "participant_name")
    var participantName: String? = null,
    @field:zaa(name = "is_repay")
    var isRepay: Int? = null,
    @field:zaa(name = "debt_id")
    var debtId: Long? = null,
    @field:zaa(name = "target")
    var targetId: Long? = null
)
