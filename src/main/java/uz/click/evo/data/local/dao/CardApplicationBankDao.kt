/*
 * Room DAO that caches card-application banks, keyed by card type, region and district. Reads
 * return either a blocking list through get or an RxJava Single through getRX, and both use the
 * same filter. update wipes the whole table before reinserting, while updateWithParams replaces
 * only the rows of one cardType/region/district combination. Each refresh runs as a single
 * transaction.
 */
package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import uz.click.evo.data.local.entity.CardApplicationBank

@Dao
abstract class CardApplicationBankDao {


    /**
     * cardType is compared with LIKE, so the match ignores ASCII case and treats % or _ in the
     * argument as wildcards. Region and district must match exactly.
     */
    @Query("SELECT * FROM card_application_bank where cardType like :cardType and regionId = :region and districtId = :city")
    abstract fun get(cardType: String, region: Long, city: Long): List<CardApplicationBank>

    @Query("SELECT * FROM card_application_bank where cardType like :cardType and regionId = :region and districtId = :city")
    abstract fun getRX(cardType: String, region: Long, city: Long): Single<List<CardApplicationBank>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<CardApplicationBank>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSingle(list: List<CardApplicationBank>): Single<List<Long>>

    @Query("DELETE FROM card_application_bank")
    abstract fun clearTable()

    @Query("DELETE FROM card_application_bank where cardType like :cardType and regionId = :region and districtId = :city")
    abstract fun clearTableWithParams(cardType: String, region: Long, city: Long)

    @Transaction
    open fun update(list: List<CardApplicationBank>) {
        clearTable()
        insert(list)
    }

    /**
     * The delete uses the same filter as the reads, so rows absent from list vanish for this
     * combination only. Banks cached for other regions or card types stay untouched.
     */
    @Transaction
    open fun updateWithParams(list: List<CardApplicationBank>, cardType: String, region: Long, city: Long) {
        clearTableWithParams(cardType, region, city)
        insert(list)
    }
}
