/*
 * Keeps the overflow indicator state for a flow layout: the overflow type, the two thresholds that
 * gate the collapse indicator, and the measured expand and collapse indicators. Indicators are
 * recorded either by measureIndicators, which measures them and stores placeables through the two
 * size callbacks, or by updateIndicatorSizes, which uses intrinsic sizes and clears placeables.
 * getIndicatorSize and getIndicatorState then read those stored sizes, so one of the two must run
 * first. shownItemCount starts at -1 and must be set before getIndicatorState consults the factory
 * or getShownItemCount is read.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlowLayoutOverflowState {
    public final FlowOverflow.OverflowType type;
    public final int minLinesToShowCollapse;
    public final int minCrossAxisSizeToShowCollapse;
    public final String shownItemCountMessage;
    public int shownItemCount;
    public Measurable expandIndicatorMeasurable;
    public Measurable collapseIndicatorMeasurable;
    /**
     * Takes (isExpand, shownItemCount) as a Boolean and an Integer and may return a Measurable
     * that takes the place of the stored one.
     */
    public Function2 indicatorFactory;
    public Placeable expandIndicatorPlaceable;
    public Placeable collapseIndicatorPlaceable;
    /**
     * Boxed packed size pairs; each stays null until a measuring method has run for that
     * indicator.
     */
    public PackedSize expandIndicatorSize;
    public PackedSize collapseIndicatorSize;
    public int visibleItemCount;

    public FlowLayoutOverflowState(FlowOverflow.OverflowType type, int minLinesToShowCollapse, int minCrossAxisSizeToShowCollapse) {
        this.type = type;
        this.minLinesToShowCollapse = minLinesToShowCollapse;
        this.minCrossAxisSizeToShowCollapse = minCrossAxisSizeToShowCollapse;
        this.shownItemCountMessage = "Accessing shownItemCount before it is set. Are you calling this in the Composition phase, rather than in the draw phase? Consider our samples on how to use it during the draw phase or consider using ContextualFlowRow/ContextualFlowColumn which initializes this method in the composition phase.";
        // -1 marks the count as not yet set, and getShownItemCount tests for exactly this value.
        this.shownItemCount = -1;
    }

    /**
     * Callback for the expand indicator's measurement: a null placeable stores a packed size of
     * (0, 0), otherwise the measurer's min and max sizes for it, and the placeable is kept for
     * reuse by getIndicatorState.
     */
    public static final Unit updateExpandIndicatorSize$lambda$0(FlowLayoutOverflowState flowLayoutOverflowState, FlowMeasurer flowMeasurer, Placeable placeable) {
        int minSize;
        int maxSize;
        if (placeable != null) {
            minSize = flowMeasurer.getMinSize(placeable);
            maxSize = flowMeasurer.getMaxSize(placeable);
        } else {
            minSize = 0;
            maxSize = 0;
        }
        flowLayoutOverflowState.expandIndicatorSize = PackedSize.box(PackedSize.pack(minSize, maxSize));
        flowLayoutOverflowState.expandIndicatorPlaceable = placeable;
        return Unit.INSTANCE;
    }

    /**
     * Same as the expand callback but fills the collapse indicator's size and placeable.
     */
    public static final Unit updateCollapseIndicatorSize$lambda$1(FlowLayoutOverflowState flowLayoutOverflowState, FlowMeasurer flowMeasurer, Placeable placeable) {
        int minSize;
        int maxSize;
        if (placeable != null) {
            minSize = flowMeasurer.getMinSize(placeable);
            maxSize = flowMeasurer.getMaxSize(placeable);
        } else {
            minSize = 0;
            maxSize = 0;
        }
        flowLayoutOverflowState.collapseIndicatorSize = PackedSize.box(PackedSize.pack(minSize, maxSize));
        flowLayoutOverflowState.collapseIndicatorPlaceable = placeable;
        return Unit.INSTANCE;
    }

    /**
     * Returns null for Visible and Clip and otherwise picks the expand or collapse indicator. The
     * measurable comes from indicatorFactory when it is set and returns non-null, else from the
     * stored measurable.
     */
    public final FlowIndicator.Params getIndicatorState(boolean isExpand, int lineCount, int crossAxisSize) {
        PackedSize packedSize;
        Placeable placeable;
        Measurable measurable;
        switch (type) {
            case Visible:
            case Clip:
                return null;
            case ExpandIndicator:
            case ExpandOrCollapseIndicator:
                if (isExpand) {

                    Function2 function2 = indicatorFactory;
                    if (function2 == null || (measurable = (Measurable) function2.invoke(Boolean.TRUE, Integer.valueOf(getShownItemCount()))) == null) {
                        measurable = expandIndicatorMeasurable;
                    }
                    packedSize = expandIndicatorSize;
                    // The stored placeable is passed only when no factory is set; with a factory
                    // it is null even if the factory returned null.
                    placeable = indicatorFactory == null ? expandIndicatorPlaceable : null;
                } else {
                    // lineCount >= min - 1 is the same test as lineCount + 1 >= min in
                    // getIndicatorSize: with minLinesToShowCollapse 3, a lineCount of 2 qualifies
                    // and 1 does not. Both thresholds must hold or no collapse indicator is
                    // returned.
                    boolean enoughLines = lineCount >= minLinesToShowCollapse + -1;
                    if (enoughLines && crossAxisSize >= minCrossAxisSizeToShowCollapse) {

                        Function2 factory = indicatorFactory;
                        measurable = factory != null ? (Measurable) factory.invoke(Boolean.FALSE, Integer.valueOf(getShownItemCount())) : null;
                        if (measurable == null) {
                            measurable = collapseIndicatorMeasurable;
                        }
                    } else {
                        measurable = null;
                    }
                    packedSize = collapseIndicatorSize;
                    placeable = indicatorFactory == null ? collapseIndicatorPlaceable : null;
                }
                // No measurable from either the factory or the stored field means there is no
                // indicator to show.
                if (measurable == null) {
                    return null;
                }
                // Throws NullPointerException if the chosen size was never recorded by
                // measureIndicators or updateIndicatorSizes.
                packedSize.getClass();
                long packedValue = packedSize.getPackedValue();
                return new FlowIndicator.Params(measurable, placeable, packedValue, false, 8, null);
            default:
                unnamed.Unreachable.throwUnsupported();
                return null;
        }
    }

    /**
     * Reads only stored sizes and never invokes the factory, so it works before shownItemCount is
     * set. ExpandIndicator yields a size only when expanding; ExpandOrCollapseIndicator also
     * yields the collapse size when both line and cross-axis thresholds hold.
     */
    public final PackedSize getIndicatorSize(boolean isExpand, int lineCount, int crossAxisSize) {
        return switch (type) {
            case Visible, Clip -> null;
            case ExpandIndicator -> isExpand ? expandIndicatorSize : null;
            case ExpandOrCollapseIndicator -> isExpand ? expandIndicatorSize : lineCount + 1 >= minLinesToShowCollapse && crossAxisSize >= minCrossAxisSizeToShowCollapse ? collapseIndicatorSize : null;
            default -> {
                unnamed.Unreachable.throwUnsupported();
                yield null;
            }
        };
    }

    public final int getMinLinesToShowCollapse() {
        return this.minLinesToShowCollapse;
    }

    /**
     * Equality and hashCode use only the type and the two thresholds; measured indicators and
     * counts are ignored, so states with different measurements compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowLayoutOverflowState)) {
            return false;
        }
        FlowLayoutOverflowState flowLayoutOverflowState = (FlowLayoutOverflowState) obj;
        if (this.type != flowLayoutOverflowState.type || this.minLinesToShowCollapse != flowLayoutOverflowState.minLinesToShowCollapse || this.minCrossAxisSizeToShowCollapse != flowLayoutOverflowState.minCrossAxisSizeToShowCollapse) {
            return false;
        }
        return true;
    }

    /**
     * Reading before setShownItemCount reports shownItemCountMessage through CoroutineGuard.fail
     * and falls back to 0 if that call returns.
     */
    public final int getShownItemCount() {
        if (this.shownItemCount != -1) {
            return this.shownItemCount;
        }
        unnamed.CoroutineGuard.fail(this.shownItemCountMessage);
        return 0;
    }

    public final FlowOverflow.OverflowType getType() {
        return this.type;
    }

    public final void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
    }

    public int hashCode() {
        return (((this.type.hashCode() * 31) + Integer.hashCode(this.minLinesToShowCollapse)) * 31) + Integer.hashCode(this.minCrossAxisSizeToShowCollapse);
    }

    public final void setShownItemCount(int count) {
        this.shownItemCount = count;
    }

    /**
     * Builds constraints that keep only the main axis for the measurer's orientation, then
     * measures each non-null indicator with them; the callbacks store size and placeable, and the
     * measurable is kept for getIndicatorState. A null argument leaves that indicator's earlier
     * state untouched.
     */
    public final void measureIndicators(FlowMeasurer flowMeasurer, Measurable measurable, Measurable measurable2, long constraints) {
        Orientation orientation;
        if (flowMeasurer.isHorizontal()) {
            orientation = Orientation.Horizontal;
        } else {
            orientation = Orientation.Vertical;
        }
        long mainAxisOnly = AxisConstraints.mainAxisOnly(constraints, orientation);
        long minMaxConstraints = AxisConstraints.copy$default(mainAxisOnly, 0, 0, 0, 0, 10, null);
        long mainConstraints = AxisConstraints.toMainAxis(minMaxConstraints, orientation);
        if (measurable != null) {
            IndicatorUtils.measureIndicator(measurable, flowMeasurer, mainConstraints, placeable -> updateExpandIndicatorSize$lambda$0(this, flowMeasurer, (Placeable) placeable));
            expandIndicatorMeasurable = measurable;
        }
        if (measurable2 != null) {
            IndicatorUtils.measureIndicator(measurable2, flowMeasurer, mainConstraints, placeable -> updateCollapseIndicatorSize$lambda$1(this, flowMeasurer, (Placeable) placeable));
            collapseIndicatorMeasurable = measurable2;
        }
    }

    /**
     * The main size is the indicator's main-axis intrinsic at the maximum main-axis constraint,
     * and the cross size is its cross-axis intrinsic at that main size. Placeables are cleared
     * because nothing is measured into one here, and the measurable is kept only if the object is
     * also a Measurable.
     */
    public final void updateIndicatorSizes(IntrinsicMeasurable measurable, IntrinsicMeasurable measurable2, boolean horizontal, long constraints) {
        long mainAxisOnly = AxisConstraints.mainAxisOnly(constraints, horizontal ? Orientation.Horizontal : Orientation.Vertical);

        if (measurable != null) {
            int min = IndicatorUtils.mainAxisSize(measurable, horizontal, Constraints.getMaxMainAxis(mainAxisOnly));
            expandIndicatorSize = PackedSize.box(PackedSize.pack(min, IndicatorUtils.crossAxisSize(measurable, horizontal, min)));
            expandIndicatorMeasurable = measurable instanceof Measurable ? (Measurable) measurable : null;
            expandIndicatorPlaceable = null;
        }
        if (measurable2 != null) {
            int mainSize = IndicatorUtils.mainAxisSize(measurable2, horizontal, Constraints.getMaxMainAxis(mainAxisOnly));
            collapseIndicatorSize = PackedSize.box(PackedSize.pack(mainSize, IndicatorUtils.crossAxisSize(measurable2, horizontal, mainSize)));
            collapseIndicatorMeasurable = measurable2 instanceof Measurable ? (Measurable) measurable2 : null;
            collapseIndicatorPlaceable = null;
        }
    }


    public String toString() {
        return "FlowLayoutOverflowState(type=" + this.type + ", minLinesToShowCollapse=" + this.minLinesToShowCollapse + ", minCrossAxisSizeToShowCollapse=" + this.minCrossAxisSizeToShowCollapse + ')';
    }
}
