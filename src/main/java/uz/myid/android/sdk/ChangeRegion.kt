package uz.myid.android.sdk

/**
 * Request body holding one required region_code field.
 */
data class ChangeRegion(
    @field:t3d(name = "region_code")
    val regionCode: String
)
