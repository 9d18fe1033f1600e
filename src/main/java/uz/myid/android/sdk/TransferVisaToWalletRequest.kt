package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * JsonName sets the snake_case wire keys; BigDecimal keeps the amount's decimal digits exact.
 */
data class TransferVisaToWalletRequest(@JsonName(name = "account_id")
                                       val accountId: Long,
                                       @JsonName(name = "amount")
                                       val amount: BigDecimal)
