/*
 * Room DAO that caches categories per language. Reads filter language with LIKE and sort by
 * position, and getRxCategorySorted re-emits after every table change. updateCategories replaces
 * one language's rows in a transaction, and updateMyHomeCategories rewrites the myHome flags from
 * a list.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Category

@Dao
abstract class CategoryDao {

    @Query("select * from category where language like :lang order by position")
    abstract fun getCategorySorted(lang: String): Single<List<Category>>

    @Query("select * from category where language like :lang order by position")
    abstract fun getRxCategorySorted(lang: String): Flowable<List<Category>>

    @Query("select * from category where myHome = 1 and language like :lang order by position")
    abstract fun getMyHomeCategorySorted(lang: String): Single<List<Category>>

    @Query("select * from category")
    abstract fun getCategoryLocal(): List<Category>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategory(list: List<Category>)

    @Query("delete from category where language like :language")
    abstract fun clearTable(language: String)

    /**
     * Resets favourite as well as myHome, on every row in every language.
     */
    @Query("update category set myHome = 0, favourite = 0")
    abstract fun changeToDefaultValueMyHome()

    @Transaction
    open fun updateCategories(lang: String, list: List<Category>) {
        clearTable(lang)
        insertCategory(list)
    }

    /**
     * Clears every flag first, then sets myHome = 1 for the categoryIds whose myHome is true in
     * list. The update matches categoryId only, so rows with those ids in every language are
     * flagged. An empty or all-false list leaves every category with myHome = 0.
     */
    @Transaction
    open fun updateMyHomeCategories(lang: String, list: List<Category>) {
        changeToDefaultValueMyHome()
            val ids = list.filter { it.myHome == true }
            .map { it.categoryId }
        updateMyHomeList(ids)
    }

    @Query("update category set myHome = 1 where categoryId in (:ids)")
    abstract fun updateMyHomeList(ids: List<Int>)
}
