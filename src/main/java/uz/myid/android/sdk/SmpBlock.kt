/*
 * Moshi-mapped content block carrying display text, an icon, an image, deeplinks and optional
 * scenario details.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Most strings default to empty rather than null; only subtitle, addDeeplink and details are
 * nullable, so callers need to null-check just those three.
 */
data class SmpBlock(
        @field:Json(name = "type")
        val type: String = "",

        @field:Json(name = "title")
        val title: String = "",

        @field:Json(name = "subtitle")
        val subtitle: String? = null,

        @field:Json(name = "description")
        val description: String = "",

        @field:Json(name = "icon")
        val icon: String = "",

        @field:Json(name = "image")
        val image: String = "",

        @field:Json(name = "deeplink")
        val deeplink: String = "",

        @field:Json(name = "add_deeplink")
        val addDeeplink: String? = null,

        @field:Json(name = "details")
        val details: ScenarioDetailsApi? = null
)
