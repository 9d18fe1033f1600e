/*
 * Builds a new ConfigPair on each get call. The first supplier is read at once, while the second
 * is wrapped with LazyValues.lazy and OptionalValue.of instead of being read directly.
 */
package uz.myid.android.sdk;

public final class PairProviderFactory implements InstanceFactory {
    public final ValueSupplier firstProvider;
    public final ValueSupplier secondProvider;

    public PairProviderFactory(ValueSupplier provider, ValueSupplier provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        return new ConfigPair((RawConfig) this.firstProvider.get(), OptionalValue.of(LazyValues.lazy(this.secondProvider)));
    }
}
