/*
 * Request body naming a card by its number hash for an account; the visa_direct flag defaults to
 * true.
 */
package uz.click.evo.data.remote.request.visa

import com.squareup.moshi.Json

data class VisaTransferDataRequest (
        @Json(name = "account_id")
        val accountId: Long = 0L,
        @Json(name = "card_number_hash")
        val cardNumberHash: String = "",
        @Json(name = "visa_direct")
        val visaDirect: Boolean = true
)
