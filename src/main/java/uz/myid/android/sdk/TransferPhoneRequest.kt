/*
 * Carries an account id, phone number and amount, which Moshi maps to snake_case JSON keys.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every property defaults to zero, so an instance can be built without arguments.
 */
data class TransferPhoneRequest(

    @field:Json(name = "account_id")
    var accountId: Long = 0,

    @field:Json(name = "phone_number")
    var phoneNumber: Long = 0,

    @field:Json(name = "amount")
    var amount: BigDecimal = BigDecimal.ZERO
)
