package uz.click.evo.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity
import uz.myid.android.sdk.MenuV2Repository

/**
 * The menu's services for the main page's widget, from the menu the mini-apps tab loads
 * (MenuV2Repository: the current language's categories and their services). The menu store already
 * follows the app's language and holds no theme, so theme and language select nothing here.
 */
class MenuServiceRepository(private val menuV2Repository: MenuV2Repository) {

    /** Every service of the menu once, in its categories' order, again on each change. */
    fun getMenuServices(theme: String, language: String): Flow<List<MenuServiceV2Entity>> =
        menuV2Repository.observeCategoriesWithServices().map { menu -> menu.values.flatten().distinctBy { it.id } }

    /** Loads the menu from the server. */
    suspend fun refreshMenu(theme: String, language: String) = menuV2Repository.sync()
}
