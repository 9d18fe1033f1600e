/*
 * Room DAO that caches indoor categories. It reads the table once as a Single and replaces it
 * inside one transaction.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.IndoorCategory

@Dao
abstract class IndoorCategoryDao {

    @Query("select * from indoor_category")
    abstract fun getIndoorCategories(): Single<List<IndoorCategory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertIndoorCategory(list: List<IndoorCategory>)

    @Query("delete from indoor_category")
    abstract fun clearTable()

    @Transaction
    open fun updateIndoorCategories(list: List<IndoorCategory>) {
        // Clearing first removes categories that list omits, and the transaction makes the clear
        // and insert commit together.
        clearTable()
        insertIndoorCategory(list)
    }
}
