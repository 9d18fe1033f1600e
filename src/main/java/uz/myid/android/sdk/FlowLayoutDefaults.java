/*
 * Default flow-layout policy, with every size and placement decision split by isHorizontal.
 * measure swaps the main and cross sizes for vertical flows and picks a layout direction. It then
 * hands LayoutProvider.layout a lambda, and that lambda places one line of items through placeLine
 * when layout runs it. The main-axis positions come from the caller's array, and the cross-axis
 * offsets come from getChildSize plus the line's own offset.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public interface FlowLayoutDefaults extends FlowLayoutPolicy {

    // Places the items of one line, shifted by the line's offset when offsets are given.
    static Unit placeLine(int[] iArr, int i, int i2, int i3, Placeable[] placeableArr, FlowLayoutDefaults flowLayoutDefaults, int i4, LayoutDirection layoutDirection, int i5, int[] iArr2, Placeable.PlaceableScope placeableScope) {
        // With no offsets array every line starts at 0; otherwise the offset is read at the line's
        // index.
        int lineOffset = iArr != null ? iArr[i] : 0;
        // Items run from lineBegin inclusive to lineEnd exclusive, and positions are read relative
        // to the line, so with lineBegin 3 the item at 4 uses positions[1].
        for (int i6 = i2; i6 < i3; i6++) {
            Placeable placeable = placeableArr[i6];
            int childSize = flowLayoutDefaults.getChildSize(placeable, i4, layoutDirection, i5) + lineOffset;
            if (flowLayoutDefaults.isHorizontal()) {
                // Horizontal flows take x from the positions and y from the cross offset; vertical
                // flows swap the two.
                Placeable.PlaceableScope.place(placeableScope, placeable, iArr2[i6 - i2], childSize, 0.0f, 4, null);
            } else {
                Placeable.PlaceableScope.place(placeableScope, placeable, childSize, iArr2[i6 - i2], 0.0f, 4, null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    default LayoutResult measure(Placeable[] placeables, LayoutProvider layoutProvider, int padding, int[] puts, int oriented, int widthHeight, int[] metrics, int linePosition, int lineBegin, int lineEnd) {
        // Horizontal passes (oriented, widthHeight) to layout; vertical passes (widthHeight,
        // oriented), so the first argument follows the flow's direction.
        int size;
        if (isHorizontal()) {
            size = widthHeight;
        } else {
            size = oriented;
            oriented = widthHeight;
        }
        // Horizontal flows fix the alignment direction to Ltr, while vertical flows use the
        // provider's direction.
        LayoutDirection layoutDirection = isHorizontal() ? LayoutDirection.Ltr : layoutProvider.getLayoutDirection();
        // Captured for the lambda, which runs only when layout places the children; it receives
        // the unswapped widthHeight as cross size.
        FlowLayoutDefaults flowLayoutDefaults = this;
        return LayoutProvider.layout(layoutProvider, oriented, size, null,
                placeableScope -> placeLine(metrics, linePosition, lineBegin, lineEnd, placeables, flowLayoutDefaults, widthHeight, layoutDirection, padding, puts, placeableScope),
                4, null);
    }

    @Override
    default long createConstraints(int i, int i2, int i3, int i4, boolean z) {
        if (isHorizontal()) {
            return BoxLayout.horizontalConstraints(z, i, i2, i3, i4);
        }
        return BoxConstraints.verticalConstraints(z, i, i2, i3, i4);
    }

    @Override
    default void placeChildren(int i, int[] sizes, int[] outPosition, LayoutProvider layout) {
        // Only the horizontal arranger is given the layout direction.
        if (isHorizontal()) {
            getHorizontalArranger().arrange(layout, i, sizes, layout.getLayoutDirection(), outPosition);
            return;
        }
        getVerticalArranger().arrange(layout, i, sizes, outPosition);
    }

    @Override
    default int getMinSize(Placeable placeable) {
        // Min size is the main-axis measure and max size is the cross-axis measure, so the two
        // swap with orientation.
        if (isHorizontal()) {
            return placeable.getMeasuredWidth();
        }
        return placeable.getMeasuredHeight();
    }

    @Override
    default int getMaxSize(Placeable placeable) {
        if (isHorizontal()) {
            return placeable.getMeasuredHeight();
        }
        return placeable.getMeasuredWidth();
    }

    // Uses the child's own alignment when it has one, otherwise the default one.
    default int getChildSize(Placeable placeable, int i, LayoutDirection layoutDirection, int i2) {
        ChildLayoutData layoutData = ChildLayoutDataReader.read(placeable);
        CrossAxisAlignment alignment;
        if (layoutData == null || (alignment = layoutData.getAlignment()) == null) {
            alignment = createDefaultArrangement();
        }
        // The alignment gets the available cross space and the child's cross-axis size, and
        // returns the child's offset.
        return alignment.align(i, getMaxSize(placeable), layoutDirection, placeable, i2);
    }

    CrossAxisAlignment createDefaultArrangement();

    boolean isHorizontal();

    Arrangement.Horizontal getHorizontalArranger();

    Arrangement.ArrangementHorizontal getVerticalArranger();
}
