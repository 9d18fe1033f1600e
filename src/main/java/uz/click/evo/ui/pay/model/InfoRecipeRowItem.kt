/*
 * One row with name, count and amount kept as strings.
 */
package uz.click.evo.ui.pay.model

data class InfoRecipeRowItem(
    var name: String,
    var count: String,
    var amount: String
)
