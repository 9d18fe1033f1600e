/*
 * Base for layout modifiers whose subclasses pick a content size through calculateSize and state,
 * through shouldMatchConstraints, whether that size is passed through ConstraintsHelper.constrain
 * with the incoming constraints j. measure passes the resulting size to itemSource.findById. It
 * then reports a layout with the returned placeable's width and height and places that placeable
 * at the zero offset. Intrinsic measurements go straight to the wrapped measurable, so
 * calculateSize has no effect on them.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public abstract class ConstrainedLayoutNode2 extends Modifier2.AbstractAction implements LayoutModifier {
    public abstract long calculateSize(LayoutProvider layoutProvider, ItemSource itemSource, long j);

    @Override
    public final GridLayoutInfo measure(LayoutProvider layoutProvider, ItemSource itemSource, long j) {
        long size = calculateSize(layoutProvider, itemSource, j);
        // When this is false, the size from calculateSize is used as it is, even if it lies
        // outside j.
        if (shouldMatchConstraints()) {
            size = ConstraintsHelper.constrain(j, size);
        }
        // The reported layout takes its width and height from this placeable, not from size
        // itself.
        final Placeable placeableFindById = itemSource.findById(size);
        return LayoutProvider.layout$default(layoutProvider, placeableFindById.getWidth(), placeableFindById.getHeight(), null, placementScope -> invoke$lambda$0(placeableFindById, placementScope), 4, null);
    }

    /**
     * All four intrinsic queries delegate unchanged.
     */
    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return intrinsicMeasurable.minIntrinsicHeight(i);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return intrinsicMeasurable.maxIntrinsicHeight(i);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return intrinsicMeasurable.minIntrinsicWidth(i);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return intrinsicMeasurable.maxIntrinsicWidth(i);
    }

    public abstract boolean shouldMatchConstraints();

    // Places the measured content at the origin.
    public static Unit invoke$lambda$0(Placeable placeable, Placeable.PlaceableScope layout) {
        Placeable.PlaceableScope.place$default(layout, placeable, IntOffset.Companion.getZero(), 0.0f, 2, null);
        return Unit.INSTANCE;
    }
}
