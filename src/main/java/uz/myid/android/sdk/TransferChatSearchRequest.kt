/*
 * Request body; Moshi maps searchKey to the JSON key search.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class TransferChatSearchRequest(
    @field:Json(name = "search") var searchKey: String = ""
)
