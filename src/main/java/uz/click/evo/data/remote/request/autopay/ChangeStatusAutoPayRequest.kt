package uz.click.evo.data.remote.request.autopay

import uz.myid.android.sdk.zaa

/**
 * Left unset, status holds -1 and autopayId holds 0 rather than null.
 */
data class ChangeStatusAutoPayRequest(
    @zaa(name = "autopay_id") var autopayId: Long = 0L,
    @zaa(name = "status") var status: Int = -1
)
