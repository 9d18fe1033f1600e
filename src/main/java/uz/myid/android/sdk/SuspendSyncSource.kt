package uz.myid.android.sdk

abstract class SuspendSyncSource {

    abstract val dispatcher: DataFlow<*>

    abstract suspend fun loadState()

    abstract suspend fun saveItems(items: List<*>)

    open suspend fun sync(
        items: List<*>
    ) {
        // State loads before items are saved; if loading throws, nothing is saved.
        loadState()
        saveItems(items)
    }
}
