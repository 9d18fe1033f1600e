package uz.click.evo.data.remote.request.autopay

import uz.myid.android.sdk.zaa

/**
 * Left unset, autoPayType holds -1 and autoPayId holds 0 rather than null.
 */
data class RemoveFromAutoPayRequest(
    @zaa(name = "autopay_type") var autoPayType: Int = -1,
    @zaa(name = "autopay_id") var autoPayId: Long = 0L
)
