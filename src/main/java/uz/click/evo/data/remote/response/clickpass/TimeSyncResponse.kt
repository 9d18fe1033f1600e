package uz.click.evo.data.remote.response.clickpass

import uz.myid.android.sdk.zaa

/**
 * All three timestamps are required; none has a default.
 */
data class TimeSyncResponse(
    @zaa(name = "client_time") val clientTime: Long,
    @zaa(name = "receive_time") val receiveTime: Long,
    @zaa(name = "transmit_time") val transmitTime: Long,
)
