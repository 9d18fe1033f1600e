/*
 * Mutable ListIterator over a VectorBuilder whose elements sit in a root tree, walked by a
 * NodeIterator, followed by a tail array. Positions below the NodeIterator's size are read from
 * the tree, and later ones from the tail shifted by that size; with no root, every element is in
 * the tail. The iterator records the vector's modCount and fails on any mismatch.
 */
package uz.myid.android.sdk;

import java.util.ListIterator;

public final class PersistentVectorIterator extends ReadOnlyIntIterator implements ListIterator, MutableListIteratorMarker {
    public final VectorBuilder vector;
    public int modCount;
    public NodeIterator tailIterator;
    public int lastIndex;

    public PersistentVectorIterator(VectorBuilder vector, int index) {
        super(index, vector.size());
        this.vector = vector;
        this.modCount = vector.getModCount();
        // -1 means no element has been returned since creation or since the last add or remove, so
        // remove and set then fail.
        this.lastIndex = -1;
        updateBuffer();
    }

    private void checkModCount() {
        if (this.modCount != this.vector.getModCount()) {
            ModificationGuard.fail();
        }
    }

    private void checkLastIndex() {
        if (this.lastIndex == -1) {
            FailureHandler.fail();
        }
    }

    private void updateBuffer() {
        Object[] buffer = this.vector.getRoot();
        if (buffer == null) {
            // With no root, next and previous read the tail directly.
            this.tailIterator = null;
            return;
        }
        int baseShift = PersistentListFactory.rootSize(this.vector.size());
        int rootSize = kotlin.ranges.e.l(getIndex(), baseShift);
        int shift = (this.vector.getRootShift() / 5) + 1;
        NodeIterator tailIterator = this.tailIterator;
        // Reuses the existing NodeIterator through reset instead of allocating a new one after
        // each structural change.
        if (tailIterator == null) {
            this.tailIterator = new NodeIterator(buffer, rootSize, baseShift, shift);
        } else {
            tailIterator.reset(buffer, rootSize, baseShift, shift);
        }
    }

    private void reset() {
        setSize(this.vector.size());
        this.modCount = this.vector.getModCount();
        this.lastIndex = -1;
        updateBuffer();
    }

    @Override
    public void add(Object obj) {
        checkModCount();
        this.vector.add(getIndex(), obj);
        setIndex(getIndex() + 1);
        // After inserting at the cursor and moving past the new element, reset re-reads size and
        // modCount, clears lastIndex and rebuilds the tree walker for the changed layout.
        reset();
    }

    @Override
    public Object next() {
        checkModCount();
        checkHasNext();
        this.lastIndex = getIndex();
        NodeIterator tI = this.tailIterator;
        if (tI == null) {
            Object[] tail = this.vector.getTail();
            int currentIndex = getIndex();
            setIndex(currentIndex + 1);
            return tail[currentIndex];
        } else if (tI.hasNext()) {
            setIndex(getIndex() + 1);
            return tI.next();
        } else {
            Object[] tail = this.vector.getTail();
            int currentIndex = getIndex();
            setIndex(currentIndex + 1);
            // Example: with tree size 32 and cursor 33, this reads tail[1] and moves the cursor to
            // 34.
            return tail[currentIndex - tI.getSize()];
        }
    }

    @Override
    public Object previous() {
        checkModCount();
        checkHasPrevious();
        this.lastIndex = getIndex() - 1;
        NodeIterator tailIterator = this.tailIterator;
        if (tailIterator == null) {
            Object[] tail = this.vector.getTail();
            setIndex(getIndex() - 1);
            return tail[getIndex()];
        } else if (getIndex() > tailIterator.getSize()) {
            Object[] tail = this.vector.getTail();
            setIndex(getIndex() - 1);
            return tail[getIndex() - tailIterator.getSize()];
        } else {
            setIndex(getIndex() - 1);
            return tailIterator.previous();
        }
    }

    @Override
    public void remove() {
        checkModCount();
        checkLastIndex();
        this.vector.remove(this.lastIndex);
        // After next, the removed element sat just before the cursor, so the cursor moves back
        // onto it; after previous, lastIndex equals the cursor and the cursor stays.
        if (this.lastIndex < getIndex()) {
            setIndex(this.lastIndex);
        }
        reset();
    }

    @Override
    public void set(Object obj) {
        checkModCount();
        checkLastIndex();
        this.vector.set(this.lastIndex, obj);
        // Re-reads modCount so this iterator's own write does not trip the next check, and keeps
        // lastIndex so set can be repeated.
        this.modCount = this.vector.getModCount();
        updateBuffer();
    }
}
