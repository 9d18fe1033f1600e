/*
 * Sizes a single child so that its width divided by its height equals scale, and reports intrinsic
 * sizes by the same ratio. measure asks chooseConstraints for a candidate size built from one
 * bound of the incoming constraints. Each of the four tryFrom methods derives the other side from
 * that bound and returns a long with width in the high 32 bits and height in the low 32, or zero
 * when the candidate cannot be used. A nonzero result becomes fixed constraints for the child,
 * while zero leaves the original constraints in place; the node then takes the child's measured
 * size and places the child at the origin.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public final class AspectRatioNode extends Modifier3.Node implements MeasuringModifier {

    /**
     * Width divided by height: widths are computed as height * scale and heights as width / scale.
     */
    public float scale;

    /**
     * Sets the order in which chooseConstraints tries candidates; true starts from the minimum
     * width, false from the maximum width.
     */
    public boolean enforceRatio;

    public AspectRatioNode(float scale, boolean enforceRatio) {
        this.scale = scale;
        this.enforceRatio = enforceRatio;
    }

    /**
     * Placement block used by measure; it puts the already measured child at offset 0,0 inside
     * this node.
     */
    public static Unit placeContent(PlacedNode inner, PlacedNode.Scope placementScope) {
        PlacedNode.Scope.place(placementScope, inner, 0, 0, 0.0F, 4, null);
        return Unit.INSTANCE;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, IntrinsicMeasurable measurable, int height) {
        // A finite height fixes the width through the ratio, e.g. height 100 with scale 2 gives
        // 200; Integer.MAX_VALUE marks an unbounded height, so the child's own intrinsic width is
        // used instead.
        if (height != Integer.MAX_VALUE) {
            return Math.round(height * scale);
        }
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, IntrinsicMeasurable measurable, int height) {
        // Same rule as the minimum case, e.g. height 90 with scale 1.5 gives 135.
        if (height != Integer.MAX_VALUE) {
            return Math.round(height * scale);
        }
        return measurable.maxIntrinsicWidth(height);
    }

    // Tries each candidate size in turn and returns the first one that is not zero.
    public final long chooseConstraints(long constraints) {
        long shortConstraints;
        long longConstraints;
        // Without enforceRatio the order is max width, min width, max height, min height, so a
        // size that fills the maximum width is preferred whenever it fits.
        if (!enforceRatio) {
            shortConstraints = tryFromMaxWidth(constraints, true);
            if (!PackedIntSize.equalsPacked(shortConstraints, PackedIntSize.Companion.getZero())) {
                return shortConstraints;
            }
            longConstraints = tryFromMinWidth(constraints, true);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMaxHeight(constraints, true);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMinHeight(constraints, true);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            // None of the four checked candidates fit, so the same order is tried again with
            // withLimits false, which only needs the derived side to be positive.
            longConstraints = tryFromMaxWidth(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMinWidth(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMaxHeight(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMinHeight(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
        } else {
            // With enforceRatio the order is min width, max width, min height, max height, so
            // sizes built from the minimum bounds come first.
            shortConstraints = tryFromMinWidth(constraints, true);
            if (!PackedIntSize.equalsPacked(shortConstraints, PackedIntSize.Companion.getZero())) {
                return shortConstraints;
            }
            longConstraints = tryFromMaxWidth(constraints, true);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMinHeight(constraints, true);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMaxHeight(constraints, true);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            // Second round without the fit check, in the same order as the checked round above.
            longConstraints = tryFromMinWidth(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMaxWidth(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMinHeight(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
            longConstraints = tryFromMaxHeight(constraints, false);
            if (!PackedIntSize.equalsPacked(longConstraints, PackedIntSize.Companion.getZero())) {
                return longConstraints;
            }
        }

        // Zero means no candidate worked; measure then passes the incoming constraints to the
        // child unchanged.
        return PackedIntSize.Companion.getZero();
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setEnforceRatio(boolean enforceRatio) {
        this.enforceRatio = enforceRatio;
    }

    public final long tryFromMinWidth(long constraints, boolean withLimits) {
        int minWidth = ConstraintValues.minWidth(constraints);

        // An unbounded minimum width cannot give a finite size, so this candidate is rejected at
        // once.
        if (minWidth == Integer.MAX_VALUE) {
            return PackedIntSize.Companion.getZero();
        }

        // For example, minWidth 200 with scale 0.5 gives 400.
        int h = Math.round(minWidth / scale);

        // The derived height must round to at least 1, and when withLimits is set the pair must
        // also pass AspectRatioChecks.fits against the constraints.
        if (h > 0 && (!withLimits || AspectRatioChecks.fits(constraints, minWidth, h))) {
            // Width goes into the high 32 bits and height into the low 32; the mask keeps the
            // height's sign bits from spilling into the width half.
            return PackedIntSize.pack((((long) minWidth) << 32) | (((long) h) & 0xffffffffL));
        } else {
            return PackedIntSize.Companion.getZero();
        }
    }

    public final long tryFromMaxWidth(long constraints, boolean withLimits) {
        int maxWidth = ConstraintValues.maxWidth(constraints);

        if (maxWidth == Integer.MAX_VALUE) {
            return PackedIntSize.Companion.getZero();
        }

        // For example, maxWidth 300 with scale 1.5 gives height 200.
        int h = Math.round(maxWidth / scale);

        if (h > 0 && (!withLimits || AspectRatioChecks.fits(constraints, maxWidth, h))) {
            return PackedIntSize.pack((((long) maxWidth) << 32) | (((long) h) & 0xffffffffL));
        } else {
            return PackedIntSize.Companion.getZero();
        }
    }

    public final long tryFromMinHeight(long constraints, boolean withLimits) {
        int minHeight = ConstraintValues.minHeight(constraints);

        // For example, minHeight 100 with scale 1.5 gives width 150; a minHeight of 0 gives width
        // 0, and the candidate is then rejected below.
        int w =  Math.round(minHeight * scale);

        if (w > 0 && (!withLimits || AspectRatioChecks.fits(constraints, w, minHeight))) {
            return PackedIntSize.pack((((long) w) << 32) | (((long) minHeight) & 0xffffffffL));
        } else {
            return PackedIntSize.Companion.getZero();
        }
    }

    public final long tryFromMaxHeight(long constraints, boolean withLimits) {
        int maxHeight = ConstraintValues.maxHeight(constraints);

        if (maxHeight == Integer.MAX_VALUE) {
            return PackedIntSize.Companion.getZero();
        }

        // For example, maxHeight 400 with scale 0.75 gives width 300.
        int w = Math.round(maxHeight * scale);

        if (w > 0 && (!withLimits || AspectRatioChecks.fits(constraints, w, maxHeight))) {
            return PackedIntSize.pack((((long) w) << 32) | (((long) maxHeight) & 0xffffffffL));
        } else {
            return PackedIntSize.Companion.getZero();
        }
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, IntrinsicMeasurable measurable, int width) {
        // A finite width fixes the height, e.g. width 200 with scale 2 gives 100; an unbounded
        // width defers to the child's own intrinsic height.
        if (width != Integer.MAX_VALUE) {
            return Math.round(width / scale);
        }
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, IntrinsicMeasurable measurable, int width) {
        if (width != Integer.MAX_VALUE) {
            // Same rule as the maximum case, e.g. width 150 with scale 1.5 gives 100.
            return Math.round(width / scale);
        }
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public GridLayoutInfo measure(LayoutProvider $this$measure, ItemSource measurable, long constraints) {
        long c = chooseConstraints(constraints);
        final PlacedNode inner;
        // A nonzero choice becomes fixed constraints of exactly that width (high half) and height
        // (low half), so the child is measured at the ratio size.
        inner = measurable.findById(
            !PackedIntSize.equalsPacked(c, PackedIntSize.Companion.getZero()) ?
                ConstraintValues.Companion.fixed((int)(c >> 32), (int)(c & 0xffffffffL)) : constraints);
        // The node reports the child's measured size as its own, and the placement lambda captures
        // inner so it can place the child later.
        return LayoutProvider.layout($this$measure, inner.getMeasuredWidth(), inner.getMeasuredHeight(), null, placementScope -> placeContent(inner, placementScope), 4, null);
    }
}
