/*
 * Holds a label and a URL, read from the JSON keys text and url.
 */
package uz.click.evo.data.remote.response.report

import com.squareup.moshi.Json

data class Button(
    @field:Json(name = "text")
    val text: String,
    @field:Json(name = "url")
    val url: String
)
