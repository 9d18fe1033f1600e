/*
 * Adapts an index to a value: itemAt fetches items[index] and passes it through mapper, and invoke
 * unboxes a Number index first, so an index outside the list fails in List.get.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexToItemMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexToItemMapper(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    public final Object itemAt(int index) {
        return this.mapper.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return itemAt(((Number) index).intValue());
    }
}
