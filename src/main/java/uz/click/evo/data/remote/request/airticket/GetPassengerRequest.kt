/*
 * Moshi request body with two required strings, date and internal.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

data class GetPassengerRequest(
    @Json(name = "date") val date: String,
    @Json(name = "internal") val internal: String
)
