package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a lazy list index to the key of the item at that index. The argument must be a Number
 * within the list's bounds.
 */
public final class ItemKeyAccessor implements Function1 {
    public final Function1 keyMapper;
    public final List items;

    public ItemKeyAccessor(Function1 function1, List list) {
        this.keyMapper = function1;
        this.items = list;
    }

    public final Object itemAt(int i) {
        return this.keyMapper.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return itemAt(((Number) obj).intValue());
    }
}
