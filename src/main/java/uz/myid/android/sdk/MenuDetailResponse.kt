package uz.myid.android.sdk

/**
 * Only title and description are non-null; every other field may be absent from the response and
 * becomes null.
 */
data class MenuDetailResponse(
    @JsonField(name = "title") val title: String,
    @JsonField(name = "description") val description: String,
    @JsonField(name = "logo_url") val logoUrl: String?,
    @JsonField(name = "offer_url") val offerUrl: String?,
    @JsonField(name = "merchant_phone") val merchantPhone: String?,
    @JsonField(name = "type") val type: String?,
    @JsonField(name = "merchant_buisness_name") val merchantBusinessName: String?,
    @JsonField(name = "offer") val offerStatus: MenuOfferStatus?,
    @JsonField(name = "disclaimer") val disclaimer: MenuDisclaimerResponse?
)
