/*
 * Moshi-mapped body pairing a required "myhome_id" Long with a "name" string; both fields are var.
 */
package uz.click.evo.data.remote.request.myhome

import com.squareup.moshi.Json

data class EditMyHome(
    @Json(name = "myhome_id")
    var id: Long,
    @Json(name = "name")
    var name: String
)
