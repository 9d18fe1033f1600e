/*
 * A Moshi-mapped record of a premium item's icon, text, title, optional link and analytics key.
 * The three strings default to empty and the last two fields to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PremiumDetail(
    @field:Json(name = "icon") val icon: String = "",
    @field:Json(name = "text") val text: String = "",
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "url") val url: String? = null,
    @field:Json(name = "analytics_variable") val analyticsVariable: String? = null,
)
