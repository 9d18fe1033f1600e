package uz.click.evo.ui.more.search

import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

/**
 * The search screen's state (MenuServiceSearchViewModel): the typed text, the whole menu as headers
 * and services, the last search's results and whether it found nothing.
 */
data class MenuServiceSearchState(
    val query: String = "",
    val allItems: List<MenuSearchListItem> = emptyList(),
    val results: List<MenuServiceListItem> = emptyList(),
    val isLoading: Boolean = false,
    val noResults: Boolean = false,
) {
    /** Results once a search runs (3 or more characters), else the whole menu. */
    val shownItems: List<MenuSearchListItem>
        get() = if (query.length >= 3) results else allItems
}

/** A row of the search list. */
sealed interface MenuSearchListItem

/** A category's title above its services. */
data class MenuCategoryHeader(val id: String, val name: String) : MenuSearchListItem

/** A service of the menu. */
data class MenuServiceListItem(
    val id: String,
    val title: String,
    val description: String,
    val url: String,
    val identificationRequired: Boolean,
) : MenuSearchListItem {
    companion object {
        fun from(service: MenuServiceV2Entity) =
            MenuServiceListItem(service.id, service.title, service.description, service.url, service.identificationRequired)
    }
}
