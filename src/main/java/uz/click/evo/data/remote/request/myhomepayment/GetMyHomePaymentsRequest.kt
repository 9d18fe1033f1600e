package uz.click.evo.data.remote.request.myhomepayment

import uz.myid.android.sdk.zaa

/**
 * myhome_id defaults to 0 here, not 1 as in the other requests.
 */
data class GetMyHomePaymentsRequest(
    @zaa(name = "myhome_id") var myHomeId: Long = 0
)
