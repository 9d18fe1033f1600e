/*
 * Request body holding one required payment id string with no default.
 */
package uz.click.evo.data.remote.request.wallet

import com.squareup.moshi.Json

data class CheckPaymentVisaToWallet(
        @Json(name = "payment_id")
        val paymentId: String
)
