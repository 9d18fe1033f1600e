package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys min and max; either may be null.
 */
data class SdkVersion(
    @SerializedName("min")
    val minVersion: Int?,
    @SerializedName("max")
    val maxVersion: Int?
)
