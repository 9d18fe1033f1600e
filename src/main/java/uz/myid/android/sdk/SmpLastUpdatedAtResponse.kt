/*
 * Moshi model holding one label read from the JSON field label.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SmpLastUpdatedAtResponse(
    @Json(name = "label") val label: String = ""
)
