/*
 * Holds one menu category, with its id, name and a mutable list of services in display order.
 */
package uz.click.evo.data.local.dto.menu

data class MenuCategoryItemDto(
    val id: String,
    val name: String,
    val services: MutableList<MenuServiceItemDto>,
)
