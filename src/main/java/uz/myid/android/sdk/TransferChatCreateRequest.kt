/*
 * Moshi-mapped request body carrying a participant and an optional search text, under the JSON
 * keys participant and search.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class TransferChatCreateRequest(
    @field:Json(name = "participant")
    var participant: String = "",
    @field:Json(name = "search")
    var searchText: String? = null,
)
