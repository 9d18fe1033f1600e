package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;

public abstract class ObjectCache {
    private final Map cache = new HashMap();

    /**
     * create runs at most once per key, while the map lock is held. Because presence is checked
     * with containsKey, a null result is cached too.
     */
    public Object get(Object key) {
        Object obj;
        synchronized (cache) {
            if (!cache.containsKey(key)) {
                Object objCreate = create(key);
                cache.put(key, objCreate);
                return objCreate;
            }
            obj = cache.get(key);
            return obj;
        }
    }

    public abstract Object create(Object obj);
}
