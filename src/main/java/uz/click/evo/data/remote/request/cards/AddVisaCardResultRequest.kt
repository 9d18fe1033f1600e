/*
 * Pairs a transaction uuid with an auth_type string, and both default to empty.
 */
package uz.click.evo.data.remote.request.cards

import com.squareup.moshi.Json

data class AddVisaCardResultRequest(
    @Json(name = "uuid")
    val transactionId: String = "",
    @Json(name = "auth_type")
    val authType: String = ""
)
