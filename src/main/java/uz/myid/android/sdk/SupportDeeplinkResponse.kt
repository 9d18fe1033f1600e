/*
 * Moshi model that holds a single deeplink string read from the JSON key deeplink.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SupportDeeplinkResponse(
    @field:Json(name = "deeplink") val deeplink: String = "",
)
