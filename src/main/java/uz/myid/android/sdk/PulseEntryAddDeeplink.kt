/*
 * A Moshi model that pairs a type string with a deeplink, both defaulting to empty strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PulseEntryAddDeeplink(
    @field:Json(name = "type") val type: String = "",
    @field:Json(name = "deeplink") val deeplink: String = "",
)
