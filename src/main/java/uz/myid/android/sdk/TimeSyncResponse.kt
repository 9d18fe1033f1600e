/*
 * Moshi response with the client, receive and transmit timestamps of a time sync exchange.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TimeSyncResponse(
    @field:Json(name = "client_time")
    val clientTime: Long,
    @field:Json(name = "receive_time")
    val receiveTime: Long,
    @field:Json(name = "transmit_time")
    val transmitTime: Long
)
