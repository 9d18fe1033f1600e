package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.SearchHint

/**
 * Dao for search hint
 */
@Dao
abstract class SearchHintDao {
    /**
     * Returns the latest three [SearchHint]s, newest first
     *
     * @return [Flow] list of [SearchHint]
     */
    @Query("SELECT * FROM search_hint ORDER BY time DESC LIMIT 3")
    abstract fun observeLatest(): Flow<List<SearchHint>>

    /**
     * Insert the new [SearchHint]
     *
     * @param hint - the new hint to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(hint: SearchHint)

    /**
     * Insert the new [SearchHint] inside a suspending transaction
     *
     * @param hint - the new hint to be inserted
     */
    @Transaction
    open suspend fun insertSuspend(hint: SearchHint) {
        // Room runs this body in one transaction. REPLACE deletes and rewrites a row whose key
        // already exists.
        insert(hint)
    }

    /**
     * Delete single [SearchHint]
     *
     * @param localId the localId of the [SearchHint] entity
     */
    @Query("DELETE FROM search_hint WHERE localId = :localId")
    abstract fun deleteById(localId: Long)

    /**
     * Delete every [SearchHint] except the latest three
     */
    @Query("DELETE FROM search_hint WHERE localId NOT IN (SELECT localId FROM search_hint ORDER BY time DESC LIMIT 3)")
    abstract fun deleteAllExceptLatest()
}
