/*
 * Holds card image links; three default to empty strings, the other four to null.
 */
package uz.click.evo.data.local.entity

data class CardImages(
    var background: String = "",
    var logo: String = "",
    var miniLogo: String = "",
    var cardTypeLogo: String? = null,
    var cardTypeMiniLogo: String? = null,
    var whiteBankLogo: String? = null,
    var whiteCardLogo: String? = null,
)
