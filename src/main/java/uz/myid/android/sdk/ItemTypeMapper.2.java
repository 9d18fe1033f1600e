/*
 * Turns a lazy-list index into a content type: the boxed index is unboxed, used to read the item
 * from the list, and passed to typeFunction.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemTypeMapper implements Function1 {
    public final Function1 typeFunction;
    public final List items;

    public ItemTypeMapper(Function1 function1, List list) {
        this.typeFunction = function1;
        this.items = list;
    }

    /**
     * ServicesSection passes NoOpKeyFunction here, so every item gets a null type.
     */
    public final Object invoke(int i) {
        return this.typeFunction.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
