/*
 * Holds two Long ids that Moshi maps to the JSON keys payment_id and myhome_id; both default to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddToMyHomeFromPaymentRequest(
    @field:Json(name = "payment_id") var paymentId: Long = 0,
    @field:Json(name = "myhome_id") var myHomeId: Long = 0,
)
