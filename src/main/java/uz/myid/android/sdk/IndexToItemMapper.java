package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a list index to mapper(items.get(index)). An index outside the list throws from List.get.
 */
public final class IndexToItemMapper implements Function1 {
    public final Function1 mapper;
    public final List items;

    public IndexToItemMapper(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    public final Object itemAt(int i) {
        return this.mapper.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return itemAt(((Number) obj).intValue());
    }
}
