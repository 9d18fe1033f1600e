/*
 * Keeps the my_home_list table, read newest createdAt first as a live Flowable; updateMyHome
 * empties the table and inserts the list in one transaction, so rows missing from the list
 * disappear.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import uz.click.evo.data.local.entity.MyHomeData

@Dao
abstract class MyHomeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMyHome(list: List<MyHomeData>)

    /**
     * Replaces any existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMyHome(myHomeData: MyHomeData)

    @Query("SELECT * FROM my_home_list ORDER BY createdAt DESC")
    abstract fun getMyHomeList(): Flowable<List<MyHomeData>>

    @Query("DELETE FROM my_home_list")
    abstract fun clearTable()

    @Transaction
    open fun updateMyHome(list: List<MyHomeData>) {
        clearTable()
        insertMyHome(list)
    }
}
