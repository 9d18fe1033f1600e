/*
 * Sorted set backed by an ElementList kept in comparator order. Every lookup binary-searches that
 * list. Range views are built by converting bounds to indices with ceilingIndexOf for lower bounds
 * and insertionPointFor for upper bounds, then slicing the list. The descending view pairs the
 * reversed list with Collections.reverseOrder of the comparator. containsAll and equals walk both
 * sides in step when the other collection shares the comparator, and otherwise fall back to
 * element-by-element checks.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class RegularSortedSet extends AbstractSortedSet {
    /**
     * Shared empty instance using natural ordering.
     */
    public static final RegularSortedSet EMPTY;
    /**
     * Must stay sorted by the comparator with no duplicates, because every binarySearch below
     * relies on it.
     */
    public final transient ElementList elements;

    static {
        ElementList emptyList = ElementList.of();
        EMPTY = new RegularSortedSet(emptyList, ComparatorOrdering.naturalOrder());
    }

    public RegularSortedSet(ElementList elements, Comparator comparator) {
        super(comparator);
        this.elements = elements;
    }

    public final int indexOf(Object element) {
        // Non-negative means found. A negative result encodes an absent element as minus the
        // insertion point minus one.
        int index = Collections.binarySearch(this.elements, element, this.getComparator());
        return index;
    }

    @Override
    public AbstractSortedSet subSetImpl(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        // The tail is cut first, then the head of that tail. Example: with [10,20,30], the
        // inclusive range 15 to 25 gives tail [20,30], then head [20].
        return this.tailSetImpl(fromElement, fromInclusive).headSetImpl(toElement, toInclusive);
    }

    @Override
    public AbstractSortedSet tailSetImpl(Object fromElement, boolean inclusive) {
        int fromIndex = this.ceilingIndexOf(fromElement, inclusive);
        int size = this.size();
        return this.subSetByIndex(fromIndex, size);
    }

    @Override
    public ReadOnlyIterator descendingIterator() {
        return this.elements.reverse().iterator();
    }

    public RegularSortedSet subSetByIndex(int fromIndex, int toIndex) {
        // Asking for the full range returns this set itself instead of a copy.
        if (fromIndex == 0 && toIndex == this.size()) {
            return this;
        }

        // Empty or inverted index ranges yield an empty set that keeps the same comparator.
        if (fromIndex < toIndex) {
            ElementList range = this.elements.subList(fromIndex, toIndex);
            Comparator comparator = this.comparator;
            return new RegularSortedSet(range, comparator);
        }

        Comparator comparator = this.comparator;
        return AbstractSortedSet.emptySet(comparator);
    }

    /**
     * Returns the index just past the elements that lie below the bound, or at it when inclusive.
     * Example with [10,20,30]: 20 inclusive gives 2, 20 exclusive gives 1, and 25 gives 2.
     */
    public int insertionPointFor(Object element, boolean inclusive) {
        // Null bounds are rejected here, before the binary search.
        Object checked = Checks2.checkNotNull(element);
        int index = Collections.binarySearch(this.elements, checked, this.comparator());
        if (index >= 0) {
            if (inclusive) {
                ++index;
            }
        } else {
            // The bitwise complement of a negative search result recovers the insertion point: -3
            // becomes 2.
            index = ~index;
        }

        return index;
    }

    @Override
    public ReadOnlyIterator iterator() {
        return this.elements.iterator();
    }

    /**
     * Returns the index of the first element at or above the bound, or strictly above it when not
     * inclusive. Example with [10,20,30]: 20 inclusive gives 1, 20 exclusive gives 2, and 35 gives
     * 3.
     */
    public int ceilingIndexOf(Object element, boolean inclusive) {
        Object checked = Checks2.checkNotNull(element);
        int index = Collections.binarySearch(this.elements, checked, this.comparator());
        if (index >= 0) {
            if (!inclusive) {
                ++index;
            }
        } else {
            index = ~index;
        }

        return index;
    }

    public Comparator getComparator() {
        return this.comparator;
    }

    @Override
    public int copyInto(Object[] array, int offset) {
        return this.elements.copyInto(array, offset);
    }

    @Override
    public Object ceiling(Object element) {
        int index = this.ceilingIndexOf(element, true);
        int size = this.size();
        // An index equal to size means no element qualifies: ceiling(35) on [10,20,30] returns
        // null.
        return index == size ? null : this.elements.get(index);
    }

    @Override
    public boolean contains(Object obj) {
        // Null and incomparable objects, which raise ClassCastException in the comparator, both
        // count as absent rather than failing.
        if (obj == null) {
            return false;
        } else {
            try {
                int index = this.indexOf(obj);
                if (index >= 0) {
                    return true;
                }
            } catch (ClassCastException e) {
                return false;
            }

            return false;
        }
    }

    @Override
    public boolean containsAll(Collection targets) {
        // A SortedSetView is compared through its elementSet.
        if (targets instanceof SortedSetView) {
            SortedSetView view = (SortedSetView) targets;
            targets = view.elementSet();
        }

        Comparator comparator = this.comparator();
        // The merge walk is used only when both sides share this comparator and more than one
        // target is given. Other cases go to the superclass.
        if (ComparatorUtils.hasSameComparator(comparator, targets) && targets.size() > 1) {
            Iterator thisIterator = this.iterator();
            Iterator targetIterator = targets.iterator();
            // An empty set cannot contain the two or more targets required to reach this point.
            if (!thisIterator.hasNext()) {
                return false;
            }

            Object target = targetIterator.next();
            Object current = thisIterator.next();

            // both sides share the ordering, so walk them together
            try {
                while (true) {
                    // Example: this [10,20,30] and targets [20,30]. 10<20 advances this side,
                    // 20=20 advances the target to 30, 20<30 advances this side, and 30=30 with no
                    // targets left returns true. With targets [15,20], 20>15 returns false.
                    int comparison = this.compareElements(current, target);
                    if (comparison < 0) {
                        if (!thisIterator.hasNext()) {
                            return false;
                        }

                        current = thisIterator.next();
                    } else if (comparison == 0) {
                        if (!targetIterator.hasNext()) {
                            return true;
                        }

                        target = targetIterator.next();
                    } else {
                        return false;
                    }
                }
            } catch (NullPointerException | ClassCastException e) {
            }

            // Reached only when the comparator threw, which counts as not contained.
            return false;
        }

        return super.containsAll(targets);
    }

    @Override
    public Object[] internalArray() {
        return this.elements.internalArray();
    }

    @Override
    public int internalArrayStart() {
        return this.elements.internalArrayStart();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Set)) {
            return false;
        } else {
            Set other = (Set) object;
            // Sets of different sizes can never be equal, so no elements are compared.
            if (this.size() != other.size()) {
                return false;
            } else if (this.isEmpty()) {
                return true;
            } else if (ComparatorUtils.hasSameComparator(this.comparator, other)) {
                // With the same comparator, equal sets yield their elements in the same order, so
                // one lock-step pass suffices.
                Iterator otherIterator = other.iterator();

                try {
                    Iterator thisIterator = this.iterator();

                    while (thisIterator.hasNext()) {
                        Object element = thisIterator.next();
                        Object otherElement = otherIterator.next();
                        // A null element from the other set makes the sets unequal, since this set
                        // cannot hold null.
                        if (otherElement == null || this.compareElements(element, otherElement) != 0) {
                            return false;
                        }
                    }

                    return true;
                } catch (ClassCastException | NoSuchElementException e) {
                    return false;
                }
            } else {
                // Different orderings force a membership check, and the size check above lets
                // containsAll decide equality.
                return this.containsAll(other);
            }
        }
    }

    @Override
    public int internalArrayEnd() {
        return this.elements.internalArrayEnd();
    }

    @Override
    public Object first() {
        if (!this.isEmpty()) {
            return this.elements.get(0);
        } else {
            // The empty case is handed to EmptyCollectionErrors.throwNoSuchElement.
            EmptyCollectionErrors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public Object floor(Object element) {
        // Example with [10,20,30]: floor(25) gives 2-1=1, which is 20, and floor(5) gives 0-1=-1,
        // which is null.
        int index = this.insertionPointFor(element, true) - 1;
        return index == -1 ? null : this.elements.get(index);
    }

    @Override
    public Object higher(Object element) {
        // Example: higher(20) on [10,20,30] gives index 2, which is 30, and higher(30) gives 3,
        // which equals size and so returns null.
        int index = this.ceilingIndexOf(element, false);
        int size = this.size();
        return index == size ? null : this.elements.get(index);
    }

    @Override
    public Object last() {
        if (!this.isEmpty()) {
            ElementList list = this.elements;
            int lastIndex = this.size() - 1;
            return list.get(lastIndex);
        } else {
            EmptyCollectionErrors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public Object lower(Object element) {
        // The exclusive point excludes an equal element: lower(20) on [10,20,30] gives 1-1=0,
        // which is 10.
        int index = this.insertionPointFor(element, false) - 1;
        return index == -1 ? null : this.elements.get(index);
    }

    @Override
    public AbstractSortedSet createDescendingSet() {
        // Both the comparator and the element order are reversed, so binary searches on the
        // descending set still agree with its list.
        Comparator reversed = Collections.reverseOrder(this.comparator);
        if (this.isEmpty()) {
            return AbstractSortedSet.emptySet(reversed);
        } else {
            ElementList reversedElements = this.elements.reverse();
            return new RegularSortedSet(reversedElements, reversed);
        }
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    @Override
    public AbstractSortedSet headSetImpl(Object toElement, boolean inclusive) {
        // Example with [10,20,30]: headSet(20, inclusive) takes indices 0 to 2, giving [10,20].
        // The exclusive form takes 0 to 1, giving [10].
        int toIndex = this.insertionPointFor(toElement, inclusive);
        RegularSortedSet result = this.subSetByIndex(0, toIndex);
        return result;
    }
}
