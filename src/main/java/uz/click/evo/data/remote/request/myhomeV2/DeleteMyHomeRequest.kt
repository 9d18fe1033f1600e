/*
 * Moshi-mapped request body whose single required Long id is sent as JSON key "id".
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class DeleteMyHomeRequest(
    @Json(name = "id")
    val id: Long
)
