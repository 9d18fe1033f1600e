/*
 * Caches promos in Room, listing isNew rows first and, within each group, the latest updatedAt
 * first; updatePromos replaces the whole table in one transaction.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import uz.click.evo.data.local.entity.Promo

@Dao
abstract class PromoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPromo(list: List<Promo>)

    @Query("SELECT * FROM promo ORDER BY isNew DESC, updatedAt DESC")
    abstract fun getPromos(): Flowable<List<Promo>>

    @Transaction
    open fun updatePromos(list: List<Promo>) {
        clearTable()
        insertPromo(list)
    }

    @Query("DELETE FROM promo")
    abstract fun clearTable()
}
