/*
 * Holds mutable image references for one card: the three main images default to empty strings, and
 * the card type and white variants default to null.
 */
package uz.myid.android.sdk

data class CardImages2(
    var background: String = "",
    var logo: String = "",
    var miniLogo: String = "",
    var cardTypeLogo: String? = null,
    var cardTypeMiniLogo: String? = null,
    var whiteBankLogo: String? = null,
    var whiteCardLogo: String? = null
) {
    /**
     * Lists every field in declaration order and prints null ones as null.
     */
    override fun toString(): String =
        "CardImages(background=$background, logo=$logo, miniLogo=$miniLogo, cardTypeLogo=$cardTypeLogo, " +
            "cardTypeMiniLogo=$cardTypeMiniLogo, whiteBankLogo=$whiteBankLogo, whiteCardLogo=$whiteCardLogo)"
}
