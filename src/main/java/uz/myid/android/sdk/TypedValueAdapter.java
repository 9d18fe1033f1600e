/*
 * Adapts a ValueStore to ValueAdapterBase. Each read resolves the key through KeyResolver, looks
 * it up in the store's lookup, then reads either an int or a value.
 */
package uz.myid.android.sdk;

public final class TypedValueAdapter extends ValueAdapterBase {

    public final ValueStore delegate;

    public TypedValueAdapter(ValueStore store) {
        this.delegate = store;
    }

    @Override
    public int getIntValue(TypedKey key) {
        ValueStore store = this.delegate;
        return store.readInt(store.getLookup().lookup(KeyResolver.resolve(key)));
    }

    @Override
    public KeyedCloseable getValue(TypedKey key) {
        return delegate.getLookup().readValue(delegate.getLookup().lookup(KeyResolver.resolve(key)));
    }
}
