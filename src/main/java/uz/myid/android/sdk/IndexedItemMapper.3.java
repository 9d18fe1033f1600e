/*
 * Turns a per-item function into a per-index one for lazy lists: invoke(index) fetches the element
 * at that index from the captured list and applies the stored function to it. The boxed overload
 * unwraps a Number first.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final Function1 $keyProvider;
    public final List $this_itemsIndexed;

    public IndexedItemMapper(Function1 function1, List list) {
        this.$keyProvider = function1;
        this.$this_itemsIndexed = list;
    }

    public final Object invoke(int index) {
        return this.$keyProvider.invoke(this.$this_itemsIndexed.get(index));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
