/*
 * Moshi-mapped city with a numeric code and name; absent fields default to zero and empty.
 */
package uz.click.evo.data.remote.response.cardapplication

import com.squareup.moshi.Json

data class ApplicationCardCityResponse(
    @field:Json(name = "code")
    var code: Long = 0,

    @field:Json(name = "name")
    var name: String = "",
)
