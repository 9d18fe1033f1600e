package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * All three properties are non-null, including the services list.
 */
data class AutoloadedHomeResponse(
    @field:zaa(name = "address")
    val address: String,
    @field:zaa(name = "cadastre")
    val cadastre: String,
    @field:zaa(name = "services")
    val services: List<AvailableServiceResponse>
)
