/*
 * Looks up StoredValue entries by key in a shared map guarded by lock; a missing key, or a key
 * mapped to null, yields StoredValue.DEFAULT.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedValueStore {
    public static final Map registry = new HashMap();
    public static final Object lock = new Object();

    public static StoredValue lookup(Object obj) {
        StoredValue value;
        synchronized (lock) {
            value = (StoredValue) registry.get(obj);
        }
        return value == null ? StoredValue.DEFAULT : value;
    }
}
