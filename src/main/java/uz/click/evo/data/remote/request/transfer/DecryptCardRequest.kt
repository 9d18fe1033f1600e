/*
 * Moshi request body whose only field is serialized under the key text.
 */
package uz.click.evo.data.remote.request.transfer

import com.squareup.moshi.Json

data class DecryptCardRequest(
    @Json(name = "text")
    val text: String = ""
)
