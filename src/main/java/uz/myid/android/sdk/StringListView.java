/*
 * A read-only view that exposes an ExtendedList as a List of String. Reads such as get, size,
 * iteration, raw access and asList go straight to the delegate. Mutations through the view or its
 * iterators throw UnsupportedOperationException, and copy hands back the same view.
 */
package uz.myid.android.sdk;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class StringListView extends AbstractList<String> implements ExtendedList, RandomAccess {
    public final ExtendedList delegate;

    public StringListView(ExtendedList extendedList) {
        this.delegate = extendedList;
    }

    /**
     * Static accessor that lets the anonymous iterators below reach the delegate.
     */
    public static ExtendedList delegateOf(StringListView stringListView) {
        return stringListView.delegate;
    }

    /**
     * Returns this rather than a new list, since the view itself cannot be modified.
     */
    @Override // uz.myid.android.sdk.ExtendedList
    public ExtendedList copy() {
        return this;
    }

    /**
     * Listeners cannot be attached through the view.
     */
    @Override // uz.myid.android.sdk.ExtendedList
    public void register(ChangeListener3 changeListener3) {
        throw new UnsupportedOperationException();
    }

    /**
     * Casts the delegate's element, so a non-String element fails here with ClassCastException.
     */
    public String get(int i) {
        return (String) this.delegate.get(i);
    }

    @Override // uz.myid.android.sdk.ExtendedList
    public List<?> asList() {
        return this.delegate.asList();
    }

    @Override // uz.myid.android.sdk.ExtendedList
    public Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection, java.lang.Iterable
    public Iterator<String> iterator() {
        // Iteration follows the delegate's own iterator; remove is blocked.
        return new Iterator<String>() {
            private Iterator<String> delegateIterator = StringListView.delegateOf(StringListView.this).iterator();

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override // java.util.Iterator
            public String next() {
                return this.delegateIterator.next();
            }

            @Override // java.util.Iterator
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * The cursor starts at index i of the delegate, so next, previous and the index calls mirror
     * the delegate's cursor, while add, set and remove throw.
     */
    @Override // java.util.AbstractList, java.util.List
    public ListIterator<String> listIterator(final int i) {
        return new ListIterator<String>() {
            private ListIterator<String> delegateIterator = StringListView.delegateOf(StringListView.this).listIterator(i);

            @Override // java.util.ListIterator
            public void add(String str) {
                throw new UnsupportedOperationException();
            }

            @Override // java.util.ListIterator
            public boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override // java.util.ListIterator
            public boolean hasPrevious() {
                return this.delegateIterator.hasPrevious();
            }

            @Override // java.util.ListIterator
            public String next() {
                return (String) this.delegateIterator.next();
            }

            @Override // java.util.ListIterator
            public int nextIndex() {
                return this.delegateIterator.nextIndex();
            }

            @Override // java.util.ListIterator
            public String previous() {
                return (String) this.delegateIterator.previous();
            }

            @Override // java.util.ListIterator
            public int previousIndex() {
                return this.delegateIterator.previousIndex();
            }

            @Override // java.util.ListIterator
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override // java.util.ListIterator
            public void set(String str) {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Reports the delegate's current size, so later changes made to the delegate show through.
     */
    public int size() {
        return this.delegate.size();
    }
}
