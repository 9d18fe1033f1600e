/*
 * Mutable category data whose fields all have defaults, so CategoryDto() builds with no arguments.
 */
package uz.click.evo.data.local.dto.service

data class CategoryDto(
    var categoryId: Int = 0,
    var type: CategoryType = CategoryType.NORMAL,
    var image: String? = "",
    var name: String = "",
    var highLight: String? = null,
    var priority: Int = 0,
    var status: Int = 0,
    var lang: String = "",
    var myHome: Boolean? = null
)
