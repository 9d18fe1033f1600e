/*
 * List iterator over one element: next and previous return that element after checkNext or
 * checkPrevious, moving the cursor by one.
 */
package uz.myid.android.sdk;

public final class SingleElementIterator extends BoundedListIterator {
    public final Object element;

    public SingleElementIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public Object next() {
        checkNext();
        setCursor(getCursor() + 1);
        return this.element;
    }

    @Override
    public Object previous() {
        checkPrevious();
        setCursor(getCursor() - 1);
        return this.element;
    }
}
