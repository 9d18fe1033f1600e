/*
 * Keeps one map per thread through a ThreadLocal, creating it on first use; clear throws away the
 * current thread's map.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class ThreadScopedCache {

    public static final ThreadLocal threadLocal = new ThreadLocal();

    public final Map values = new HashMap();

    public static Object getOrCompute(String key, Function mappingFunction) {
        // computeIfAbsent runs mappingFunction only when key has no value in this thread's map; a
        // null result stores nothing, so the function runs again on the next call.
        return getThreadMap().computeIfAbsent(key, mappingFunction);
    }

    public static Map getThreadMap() {
        ThreadScopedCache threadScopedCache = (ThreadScopedCache) threadLocal.get();
        if (threadScopedCache == null) {
            threadScopedCache = new ThreadScopedCache();
            threadLocal.set(threadScopedCache);
        }
        return threadScopedCache.values;
    }

    public static void clear() {
        // The next getThreadMap call on this thread starts with a new empty map.
        threadLocal.remove();
    }
}
