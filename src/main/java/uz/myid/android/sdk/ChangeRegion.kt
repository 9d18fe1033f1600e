/*
 * Carries one region code, serialized under the JSON key region_code.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ChangeRegion(
    @field:Json(name = "region_code")
    val regionCode: String
)
