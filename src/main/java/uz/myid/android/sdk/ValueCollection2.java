/*
 * Provides a live view of a MutablePersistentMap's values: size, contains and clear go straight to
 * the map, iteration walks the map through ValueCollectionIterator, and adding is rejected.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Iterator;

public final class ValueCollection2 extends BaseMutableCollection implements Collection, MutableCollectionMarker {

    public final MutablePersistentMap map;

    @Override
    public boolean add(Object element) {
        // A value cannot be added without a key, so adding always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public void clear() {
        // Clearing the view also empties the backing map, keys included.
        this.map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public Iterator iterator() {
        return new ValueCollectionIterator(this.map);
    }

    public ValueCollection2(MutablePersistentMap map) {
        this.map = map;
    }

}
