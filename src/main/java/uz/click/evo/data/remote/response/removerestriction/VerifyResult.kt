/*
 * Moshi maps the outcome of a verification step into this record: its id, result code and note,
 * attempts and verify type.
 */
package uz.click.evo.data.remote.response.removerestriction

import com.squareup.moshi.Json

/**
 * No field has a default value; resultCode is the only mutable field.
 */
data class VerifyResult(
    @Json(name = "id")
    val id: String,
    @Json(name = "result_code")
    var resultCode: Int,
    @Json(name = "result_note")
    val resultNote: String,
    @Json(name = "attempts")
    val attempts: Int,
    @Json(name = "verify_type")
    val verifyType: String
)
