/*
 * Layout node for a scrollable container. measure gives the content an unbounded limit along the
 * scroll axis, sizes itself from the content and incoming maxima, and stores the overflow as the
 * scroll state's maximum along with viewport and content sizes. Placement shifts the content by
 * the clamped offset, reversed on request. onStateChange exposes the offsets as a scroll axis
 * range, and intrinsic queries pass an unbounded size along the scroll axis.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public final class ScrollModifierNode extends UiModifier.Node implements LayoutModifier, InteractiveItem {
    public boolean reverseScrolling;
    public ScrollState scrollState;
    public boolean vertical;

    public ScrollModifierNode(ScrollState scrollState, boolean z, boolean z2) {
        this.scrollState = scrollState;
        this.reverseScrolling = z;
        this.vertical = z2;
    }

    /**
     * Float reads of the scroll state, used by the lambdas of the semantics range.
     */
    public static float maxScrollOffset(ScrollModifierNode scrollModifierNode) {
        return scrollModifierNode.scrollState.getMaxValue();
    }

    public static float scrollOffset(ScrollModifierNode scrollModifierNode) {
        return scrollModifierNode.scrollState.getValue();
    }

    public static final Unit placeContent(MeasuredPlaceable placeable, int i, int i2, MeasuredPlaceable.Placement placement) {
        MeasuredPlaceable.Placement.placeRelativeWithLayer(placement, placeable, i, i2, 0.0F, null, 12, null);
        return Unit.INSTANCE;
    }

    public static Unit placeScrollContent(ScrollModifierNode scrollModifierNode, int i, MeasuredPlaceable placeable, MeasuredPlaceable.Placement placement) {
        int offset = scrollModifierNode.scrollState.getValue();
        // clamp the scroll offset to [0, i]
        if (offset < 0) {
            offset = 0;
        }
        if (offset > i) {
            offset = i;
        }
        // Content moves against the scroll: offset 30 places it at -30; reversed with i = 100,
        // offset 0 gives -100, so the far end shows first.
        int i2 = scrollModifierNode.reverseScrolling ? offset - i : -offset;
        boolean z = scrollModifierNode.vertical;
        // Only the scroll axis gets the shift; the cross axis stays at 0.
        final int i3 = z ? 0 : i2;
        final int i4 = z ? i2 : 0;
        placement.placeWithFrame(scope -> placeContent(placeable, i3, i4, (MeasuredPlaceable.Placement) scope));
        return Unit.INSTANCE;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicsScope scope, IntrinsicsMeasurable measurable, int i) {
        return measurable.minIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicsScope scope, IntrinsicsMeasurable measurable, int i) {
        return measurable.maxIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    /**
     * Setters only assign the field, letting an existing node be updated in place.
     */
    public final void setReverseScrolling(boolean z) {
        this.reverseScrolling = z;
    }

    public final void setScrollState(ScrollState scrollState) {
        this.scrollState = scrollState;
    }

    public final void setVertical(boolean z) {
        this.vertical = z;
    }

    @Override
    public void onStateChange(SemanticsReceiver state) {
        FocusPropertiesSetter.setTraversalGroup(state, true);
        // The range reads the state through lambdas, so semantics see the current offsets without
        // being rebuilt.
        ScrollAxisRange scrollAxisRange = new ScrollAxisRange(() -> scrollOffset(this), () -> maxScrollOffset(this), this.reverseScrolling);
        if (this.vertical) {
            FocusPropertiesSetter.setVerticalScrollAxisRange(state, scrollAxisRange);
            return;
        }
        FocusPropertiesSetter.setHorizontalScrollAxisRange(state, scrollAxisRange);
    }

    @Override
    public MeasureOutcome measure(LayoutProvider measure, ItemSource measurable, long j) {
        ScrollConstraintChecks.check(j, this.vertical ? ScrollOrientation.Vertical : ScrollOrientation.Horizontal);
        // The child gets an unbounded limit along the scroll axis and the incoming maximum across
        // it.
        int i = this.vertical ? Integer.MAX_VALUE : LayoutConstraints.maxHeight(j);
        final MeasuredPlaceable placeable = measurable.findById(LayoutConstraints.copy(j, 0, this.vertical ? LayoutConstraints.maxWidth(j) : Integer.MAX_VALUE, 0, i, 5, null));
        int width = kotlin.ranges.e.l(placeable.getWidth(), LayoutConstraints.maxWidth(j));
        int height = kotlin.ranges.e.l(placeable.getHeight(), LayoutConstraints.maxHeight(j));
        // Overflow along the scroll axis becomes the maximum scroll, for example content 1500 tall
        // with a computed height of 600 gives 900; horizontal mode uses the width overflow.
        int scrollExtent = placeable.getHeight() - height;
        int widthExtent = placeable.getWidth() - width;
        if (!this.vertical) {
            scrollExtent = widthExtent;
        }
        this.scrollState.setMaxValue(scrollExtent);
        this.scrollState.setViewportSize(this.vertical ? height : width);
        this.scrollState.setContentSize(this.vertical ? placeable.getHeight() : placeable.getWidth());
        final int i2 = scrollExtent;
        return LayoutProvider.layout(measure, width, height, null, placement -> placeScrollContent(this, i2, placeable, (MeasuredPlaceable.Placement) placement), 4, null);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicsScope scope, IntrinsicsMeasurable measurable, int i) {
        // Mirrors the width intrinsics: height queries get an unbounded width only when scrolling
        // horizontally.
        return measurable.minIntrinsicHeight(!this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicsScope scope, IntrinsicsMeasurable measurable, int i) {
        return measurable.maxIntrinsicHeight(!this.vertical ? Integer.MAX_VALUE : i);
    }
}
