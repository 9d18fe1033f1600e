package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyLookup implements Function1 {
    public final Function1 $key;
    public final List $this_items;

    public ItemKeyLookup(Function1 function1, List list) {
        this.$key = function1;
        this.$this_items = list;
    }

    /**
     * Applies $key to the element at index i; an index outside the list throws from List.get.
     */
    public final Object invoke(int i) {
        return this.$key.invoke(this.$this_items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
