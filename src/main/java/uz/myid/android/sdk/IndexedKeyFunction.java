/*
 * Adapts a two-argument key function to the one-argument form. Given an index, it reads that item
 * from the list and passes both the index and the item to keyFunction.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedKeyFunction implements Function1 {
    public final Function2 keyFunction;
    public final List items;

    public IndexedKeyFunction(final Function2 keyFunction, final List items) {
        this.keyFunction = keyFunction;
        this.items = items;
    }

    /**
     * items.get(index) throws for an index outside the list.
     */
    public final Object itemKeyAt(int index) {
        return keyFunction.invoke(Integer.valueOf(index), items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        // The boxed index must be a Number, and it is narrowed to int before the lookup.
        return itemKeyAt(((Number) index).intValue());
    }
}
