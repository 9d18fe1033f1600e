/*
 * Bidirectional list iterator over indices 0 to size, where subclasses supply get(i) and the
 * cursor sits between elements. next returns the element at the cursor and then advances; previous
 * steps back first and then returns. So a next followed by a previous returns the same element.
 */
package uz.myid.android.sdk;

public abstract class IndexedListIterator extends ReadOnlyListIterator {
    public int index;
    public final int size;

    public abstract Object get(int i);

    /**
     * Takes size first and the starting cursor second; the check receives them in reverse order,
     * the cursor against the size.
     */
    public IndexedListIterator(int i, int i2) {
        IndexChecks.checkPositionIndex(i2, i);
        this.size = i;
        this.index = i2;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return get(i);
        }
        EmptyCollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Example: with index 2, previous moves the cursor to 1 and returns get(1), and a
            // following next returns get(1) again.
            int i = this.index - 1;
            this.index = i;
            return get(i);
        }
        EmptyCollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start, as the ListIterator contract expects.
        return this.index - 1;
    }
}
