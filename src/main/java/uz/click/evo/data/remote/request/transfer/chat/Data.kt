/*
 * Moshi payload holding one accept code, sent nested under data in ChatMessageActionRequest.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class Data(
    @Json(name = "accept_code")
    var acceptCode: String = ""
)
