/*
 * Base for read-only list iterators over positions from 0 up to size. It keeps a cursor index and
 * a size and answers the direction and index queries from those two values. It rejects add, remove
 * and set with UnsupportedOperationException. Subclasses supply next and previous and can call the
 * check methods first.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ListIterator;

public abstract class ReadOnlyIntIterator implements ListIterator, KMappedMarker {
    public int index;
    public int size;

    /**
     * index is the position next would return: with index 0 and size 3, nextIndex is 0 and hasNext
     * holds until index reaches 3.
     */
    public ReadOnlyIntIterator(int index, int size) {
        this.index = index;
        this.size = size;
    }

    /**
     * Guards next: when index has reached size, EmptyCollectionErrors.noSuchElement is called.
     */
    public final void checkHasNext() {
        if (!hasNext()) {
            EmptyCollectionErrors.noSuchElement();
        }
    }

    @Override
    public void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void checkHasPrevious() {
        if (!hasPrevious()) {
            EmptyCollectionErrors.noSuchElement();
        }
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setSize(int i) {
        this.size = i;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    /**
     * At the start index is 0, so previousIndex is -1 and hasPrevious is false.
     */
    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
