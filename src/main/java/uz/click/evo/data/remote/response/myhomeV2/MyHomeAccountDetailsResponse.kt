/*
 * Holds a label that is always present, plus name and value, which may both be null.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeAccountDetailsResponse(
    @field:Json(name = "label")
    val label: String,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "value")
    val value: String?
)
