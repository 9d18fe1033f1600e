/*
 * Caches LayoutResult values under a CacheKey made from a CacheRequest. They go into an LruMap of
 * the given size, or into a single last-entry slot when the size is 1. put and getCached pick the
 * same store, and getCached reports a miss when the cached fonts are stale.
 */
package uz.myid.android.sdk

internal class ResultCache(cacheSize: Int) {
    // With a size of 1 only the most recent entry is kept, in lastKey/lastValue.
    val lruCache: LruMap<CacheKey, LayoutResult>? = if (cacheSize == 1) null else LruMap(cacheSize)

    var lastKey: CacheKey? = null

    var lastValue: LayoutResult? = null

    fun getCached(
        request: CacheRequest
    ): LayoutResult? {
        val cacheKey = CacheKey(request)
        val cachedResult = lruCache?.get(cacheKey) ?: if (lastKey == cacheKey) lastValue else null
        cachedResult
            ?: return null

        // A stale entry is reported as a miss but stays stored until put replaces it.
        if (cachedResult.paragraphLayout.fontState.hasStaleResolvedFonts) return null
        return cachedResult
    }

    fun put(
        request: CacheRequest,
        value: LayoutResult,
    ) {
        val localLruCache = lruCache
        if (localLruCache != null) {
            localLruCache.put(CacheKey(request), value)
        } else {
            lastKey = CacheKey(request)
            lastValue = value
        }
    }
}
