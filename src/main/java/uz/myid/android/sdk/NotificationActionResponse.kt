/*
 * Moshi model of a notification action. Only type is non-null, and it defaults to an empty string.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class NotificationActionResponse(
    @Json(name = "type") val type: String = "",
    @Json(name = "text") val text: String? = null,

    @Json(name = "url") val url: String? = null,

    @Json(name = "news_id") val newsId: String? = null,
    @Json(name = "view") val view: String? = null,
    @Json(name = "phone") val phone: String? = null,
)
