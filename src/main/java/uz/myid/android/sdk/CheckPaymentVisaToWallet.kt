/*
 * Moshi-mapped body carrying one payment_id string for a payment check.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CheckPaymentVisaToWallet(
    @field:Json(name = "payment_id") val paymentId: String,
)
