/*
 * Content-type function for the operation row: it reads the element at the given index and returns
 * null for every index, so no entry carries a type.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemTypeLookup implements Function1 {
    public final List items;

    public IndexedItemTypeLookup(List items) {
        this.items = items;
    }

    public final Object itemTypeLookup(int index) {
        items.get(index);
        return null;
    }

    @Override
    public Object invoke(Object o) {
        return itemTypeLookup(((Number) o).intValue());
    }
}
