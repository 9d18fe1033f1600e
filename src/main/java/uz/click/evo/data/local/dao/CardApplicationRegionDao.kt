/*
 * Room DAO that caches card-application regions. get emits the table once as a Single, and update
 * clears and then inserts inside one transaction, so the swap commits atomically.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.CardApplicationRegion

@Dao
abstract class CardApplicationRegionDao {

    @Query("SELECT * FROM card_application_region")
    abstract fun get(): Single<List<CardApplicationRegion>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<CardApplicationRegion>)

    @Query("DELETE FROM card_application_region")
    abstract fun clearTable()

    @Transaction
    open fun update(list: List<CardApplicationRegion>) {
        // Without this clear, REPLACE would keep regions that the new list no longer contains.
        clearTable()
        insert(list)
    }

}
