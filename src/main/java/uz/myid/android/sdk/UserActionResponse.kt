/*
 * Holds a mutable action label, enabled flag and deeplink; Moshi reads isEnable into isEnabled.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class UserActionResponse(
    @Json(name = "text")
    var text: String = "",

    @Json(name = "isEnable")
    var isEnabled: Boolean = false,

    @Json(name = "deeplink")
    var deeplink: String = ""
)
