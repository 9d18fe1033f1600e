/*
 * Holds the invoice id that Moshi maps from the JSON field invoice_id.
 */
package uz.click.evo.data.remote.response.payment

import com.squareup.moshi.Json

data class FriendHelpResponse(
    @Json(name = "invoice_id") val invoiceId: Long,
)
