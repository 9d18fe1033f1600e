package uz.myid.android.sdk

/**
 * When "type" is absent it is an empty string; every other field defaults to null.
 */
data class NotificationActionResponse(
    @JsonField(name = "type") val type: String = "",
    @JsonField(name = "text") val text: String? = null,

    @JsonField(name = "url") val url: String? = null,

    @JsonField(name = "news_id") val newsId: String? = null,
    @JsonField(name = "view") val view: String? = null,
    @JsonField(name = "phone") val phone: String? = null,
)
