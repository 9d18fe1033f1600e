/*
 * Key-value entry whose key and value are fixed at construction; setValue always throws
 * UnsupportedOperationException.
 */
package uz.myid.android.sdk;

public final class ImmutableEntry extends KeyValueEntry {
    public ImmutableEntry(Object key, Object value) {
        super(key, value);
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("setValue() is not supported");
    }
}
