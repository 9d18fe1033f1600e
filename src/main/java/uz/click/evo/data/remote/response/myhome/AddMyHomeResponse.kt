package uz.click.evo.data.remote.response.myhome

import com.squareup.moshi.Json

/**
 * Property id carries the JSON name myhome_id, while MyHome uses plain id.
 */
data class AddMyHomeResponse(
    @field:Json(name = "myhome_id")
    var id: Long,
)
