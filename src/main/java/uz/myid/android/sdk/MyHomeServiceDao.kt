/*
 * Room DAO caching home-screen services per language, split by isWidget into plain items (0) and
 * widgets (1). The reads are Flows that re-emit when the table changes, and replaceAll swaps one
 * language-and-flag slice for a fresh list.
 */
package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity

@Dao
abstract class MyHomeServiceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertServices(services: List<MyHomeServiceEntity>)

    @Query("SELECT * FROM my_home_service_table WHERE lang = :lang AND isWidget = 0")
    abstract fun getServiceItems(lang: String): Flow<List<MyHomeServiceEntity>>

    @Query("SELECT * FROM my_home_service_table WHERE lang = :lang AND isWidget = 1")
    abstract fun getServiceWidgets(lang: String): Flow<List<MyHomeServiceEntity>>

    @Query("DELETE FROM my_home_service_table WHERE lang = :lang AND isWidget = :isWidget")
    abstract suspend fun deleteServices(lang: String, isWidget: Boolean)

    @Transaction
    open suspend fun replaceAll(services: List<MyHomeServiceEntity>, lang: String, isWidget: Boolean) {
        deleteServices(lang, isWidget)
        insertServices(services)
    }
}
