package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Every field is nullable with a null default, so a field absent from the JSON stays null.
 */
data class IdentificationStatusResponse(
    @Json(name = "id") val id: String? = null,
    @Json(name = "result_code") val resultCode: Int? = null,
    @Json(name = "identification_status") val identificationStatus: Int? = null,
    @Json(name = "payment_status") val paymentStatus: Int? = null,
    @Json(name = "result_note") val resultNote: String? = null,
    @Json(name = "is_identified") val isIdentified: Boolean? = null,
    @Json(name = "next_update") val nextUpdateDate: Long? = null,
)
