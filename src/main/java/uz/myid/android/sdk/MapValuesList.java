/*
 * Read-only view of a PersistentHashMap's values; size, membership and iteration all query the
 * wrapped map directly, and contains searches values, not keys.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public final class MapValuesList extends kotlin.collections.AbstractCollection implements ReadOnlyCollectionMarker {

    public final PersistentHashMap map;

    public MapValuesList(PersistentHashMap persistentHashMap) {
        this.map = persistentHashMap;
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new PersistentValuesIterator(this.map);
    }
}
