/*
 * Supplies shared list operations for persistent lists: membership checks rest on indexOf,
 * iteration on listIterator(int), and bulk adding on a builder, all of which subclasses provide.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class ImmutableListBase2 extends ImmutableCollectionBase implements PersistentList {
    @Override
    public PersistentList addAllItems(Collection collection) {
        // An empty collection returns this same list, so no builder copy is made.
        if (collection.isEmpty()) {
            return this;
        }
        // The builder starts from this list's contents, and build yields a new list; this one is
        // left unchanged.
        Builder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public boolean contains(Object obj) {
        // indexOf gives -1 for an absent element.
        return indexOf(obj) != -1;
    }

    @Override
    public boolean containsAll(Collection collection) {
        Iterable collection2 = (Iterable) collection;
        // An empty collection is contained in any list, so this returns true.
        if (((Collection) collection2).isEmpty()) {
            return true;
        }
        Iterator it = collection2.iterator();
        // Stops at the first element not found.
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemList2 subList(int fromIndex, int toIndex) {
        return PersistentList.ListDefaults.subList(this, fromIndex, toIndex);
    }

    @Override
    public Iterator iterator() {
        // Iteration always starts at index 0 through the subclass's listIterator(int).
        return listIterator();
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
