/*
 * Moshi request body: nullable "source" defaults to null, and "term" to an empty string.
 */
package uz.click.evo.data.remote.request.airticket

import com.squareup.moshi.Json

data class GetAirWaysRequest(

    @field:Json(name = "source")
    var source: String? =null,
    @field:Json(name = "term")
    var term:String=""
    )
