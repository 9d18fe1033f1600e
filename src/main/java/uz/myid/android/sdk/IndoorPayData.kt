package uz.myid.android.sdk

/**
 * Latitude and longitude may each be null, and nothing here requires both together.
 */
internal data class IndoorPayData(
    val service: IndoorService,
    val latitude: Float?,
    val longitude: Float?,
)
