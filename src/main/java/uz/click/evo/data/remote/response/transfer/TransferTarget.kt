/*
 * Maps a JSON object's id and title to an immutable Kotlin value.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class TransferTarget(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String
)
