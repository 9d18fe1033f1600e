package uz.click.evo.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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

    /** The menu's categories with their services (MenuServiceSearchViewModel), loaded from the server when none is held. */
    suspend fun getAllServices(): List<MenuServiceCategory> {
        if (menuV2Repository.observeCategoriesWithServices().first().isEmpty()) menuV2Repository.sync()
        return menuV2Repository.observeCategoriesWithServices().first()
            .map { (category, services) -> MenuServiceCategory(category.id, category.name, services) }
    }

    /** The menu's services whose title holds [query], whatever its case, each once. */
    suspend fun searchServices(query: String): List<MenuServiceV2Entity> =
        getAllServices().flatMap { it.services }.distinctBy { it.id }.filter { it.title.contains(query, ignoreCase = true) }
}

/** A category of the menu with its services, as [MenuServiceRepository.getAllServices] gives them. */
data class MenuServiceCategory(val id: String, val name: String, val services: List<MenuServiceV2Entity>)
