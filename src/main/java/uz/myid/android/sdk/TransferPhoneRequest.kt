package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * All fields have defaults, so Kotlin also generates a no-argument constructor.
 */
data class TransferPhoneRequest(

    @field:JsonName(name = "account_id")
    var accountId: Long = 0,

    @field:JsonName(name = "phone_number")
    var phoneNumber: Long = 0,

    @field:JsonName(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
