/*
 * Turns a lazy-list index into an item key: the boxed index is unboxed, used to read the item from
 * the list, and passed to keyFunction.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyMapper implements Function1 {
    public final Function1 keyFunction;
    public final List items;

    public ItemKeyMapper(Function1 function1, List list) {
        this.keyFunction = function1;
        this.items = list;
    }

    /**
     * An index outside the list's range fails inside List.get and never reaches keyFunction.
     */
    public final Object invoke(int i) {
        return this.keyFunction.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
