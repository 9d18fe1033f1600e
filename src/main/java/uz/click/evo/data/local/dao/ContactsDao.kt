/*
 * Room DAO that caches contacts, read as a Flowable that re-emits on changes or as a one-shot
 * Single.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Contact

@Dao
abstract class ContactsDao {

    @Query("select * from contacts")
    abstract fun getContacts(): Flowable<List<Contact>>

    @Query("select * from contacts")
    abstract fun getContactsSingle(): Single<List<Contact>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContacts(list: List<Contact>)

    @Query("delete from contacts")
    abstract fun clearTable()

    /**
     * Clears and reinserts in one transaction, so contacts missing from list are removed, and
     * Flowable observers see a single change.
     */
    @Transaction
    open fun updateContacts(list: List<Contact>) {
        clearTable()
        insertContacts(list)
    }
}
