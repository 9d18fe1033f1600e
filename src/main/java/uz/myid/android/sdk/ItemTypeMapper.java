/*
 * Maps a list position to the content type of the item at that position by applying typeSelector
 * to items.get(index).
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemTypeMapper implements Function1 {
    public final Function1 typeSelector;
    public final List items;

    public ItemTypeMapper(Function1 typeSelector, List items) {
        this.typeSelector = typeSelector;
        this.items = items;
    }

    public final Object getItemType(int index) {
        return typeSelector.invoke(items.get(index));
    }

    /**
     * The index is unboxed through Number, so any numeric box is accepted.
     */
    @Override
    public Object invoke(Object index) {
        return getItemType(((Number) index).intValue());
    }
}
