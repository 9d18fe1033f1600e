package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * background, logo and miniLogo default to an empty string, while the other five image fields
 * default to null.
 */
data class CardImages(
    @zaa(name = "background") var background: String? = "",
    @zaa(name = "logo") var logo: String? = "",
    @zaa(name = "mini_logo") var miniLogo: String? = "",
    @zaa(name = "cardtype") var cardTypeLogo: String? = null,
    @zaa(name = "badge_url") var badgeUrl: String? = null,
    @zaa(name = "cardtype_mini") var cardTypeMiniLogo: String? = null,
    @zaa(name = "logo_mini_white") var whiteLogoBank: String? = null,
    @zaa(name = "cardtype_mini_white") var whiteLogoCard: String? = null
)
