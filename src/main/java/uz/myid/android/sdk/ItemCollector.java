/*
 * Gathers single values and spread groups of values into one growing ArrayList, then hands them
 * out as an array through toArray.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ItemCollector {

    public final ArrayList items;

    public ItemCollector(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public void add(Object value) {
        items.add(value);
    }

    /**
     * Null adds nothing; arrays, collections, other iterables and iterators are added element by
     * element in their order; any other type throws UnsupportedOperationException.
     */
    public void addAll(Object value) {
        if (value == null) {
            return;
        }

        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array.length > 0) {
                // Room for the whole array is reserved up front so the list grows at most once; an
                // empty array skips this.
                items.ensureCapacity(items.size() + array.length);
                Collections.addAll(items, array);
            }
        } else if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                items.add(item);
            }
        } else if (value instanceof Iterator) {
            // The iterator is drained, so it is exhausted afterwards.
            Iterator<?> iterator = (Iterator<?>) value;
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException(
                    "Don't know how to spread " + value.getClass()
            );
        }
    }

    public int size() {
        return items.size();
    }

    public Object[] toArray(Object[] sink) {
        // Follows ArrayList.toArray: a large enough sink is filled and returned, otherwise a new
        // array of its component type is made.
        return items.toArray(sink);
    }
}
