/*
 * Forwards everything to the wrapped source, freezing each query a caller's update returns before
 * the delegate gets it.
 */
package uz.myid.android.sdk

class DelegatingDataSource(private val delegate: PagedDataSource) : PagedDataSource {

    override val data: SuspendCollector
        get() = delegate.data

    /**
     * The update must return a MutableEntityQuery, otherwise the cast throws ClassCastException.
     */
    override suspend fun collectData(function: suspend (EntityQuery) -> EntityQuery): EntityQuery =
        delegate.collectData { mutablePreferences ->
            val result = function(mutablePreferences)
            (result as MutableEntityQuery).freeze()
            result
        }
}
