/*
 * Base for immutable lists that builds lookup, iteration and edit operations on indexOf,
 * listIterator(int), removeAt, removeAllMatching and builder, all supplied by subclasses. Edits
 * return a list rather than changing this one. Removing an element that is absent returns this
 * same instance.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase3 extends ImmutableCollectionBase implements ImmutableList {
    public static boolean containsElement(Collection collection, Object obj) {
        return collection.contains(obj);
    }

    @Override
    public boolean contains(Object obj) {
        // Membership reduces to indexOf, which returns -1 when the element is absent.
        return indexOf(obj) != -1;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // An empty argument counts as contained in any list, even an empty one.
        if ((collection instanceof Collection) && collection.isEmpty()) {
            return true;
        }
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Iterator<Object> iterator() {
        return listIterator();
    }

    @Override
    public ListIterator<Object> listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList removeElement(Object obj) {
        int indexOf = indexOf(obj);
        // Only the first match is removed; if there is no match, the receiver itself comes back.
        return indexOf != -1 ? removeAt(indexOf) : this;
    }

    @Override
    public ImmutableList addAllElements(Collection collection) {
        // The given elements go into a builder, and a new list is built from it.
        ImmutableList.Builder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public ImmutableList removeAllElements(final Collection collection) {
        // An element is dropped when the given collection contains it, so matching follows that
        // collection's contains.
        return removeAllMatching(element -> containsElement(collection, element));
    }

    @Override
    public List<Object> subList(int i, int i2) {
        return immutableSubList(i, i2);
    }

    @Override
    public ReadOnlyList immutableSubList(int i, int i2) {
        return ImmutableList.super.immutableSubList(i, i2);
    }
}
