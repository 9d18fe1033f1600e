package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * Storage of indoor category entities keyed by a string.
 */
internal abstract class IndoorSyncSource {

    /**
     * Flow of categories for [key].
     */
    abstract fun observeCategory(key: String): Flow<MutableList<IndoorCategoryEntity>?>

    /**
     * Suspendable fetch of categories for [key].
     */
    abstract suspend fun loadCategory(key: String): MutableList<IndoorCategoryEntity>?

    /**
     * Save categories.
     */
    abstract suspend fun saveCategories(categories: MutableList<IndoorCategoryEntity>)

    /**
     * Calls [loadCategory] for [key], then saves [categories].
     */
    open suspend fun syncCategories(categories: MutableList<IndoorCategoryEntity>, key: String) {
        // The loaded value is discarded, and the load always runs before the save, so an exception
        // here skips the save.
        loadCategory(key)
        saveCategories(categories)
    }
}
