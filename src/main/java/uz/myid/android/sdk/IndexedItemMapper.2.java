/*
 * Same adapter for the bottom sheet list: invoke unboxes the index, fetches that inner item and
 * returns mapper's result for the pair, which buildBottomSheetItems uses as the entry key.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemMapper implements Function1 {
    public final Function2 mapper;
    public final List items;

    public IndexedItemMapper(Function2 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    public final Object mapIndexedItem(int index) {
        return mapper.invoke(index, items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return mapIndexedItem(((Number) o).intValue());
    }
}
