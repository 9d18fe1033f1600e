/*
 * Moshi request body for suggesting dates on a route. There are no defaults, so callers must give
 * returnDate explicitly, even when it is null.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

data class SuggestDateTicketRequest(
    @Json(name = "return_date")
    val returnDate: String?,
    @Json(name = "from")
    val from: String,
    @Json(name = "to")
    val to: String,
    @Json(name = "date")
    val date: String
)
