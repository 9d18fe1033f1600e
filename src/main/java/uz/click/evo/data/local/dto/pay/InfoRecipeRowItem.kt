/*
 * Holds one table row's name, count and amount as mutable strings.
 */
package uz.click.evo.data.local.dto.pay

data class InfoRecipeRowItem(
    var name: String,
    var count: String,
    var amount: String
)
