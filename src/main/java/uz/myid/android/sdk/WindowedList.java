/*
 * Read-only, random-access view of a slice of the source list, reading through to it without
 * copying. offset and size start at 0, so the view is empty until setWindow is called.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.RandomAccess;

public final class WindowedList extends ImmutableCollectionBase implements RandomAccess {
    public final List source;
    public int offset;
    public int size;

    public WindowedList(List source) {
        super();
        this.source = source;
    }

    public final void setWindow(int offset, int endIndex) {
        ImmutableCollectionBase.Companion.checkRangeIndexes(offset, endIndex, source.size());
        this.offset = offset;
        this.size = endIndex - offset;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public Object get(int index) {
        ImmutableCollectionBase.Companion.checkElementIndex(index, this.size);
        // The index is checked against the window size and then shifted: after setWindow(2, 5),
        // size is 3 and get(0) reads source.get(2).
        return source.get(offset + index);
    }
}
