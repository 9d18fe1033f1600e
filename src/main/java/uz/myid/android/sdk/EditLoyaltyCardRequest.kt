package uz.myid.android.sdk

/**
 * All four values are required and non-null, with no defaults.
 */
data class EditLoyaltyCardRequest constructor(
    @field:t3d(name = "id")
    val id: String,
    @field:t3d(name = "title")
    val title: String,
    @field:t3d(name = "code")
    val code: String,
    @field:t3d(name = "partner_id")
    val partnerId: String
)
