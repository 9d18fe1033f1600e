/*
 * Moshi model reading two strings, type and name, from JSON.
 */
package uz.click.evo.data.remote.response.settings

import com.squareup.moshi.Json

data class TicketResponse(
    @Json(name = "type") var type: String = "",
    @Json(name = "name") var name: String = "",
)
