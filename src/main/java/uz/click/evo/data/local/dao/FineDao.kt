/*
 * Room DAO that caches fines, which are observed through a Flowable that re-emits after each
 * change.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import uz.click.evo.data.local.entity.FineData

@Dao
abstract class FineDao {

    @Query("select * from fine")
    abstract fun getFines(): Flowable<List<FineData>>

    /**
     * IGNORE skips rows that conflict with existing ones, whereas the single-fine overload
     * replaces them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertFines(fines: List<FineData>)

    @Query("delete from fine")
    abstract fun clearTable()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFines(fines: FineData)

    /**
     * Sets status on every fine whose invoiceId matches fineId under LIKE.
     */
    @Query("update fine set status = :status where invoiceId like :fineId")
    abstract fun updateStatus(fineId: Long, status: Int)

    @Transaction
    open fun updateTable(fines: List<FineData>) {
        // Because the table is emptied first, IGNORE can only skip rows that conflict within fines
        // itself.
        clearTable()
        insertFines(fines)
    }
}
