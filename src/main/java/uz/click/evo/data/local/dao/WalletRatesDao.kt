/*
 * Caches wallet rates keyed by statusType; updateChats swaps the whole table in one transaction,
 * and getRateForCard emits the matching rate again after each change.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable
import uz.click.evo.data.local.entity.WalletRate

@Dao
abstract class WalletRatesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRates(list: List<WalletRate>)

    /**
     * LIMIT 1 keeps a single row even if several rows share the statusType.
     */
    @Query("SELECT * FROM wallet_rates WHERE statusType = :statusType ORDER BY statusType ASC LIMIT 1")
    abstract fun getRateForCard(statusType: String): Flowable<WalletRate>

    @Query("DELETE FROM wallet_rates")
    abstract fun clearTable()

    @Transaction
    open fun updateChats(list: List<WalletRate>) {
        clearTable()
        insertRates(list)
    }
}
