package uz.click.evo.data.remote.request.autopay

import uz.myid.android.sdk.zaa

/**
 * apiVersion defaults to 1; autopayId and paymentId stay null unless set, while serviceId defaults
 * to 0.
 */
data class GetAutoPayDataRequest(
    @zaa(name = "api_version") var apiVersion: Int = 1,
    @zaa(name = "autopay_type") var autoPayType: Int = -1,
    @zaa(name = "autopay_id") var autopayId: Long? = null,
    @zaa(name = "payment_id") var paymentId: Long? = null,
    @zaa(name = "service_id") var serviceId: Long = 0L
)
