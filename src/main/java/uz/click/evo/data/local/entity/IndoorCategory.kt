/*
 * Holds a category's id, nullable image, name, priority and status as mutable fields.
 */
package uz.click.evo.data.local.entity

data class IndoorCategory(
    var id: Int = 0,
    var image: String? = "",
    var name: String = "",
    var priority: Int = 0,
    var status: Int = 0,
)
