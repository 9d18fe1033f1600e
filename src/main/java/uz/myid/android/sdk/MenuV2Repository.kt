package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Favourite mini apps of the menu, by merchant id.
 */
interface MenuV2Repository {
    fun observeIsFavorite(merchantId: String?): Flow<Boolean>

    /** Adds the merchant to the favourites or removes it; true when it was added. */
    suspend fun checkMerchantStatus(merchantId: String): Boolean

    /** The menu's categories in the current language, again on each change; isForService picks the services' categories. */
    fun observeCategories(isForService: Boolean): Flow<List<uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity>>
}
