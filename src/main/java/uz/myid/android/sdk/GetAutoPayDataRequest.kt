package uz.myid.android.sdk

/**
 * Defaults: autoPayType is -1, serviceId is 0, and both ids stay null until set.
 */
data class GetAutoPayDataRequest(
    @t3d(name = "api_version") var apiVersion: Int = 1,
    @t3d(name = "autopay_type") var autoPayType: Int = -1,
    @t3d(name = "autopay_id") var autopayId: Long? = null,
    @t3d(name = "payment_id") var paymentId: Long? = null,
    @t3d(name = "service_id") var serviceId: Long = 0,
)
