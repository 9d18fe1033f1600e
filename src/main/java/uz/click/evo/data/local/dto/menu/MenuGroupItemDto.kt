/*
 * Groups a list of menu services under one display title.
 */
package uz.click.evo.data.local.dto.menu

data class MenuGroupItemDto(
    val title: String,
    val services: List<MenuServiceItemDto>
)
