/*
 * Holds transfer chats in transfer_user, listed by ascending orderBy as a live Flowable;
 * updateChats empties the table and inserts the list in one transaction.
 */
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
    @Query("SELECT * FROM transfer_user ORDER BY orderBy ASC")
    abstract fun getChats(): Flowable<List<TransferChat>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChat(list: List<TransferChat>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOneChat(item: TransferChat)

    /**
     * Room's RxJava Single fails with EmptyResultSetException when no row has this id, instead of
     * emitting null.
     */
    @Query("SELECT * FROM transfer_user where id = :id")
    abstract fun getChatById(id: Long): Single<TransferChat>

    @Query("DELETE FROM transfer_user")
    abstract fun clearTable()

    @Transaction
    open fun updateChats(list: List<TransferChat>) {
        clearTable()
        insertChat(list)
    }
}
