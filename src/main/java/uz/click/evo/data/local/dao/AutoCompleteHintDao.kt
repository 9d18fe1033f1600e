package uz.click.evo.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import uz.click.evo.data.local.entity.AutoCompleteHint

/**
 * Autocomplete hints are keyed by service and field name.
 */
@Dao
abstract class AutoCompleteHintDao {


    /**
     * Returns at most two hints, ordered by lastUsed descending. Without wildcards, LIKE still
     * matches ASCII case-insensitively, and '%' or '_' in the name act as wildcards.
     */
    @Query("select * from complete_hint where serviceId = :serviceId and fieldName like :fieldName order by lastUsed desc Limit 2")
    abstract fun getHints(serviceId: Int, fieldName: String): List<AutoCompleteHint>

    /**
     * Same LIKE rules apply to the hint text, so lookups are case-insensitive for ASCII.
     */
    @Query("select * from complete_hint where serviceId = :serviceId and fieldName like :fieldName and hint like :hint")
    abstract fun findHint(serviceId: Int, fieldName: String, hint: String): Single<List<AutoCompleteHint>>

    /**
     * An existing row with the same key is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHint(autoCompleteHint: AutoCompleteHint)

    @Delete
    abstract fun delete(autoCompleteHint: AutoCompleteHint)

    @Query("delete from complete_hint")
    abstract fun clearTable()
}
