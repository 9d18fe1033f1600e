/*
 * Moshi-mapped request body with one required Long sent under the JSON key "id".
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class DeleteMyHomeAccountRequest(
    @Json(name = "id")
    val id: Long
)
