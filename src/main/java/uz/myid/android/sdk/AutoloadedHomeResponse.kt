package uz.myid.android.sdk

/**
 * All three fields are non-null and read from the JSON keys named in JsonName.
 */
data class AutoloadedHomeResponse(
    @field:JsonName(name = "address")
    val address: String,
    @field:JsonName(name = "cadastre")
    val cadastre: String,
    @field:JsonName(name = "services")
    val services: List<HomeService>,
)
