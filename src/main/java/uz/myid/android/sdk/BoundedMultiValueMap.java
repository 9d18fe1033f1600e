/*
 * Multimap backed by a HashMap whose values are ArrayLists; the no-arg constructor sizes it for 16
 * keys with 3 values per key.
 */
package uz.myid.android.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoundedMultiValueMap extends ListMultimapBase implements Serializable {
    public final int capacity;

    @Override
    public List createCollection() {
        return createList();
    }

    @Override
    public ArrayList createList() {
        // The capacity is only the initial size of each list, and an ArrayList still grows past it
        // when more values are added.
        return new ArrayList(this.capacity);
    }

    public BoundedMultiValueMap(int expectedKeys, int capacity) {
        super(new HashMap(expectedKeys));
        this.capacity = capacity;
    }

    public BoundedMultiValueMap() {
        this(16, 3);
    }
}
