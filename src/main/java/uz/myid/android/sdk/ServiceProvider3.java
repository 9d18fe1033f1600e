/*
 * Factory whose get builds a new RawConfig on each call from the supplied context and SdkConfig;
 * the context supplier must be a ContextHolder2 or the cast fails.
 */
package uz.myid.android.sdk;

public final class ServiceProvider3 implements Factory {
    public final ValueSupplier contextSupplier;
    public final ValueSupplier configSupplier;

    public ServiceProvider3(ValueSupplier contextSupplier, ValueSupplier configSupplier) {
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
    }

    @Override
    public final Object get() {
        return new RawConfig(((ContextHolder2) contextSupplier).getContext(), (SdkConfig) configSupplier.get());
    }
}
