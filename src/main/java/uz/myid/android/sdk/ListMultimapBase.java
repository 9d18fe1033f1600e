/*
 * List-valued multimap over MapBasedMultimap: each key maps to a List made by createCollection.
 * get returns a live WrappedList view that looks the key up in backingMap on every call instead of
 * holding a list. Adding through the view or its ValueListIterator stores a new list when the key
 * is absent. Removing the last element through either one drops the key, and removeValues detaches
 * the whole list.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public abstract class ListMultimapBase extends MapBasedMultimap implements MultiValueMap {
    public ListMultimapBase() {
    }

    /**
     * Called whenever a key first receives values; each call must return a fresh mutable list,
     * because the result is stored as that key's own list.
     */
    public abstract List createCollection();

    @Override
    public List get(Object obj) {
        // Returns a view even for a key with no values; nothing is stored until something is
        // added.
        return createWrapper(obj);
    }

    @Override
    public Map backingMap() {
        return super.backingMap();
    }

    @Override
    public List removeValues(Object obj) {
        // The detached list goes to the caller; a missing key's null is passed through
        // CollectionUtils.orEmptyList.
        return CollectionUtils.orEmptyList((List) backingMap().remove(obj));
    }

    public ListMultimapBase(Map map) {
        super(map);
    }

    @Override
    public List createWrapper(Object obj) {
        return new WrappedList(obj);
    }

    /**
     * Never caches the list: getCollection reads backingMap each time, so the view follows entries
     * that other code adds or removes for the key.
     */
    public class WrappedList extends MapBasedMultimap.WrappedCollection implements List {
        public WrappedList(Object obj) {
            super(obj);
        }

        @Override
        public List getCollection() {
            return (List) ListMultimapBase.this.backingMap().get(this.key);
        }

        @Override
        public void add(int i, Object obj) {
            List list = getCollection();
            // For an absent key a list is created and stored first; index i must then be 0, or
            // List.add throws IndexOutOfBoundsException.
            if (list == null) {
                list = ListMultimapBase.this.createCollection();
                ListMultimapBase.this.backingMap().put(this.key, list);
            }
            list.add(i, obj);
        }

        @Override
        public boolean addAll(int i, Collection collection) {
            List list = getCollection();
            if (list != null) {
                return list.addAll(i, collection);
            }
            List createCollection = ListMultimapBase.this.createCollection();
            boolean addAll = createCollection.addAll(i, collection);
            // Stores the new list only if addAll changed it, so adding an empty collection to an
            // absent key leaves no empty entry.
            if (addAll) {
                ListMultimapBase.this.backingMap().put(this.key, createCollection);
            }
            return addAll;
        }

        @Override
        public Object get(int i) {
            return CollectionUtils.orEmptyList(getCollection()).get(i);
        }

        @Override
        public int indexOf(Object obj) {
            return CollectionUtils.orEmptyList(getCollection()).indexOf(obj);
        }

        @Override
        public int lastIndexOf(Object obj) {
            return CollectionUtils.orEmptyList(getCollection()).lastIndexOf(obj);
        }

        @Override
        public ListIterator listIterator() {
            return new ValueListIterator(this.key);
        }

        @Override
        public Object remove(int i) {
            List orEmptyList = CollectionUtils.orEmptyList(getCollection());
            Object remove = orEmptyList.remove(i);
            // Dropping the key once its list is empty keeps this path from leaving an empty list
            // in backingMap.
            if (orEmptyList.isEmpty()) {
                ListMultimapBase.this.removeValues(this.key);
            }
            return remove;
        }

        @Override
        public Object set(int i, Object obj) {
            return CollectionUtils.orEmptyList(getCollection()).set(i, obj);
        }

        @Override
        public List subList(int i, int i2) {
            return CollectionUtils.orEmptyList(getCollection()).subList(i, i2);
        }

        @Override
        public ListIterator listIterator(int i) {
            return new ValueListIterator(this.key, i);
        }

        @Override
        public boolean equals(Object obj) {
            List list = getCollection();
            // With no stored list the view equals any empty List, because
            // Collections.EMPTY_LIST.equals compares by content.
            if (list == null) {
                return Collections.EMPTY_LIST.equals(obj);
            }
            if (!(obj instanceof List)) {
                return false;
            }
            return CollectionUtils.contentEquals(list, (List) obj);
        }

        @Override
        public int hashCode() {
            return CollectionUtils.collectionHashCode(getCollection());
        }
    }

    /**
     * Iterator over one key's values; it captures the list present at construction and drops the
     * key when remove empties that list.
     */
    public class ValueListIterator implements ListIterator {
        public final Object key;
        public List list;
        public ListIterator listIterator;

        public ValueListIterator(Object obj) {
            this.key = obj;
            List orEmptyList = CollectionUtils.orEmptyList((List) ListMultimapBase.this.backingMap().get(obj));
            this.list = orEmptyList;
            this.listIterator = orEmptyList.listIterator();
        }

        @Override
        public void add(Object obj) {
            // For an absent key a new list is stored and iteration switches to its iterator, so
            // the element goes in at index 0.
            if (ListMultimapBase.this.backingMap().get(this.key) == null) {
                List createCollection = ListMultimapBase.this.createCollection();
                ListMultimapBase.this.backingMap().put(this.key, createCollection);
                this.list = createCollection;
                this.listIterator = createCollection.listIterator();
            }
            this.listIterator.add(obj);
        }

        @Override
        public boolean hasNext() {
            return this.listIterator.hasNext();
        }

        @Override
        public boolean hasPrevious() {
            return this.listIterator.hasPrevious();
        }

        @Override
        public Object next() {
            return this.listIterator.next();
        }

        @Override
        public int nextIndex() {
            return this.listIterator.nextIndex();
        }

        @Override
        public Object previous() {
            return this.listIterator.previous();
        }

        @Override
        public int previousIndex() {
            return this.listIterator.previousIndex();
        }

        @Override
        public void remove() {
            this.listIterator.remove();
            // Checks the captured list, not the map; removing its last element deletes the key's
            // entry.
            if (this.list.isEmpty()) {
                ListMultimapBase.this.backingMap().remove(this.key);
            }
        }

        @Override
        public void set(Object obj) {
            this.listIterator.set(obj);
        }

        public ValueListIterator(Object obj, int i) {
            this.key = obj;
            this.list = CollectionUtils.orEmptyList((List) ListMultimapBase.this.backingMap().get(obj));
            this.listIterator = this.list.listIterator(i);
        }
    }
}
