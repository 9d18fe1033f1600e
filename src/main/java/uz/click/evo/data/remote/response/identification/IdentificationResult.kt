/*
 * Holds one identification outcome read by Moshi from JSON, with every field non-nullable and
 * given no default.
 */
package uz.click.evo.data.remote.response.identification

import com.squareup.moshi.Json

data class IdentificationResult(
    @Json(name = "id")
    val id: String,
    @Json(name = "result_code")
    val resultCode: Int,
    @Json(name = "identification_status")
    val status: Int,
    @Json(name = "result_note")
    val resultNote: String,
)
