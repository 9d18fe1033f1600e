/*
 * Moshi-mapped payment id and payment URL, both defaulting to empty.
 */
package uz.click.evo.data.remote.response.wallet

import com.squareup.moshi.Json

data class TransferVisaToWallet(
    @Json(name = "payment_id")
    val paymentId: String = "",
    @Json(name = "payment_url")
    val paymentUrl: String = ""
)
