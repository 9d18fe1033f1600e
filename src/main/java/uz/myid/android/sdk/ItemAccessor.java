package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a lazy list index through mapper applied to the item at that index. The argument must be a
 * Number within bounds.
 */
public final class ItemAccessor implements Function1 {
    public final Function1 mapper;
    public final List items;

    public ItemAccessor(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    public final Object itemAt(int i) {
        return this.mapper.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return itemAt(((Number) obj).intValue());
    }
}
