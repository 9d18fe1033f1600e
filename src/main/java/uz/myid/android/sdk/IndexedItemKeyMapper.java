/*
 * Adapts a key function of (index, element) to the one-argument form the operation row's items()
 * call takes: invoke unboxes the index, reads that element of items and passes both to keyMapper.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedItemKeyMapper implements Function1 {
    public final Function2 keyMapper;
    public final List items;

    public IndexedItemKeyMapper(Function2 keyMapper, List items) {
        this.keyMapper = keyMapper;
        this.items = items;
    }

    public final Object mapIndexedKey(int index) {
        return keyMapper.invoke(index, items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return mapIndexedKey(((Number) index).intValue());
    }
}
