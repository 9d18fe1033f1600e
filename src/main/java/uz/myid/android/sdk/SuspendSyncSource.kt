/*
 * Lets subclasses sync a list of items, with state always loaded before the items are saved.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

abstract class SuspendSyncSource<T> {

    abstract fun getDispatcher(): Flow<List<T>>

    abstract suspend fun loadState()

    abstract suspend fun saveItems(items: List<T>)

    open suspend fun sync(
        items: List<T>
    ) {
        loadState()
        saveItems(items)
    }
}
