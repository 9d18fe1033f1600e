package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * All three fields are non-null and read from the JSON keys named in Json.
 */
data class AutoloadedHomeResponse(
    @field:Json(name = "address")
    val address: String,
    @field:Json(name = "cadastre")
    val cadastre: String,
    @field:Json(name = "services")
    val services: List<HomeService>,
)
