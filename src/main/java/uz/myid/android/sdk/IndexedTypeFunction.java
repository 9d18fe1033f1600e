/*
 * Maps a list index to an item type. itemTypeAt reads the item only so that an out-of-range index
 * throws, and it returns null for every valid index.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedTypeFunction implements Function1 {
    public final List items;

    public IndexedTypeFunction(final List items) {
        this.items = items;
    }

    public final Object itemTypeAt(int index) {
        items.get(index);
        return null;
    }

    @Override
    public Object invoke(Object index) {
        return itemTypeAt(((Number) index).intValue());
    }
}
