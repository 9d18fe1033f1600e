package uz.myid.android.sdk

/**
 * Most text fields default to empty strings; only subtitle, addDeeplink and details default to
 * null and need null checks.
 */
data class SmpBlock(
        @field:JsonName(name = "type")
        val type: String = "",

        @field:JsonName(name = "title")
        val title: String = "",

        @field:JsonName(name = "subtitle")
        val subtitle: String? = null,

        @field:JsonName(name = "description")
        val description: String = "",

        @field:JsonName(name = "icon")
        val icon: String = "",

        @field:JsonName(name = "image")
        val image: String = "",

        @field:JsonName(name = "deeplink")
        val deeplink: String = "",

        @field:JsonName(name = "add_deeplink")
        val addDeeplink: String? = null,

        @field:JsonName(name = "details")
        val details: ScenarioDetailsApi? = null
)
