/*
 * Iterates and updates the entries of an EntryMap through a PersistentHashMapIterator, to which
 * every call is forwarded. Eight EntryNodeIterator instances, each linked back to this iterator,
 * are created up front and handed to the delegate, and insertEntry writes through that delegate.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator, MappedMarker {
    public final PersistentHashMapIterator delegate;

    public EntryIterator(EntryMap entryMap) {
        NodeIterator[] nodeIterators = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new EntryNodeIterator(this);
        }
        this.delegate = new PersistentHashMapIterator(entryMap, nodeIterators);
    }

    @Override
    public Map.Entry next() {
        return (Map.Entry) this.delegate.next();
    }

    public final void insertEntry(Object obj, Object obj2) {
        this.delegate.put(obj, obj2);
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
