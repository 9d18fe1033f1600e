package uz.click.evo.data.remote.response.visa

import uz.myid.android.sdk.zaa

/**
 * Only paymentId may be null; status and description have no defaults and must be passed.
 */
data class VisaDirectPayment(
    @zaa(name = "payment_id")
    val paymentId: Long? = null,
    @zaa(name = "payment_status")
    val paymentStatus: Int,
    @zaa(name = "status_description")
    val paymentStatusDescription: String
)
