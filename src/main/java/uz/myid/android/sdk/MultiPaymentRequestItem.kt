package uz.myid.android.sdk

/**
 * Amount is a String, so callers must format it before building.
 */
public data class MultiPaymentRequestItem(
    @t3d(name = "service_id") val serviceId: Long,
    @t3d(name = "account") val account: String,
    @t3d(name = "amount") val amount: String,
    @t3d(name = "params") val params: String,
)
