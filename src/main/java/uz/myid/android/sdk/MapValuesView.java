/*
 * Read-only values view over a TrieMap. contains and size query the map on each call, and every
 * iterator starts a new MapValueIterator at the map's current root node.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

import kotlin.collections.AbstractCollection;

public final class MapValuesView extends AbstractCollection implements MappedMarker {
    public final TrieMap map;

    public MapValuesView(TrieMap map) {
        this.map = map;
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
        return new MapValueIterator(this.map.getRootNode());
    }
}
