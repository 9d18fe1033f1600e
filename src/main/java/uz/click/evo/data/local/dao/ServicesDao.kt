/*
 * Caches service merchants per locale and type in Room, ordered by ascending priority. The refresh
 * methods delete rows by locale, or by type plus locale, and then insert, each in one transaction.
 * updateMyHomeServices instead rewrites only the my_home flag: every row is reset to 0, then the
 * rows whose ids are marked myHome in the list are set to 1.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.ServiceMerchant

@Dao
abstract class ServicesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertServices(list: List<ServiceMerchant>)

    /**
     * The UPDATE has no WHERE clause, so it clears my_home on every row of service_merchant.
     */
    @Query("UPDATE service_merchant SET my_home = 0")
    abstract fun changeToDefaultValueMyHome(categoryId: Int)

    @Query("UPDATE service_merchant SET my_home = 1 WHERE id in (:ids)")
    abstract fun updateMyHomeList(ids: List<Long>)

    /**
     * Blocking, non-Rx read; the caller's thread waits for the query to finish.
     */
    @Query("SELECT * FROM service_merchant WHERE locale = :lang ORDER BY priority ASC")
    abstract fun getServicesLocal(lang: String): List<ServiceMerchant>

    @Query("SELECT * FROM service_merchant WHERE type = :id AND locale = :lang ORDER BY priority ASC")
    abstract fun getServicesLocalCategory(id: Int, lang: String): List<ServiceMerchant>

    @Query("SELECT * FROM service_merchant WHERE locale = :lang ORDER BY priority ASC")
    abstract fun getServicesLocalSingle(lang: String): Single<List<ServiceMerchant>>

    /**
     * Returns at most maxBatchSize my_home rows of the type and locale, lowest priority first.
     */
    @Query("SELECT * FROM service_merchant WHERE type = :id AND locale = :lang AND my_home = 1 ORDER BY priority ASC LIMIT :maxBatchSize")
    abstract fun getMyHomeServiceSorted(id: Int, lang: String, maxBatchSize: Int): Single<List<ServiceMerchant>>

    @Query("SELECT * FROM service_merchant WHERE type = :id AND locale = :lang ORDER BY priority ASC LIMIT :maxBatchSize")
    abstract fun getServiceSorted(id: Int, lang: String, maxBatchSize: Int): Single<List<ServiceMerchant>>

    @Query("SELECT * FROM service_merchant WHERE type = :id AND locale = :lang ORDER BY priority ASC")
    abstract fun getRxServiceSorted(id: Int, lang: String): Single<List<ServiceMerchant>>

    @Query("DELETE FROM service_merchant WHERE locale = :lang")
    abstract fun clearTable(lang: String)

    @Query("DELETE FROM service_merchant WHERE type = :id AND locale = :lang")
    abstract fun clearTable(id: Int, lang: String)

    @Transaction
    open fun updateServices(lang: String, list: List<ServiceMerchant>) {
        clearTable(lang)
        insertServices(list)
    }

    /**
     * Example: list items with ids 5 and 9, where only 9 has myHome true, leave just rows with id
     * 9 at 1 across the table; an empty or all-false list leaves every row at 0.
     */
    @Transaction
    open fun updateMyHomeServices(categoryId: Int, lang: String, list: List<ServiceMerchant>) {
        changeToDefaultValueMyHome(categoryId)
        val filteredLaerList = list.filter { it.myHome == true }
        val ids = filteredLaerList.map { it.id }
        updateMyHomeList(ids)
    }

    /**
     * Only rows of this type and locale are deleted, so other categories stay cached.
     */
    @Transaction
    open fun updateServices(categoryId: Int, lang: String, list: List<ServiceMerchant>) {
        clearTable(categoryId, lang)
        insertServices(list)
    }
}
