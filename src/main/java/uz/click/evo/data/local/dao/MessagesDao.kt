/*
 * Stores chat messages per chatId in Room; updateChats swaps one chat's rows for a fresh list in a
 * single transaction and leaves other chats untouched.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.Messages

@Dao
abstract class MessagesDao {

    /**
     * A message whose primary key already exists is dropped, while the list overload below
     * overwrites such rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertChat(message: Messages)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChat(list: List<Messages>)

    @Query("SELECT * FROM chat_messages WHERE chatId = :chatId ORDER BY iso ASC")
    abstract fun getLocalMessages(chatId: Long): Single<List<Messages>>

    @Query("delete FROM chat_messages WHERE chatId = :chatId")
    abstract fun clearTable(chatId: Long)

    @Transaction
    open fun updateChats(chatId: Long, list: List<Messages>) {
        clearTable(chatId)
        insertChat(list)
    }
}
