/*
 * Measures a layout that takes the maximum width and height of its constraints and places items at
 * offsets supplied through contentProvider. The placement lambda uses ListUtils.zipWithOffsets to
 * pair each item with an offset supplier, then places the item at that offset, or at zero when the
 * supplier is null.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListLayoutMeasurePolicy implements MeasureStrategy {

    public final Function0 contentProvider;

    public ListLayoutMeasurePolicy(Function0 function0) {
        this.contentProvider = function0;
    }

    public static Unit measure_3p2s80s$lambda$0(List list, ListLayoutMeasurePolicy listLayoutMeasurePolicy, PlaceableItem.PlaceableScope placeableScope) {
        List listC = ListUtils.zipWithOffsets(list, listLayoutMeasurePolicy.contentProvider);
        // A null pairing places nothing, which leaves the layout empty at full size.
        if (listC != null) {
            int size = listC.size();
            for (int i = 0; i < size; i++) {
                Pair pair = (Pair) listC.get(i);
                PlaceableItem placeable = (PlaceableItem) pair.component1();
                Function0 function0 = (Function0) pair.component2();
                // Offsets are read when placement runs, not when the layout is measured, so each
                // supplier's current value is used.
                PlaceableItem.PlaceableScope.placeDefault(placeableScope, placeable, function0 != null ? ((PackedIntOffset) function0.invoke()).getPackedValue() : PackedIntOffset.Companion.zero(), 0.0f, 2, null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public GridLayoutInfo measure_3p2s80s(LayoutProvider layoutProvider, final List list, long j) {
        return LayoutProvider.layoutDefault(layoutProvider, ConstraintValues.maxWidth(j), ConstraintValues.maxHeight(j), null,
                obj -> measure_3p2s80s$lambda$0(list, this, (PlaceableItem.PlaceableScope) obj), 4, null);
    }
}
