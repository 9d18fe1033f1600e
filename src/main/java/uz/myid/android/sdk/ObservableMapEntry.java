/*
 * A map entry that writes through to its owner. setValue updates a locally stored value and then
 * puts the same key and value into the owner. getValue reads the local copy rather than the value
 * passed to the superclass.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class ObservableMapEntry extends ReadOnlyEntry2 implements Map.Entry, MappedMarker {
    public final EntryOwner owner;
    /**
     * Starts equal to the constructor value and afterwards holds the most recent setValue
     * argument.
     */
    public Object storedValue;

    public ObservableMapEntry(EntryOwner structure,
                              Object key, Object value) {
        super(key, value);
        owner = structure;
        storedValue = value;
    }

    public void setStoredValue(Object v) {
        storedValue = v;
    }

    @Override
    public Object getValue() {
        return storedValue;
    }

    @Override
    public Object setValue(Object value) {
        Object oldValue = getValue();
        // The local value is updated before owner.put, so getValue already returns the new value
        // even if the put throws.
        setStoredValue(value);
        owner.put(getKey(), value);
        return oldValue;
    }
}
