package ai.renteria.tracker.core.base;

import ai.renteria.tracker.core.model.TrackerVariableType;
import ai.renteria.tracker.core.model.VariableCollectionMetadata;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uz.myid.android.sdk.TrackerLog;
import uz.myid.android.sdk.VariableStore;

/**
 * Manages caching of collected variables to avoid redundant expensive operations.
 * Cache is thread-safe and entries may be cleared by the garbage collector when memory is low.
 */
public abstract class CachedDataCollector extends BaseDataCollector {
    
    private static final String TAG = "CachedDataCollector";
    
    // Global cache bypass flag - when true, all variables are collected fresh even if cached
    private static volatile boolean cacheBypassEnabled = false;
    
    /**
     * Per-instance cache keyed by type. getCachedValue stores only non-null values.
     */
    private final Map<TrackerVariableType, CacheEntry> cache = new ConcurrentHashMap<>();

    public CachedDataCollector(VariableStore payload) {
        super(payload);
    }

    /**
     * Check if cache bypass is enabled
     */
    public static boolean isCacheBypassEnabled() {
        return cacheBypassEnabled;
    }

    private Object getCachedValue(TrackerVariableType type,
                                  long cacheDurationMs,
                                  CachedSupplier<Object> collector) {
        CacheEntry cached = cache.get(type);
        // isValid has already checked the soft reference, but the collector may clear it before
        // getData. That is why the value is checked for null again below.
        if (cached != null && cached.isValid(cacheDurationMs)) {
            Object value = cached.getData();
            if (value != null) {
                TrackerLog.info(TAG, "Using cached value for: " + type);
                return value;
            }
        }

        try {
            Object value = collector.get();
            // A null result is neither cached nor replaced by a stale value. The old entry stays
            // and null is returned.
            if (value != null) {
                cache.put(type, new CacheEntry(System.currentTimeMillis(), value));
                TrackerLog.info(TAG, "Cached new value for: " + type);
                return value;
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "Failed to collect and cache variable: " + type, e);
            // The stale fallback ignores expiry and is used only when the collector throws.
            if (cached != null) {
                Object stale = cached.getData();
                if (stale != null) {
                    TrackerLog.info(TAG, "Using stale cached value for: " + type);
                    return stale;
                }
            }
        }

        return null;
    }
    
    /**
     * Enable or disable cache bypass. When enabled, all variables are collected fresh without cache lookup.
     * @param bypass true to force fresh collection, false to use cache
     */
    public static void setCacheBypassEnabled(boolean bypass) {
        cacheBypassEnabled = bypass;
        TrackerLog.info(TAG, "Cache bypass " + (bypass ? "ENABLED" : "DISABLED"));
    }
    
    /**
     * Collect value with caching based on variable-specific strategy
     * Uses lazy evaluation - value is only computed if needed
     */
    public void addWithCache(
            Map<TrackerVariableType, Object> data,
            TrackerVariableType type,
            CachedSupplier<Object> collector) {
        // Runs inside collectIfNeeded, so the cache is never read or filled for unmapped variables
        // or when there is no config. Collector exceptions are caught here and become null.
        this.collectIfNeeded(data, type, () -> {
            try {
                // If cache bypass is enabled, always collect fresh data
                if (cacheBypassEnabled) {
                    return collector.get();
                }
                
                VariableCollectionMetadata metadata = VariableCollectionMetadata.getStrategy(type);
                
                // If variable should be cached, get from cache or collect
                if (metadata.shouldCache()) {
                    return getCachedValue(type, metadata.getCacheDurationMs(), collector);
                }
                
                // Otherwise collect fresh value
                return collector.get();
            } catch (Exception e) {
                // Log error and return null
                TrackerLog.error(TAG, "Failed to collect variable: " + type, e);
                return null;
            }
        });
    }

    public Map<String, Integer> getCacheStats() {
        Map<String, Integer> stats = new HashMap<>();
        // The total is read before iterating, so concurrent changes can skew the counts. Expired
        // is the remainder: 5 total, 2 valid and 1 cleared give 2 expired.
        int total = cache.size();
        int valid = 0;
        int gced = 0;
        
        for (Map.Entry<TrackerVariableType, CacheEntry> entry : cache.entrySet()) {
            VariableCollectionMetadata metadata = VariableCollectionMetadata.getStrategy(entry.getKey());
            // A cleared entry counts only as gc'd, never as expired.
            if (entry.getValue().getData() == null) {
                gced++;
            } else if (entry.getValue().isValid(metadata.getCacheDurationMs())) {
                valid++;
            }
        }
        
        stats.put("total", total);
        stats.put("valid", valid);
        stats.put("gc'd", gced);
        stats.put("expired", total - valid - gced);
        return stats;
    }

    /**
     * Invalidate all cache entries.
     */
    public void invalidateAllCache() {
        cache.clear();
        TrackerLog.info(TAG, "All cache invalidated");
    }

    /**
     * Invalidate specific variable cache entry.
     * @param type The variable type to invalidate
     */
    public void invalidateCache(TrackerVariableType type) {
        cache.remove(type);
        TrackerLog.info(TAG, "Cache invalidated for: " + type);
    }

    /**
     * Check if a value is in cache and valid (not expired and not garbage collected)
     * @param type The variable type to check
     * @return true if value is cached and valid
     */
    public boolean isCached(TrackerVariableType type) {
        CacheEntry entry = cache.get(type);
        if (entry == null) return false;
        VariableCollectionMetadata metadata = VariableCollectionMetadata.getStrategy(type);
        return entry.isValid(metadata.getCacheDurationMs());
    }

    /**
     * Manually update a cached value with fresh collected data.
     * @param type The variable type to update
     * @param value The fresh value to cache
     */
    public void updateCache(TrackerVariableType type, Object value) {
        // A null value here creates an entry that reads as garbage collected. isCached then
        // returns false and the stats count it as gc'd.
        cache.put(type, new CacheEntry(System.currentTimeMillis(), value));
        TrackerLog.info(TAG, "Cache manually updated for: " + type);
    }

    @FunctionalInterface
    public interface CachedSupplier<T> {
        /**
         * Unlike Supplier, this may throw checked exceptions.
         */
        T get() throws Exception;
    }

    /**
     * Cache entry using SoftReference for automatic garbage collection when memory is low
     */
    public static class CacheEntry {
        final long timestamp;
        final SoftReference<Object> data;

        public CacheEntry(long timestamp, Object data) {
            this.timestamp = timestamp;
            // The JVM may clear a soft reference under memory pressure, and the entry then becomes
            // invalid.
            this.data = new SoftReference<>(data);
        }

        public Object getData() {
            return data.get();
        }

        public boolean isValid(long cacheDurationMs) {
            if (data.get() == null) {
                // Garbage collected
                return false;
            }
            // The comparison is strict. With a duration of 60000 and a value stored at 1000, the
            // entry is valid through 60999. A duration of zero or less is never valid.
            return System.currentTimeMillis() - timestamp < cacheDurationMs;
        }
    }
}
