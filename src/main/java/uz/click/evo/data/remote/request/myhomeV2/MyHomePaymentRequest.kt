package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Groups several payments into one request, all under the single accountId.
 */
data class MyHomePaymentRequest(
    @zaa(name = "account_id")
    val accountId: Long,
    @zaa(name = "payment_list")
    val payments: List<MyHomePaymentItem>,
)
