package uz.click.evo.data.remote.response.cardapplication

import uz.myid.android.sdk.zaa

/**
 * Every property has a default, so an instance can be built without arguments.
 */
data class ApplicationCardCityResponse(
    @field:zaa(name = "code")
    var code: Long = 0,

    @field:zaa(name = "name")
    var name: String = "",
)
