/*
 * Room access for cached menu categories: getItems observes rows for one language and featured
 * flag, and sync replaces every row of a language.
 */
package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity

@Dao
internal abstract class MenuCategoryV2Dao {

    @Query("SELECT * FROM menu_category_v2 WHERE lang = :lang AND isFeatured = :isFeatured")
    abstract fun getItems(lang: String, isFeatured: Boolean): Flow<List<MenuCategoryV2Entity>>

    @Transaction
    open suspend fun sync(lang: String, items: List<MenuCategoryV2Entity>) {
        deleteByLang(lang)
        insertAll(items)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(items: List<MenuCategoryV2Entity>)

    @Query("DELETE FROM menu_category_v2 WHERE lang = :lang")
    abstract suspend fun deleteByLang(lang: String)
}
