package uz.click.evo.data.remote.response.myhomepayments

import uz.myid.android.sdk.zaa

/**
 * Every property has a default, so MyHomePaymentInfo() yields empty info and a default
 * ServiceInfo.
 */
data class MyHomePaymentInfo(
    @field:zaa(name = "info")
    val info: List<MyHomePaymentInfoItem>
    = emptyList(),

    @field:zaa(name = "service")
    val service: ServiceInfo
    = ServiceInfo(),
)
