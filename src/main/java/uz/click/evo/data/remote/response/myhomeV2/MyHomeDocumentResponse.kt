/*
 * Parses a response whose only field is a document link string.
 */
package uz.click.evo.data.remote.response.myhomeV2

import com.squareup.moshi.Json

data class MyHomeDocumentResponse(
    @Json(name = "link")
    val link: String
)
