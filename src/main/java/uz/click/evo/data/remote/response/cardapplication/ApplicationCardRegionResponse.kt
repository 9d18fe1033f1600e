/*
 * Moshi-mapped region with a numeric code, a name and its cities, each decoded as
 * ApplicationCardCityResponse.
 */
package uz.click.evo.data.remote.response.cardapplication

import com.squareup.moshi.Json

data class ApplicationCardRegionResponse(
    @field:Json(name = "code")
    var code: Long = 0,

    @field:Json(name = "name")
    var name: String = "",

    @field:Json(name = "cities")
    var cities: List<ApplicationCardCityResponse> = emptyList(),
)
