package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Json sets the snake_case wire keys; BigDecimal keeps the amount's decimal digits exact.
 */
data class TransferVisaToWalletRequest(@Json(name = "account_id")
                                       val accountId: Long,
                                       @Json(name = "amount")
                                       val amount: BigDecimal)
