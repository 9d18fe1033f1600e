/*
 * Moshi maps the url, uuid (kept as transactionId) and auth_type keys of a response onto this
 * class.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddVisaCardResponse(
    @field:Json(name = "url")
    var url: String = "",
    @field:Json(name = "uuid")
    var transactionId: String = "",
    @field:Json(name = "auth_type")
    var authType: String = "",
)
