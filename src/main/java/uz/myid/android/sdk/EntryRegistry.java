/*
 * Keeps a map from EntryKey to RegistryEntry guarded by one lock object. The first entry
 * registered for a key wins, and later registrations for that key get the stored entry back.
 * values hands out a copy so callers never iterate the live map. When a new entry is added and
 * warnings are enabled, register also looks for another stored entry whose key name matches
 * ignoring case, and logs one warning for the first match.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EntryRegistry {
    public static final Logger logger = Logger.getLogger(EntryRegistry.class.getName());
    public final Object lock = new Object();
    public final Map entries = new HashMap();

    public Collection<RegistryEntry> values() {
        synchronized (this.lock) {
            return Collections.unmodifiableCollection(new ArrayList(this.entries.values()));
        }
    }

    public RegistryEntry register(RegistryEntry registryEntry) {
        EntryKey key = registryEntry.getKey();
        RegistryEntry existing;
        ArrayList snapshot;
        synchronized (this.lock) {
            // computeIfAbsent stores registryEntry only when the key is absent, so the identity
            // check below tells a fresh insert from a hit on an earlier entry.
            existing = (RegistryEntry) this.entries.computeIfAbsent(key, (Function<EntryKey, RegistryEntry>) ignored -> registryEntry);
            if (registryEntry != existing || !logger.isLoggable(Level.WARNING)) {
                return existing;
            }
            // Copy the values under the lock, then scan and log outside it so logging never blocks
            // other registrations.
            snapshot = new ArrayList(this.entries.values());
        }
        // warn about another entry whose name differs only in case
        int size = snapshot.size();
        int i = 0;
        while (i < size) {
            RegistryEntry other = (RegistryEntry) snapshot.get(i);
            i++;
            if (other == registryEntry) {
                continue;
            }
            EntryKey otherKey = other.getKey();
            if (otherKey.getName().equalsIgnoreCase(key.getName())) {
                logger.log(Level.WARNING, ConflictMessages.format(otherKey, key));
                break;
            }
        }
        return existing;
    }
}
