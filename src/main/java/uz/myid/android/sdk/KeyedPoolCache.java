/*
 * LRU cache keyed by an object plus two ints, using pooled PoolKey objects so lookups reuse key
 * objects instead of allocating new ones. A get borrows a key from the pool and returns it right
 * after the lookup. A put hands its key to the cache, and the eviction hook returns that key to
 * the pool once the entry leaves the cache.
 */
package uz.myid.android.sdk;

import java.util.Queue;

public class KeyedPoolCache {
    public final LruCacheBase cache;

    public KeyedPoolCache(long maxSize) {
        cache =
                new LruCacheBase(maxSize) {
                    @Override
                    public void onItemEvicted(Object key, Object oldValue) {
                        onEvicted((PoolKey) key, oldValue);
                    }

                    public void onEvicted(PoolKey entry, Object value) {
                        entry.recycle();
                    }
                };
    }

    public Object get(Object key, int width, int height) {
        PoolKey cacheKey = PoolKey.obtain(key, width, height);
        Object value = cache.get(cacheKey);
        // Returned to the pool immediately after the lookup, so cacheKey must not be used after
        // this line.
        cacheKey.recycle();
        return value;
    }

    public void put(Object key, int width, int height, Object value) {
        PoolKey cacheKey = PoolKey.obtain(key, width, height);
        // Not recycled here: the cache holds this key until the eviction hook recycles it.
        cache.put(cacheKey, value);
    }

    public static final class PoolKey {
        public static final Queue<PoolKey> keyPool = ExecutorTasks.createQueue(0);
        public int secondaryIndex;
        public int primaryIndex;
        public Object key;

        public static PoolKey obtain(Object key, int width, int height) {
            PoolKey entry;
            Queue<PoolKey> queue = keyPool;
            // Pool access is synchronized on the queue itself, both here and in recycle.
            synchronized (queue) {
                entry = queue.poll();
            }

            if (entry == null) {
                entry = new PoolKey();
            }

            entry.init(key, width, height);
            return entry;
        }

        public final void init(Object key, int width, int height) {
            this.key = key;
            // Width is stored as primaryIndex and height as secondaryIndex.
            this.primaryIndex = width;
            this.secondaryIndex = height;
        }

        public void recycle() {
            Queue<PoolKey> queue = keyPool;
            synchronized (queue) {
                queue.offer(this);
            }
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof PoolKey) {
                PoolKey other = (PoolKey) object;
                // key must be non-null, since equals and hashCode both call methods on it.
                if (this.primaryIndex == other.primaryIndex
                        && this.secondaryIndex == other.secondaryIndex
                        && this.key.equals(other.key)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with key hash h, width 3 and height 2, the result is h + (2*31 + 3)*31 = h
            // + 2015.
            return this.key.hashCode() + (this.secondaryIndex * 31 + this.primaryIndex) * 31;
        }
    }
}
