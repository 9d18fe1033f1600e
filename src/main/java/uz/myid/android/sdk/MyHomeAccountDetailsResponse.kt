/*
 * Moshi model of one account detail entry: a required label and an optional name and value.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyHomeAccountDetailsResponse(
    @field:Json(name = "label") val label: String,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "value") val value: String?
)
