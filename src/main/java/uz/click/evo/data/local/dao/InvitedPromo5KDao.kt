/*
 * Room DAO that caches invited_promo_5k entries. It reads them once as a Single and replaces the
 * table transactionally.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.InvitedPromo5KEntity

@Dao
abstract class InvitedPromo5KDao {

    @Query("select * from invited_promo_5k")
    abstract fun getList(): Single<List<InvitedPromo5KEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<InvitedPromo5KEntity>)

    @Query("delete from invited_promo_5k")
    abstract fun clearTable()

    @Transaction
    open fun updateIndoorCategories(list: List<InvitedPromo5KEntity>) {
        // Clears and reinserts in one transaction, so after the commit the table holds exactly the
        // rows of list.
        clearTable()
        insert(list)
    }
}
