/*
 * Stores payments grouped by my_home_id, read newest createdAt first either as a live Flowable or
 * as a one-shot Single. The two update methods differ in scope: update replaces the whole table,
 * while updateByHomeId deletes only one home's rows before inserting.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.MyHomePayment

@Dao
abstract class MyHomePaymentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<MyHomePayment>)

    @Query("SELECT * FROM my_home_payment WHERE my_home_id = :myHomeId ORDER BY createdAt DESC")
    abstract fun getByHomeIdFlowable(myHomeId: Long): Flowable<List<MyHomePayment>>

    @Query("SELECT * FROM my_home_payment WHERE my_home_id = :myHomeId ORDER BY createdAt DESC")
    abstract fun getByHomeIdSingle(myHomeId: Long): Single<List<MyHomePayment>>

    @Query("DELETE FROM my_home_payment")
    abstract fun clearTable()

    @Query("DELETE FROM my_home_payment WHERE my_home_id = :myHomeId")
    abstract fun clearByHomeIdTable(myHomeId: Long)

    @Query("DELETE FROM my_home_payment WHERE id = :id")
    abstract fun deleteById(id: String)

    /**
     * Returns directly rather than through Rx, so it blocks the calling thread; null means no row
     * has that id.
     */
    @Query("select * from my_home_payment where id = :paymentId")
    abstract fun getMyHomePaymentById(paymentId: Long): MyHomePayment?

    @Query("select * from my_home_payment where id in (:paymentId)")
    abstract fun getMyHomePaymentsByIds(paymentId: Array<Long>): List<MyHomePayment>

    @Transaction
    open fun update(list: List<MyHomePayment>) {
        clearTable()
        insert(list)
    }

    /**
     * Inserted rows with another my_home_id are still written, and they replace any row with the
     * same key.
     */
    @Transaction
    open fun updateByHomeId(myHomeId: Long, list: List<MyHomePayment>) {
        clearByHomeIdTable(myHomeId)
        insert(list)
    }
}
