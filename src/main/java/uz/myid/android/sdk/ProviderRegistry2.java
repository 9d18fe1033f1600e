/*
 * Indexes value suppliers by class, copying each entry of the given set into a HashMap at
 * construction.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProviderRegistry2 {

    /**
     * Pairs a class key with its supplier.
     */
    public static class RegistryEntry {

        public final ValueSupplier3<?>                     provider;
        public final Class<?>                      type;

        public RegistryEntry(Class<?> type, ValueSupplier3<?> provider) {
            this.type = type;
            this.provider = provider;
        }

        public final ValueSupplier3<?> getProvider() {
            return this.provider;
        }

        public final Class<?> getType() {
            return this.type;
        }
    }

    public final Map<Class<?>, ValueSupplier3<?>> providers;

    /**
     * Entries that share a type overwrite each other, so the one iterated last wins; an empty set
     * gives an empty map.
     */
    public ProviderRegistry2(Set<RegistryEntry> set) {
        super();
        this.providers = new HashMap<>();
        for (RegistryEntry registryEntry: set) {
            this.providers.put(registryEntry.getType(), registryEntry.getProvider());
        }
    }

}
