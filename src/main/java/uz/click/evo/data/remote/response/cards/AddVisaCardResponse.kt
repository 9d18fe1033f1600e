/*
 * Moshi-mapped Visa add-card reply carrying a url and an auth type.
 */
package uz.click.evo.data.remote.response.cards

import com.squareup.moshi.Json

data class AddVisaCardResponse(
    @field:Json(name = "url") var url: String = "",
    @field:Json(name = "uuid") var transactionId: String = "",
    @field:Json(name = "auth_type") var authType: String = ""
)
