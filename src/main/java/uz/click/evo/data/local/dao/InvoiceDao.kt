/*
 * Room DAO for the invoice table that offers a blocking read, an upsert and a clear. Clearing and
 * inserting are separate calls here, with no transaction joining them.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import uz.click.evo.data.local.entity.Invoice

@Dao
abstract class InvoiceDao {

    @Query("select * from invoice")
    abstract fun getInvoiceList(): List<Invoice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertInvoiceList(list: List<Invoice>)

    @Query("delete from invoice")
    abstract fun clearTable()
}
