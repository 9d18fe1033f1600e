package uz.click.evo.data.remote.response.transfer.chat

import uz.myid.android.sdk.zaa

/**
 * percent defaults to 0.0, and both receive limits stay null unless set.
 */
data class BankLimits (
    @zaa(name = "percent") var percent: Double = 0.0,
    @zaa(name = "receive_min_limit") var receive_min_limit:Float? = null,
    @zaa(name = "receive_max_limit") var receive_max_limit:Float? = null)
