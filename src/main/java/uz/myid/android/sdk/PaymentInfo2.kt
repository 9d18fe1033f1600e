package uz.myid.android.sdk

/**
 * All three fields are non-null with no defaults, so each must be supplied.
 */
class PaymentInfo(
    @t3d(name = "type") val type: String,
    @t3d(name = "client_name") val clientName: String,
    @t3d(name = "payment_id") val paymentId: Long
)
