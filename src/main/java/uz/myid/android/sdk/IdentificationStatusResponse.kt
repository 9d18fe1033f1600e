package uz.myid.android.sdk

/**
 * Every field is nullable with a null default, so a field absent from the JSON stays null.
 */
data class IdentificationStatusResponse(
    @JsonName(name = "id") val id: String? = null,
    @JsonName(name = "result_code") val resultCode: Int? = null,
    @JsonName(name = "identification_status") val identificationStatus: Int? = null,
    @JsonName(name = "payment_status") val paymentStatus: Int? = null,
    @JsonName(name = "result_note") val resultNote: String? = null,
    @JsonName(name = "is_identified") val isIdentified: Boolean? = null,
    @JsonName(name = "next_update") val nextUpdateDate: Long? = null,
)
