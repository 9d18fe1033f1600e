package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the mini apps' settings ([MenuViewModel]), with the fields it sets: the favourites in
 * their order (items), the menu's categories each followed by its mini apps (menuItems), the
 * categories, the stored "info banner closed" flag (settingsVisible), the server's message of a
 * refused save, and a save in progress.
 */
data class MenuState(
    val items: ImmutableList<MiniAppItemUiState> = persistentListOf(),
    val menuItems: ImmutableList<ListItem2> = persistentListOf(),
    val categories: ImmutableList<MenuItemModel> = persistentListOf(),
    val settingsVisible: Boolean = false,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
) {
    /** The menu has come, so the lists and the save button show. */
    val isLoaded: Boolean get() = menuItems.isNotEmpty()
}
