package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * amount has no default and must be given. Both account ids default to 0.
 */
data class TransferBetweenCardRequest(
    @field:JsonName(name = "account_id_from") val accountIdFrom: Long = 0L,
    @field:JsonName(name = "account_id_to") val accountIdTo: Long = 0L,
    @field:JsonName(name = "amount") val amount: BigDecimal,
)
