/*
 * Holds a loyalty partner's id, title, logo and icon as required strings.
 */
package uz.click.evo.data.local.entity

data class LoyaltyCardPartner(
    val id: String,
    val title: String,
    val logo: String,
    val icon: String
)
