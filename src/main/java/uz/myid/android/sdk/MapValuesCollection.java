/*
 * Live view of an EntryMap's values as a collection: size, contains and iteration read the map,
 * clear empties it, and add always throws UnsupportedOperationException.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends SizedCollection implements Collection, MutableCollectionMarker {
    public final EntryMap values;

    public MapValuesCollection(EntryMap entryMap) {
        this.values = entryMap;
    }

    @Override
    public boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int computeSize() {
        return values.size();
    }

    @Override
    public void clear() {
        // Clearing the view clears the backing map itself, keys included.
        values.clear();
    }

    @Override
    public boolean contains(Object o) {
        return values.containsValue(o);
    }

    @Override
    public Iterator iterator() {
        return new MapValuesIterator(values);
    }
}
