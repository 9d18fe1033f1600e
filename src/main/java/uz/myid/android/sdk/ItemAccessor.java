/*
 * Function that takes a boxed index and returns mapper applied to the list element at that index;
 * invoke unboxes any Number, and an out-of-range index throws from List.get.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemAccessor implements Function1 {
    public final Function1 mapper;
    public final List items;

    public ItemAccessor(Function1 mapper, List items) {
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
