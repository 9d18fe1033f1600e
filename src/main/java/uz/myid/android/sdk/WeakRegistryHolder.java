/*
 * Exposes one process-wide WeakHashMap whose entries disappear once their keys are no longer
 * strongly reachable.
 */
package uz.myid.android.sdk;

import java.util.WeakHashMap;

public final class WeakRegistryHolder {
    public static final WeakRegistryHolder instance = new WeakRegistryHolder();
    public static final WeakHashMap registry = new WeakHashMap();

    public final WeakHashMap getRegistry() {
        return registry;
    }
}
