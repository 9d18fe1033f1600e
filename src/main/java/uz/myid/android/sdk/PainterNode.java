/*
 * Sizes and draws a Painter inside a layout node. Measurement passes the incoming constraints
 * through modifyConstraints, which derives a target size from the painter's intrinsic size and
 * asks calculateScaledSize to apply the content scale; the child is measured with the result and
 * placed at the origin. Drawing recomputes the scaled size for the current area, aligns it, shifts
 * the canvas by that offset, draws the painter with alpha and color filter, then shifts back. The
 * four intrinsic-size methods reuse modifyConstraints so they agree with measure.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public final class PainterNode extends Modifier3.Node implements DrawModifierNode, LayoutModifierNode {
    public Alignment2 alignment;
    public ContentScale contentScale;
    public Painter painter;
    public ComposeColor colorFilter;
    public float alpha;

    public PainterNode(Painter painter, Alignment2 alignment, ContentScale contentScale, float alpha, ComposeColor colorFilter) {
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    /**
     * Returns the size the painter should occupy within dstSize. An empty destination gives zero,
     * and an intrinsic size equal to the fixed constant returns dstSize unchanged. Otherwise the
     * intrinsic size is scaled by the factor from contentScale; e.g. intrinsic 100 by 50 with a
     * factor of 2 on both axes yields 200 by 100. A non-finite factor on either axis also returns
     * dstSize.
     */
    private final long calculateScaledSize(long dstSize) {
        if (Size2.isEmpty(dstSize)) {
            return Size2.Companion.getZero();
        }
        long srcSize = painter.getIntrinsicSize();
        if (srcSize == 9205357640488583168L) {
            return dstSize;
        }

        // A non-finite intrinsic dimension falls back to the destination dimension
        float f10 = Size2.getWidth(srcSize);
        if (Float.isInfinite(f10) || Float.isNaN(f10)) {
            f10 = Size2.getWidth(dstSize);
        }
        float h10 = f10;

        float f11 = Size2.getHeight(srcSize);
        if (Float.isInfinite(f11) || Float.isNaN(f11)) {
            f11 = Size2.getHeight(dstSize);
        }
        long intrinsicSize = SizeKt.Size(h10, f11);

        long scaledSize = contentScale.computeScaleFactor(intrinsicSize, dstSize);
        float scaledX = PackedFloatPair.getX(scaledSize);
        if (Float.isInfinite(scaledX) || Float.isNaN(scaledX)) {
            return dstSize;
        }
        float scaledY = PackedFloatPair.getY(scaledSize);
        if (Float.isInfinite(scaledY) || Float.isNaN(scaledY)) {
            return dstSize;
        }
        long scaledSizep = PackedFloatMathKt.multiplyPackedFloatsSwapped(scaledSize, intrinsicSize);
        return scaledSizep;
    }

    /**
     * Returns constraints adjusted to the painter's size; when both width and height are already
     * fixed there is nothing to choose, so the input comes back unchanged.
     */
    private final long modifyConstraints(long constraints) {
        boolean hasFixedWidth = Constraints.hasFixedWidth(constraints);
        boolean hasFixedHeight = Constraints.hasFixedHeight(constraints);
        if (!hasFixedWidth || !hasFixedHeight) {
            Painter painter2 = this.painter;
            boolean hasBoundedSize = Constraints.hasBoundedWidth(constraints) && Constraints.hasBoundedHeight(constraints);

            long srcSize = painter2.getIntrinsicSize();
            // With a usable intrinsic size, a bounded box with one fixed side starts from the
            // maximum size; otherwise each finite intrinsic side is clamped into the constraints
            // and a non-finite side falls back to the minimum. The start size is then scaled,
            // rounded to whole pixels and clamped again before being passed into a copy of the
            // constraints. E.g. intrinsic 50 by 30 under free constraints of 0 to 100 stays 50 by
            // 30 when the content scale gives a factor of 1.
            if (srcSize != 9205357640488583168L) {
                float newWidth;
                float newHeight;
                if (hasBoundedSize && (hasFixedWidth || hasFixedHeight)) {
                    newWidth = Constraints.getMaxWidth(constraints);
                    newHeight = Constraints.getMaxHeight(constraints);
                } else {
                    float intrinsicWidth = Size2.getWidth(srcSize);
                    float intrinsicHeight = Size2.getHeight(srcSize);

                    if (!Float.isInfinite(intrinsicWidth) && !Float.isNaN(intrinsicWidth)) {
                        newWidth = LayoutMath.constrainWidth(constraints, intrinsicWidth);
                    } else {
                        newWidth = (float) Constraints.getMinWidth(constraints);
                    }

                    if (!Float.isInfinite(intrinsicHeight) && !Float.isNaN(intrinsicHeight)) {
                        newHeight = LayoutMath.constrainHeight(constraints, intrinsicHeight);
                    } else {
                        newHeight = (float) Constraints.getMinHeight(constraints);
                    }
                }

                srcSize = calculateScaledSize(SizeKt.Size(newWidth, newHeight));
                newWidth = Size2.getWidth(srcSize);
                newHeight = Size2.getHeight(srcSize);

                int minWidth = MathUtils.roundToInt(newWidth);
                int minHeight = MathUtils.roundToInt(newHeight);

                int width_ = DpFactory.constrainWidth(constraints, minWidth);
                int height_ = DpFactory.constrainHeight(constraints, minHeight);

                return Constraints.copyDefault(constraints, width_, 0, height_, 0, 10, null);
            }

            // Without a usable intrinsic size, bounded constraints are expanded to their maximum
            // size unless the painter is a TransferFlow whose current state has no content; every
            // other case returns the input.
            if (hasBoundedSize && (!(painter2 instanceof TransferFlow) || ((TransferFlow.State) ((TransferFlow) painter2).getStateFlow().getValue()).getContent() != null)) {
                return Constraints.copyDefault(constraints, Constraints.getMaxWidth(constraints), 0, Constraints.getMaxHeight(constraints), 0, 10, null);
            }
        }
        return constraints;
    }

    @Override
    public GridLayoutInfo measure(LayoutProvider $this$measure, Measurable measurable, long constraints) {
        // The child is measured against the adjusted constraints, and the layout takes the child's
        // measured width and height.
        long modified = this.modifyConstraints(constraints);
        Placeable placeable = measurable.findById(modified);
        return LayoutProvider.layoutDefault($this$measure, placeable.getWidth(), placeable.getHeight(), null, layout -> placeChild(placeable, layout), 4, null);
    }

    /**
     * Without a usable intrinsic size the child's answer is used as is; otherwise the result is at
     * least the minimum width modifyConstraints derives from constraints built from the given
     * height.
     */
    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope receiver, IntrinsicMeasurable measurable, int height) {
        PainterNode cls;
        long srcSize = painter.getIntrinsicSize();
        if (srcSize != 9205357640488583168L) {
            cls = this;
            long modified = cls.modifyConstraints(DpFactory.createConstraintsDefault(0, 0, 0, height, 7, null));
            int it = measurable.minIntrinsicWidth(height);
            return Math.max(Constraints.getMinWidth(modified), it);
        } else {
            return measurable.minIntrinsicWidth(height);
        }
    }

    /**
     * Mirrors minIntrinsicWidth on the other axis, using constraints built from the given width
     * and taking the larger of the adjusted minimum height and the child's answer.
     */
    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope receiver, IntrinsicMeasurable measurable, int width) {
        PainterNode cls;
        int it;
        long modified;
        long srcSize = painter.getIntrinsicSize();
        if (srcSize != 9205357640488583168L) {
            cls = this;
            modified = cls.modifyConstraints(DpFactory.createConstraintsDefault(0, width, 0, 0, 13, null));
            it = measurable.minIntrinsicHeight(width);
            return Math.max(Constraints.getMinHeight(modified), it);
        } else {
            return measurable.minIntrinsicHeight(width);
        }
    }

    /**
     * Same as minIntrinsicWidth but with the child's maximum intrinsic width; the painter side
     * still contributes its adjusted minimum width.
     */
    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope receiver, IntrinsicMeasurable measurable, int height) {
        PainterNode cls;
        long srcSize = painter.getIntrinsicSize();
        if (srcSize != 9205357640488583168L) {
            cls = this;
            long modified = cls.modifyConstraints(DpFactory.createConstraintsDefault(0, 0, 0, height, 7, null));
            int b = measurable.maxIntrinsicWidth(height);
            return Math.max(Constraints.getMinWidth(modified), b);
        } else {
            return measurable.maxIntrinsicWidth(height);
        }
    }

    /**
     * Same as minIntrinsicHeight but with the child's maximum intrinsic height; the painter side
     * still contributes its adjusted minimum height.
     */
    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope receiver, IntrinsicMeasurable measurable, int width) {
        PainterNode cls;
        int it;
        long modified;
        long srcSize = painter.getIntrinsicSize();
        if (srcSize != 9205357640488583168L) {
            cls = this;
            modified = cls.modifyConstraints(DpFactory.createConstraintsDefault(0, width, 0, 0, 13, null));
            it = measurable.maxIntrinsicHeight(width);
            return Math.max(Constraints.getMinHeight(modified), it);
        } else {
            return measurable.maxIntrinsicHeight(width);
        }
    }

    /**
     * The translate back runs in finally so an exception from the painter cannot leave the canvas
     * shifted for later drawing; onSheetDismissed is reached only after the transform is restored.
     */
    @Override
    public void draw(ContentDrawScope $this$draw) {
        final long srcSize = this.calculateScaledSize($this$draw.getSize());
        // Both sizes are rounded to integer sizes before alignment, so the offset is in whole
        // pixels; e.g. content 100 by 50 in a 200 by 200 area leaves 100 by 150 of free space for
        // the alignment to distribute.
        long alignX = alignment.align(LayoutMath.roundToIntSize(srcSize), LayoutMath.roundToIntSize($this$draw.getSize()), $this$draw.getLayoutDirection());
        int i = PackedIntOffset.getX(alignX);
        int j = PackedIntOffset.getY(alignX);

        $this$draw.getDrawContext().getTransform().translate(i, j);
        try {
            this.painter.draw($this$draw, srcSize, this.alpha, this.colorFilter);
        } finally {
            $this$draw.getDrawContext().getTransform().translate(-i, -j);
        }
        $this$draw.onSheetDismissed();
    }

    public final Painter getPainter() {
        return this.painter;
    }

    /**
     * Setters only store the new value; nothing in this class triggers a remeasure or redraw after
     * a change.
     */
    public final void setAlignment(Alignment2 alignment) {
        this.alignment = alignment;
    }

    public final void setContentScale(ContentScale contentScale) {
        this.contentScale = contentScale;
    }

    public final void setPainter(Painter painter) {
        this.painter = painter;
    }

    public final void setColorFilter(ComposeColor colorFilter) {
        this.colorFilter = colorFilter;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean shouldAutoInvalidate() {
        return false;
    }

    /**
     * Places the measured child at offset 0, 0 relative to the layout, with no z-index.
     */
    public static Unit placeChild(Placeable placeable, Placeable.PlaceableScope layout) {
        Placeable.PlaceableScope.placeRelativeDefault(layout, placeable, 0, 0, 0.0F, 4, null);
        return Unit.INSTANCE;
    }
}
