/*
 * Banner parsed by Moshi from snake_case keys. When fields are absent, the defaults are an empty
 * image URL and an action type of "none".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PulseBanner(
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "action_type")
    val actionType: String = "none",
    @Json(name = "action_value")
    val actionValue: String? = null,
)
