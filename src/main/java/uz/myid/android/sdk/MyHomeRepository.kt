package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeEntity

abstract class MyHomeRepository {

    /**
     * Removes the stored homes.
     */
    abstract suspend fun deleteAll()

    /**
     * Returns a flow of the stored homes, by sortOrder.
     */
    abstract fun loadHomeIds(): Flow<List<MyHomeEntity>>

    /**
     * Saves the given homes to the database.
     */
    abstract suspend fun saveHomes(homes: List<MyHomeEntity>): List<Long>

    /**
     * Returns a specific [MyHomeEntity] from the database with the matching [id].
     */
    abstract fun findHome(id: Long): MyHomeEntity?

    /**
     * Removes the stored home with the given [id] (the user's access to it was withdrawn).
     */
    abstract fun removeHome(id: Long)

    /**
     * Replaces the stored homes with the given ones.
     */
    open suspend fun refresh(homes: List<MyHomeEntity>) {
        // Delete runs before save, so no old homes remain. If saveHomes throws, the store is left
        // empty.
        deleteAll()
        saveHomes(homes)
    }
}
