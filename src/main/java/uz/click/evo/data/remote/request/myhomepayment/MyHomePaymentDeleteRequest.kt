package uz.click.evo.data.remote.request.myhomepayment

import uz.myid.android.sdk.zaa

/**
 * Both keys default to 0L, and var fields stay mutable after construction.
 */
data class MyHomePaymentDeleteRequest(
    @zaa(name = "id") var id: Long = 0L,
    @zaa(name = "myhome_id") var myHomeId: Long = 0L
)
