/*
 * Describes a badge that Moshi parses from the JSON fields "variant" and "text".
 */
package uz.click.evo.data.remote.response.menuV2

import com.squareup.moshi.Json

data class Badge(
    @Json(name = "variant") val variant: String = "default",
    @Json(name = "text") val text: String
)
