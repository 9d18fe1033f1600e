/*
 * Keeps one ServiceEntry per address, built lazily from the shared context and config supplier.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ServiceCache {
    public final Context context;
    public final Map entries = new HashMap();
    public final ValueSupplier3 config;

    public ServiceCache(Context context, ValueSupplier3 configStore) {
        this.context = context;
        this.config = configStore;
    }

    public ServiceEntry createEntry(String address) {
        return new ServiceEntry(this.context, this.config, address);
    }

    public synchronized ServiceEntry getOrCreate(String address) {
        // Synchronized so concurrent callers for one address get the same entry; nothing here
        // removes entries, so the map grows with each distinct address, and a null address is
        // accepted as a HashMap key.
        if (!this.entries.containsKey(address)) {
            this.entries.put(address, createEntry(address));
        }
        return (ServiceEntry) this.entries.get(address);
    }
}
