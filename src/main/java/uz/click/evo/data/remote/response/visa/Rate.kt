/*
 * Holds one key and value string pair that Moshi maps from JSON.
 */
package uz.click.evo.data.remote.response.visa

import com.squareup.moshi.Json

data class Rate(
    @Json(name = "key")
    var key: String = "",
    @Json(name = "value")
    var value: String = ""
)
