/*
 * Memoizes create per key in a HashMap under its own lock, so each key is created once even with
 * concurrent callers. A null result is stored and returned later without calling create again.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;

public abstract class ObjectCache {
    private final Map cache = new HashMap();

    public Object get(Object key) {
        synchronized (cache) {
            if (!cache.containsKey(key)) {
                Object created = create(key);
                cache.put(key, created);
                return created;
            }
            return cache.get(key);
        }
    }

    public abstract Object create(Object key);
}
