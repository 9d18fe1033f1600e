/*
 * Maps a list position to the key of the item at that position by applying keySelector to
 * items.get(index).
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyMapper implements Function1 {
    public final Function1 keySelector;
    public final List items;

    public ItemKeyMapper(Function1 keySelector, List items) {
        this.keySelector = keySelector;
        this.items = items;
    }

    public final Object getItem(int index) {
        return keySelector.invoke(items.get(index));
    }

    /**
     * The index arrives boxed; a position outside the list throws from List.get.
     */
    @Override
    public Object invoke(Object index) {
        return getItem(((Number) index).intValue());
    }
}
