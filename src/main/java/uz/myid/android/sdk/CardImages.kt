/*
 * Holds a card's image strings, which Moshi maps from the JSON keys named in each @Json
 * annotation.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * A missing key keeps the default: empty for the first three, null for the rest.
 */
data class CardImages(
    @Json(name = "background")         var background: String? = "",
    @Json(name = "logo")               var logo: String? = "",
    @Json(name = "mini_logo")          var miniLogo: String? = "",
    @Json(name = "cardtype")           var cardTypeLogo: String? = null,
    @Json(name = "badge_url")          var badgeUrl: String? = null,
    @Json(name = "cardtype_mini")      var cardTypeMiniLogo: String? = null,
    @Json(name = "logo_mini_white")    var whiteLogoBank: String? = null,
    @Json(name = "cardtype_mini_white") var whiteLogoCard: String? = null
)
