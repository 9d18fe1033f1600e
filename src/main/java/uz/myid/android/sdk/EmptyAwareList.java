/*
 * Factory for collection-backed lists; empty() returns one shared instance built over
 * Collections.EMPTY_LIST instead of a new list each call.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;

public abstract class EmptyAwareList implements CollectionSource {
    public static final EmptyAwareList EMPTY = of(Collections.EMPTY_LIST);

    public static EmptyAwareList of(Collection supplier) {
        return new CollectionBackedList(supplier);
    }

    public static EmptyAwareList empty() {
        return EMPTY;
    }
}
