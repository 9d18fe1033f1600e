/*
 * Walks a flat buffer of alternating keys and values and returns each pair as a read-only entry.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class EntryIterator4<K, V> extends PersistentMapIterator<K, V, Map.Entry<? extends K, ? extends V>> {
    @Override
    public Map.Entry<K, V> next() {
        Preconditions7.checkState(hasElements());
        // Each step consumes two slots; for example, index 4 becomes 6, and the key and value come
        // from slots 4 and 5.
        setIndex(getIndex() + 2);
        return new ReadOnlyEntry(getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
    }
}
