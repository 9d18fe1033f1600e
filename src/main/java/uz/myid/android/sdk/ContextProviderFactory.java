/*
 * Returns a new ContextProvider on each get, built from the context of the injected supplier,
 * which must be a ContextHolder2.
 */
package uz.myid.android.sdk;

public final class ContextProviderFactory implements Factory {
    public final ValueSupplier instance;

    public ContextProviderFactory(ValueSupplier instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return new ContextProvider(((ContextHolder2) this.instance).getContext());
    }
}
