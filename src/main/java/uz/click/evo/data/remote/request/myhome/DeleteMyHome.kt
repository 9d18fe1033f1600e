/*
 * Moshi-mapped request body carrying one required Long id under JSON key "myhome_id".
 */
package uz.click.evo.data.remote.request.myhome

import com.squareup.moshi.Json

data class DeleteMyHome(
    @Json(name = "myhome_id")
    val id: Long
)
