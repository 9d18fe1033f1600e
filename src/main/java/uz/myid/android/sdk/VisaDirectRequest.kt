package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Moshi request body whose fields default to zero or empty, so it can be built without arguments.
 */
data class VisaDirectRequest(

    @Json(name = "account_id")
    val accountId: Long = 0L,

    @Json(name = "card_number")
    val cardNumber: String = "",

    @Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,

    @Json(name = "name")
    val name: String = "",
)
