package uz.myid.android.sdk

/**
 * Request body; JSON keys come from the annotations, with partnerId sent as "partner_id".
 */
data class AddLoyaltyCardRequest(
    @JsonField(name = "title")
    val title: String,

    @JsonField(name = "code")
    val code: String,

    @JsonField(name = "partner_id")
    val partnerId: String,
)
