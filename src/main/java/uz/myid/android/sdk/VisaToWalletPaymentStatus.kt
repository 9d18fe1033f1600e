package uz.myid.android.sdk

/**
 * Maps the snake_case JSON keys payment_id, payment_status and status_description onto these
 * properties.
 */
data class VisaToWalletPaymentStatus(
    @JsonField(name = "payment_id")
    val paymentId: String,

    @JsonField(name = "payment_status")
    val paymentStatus: Int,

    @JsonField(name = "status_description")
    val description: String
)
