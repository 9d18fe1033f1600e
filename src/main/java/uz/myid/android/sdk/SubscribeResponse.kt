package uz.myid.android.sdk

/**
 * status and description have no defaults and must be given; timestamps and payment may be null.
 */
data class SubscribeResponse(
    @field:JsonName(name = "is_trial")
    var isTrial: Boolean = false,
    @field:JsonName(name = "created_at")
    var createdAt: Long? = null,
    @field:JsonName(name = "expires_at")
    var expiresAt: Long? = null,
    @field:JsonName(name = "status")
    var status: Int,
    @field:JsonName(name = "description")
    var description: String,
    @field:JsonName(name = "payment")
    var payment: PaymentResponse? = null
)
