/*
 * Measure policy that gives the layout the width and height read from the constraints and places
 * nothing. The list of children is never read, so every child is left unmeasured and unplaced.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyMeasurePolicy implements MeasurePolicy {

    public static final EmptyMeasurePolicy INSTANCE;
    public static final Function1<Placeable.PlaceableScope, Unit> EMPTY_PLACEMENT;

    public static Unit emptyPlacement(Placeable.PlaceableScope layout) {
        return Unit.INSTANCE;
    }

    static {
        EmptyMeasurePolicy emptyMeasurePolicy = new EmptyMeasurePolicy();
        INSTANCE = emptyMeasurePolicy;
        // The no-op placement lambda is created once here and shared, so each measure pass reuses
        // it.
        EMPTY_PLACEMENT = EmptyMeasurePolicy::emptyPlacement;
    }

    @Override
    public GridLayoutInfo measure_3p2s80s(LayoutProvider layoutProvider, List list, long j) {
        return LayoutProvider.layout$default(layoutProvider, Constraints.getWidth(j), Constraints.getHeight(j), null, EMPTY_PLACEMENT, 4, null);
    }
}
