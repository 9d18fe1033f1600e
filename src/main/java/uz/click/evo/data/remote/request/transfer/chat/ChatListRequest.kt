/*
 * Moshi request body holding only the page number, serialized under the key page_number.
 */
package uz.click.evo.data.remote.request.transfer.chat

import com.squareup.moshi.Json

data class ChatListRequest(
    @Json(name = "page_number")
    val pageNumber: Int
)
