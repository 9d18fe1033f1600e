/*
 * Turns a grid position into a content type: it fetches the shortcut at that index and applies the
 * type function, which gridContent sets to return "ITEM".
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShortcutItemTypeLookup implements Function1 {
    public final Function1 $typeFn;
    public final List $items;

    public ShortcutItemTypeLookup(Function1 $typeFn, List $items) {
        this.$typeFn = $typeFn;
        this.$items = $items;
    }

    public final Object invoke(int index) {
        return this.$typeFn.invoke(this.$items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
