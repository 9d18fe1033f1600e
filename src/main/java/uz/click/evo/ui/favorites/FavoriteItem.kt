/*
 * Mutable record of one favourite, where every field has a default so it can be built with no
 * arguments.
 */
package uz.click.evo.ui.favorites

data class FavoriteItem(
    var id: Int = 0,
    var serviceId: Int = 0,
    var serviceName: String = "",
    var image: String = "",
    var amount: Float = 0f,
    var identifierName: String = ""
)
