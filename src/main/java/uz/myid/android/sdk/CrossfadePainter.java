/*
 * Draws a timed crossfade from one painter to another, then keeps drawing only the target. Each
 * onDraw call turns a start value, stored on the first frame, into a progress fraction. It splits
 * the overall alpha between the two painters and hands each one to drawPainter, which scales it
 * with the content scale and centers it in the draw area. Alpha and color filter arrive through
 * applyAlpha and applyColorFilter and sit in state objects that are read while drawing. The
 * iteration counter is bumped on each unfinished frame so that the fade keeps advancing.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;

public final class CrossfadePainter extends Painter {
    /**
     * Content scale whose scale factor fits a painter's intrinsic size into the draw size in
     * combineSizes.
     */
    public final ContentScale combiner;
    public final int durationMillis;
    /**
     * Set once progress reaches 1; from then on only toPainter is drawn.
     */
    public boolean finished;
    /**
     * Not final so it can be dropped to null when the fade ends.
     */
    public Painter fromPainter;
    /**
     * Frame counter held in state; onDraw reads it and then writes it, which is what keeps frames
     * coming.
     */
    public final MutableIntState iteration;
    /**
     * When true the source fades out as the target fades in; when false the source stays at full
     * alpha underneath.
     */
    public final boolean reverse;
    /**
     * Null until the first onDraw, which stores the start used for every later progress
     * computation.
     */
    public kotlin.time.f.a startMark;
    /**
     * Lets getSize fall back to whichever single painter has a known size.
     */
    public final boolean useFallback;
    /**
     * Holds the overall alpha, starting at 1 and set through applyAlpha.
     */
    public final AnimatedScanArea size;
    /**
     * Holds the color filter, null until applyColorFilter sets one.
     */
    public final MutableValueHolder2 colorFilter2;
    public final Painter toPainter;

    public CrossfadePainter(Painter fromPainter, Painter toPainter, ContentScale contentScale, int durationMillis,
            boolean reverse, boolean useFallback) {
        this.fromPainter = fromPainter;
        this.toPainter = toPainter;
        this.combiner = contentScale;
        this.durationMillis = durationMillis;
        this.reverse = reverse;
        this.useFallback = useFallback;
        this.iteration = IntState.mutableIntStateOf(0);
        this.size = MutableFloatStateFactory.mutableFloatStateOf(1.0f);
        this.colorFilter2 = ComposeStateHelper.mutableStateOf(null, null, 2, null);
    }

    // 9205357640488583168L is the packed unspecified size (both dimensions NaN).
    public final long combineSizes(long srcSize, long dstSize) {
        // Scales only when both sizes are specified and non-empty, multiplying the source by the
        // factor the content scale picks for the destination; otherwise the draw size itself is
        // used.
        if (srcSize != 9205357640488583168L && !Size2.isEmpty(srcSize) && dstSize != 9205357640488583168L
                && !Size2.isEmpty(dstSize)) {
            return PackedFloatMathKt.multiplyPackedFloats(srcSize, this.combiner.computeScaleFactor(srcSize, dstSize));
        }
        return dstSize;
    }

    public final void drawPainter(DrawScope drawScope, Painter painter, float alpha) {
        // Nothing is drawn for a missing painter or for a zero or negative alpha.
        if (painter != null && !(alpha <= 0.0f)) {
            long drawSize = drawScope.getSize();
            long painterSize = combineSizes(painter.getIntrinsicSize(), drawSize);
            // With no usable draw size there is nothing to center in, so the painter is drawn at
            // the combined size with no inset.
            if (drawSize == 9205357640488583168L || Size2.isEmpty(drawSize)) {
                painter.draw(drawScope, painterSize, alpha, getColorFilter());
                return;
            }
            // Center the painter inside the drawing area
            float horizontalInset = (Size2.getWidth(drawSize) - Size2.getWidth(painterSize)) / 2.0f;
            // Example: a 200x200 area and a 100x50 painter give insets of 50 on the left and right
            // and 75 on the top and bottom.
            float verticalInset = (Size2.getHeight(drawSize) - Size2.getHeight(painterSize)) / 2.0f;
            drawScope.getDrawContext().getTransform().inset(horizontalInset, verticalInset, horizontalInset, verticalInset);
            try {
                painter.draw(drawScope, painterSize, alpha, getColorFilter());
            } finally {
                // The inset is undone with the negated amounts, so the second painter drawn in the
                // same frame starts from an untouched transform even if this draw throws.
                DrawTransform transform = drawScope.getDrawContext().getTransform();
                float left = -horizontalInset;
                float top = -verticalInset;
                transform.inset(left, top, left, top);
            }
        }
    }

    private final ComposeColor getColorFilter() {
        return (ComposeColor) this.colorFilter2.getValue();
    }

    public final int getIteration() {
        return this.iteration.getIntValue();
    }

    /**
     * When both painters have a size, this returns the larger width and larger height, so 100x40
     * and 60x80 give 100x80. With useFallback set, a single known size is returned; otherwise the
     * size is zero.
     */
    public final long getSize() {
        long intrinsicSize;
        Painter painter = this.fromPainter;
        if (painter != null) {
            intrinsicSize = painter.getIntrinsicSize();
        } else {
            intrinsicSize = Size2.Companion.getUnspecified();
        }
        Painter painter2 = this.toPainter;
        long intrinsicSize2 = painter2 != null ? painter2.getIntrinsicSize() : Size2.Companion.getUnspecified();
        boolean hasFromSize = intrinsicSize != 9205357640488583168L;
        boolean hasToSize = intrinsicSize2 != 9205357640488583168L;
        if (hasFromSize && hasToSize) {
            return SizeFactory.create(Math.max(Size2.getWidth(intrinsicSize), Size2.getWidth(intrinsicSize2)),
                    Math.max(Size2.getHeight(intrinsicSize), Size2.getHeight(intrinsicSize2)));
        }
        if (this.useFallback) {
            if (hasFromSize) {
                return intrinsicSize;
            }
            if (hasToSize) {
                return intrinsicSize2;
            }
        }
        return Size2.Companion.getZero();
    }

    private final void setColorFilter2(ComposeColor composeColor) {
        this.colorFilter2.setValue(composeColor);
    }

    public final void setIteration(int i) {
        this.iteration.setIntValue(i);
    }

    /**
     * Returning true means this painter applies the alpha itself, through the stored state, to
     * both painters.
     */
    @Override
    public boolean applyAlpha(float f) {
        setAlphaSize(f);
        return true;
    }

    @Override
    public boolean applyColorFilter(ComposeColor composeColor) {
        setColorFilter2(composeColor);
        return true;
    }

    public final float getAlphaSize() {
        return this.size.getFloatValue();
    }

    @Override
    public long getIntrinsicSize() {
        return getSize();
    }

    @Override
    public void onDraw(DrawScope drawScope) {
        // After the fade ends, only the target is drawn, at the stored alpha.
        if (this.finished) {
            drawPainter(drawScope, this.toPainter, getAlphaSize());
            return;
        }
        kotlin.time.f.a mark = this.startMark;
        long startTime;
        // The first frame records the start; later frames reuse it, so progress grows from that
        // one point.
        if (mark != null) {
            startTime = mark.k();
        } else {
            startTime = kotlin.time.f.a_4.a();
            this.startMark = kotlin.time.f.a.a(startTime);
        }
        // The value derived from startTime is divided by durationMillis. It may exceed 1, so it is
        // clamped for alpha but compared unclamped for finishing. With alpha 1 and a fraction of
        // 0.25, toAlpha is 0.25 and fromAlpha is 0.75 if reverse is set, else 1.
        float fraction = (float) kotlin.time.b.s(kotlin.time.f.a.e(startTime)) / this.durationMillis;
        float toAlpha = RangesKt.coerceIn(fraction, 0.0f, 1.0f) * getAlphaSize();
        float fromAlpha = this.reverse ? getAlphaSize() - toAlpha : getAlphaSize();
        this.finished = fraction >= 1.0f;
        // The source is drawn first so the target is layered over it.
        drawPainter(drawScope, this.fromPainter, fromAlpha);
        drawPainter(drawScope, this.toPainter, toAlpha);
        // Dropping the source means later frames never draw it, and returning before the counter
        // update stops further frame requests.
        if (this.finished) {
            this.fromPainter = null;
            return;
        }
        // Writing a state this method just read marks the drawing as stale, so another frame runs
        // and the fade advances.
        setIteration(getIteration() + 1);
    }

    public final void setAlphaSize(float f) {
        this.size.setFloatValue(f);
    }
}
