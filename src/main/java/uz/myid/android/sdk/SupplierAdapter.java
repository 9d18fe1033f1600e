/*
 * Turns an ObjectSupplier into an ObjectProvider. A supplier that already is a provider is
 * returned as it is, and any other is wrapped so each get call is forwarded.
 */
package uz.myid.android.sdk;

public abstract class SupplierAdapter {
    public static ObjectProvider asSupplier(final ObjectSupplier supplier) {
        NullChecks.checkNotNull(supplier);
        return supplier instanceof ObjectProvider ? (ObjectProvider) supplier : new ObjectProvider() {
            @Override
            public Object get() {
                return supplier.get();
            }
        };
    }
}
