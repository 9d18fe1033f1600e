package uz.click.evo.data.remote.response.promo

import uz.myid.android.sdk.zaa

/**
 * status is 2 when absent and stays mutable after parsing.
 */
data class AcceptStayHomeResponse (
    @zaa("status")
    var status: Int = 2
    )
