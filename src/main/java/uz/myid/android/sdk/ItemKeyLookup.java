package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyLookup implements Function1 {
    public final Function1 $key;
    public final List $this_items;

    public ItemKeyLookup(Function1 key, List items) {
        this.$key = key;
        this.$this_items = items;
    }

    /**
     * Applies $key to the element at that index; an index outside the list throws from List.get.
     */
    public final Object invoke(int index) {
        return this.$key.invoke(this.$this_items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }
}
