/*
 * Payment status record that Moshi maps from snake_case JSON keys such as payment_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VisaToWalletPaymentStatus(
    @Json(name = "payment_id")
    val paymentId: String,

    @Json(name = "payment_status")
    val paymentStatus: Int,

    @Json(name = "status_description")
    val description: String
)
