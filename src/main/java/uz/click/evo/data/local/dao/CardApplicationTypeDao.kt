/*
 * Room DAO that caches card-application types. get emits the whole table once as a Single, and
 * update replaces its contents inside one transaction.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.CardApplicationType

@Dao
abstract class CardApplicationTypeDao {


    @Query("SELECT * FROM card_application_type")
    abstract fun get(): Single<List<CardApplicationType>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<CardApplicationType>)

    @Query("DELETE FROM card_application_type")
    abstract fun clearTable()

    @Transaction
    open fun update(list: List<CardApplicationType>) {
        // Clearing first keeps only the types in list; REPLACE alone would leave stale rows
        // behind.
        clearTable()
        insert(list)
    }
}
