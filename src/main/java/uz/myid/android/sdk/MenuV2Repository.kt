package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Favourite mini apps of the menu, by merchant id.
 */
interface MenuV2Repository {
    /** Each category of the current language with its services, again on each change. */
    fun observeCategoriesWithServices(): Flow<Map<uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity, List<uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity>>>

    /** Loads the menu (categories and services) from the server into the local store. */
    suspend fun sync()

    fun observeIsFavorite(merchantId: String?): Flow<Boolean>

    /** Adds the merchant to the favourites or removes it; true when it was added. */
    suspend fun checkMerchantStatus(merchantId: String): Boolean

    /** The menu's categories in the current language, again on each change; isForService picks the services' categories. */
    fun observeCategories(isForService: Boolean): Flow<List<uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity>>

    /** The mini apps by category from the server, for the mini-apps search's catalogue. */
    suspend fun getServiceCategories(): List<MenuServicesSearchV2Response>

    /** The server's mini apps matching [query]. */
    suspend fun searchServices(query: String): List<MenuServiceV2Response>
}
