/*
 * Holds an identification status read by Moshi from JSON, adding a payment status, an identified
 * flag and a next-update value to the fields of the plain identification result.
 */
package uz.click.evo.data.remote.response.identification

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so a key absent from the JSON leaves its property null.
 */
data class IdentificationStatusResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "result_code")
    val resultCode: Int? = null,
    @Json(name = "identification_status")
    val identificationStatus: Int? = null,
    @Json(name = "payment_status")
    val paymentStatus: Int? = null,
    @Json(name = "result_note")
    val resultNote: String? = null,
    @Json(name = "is_identified")
    val isIdentified: Boolean? = null,
    @Json(name = "next_update")
    val nextUpdateDate: Long? = null,
)
