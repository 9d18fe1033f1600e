/*
 * Turns a grid position into a span by applying the span function to the mini app at that index.
 * The span travels as a packed long and is boxed again as GridItemSpan for Object-typed callers.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MiniAppItemSpanLookup implements Function2 {
    public final Function2 $spanFn;
    public final List $items;

    public MiniAppItemSpanLookup(Function2 $spanFn, List $items) {
        this.$spanFn = $spanFn;
        this.$items = $items;
    }

    public final long invoke(GridSpanScope $this$span, int index) {
        return ((GridItemSpan) this.$spanFn.invoke($this$span, this.$items.get(index))).getPackedValue();
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return GridItemSpan.box(invoke((GridSpanScope) o, ((Number) o1).intValue()));
    }
}
