package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.Map;

/**
 * Pass-through entry iterator. remove goes to the wrapped iterator, so that iterator's rules for
 * unsupported or repeated removal apply.
 */
public class EntryIterator3<K, V> implements Iterator<Map.Entry<K, V>> {
    public Iterator<Map.Entry<K, V>> delegate;

    public EntryIterator3(Iterator<Map.Entry<K, V>> it) {
        this.delegate = it;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public void remove() {
        this.delegate.remove();
    }

    @Override // java.util.Iterator
    public Map.Entry<K, V> next() {
        Map.Entry<K, V> next = this.delegate.next();
        // the value is read once before the entry is handed out
        next.getValue();
        return next;
    }
}
