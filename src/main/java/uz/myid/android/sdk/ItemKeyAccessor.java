/*
 * Same shape as ItemAccessor but with keyMapper; MyAutoWidget uses it to turn each lazy-list index
 * into the key of the car at that index.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyAccessor implements Function1 {
    public final Function1 keyMapper;
    public final List items;

    public ItemKeyAccessor(Function1 keyMapper, List items) {
        this.keyMapper = keyMapper;
        this.items = items;
    }

    public final Object itemAt(int index) {
        return this.keyMapper.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return itemAt(((Number) index).intValue());
    }
}
