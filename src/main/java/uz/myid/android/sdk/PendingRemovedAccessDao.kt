/*
 * Room DAO for pending removed-access events: rows are added with insertPending, watched
 * oldest-first by createdAt as a Flow, and deleted by a list of ids.
 */
package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity

@Dao
abstract class PendingRemovedAccessDao {

    /**
     * REPLACE overwrites an existing row whose key collides with the new event instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPending(event: MyHomeRemovedEventEntity)

    @Query(value = "SELECT * FROM my_home_pending_removed_access_table ORDER BY createdAt ASC")
    abstract fun observeAll(): Flow<List<MyHomeRemovedEventEntity>>

    @Query(value = "DELETE FROM my_home_pending_removed_access_table WHERE id IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<Long>)
}
