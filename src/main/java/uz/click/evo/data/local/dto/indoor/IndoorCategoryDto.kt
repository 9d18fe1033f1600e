/*
 * Mutable holder for one indoor category, with defaults so every field can be omitted.
 */
package uz.click.evo.data.local.dto.indoor

data class IndoorCategoryDto(
    var id: Int = 0,
    var image: String? = "",
    var name: String = "",
    var priority: Int = 0,
    var status: Int = 0,
    var type: IndoorCategoryType = IndoorCategoryType.NORMAL
)
