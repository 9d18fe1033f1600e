package uz.myid.android.sdk

/**
 * Serialized under the JSON key "code", not the property name.
 */
data class PromoCodeRequest(
    @field:JsonName(name = "code")
    val promoCode: String
)
