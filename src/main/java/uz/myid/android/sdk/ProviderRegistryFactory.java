/*
 * Creator that collects every RegistryEntry instance from the creation context and wraps that set
 * in a ProviderRegistry2.
 */
package uz.myid.android.sdk;

import java.util.Set;

public final class ProviderRegistryFactory implements Creator {
    @Override
    public final Object create(final CreationContext creationContext) {
        final Set set = creationContext.getAllInstances(ProviderRegistry2.RegistryEntry.class);
        return new ProviderRegistry2(set);
    }
}
