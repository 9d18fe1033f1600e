/*
 * Room DAO that caches auto payments. updateAutoPayments clears and reinserts the rows in one
 * transaction, so both steps commit or roll back together.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import uz.click.evo.data.local.entity.AutoPayment

@Dao
abstract class AutoPaymentDao{

    @Query("delete from auto_payment")
    abstract fun clearTable()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAutoPayments(list: List<AutoPayment>)

    @Query("select * from auto_payment")
    abstract fun getAutoPaymentList(): List<AutoPayment>

    @Transaction
    open fun updateAutoPayments(list: List<AutoPayment>) {
        // Clearing before the insert drops payments that are missing from the new list; REPLACE
        // alone would leave them in the table.
        clearTable()
        insertAutoPayments(list)
    }

    @Query("delete from auto_payment where id = :id")
    abstract fun deleteAutoPaymentById(id: String)

}
