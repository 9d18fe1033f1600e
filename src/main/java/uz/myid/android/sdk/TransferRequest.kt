package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * All fields default to zero, so the class also has a no-argument constructor.
 */
data class TransferRequest(
    @field:JsonName(name = "account_id")
    var accountId: Long = 0,
    @field:JsonName(name = "phone_number")
    var phoneNumber: Long = 0,
    @field:JsonName(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
