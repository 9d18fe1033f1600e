package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a list position to the key of the item at that position.
 */
public final class IndexedItemMapper implements Function1 {
    public final Function1 key;
    public final List items;

    public IndexedItemMapper(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    /**
     * index must lie in [0, items.size()); otherwise List.get throws IndexOutOfBoundsException.
     */
    public final Object invoke(int index) {
        return key.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
