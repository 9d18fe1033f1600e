package uz.myid.android.sdk

internal class AsyncTypefaceCache {
    /**
     * Used to represent a typeface load that was attempted but returned null, so that we don't attempt a loading again.
     */
    private val emptyResult = AsyncTypefaceResult(null)

    /**
     * Simple LRU cache for loaded typeface results. The key includes the [Measurable] font itself
     *  plus the loader key of the request.
     */
    private val resultCache = LruMap<Key, AsyncTypefaceResult>(16)
    /**
     * This map has no bound and never evicts. It holds failed loads and results stored with
     * replace.
     */
    private val loaderScope = growableHashMapOf<Key, AsyncTypefaceResult>()
    private val lock = LockObject()

    fun getCachedResult(font: Measurable, request: FontRequest): AsyncTypefaceResult? {
        val key = Key(font, request.key())
        synchronized(lock) {
            // The bounded cache is checked first, so its entry wins when a key is in both maps.
            return resultCache.get(key) ?: loaderScope.get(key)
        }
    }

    /**
     * Add the result [value] into the cache, keyed on the [font] and [request].
     *
     * If [replace] is true, then it will be put directly into the loader scope cache, otherwise it will
     * only be put into the (bounded) result cache.
     */
    fun putResult(font: Measurable, request: FontRequest, value: Any?, replace: Boolean = false) {
        val key = Key(font, request.key())
        synchronized(lock) {
            // A null result is always remembered as failed, whatever replace says, so it is not
            // loaded again.
            if (value == null) {
                loaderScope[key] = emptyResult
            } else if (replace) {
                loaderScope[key] = AsyncTypefaceResult(value)
            } else {
                resultCache[key] = AsyncTypefaceResult(value)
            }
        }
    }

    suspend fun loadTypeface(
        font: Measurable,
        request: FontRequest,
        replace: Boolean,
        load: suspend () -> Any?,
    ): Any? {
        val key = Key(font, request.key())

        synchronized(lock) {
            val result = resultCache.get(key) ?: loaderScope.get(key)
            if (result != null) {
                // A remembered failure returns null here without calling load.
                return result.result
            }
        }

        // load runs outside the lock. Concurrent callers for the same key may both load, and the
        // last write wins.
        val value = load()

        synchronized(lock) {
            if (value == null) {
                loaderScope[key] = emptyResult
            } else if (replace) {
                loaderScope[key] = AsyncTypefaceResult(value)
            } else {
                resultCache[key] = AsyncTypefaceResult(value)
            }
        }

        return value
    }

    @JvmInline
    internal value class AsyncTypefaceResult(val result: Any?) {
        val isNull: Boolean
            get() = result == null
    }

    /**
     * Two entries match only when both the font and the loader key are equal.
     */
    private data class Key(
        private val font: Measurable,
        private val loaderKey: Any?,
    )
}
