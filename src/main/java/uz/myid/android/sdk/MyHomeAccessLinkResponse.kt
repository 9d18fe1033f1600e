package uz.myid.android.sdk

import com.squareup.moshi.Json

/***
 * Response holding the "My Home" access link.
 */
internal data class MyHomeAccessLinkResponse(
    @Json(name = "link") val accessLink: String,
)
