/*
 * Moshi-mapped reply with three required Long time values: client, receive and transmit.
 */
package uz.click.evo.data.remote.response.clickpass

import com.squareup.moshi.Json

data class TimeSyncResponse(
    @Json(name = "client_time") val clientTime: Long,
    @Json(name = "receive_time") val receiveTime: Long,
    @Json(name = "transmit_time") val transmitTime: Long,
)
