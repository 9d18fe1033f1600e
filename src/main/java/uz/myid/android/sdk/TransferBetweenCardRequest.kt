package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * amount has no default and must be given. Both account ids default to 0.
 */
data class TransferBetweenCardRequest(
    @field:Json(name = "account_id_from") val accountIdFrom: Long = 0L,
    @field:Json(name = "account_id_to") val accountIdTo: Long = 0L,
    @field:Json(name = "amount") val amount: BigDecimal,
)
