package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.TransferChat

@Dao
abstract class TransferDao {
    /**
     * The transfer table keeps no order column, so rows come back in table order.
     */
    @Query("SELECT * FROM transfer")
    abstract fun getChats(): Flowable<List<TransferChat>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChat(list: List<TransferChat>)

    /**
     * Adds or overwrites one chat without clearing the others.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOneChat(item: TransferChat)

    @Query("SELECT * FROM transfer where id = :id")
    abstract fun getChatById(id: Long): Single<TransferChat>

    @Query("DELETE FROM transfer")
    abstract fun clearTable()

    /**
     * Full replace, with clear and insert committed together so observers skip the empty state.
     */
    @Transaction
    open fun updateChats(list: List<TransferChat>) {
        clearTable()
        insertChat(list)
    }
}
