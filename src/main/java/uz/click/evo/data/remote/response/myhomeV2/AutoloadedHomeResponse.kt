/*
 * Bundles an address, a cadastre and a list of AvailableServiceResponse items, all decoded from
 * JSON by Moshi.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class AutoloadedHomeResponse(
    @field:Json(name = "address")
    val address: String,
    @field:Json(name = "cadastre")
    val cadastre: String,
    @field:Json(name = "services")
    val services: List<AvailableServiceResponse>
)
