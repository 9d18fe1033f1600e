package uz.myid.android.sdk

/**
 * The defaults allow construction with no arguments: empty text fields and null url and
 * analyticsVariable.
 */
data class PremiumDetail(
    @field:t3d(name = "icon") val icon: String = "",
    @field:t3d(name = "text") val text: String = "",
    @field:t3d(name = "title") val title: String = "",
    @field:t3d(name = "url") val url: String? = null,
    @field:t3d(name = "analytics_variable") val analyticsVariable: String? = null,
)
