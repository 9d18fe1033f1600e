package uz.myid.android.sdk

/**
 * background, logo and miniLogo default to an empty string, and the other images default to null.
 */
data class CardImages(
    @JsonKey(name = "background")         var background: String? = "",
    @JsonKey(name = "logo")               var logo: String? = "",
    @JsonKey(name = "mini_logo")          var miniLogo: String? = "",
    @JsonKey(name = "cardtype")           var cardTypeLogo: String? = null,
    @JsonKey(name = "badge_url")          var badgeUrl: String? = null,
    @JsonKey(name = "cardtype_mini")      var cardTypeMiniLogo: String? = null,
    @JsonKey(name = "logo_mini_white")    var whiteLogoBank: String? = null,
    @JsonKey(name = "cardtype_mini_white") var whiteLogoCard: String? = null
)
