/*
 * Turns a grid position into an item key: it fetches the shortcut at that index and applies the
 * key function, which gridContent sets to getIdentityOfShortcut.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShortcutItemKeyLookup implements Function1 {
    public final Function1 $keyFn;
    public final List $items;

    public ShortcutItemKeyLookup(Function1 $keyFn, List $items) {
        this.$keyFn = $keyFn;
        this.$items = $items;
    }

    public final Object invoke(int index) {
        return this.$keyFn.invoke(this.$items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
