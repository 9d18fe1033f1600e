/*
 * Holds a JSON-mapped auto-payment status: a required boolean flag plus an optional url, interval
 * text and decimal amount.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class MyHomeAutoPaymentStatusResponse(

    @Json(name = "url")
    val url: String?,

    @Json(name = "status")
    val status: Boolean,

    @Json(name = "interval")
    val interval: String?,

    @Json(name = "amount")
    val amount: BigDecimal?

)
