/*
 * Iterates an object array in both directions, keeping its position in the cursor that
 * BoundedListIterator holds and calling EmptyCollectionErrors.throwNoSuchElement when no element
 * lies the requested way.
 */
package uz.myid.android.sdk;

public final class ArrayIterator2 extends BoundedListIterator {
    public final Object[] items;

    public ArrayIterator2(final Object[] items, final int n, final int n2) {
        super(n, n2);
        this.items = items;
    }

    @Override
    public Object next() {
        if (this.hasNext()) {
            final Object[] items = this.items;
            final int cursor = this.getCursor();
            // The old cursor is read before it is advanced, so a cursor of 0 returns items[0] and
            // leaves the cursor at 1.
            this.setCursor(cursor + 1);
            return items[cursor];
        }
        EmptyCollectionErrors.throwNoSuchElement();
        return null;
    }

    @Override 
    public Object previous() {
        if (this.hasPrevious()) {
            final Object[] items = this.items;
            // The cursor is moved back first and then read, so next followed by previous returns
            // the same element.
            this.setCursor(this.getCursor() - 1);
            return items[this.getCursor()];
        }
        EmptyCollectionErrors.throwNoSuchElement();
        return null;
    }
}
