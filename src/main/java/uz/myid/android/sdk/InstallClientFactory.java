/*
 * Builds a new InstallClient on every get() call from three suppliers, read in this order: install
 * manager, client config, then context.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class InstallClientFactory implements ValueSupplier4 {
    public final ValueSupplier4 installManagerProvider;
    public final ValueSupplier4 configProvider;
    public final ValueSupplier4 contextProvider;

    public InstallClientFactory(ValueSupplier4 installManagerProvider, ValueSupplier4 configProvider, ValueSupplier4 contextProvider) {
        this.installManagerProvider = installManagerProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Object installManager = installManagerProvider.get();
        ClientConfig config = (ClientConfig) configProvider.get();
        // Unlike the other two, contextProvider is not read through get(). It must be a
        // ContextModule, or this cast throws ClassCastException.
        Context context = ((ContextModule) contextProvider).getContext();
        return new InstallClient(
                (InstallManager) installManager,
                config,
                context
        );
    }
}
