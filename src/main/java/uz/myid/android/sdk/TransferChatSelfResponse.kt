/*
 * Moshi maps JSON keys account_id, name and type onto these three mutable fields.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

public data class TransferChatSelfResponse(
    @field:Json(name = "account_id")
    var accountId: Long = 0,
    @field:Json(name = "name")
    var name: String = "",
    @field:Json(name = "type")
    var type: String = ""
)
