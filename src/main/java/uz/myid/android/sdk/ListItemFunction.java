/*
 * Gives the lazy list a value per index by applying mapper to items.get(index). invoke unboxes the
 * Number index first. An out-of-range index throws from List.get.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemFunction implements Function1 {
    public final Function1 mapper;
    public final List items;

    public ListItemFunction(Function1 mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    public final Object getItem(int index) {
        return this.mapper.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return getItem(((Number) index).intValue());
    }
}
