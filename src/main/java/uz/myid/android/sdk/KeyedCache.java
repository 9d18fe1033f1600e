/*
 * Caches entries under keys built from a width, a height and a string joined with hyphens. A
 * lookup of an absent key returns CacheEntry's empty value instead of null.
 */
package uz.myid.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyedCache {
    public final Map entries = new LinkedHashMap();

    public final CacheEntry getOrEmpty(int width, int height, String key) {
        CacheEntry entry = (CacheEntry) this.entries.get(buildKey(width, height, key));
        return entry == null ? CacheEntry.Companion.empty() : entry;
    }

    /**
     * For example, width 100, height 50 and "icon" give the key "100-50-icon".
     */
    public final String buildKey(int width, int height, String str) {
        return width + "-" + height + "-" + str;
    }

    public final void remove(int width, int height, String key) {
        this.entries.remove(buildKey(width, height, key));
    }
}
