/*
 * Moshi-mapped payment status: id, numeric status code and description, all non-null without
 * defaults.
 */
package uz.click.evo.data.remote.response.wallet

import com.squareup.moshi.Json

data class VisaToWalletPaymentStatus(
    @Json(name = "payment_id")
    val paymentId: String,
    @Json(name = "payment_status")
    val paymentStatus: Int,
    @Json(name = "status_description")
    val description: String
)
