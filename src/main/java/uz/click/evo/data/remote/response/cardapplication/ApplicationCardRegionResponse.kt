package uz.click.evo.data.remote.response.cardapplication

import uz.myid.android.sdk.zaa

/**
 * cities is non-null and defaults to an empty list.
 */
data class ApplicationCardRegionResponse(
    @field:zaa(name = "code")
    var code: Long = 0,

    @field:zaa(name = "name")
    var name: String = "",

    @field:zaa(name = "cities")
    var cities: List<ApplicationCardCityResponse> = emptyList(),
)
