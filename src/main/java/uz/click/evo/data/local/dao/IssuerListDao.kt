/*
 * Room DAO that caches transfer issuer lists. IssuerListItemDataConvertor lets each IssuerList
 * keep its List<Data> as JSON. getIssuerList is a Flowable that re-emits on table changes, and
 * updateIssuerLists clears and reinserts inside one transaction.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import io.reactivex.Flowable
import uz.click.evo.data.local.convertors.IssuerListItemDataConvertor
import uz.click.evo.data.remote.response.transfer.IssuerList

@Dao
@TypeConverters(IssuerListItemDataConvertor::class)
abstract class IssuerListDao {

    @Query("select * from transfer_issuer_list")
    abstract fun getIssuerList(): Flowable<List<IssuerList>>

    /**
     * The single-item overload upserts without clearing, so all other rows stay.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertIssuerList(item: IssuerList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertIssuerList(list: List<IssuerList>)

    @Query("delete from transfer_issuer_list")
    abstract fun clearTable()

    @Transaction
    open fun updateIssuerLists(list: List<IssuerList>) {
        // Clearing first removes issuer lists that list omits, and the transaction keeps observers
        // from seeing the empty table.
        clearTable()
        insertIssuerList(list)
    }
}
