package uz.myid.android.sdk

/**
 * Defaults give a zero code, empty name and empty city list.
 */
data class ApplicationCardRegionResponse (
    @field:t3d(name = "code")
    var code: Long = 0L,

    @field:t3d(name = "name")
    var name: String = "",

    @field:t3d(name = "cities")
    var cities: List<ApplicationCardCity> = listOf()
)
