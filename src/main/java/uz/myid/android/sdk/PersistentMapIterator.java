/*
 * A base cursor over one node buffer of a persistent trie map. Slots below end hold key-value
 * pairs side by side, and slots from end onward hold child nodes. Subclasses step through entries
 * with skipEntry, two slots at a time, then through children with advance, and hasNext reports
 * only whether entry slots remain. The cursor is read-only, so remove always throws.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class PersistentMapIterator implements Iterator, KMappedMarker {
    public int index;
    /**
     * The cursor starts on the empty node's buffer with index and end at 0, so hasNext is false
     * until reset is called.
     */
    public Object[] buffer = MapTrieNode.Companion.getEmpty().getBuffer();
    public int end;

    public final Object nextElement() {
        AssertUtils.assertTrue(hasElements());
        return this.buffer[this.index];
    }

    public final MapTrieNode nextNode() {
        AssertUtils.assertTrue(hasTrailingData());
        Object node = this.buffer[this.index];
        return (MapTrieNode) node;
    }

    public final Object[] getBuffer() {
        return this.buffer;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean hasElements() {
        return this.index < this.end;
    }

    public final boolean hasTrailingData() {
        // Child slots may only be read after all entry slots have been used up.
        AssertUtils.assertTrue(this.index >= this.end);
        return this.index < this.buffer.length;
    }

    public final void skipEntry() {
        AssertUtils.assertTrue(hasElements());
        // Steps over one key and its value together.
        this.index += 2;
    }

    public final void advance() {
        AssertUtils.assertTrue(hasTrailingData());
        this.index++;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return hasElements();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Points the cursor at slot 0 of a new buffer.
     */
    public final void reset(Object[] buffer, int end) {
        initialize(buffer, end, 0);
    }

    public final void initialize(Object[] buffer, int end, int index) {
        this.buffer = buffer;
        this.end = end;
        this.index = index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
