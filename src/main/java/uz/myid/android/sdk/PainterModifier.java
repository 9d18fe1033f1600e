/*
 * Layout and draw node that sizes and draws a painter. When sizing to intrinsics is active,
 * modifyConstraints narrows the incoming constraints to the painter's intrinsic size scaled by
 * contentScale, and measure and the four intrinsic queries go through it. Otherwise bounded
 * constraints keep their maximums. draw scales the painter the same way, positions it with
 * alignment, and translates the canvas only for the painter call. Sizes are packed longs, with the
 * width's float bits in the high 32 bits and the height's in the low 32.
 */
package uz.myid.android.sdk;

public final class PainterModifier extends Modifier3.Node implements LayoutModifier, DrawModifier {

  public CoroutineCollector alignment;

  /**
   * Passed to painter.draw on every draw.
   */
  public float alpha;

  public ChronicleMetrics colorFilter;


  public ScaleStrategy contentScale;


  public ContextLongProvider painter;

  /**
   * Only the requested setting: isSizeToIntrinsicsActive also requires the painter to report a
   * specified intrinsic size.
   */
  public boolean sizeToIntrinsics;

  public PainterModifier(final ContextLongProvider painter,
                         final boolean sizeToIntrinsics,
                         final CoroutineCollector alignment,
                         final ScaleStrategy contentScale,
                         final float alpha,
                         final ChronicleMetrics colorFilter) {
    this.painter = painter;
    this.sizeToIntrinsics = sizeToIntrinsics;
    this.alignment = alignment;
    this.contentScale = contentScale;
    this.alpha = alpha;
    this.colorFilter = colorFilter;
  }

  @Override
  public int minIntrinsicWidth(final ServiceAuthScope intrinsicMeasureScope,
                               final ContentTypeRider intrinsicMeasurable, int n) {
    // The constraints are built from the incoming n before n is overwritten, so this order must
    // stay. When active, the child's value is raised to at least the minimum width of those
    // narrowed constraints. Otherwise it passes through unchanged.
    if (this.isSizeToIntrinsicsActive()) {
      long constraints = this.modifyConstraints(DpFactory.createConstraints$default
              (0, 0, 0, n, 7,
                      null));
      n = intrinsicMeasurable.minIntrinsicWidth(n);
      n = Math.max(Constraints.getMinWidth(constraints), n);
    } else {
      n = intrinsicMeasurable.minIntrinsicWidth(n);
    }
    return n;
  }

  @Override
  public void draw(final SheetCallback drawScope) {
    // Each intrinsic dimension that is missing or infinite falls back to the draw area's
    // dimension. For example, intrinsic (infinite, 50) in a 200x100 area gives a source of 200x50.
    long intrinsicSize = this.painter.getIntrinsicSize();
    float srcWidth;
    if (isWidthFinite(intrinsicSize)) {
      srcWidth = Float.intBitsToFloat((int) (intrinsicSize >> 32L));
    } else {
      srcWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32L));
    }

    float srcHeight;
    if (isHeightFinite(intrinsicSize)) {
      srcHeight = Float.intBitsToFloat((int) (intrinsicSize & -1L));
    } else {
      srcHeight = Float.intBitsToFloat((int) (drawScope.getSize() & -1L));
    }

    int widthBits = Float.floatToRawIntBits(srcWidth);
    long srcSize = Size2.packSize((long) widthBits << 32 | (long) Float.floatToRawIntBits(srcHeight) & 0xFFFFFFFFL);
    long scaledSize;
    // A zero width or height in the draw area skips computeScaleFactor entirely and draws at the
    // zero size.
    if (Float.intBitsToFloat((int) (drawScope.getSize() >> 32L)) != 0.0F && Float.intBitsToFloat((int) (drawScope.getSize() & -1L)) != 0.0F) {
      scaledSize = this.contentScale.computeScaleFactor(srcSize, drawScope.getSize());
      // The packed factor is combined with the source size by multiplyPackedFloats to give the
      // size passed to the painter.
      scaledSize = PackedFloatMathKt.multiplyPackedFloats(srcSize, scaledSize);
    } else {
      scaledSize = Size2.Companion.getZero();
    }

    // Rounded to whole pixels because alignment works on packed integer sizes.
    int scaledWidth = Math.round(Float.intBitsToFloat((int) (scaledSize >> 32L)));
    int scaledHeight = Math.round(Float.intBitsToFloat((int) (scaledSize & -1L)));
    long scaledIntSize = PackedIntSize.pack(scaledHeight & 0xFFFFFFFFL | (long) scaledWidth << 32);
    int dstWidth = Math.round(Float.intBitsToFloat((int) (drawScope.getSize() >> 32L)));
    int dstHeight = Math.round(Float.intBitsToFloat((int) (drawScope.getSize() & -1L)));
    // Offset of the scaled content inside the rounded draw area, taking layout direction into
    // account.
    long offset = this.alignment.align(scaledIntSize, PackedIntSize.pack((long) dstWidth << 32 | (long) dstHeight & 0xFFFFFFFFL), drawScope.getLayoutDirection());
    float dx = PackedIntOffset.getX(offset);
    float dy = PackedIntOffset.getY(offset);
    drawScope.getDrawContext().getTransform().translate(dx, dy);
    // The translate is undone in finally, so a painter that throws does not leave the canvas
    // shifted for later drawing.
    try {
      this.painter.draw(drawScope, scaledSize, this.alpha, this.colorFilter);
    } finally {
      drawScope.getDrawContext().getTransform().translate(-dx, -dy);
    }

    drawScope.onSheetDismissed();
  }

  @Override
  public int maxIntrinsicWidth(final ServiceAuthScope intrinsicMeasureScope,
                               final ContentTypeRider intrinsicMeasurable, int n) {
    if (this.isSizeToIntrinsicsActive()) {
      long constraints = this.modifyConstraints(DpFactory.createConstraints$default
              (0, 0, 0, n, 7,
                      null));
      n = intrinsicMeasurable.maxIntrinsicWidth(n);
      n = Math.max(Constraints.getMinWidth(constraints), n);
    } else {
      n = intrinsicMeasurable.maxIntrinsicWidth(n);
    }
    return n;
  }

  @Override
  public int minIntrinsicHeight(final ServiceAuthScope intrinsicMeasureScope,
                                final ContentTypeRider intrinsicMeasurable, int n) {
    // Same rule as the width queries, but for height. Mask 13 keeps only the second argument, n,
    // as given, and the result is raised to the narrowed minimum height.
    if (this.isSizeToIntrinsicsActive()) {
      long constraints = this.modifyConstraints(DpFactory.createConstraints$default
              (0, n, 0, 0, 13,
                      null));
      n = intrinsicMeasurable.minIntrinsicHeight(n);
      n = Math.max(Constraints.getMinHeight(constraints), n);
    } else {
      n = intrinsicMeasurable.minIntrinsicHeight(n);
    }
    return n;
  }

  /**
   * Returns size unchanged when inactive. Otherwise it builds a source size from the intrinsic
   * dimensions, falling back per dimension to size. A zero width or height in size returns the
   * zero size, and any other size gets the source scaled by contentScale to fit size.
   */
  public final long computeScaledSize(long size) {
    if (!this.isSizeToIntrinsicsActive()) {
      return size;
    } else {
      long intrinsicSize = this.painter.getIntrinsicSize();
      float width;
      if (isWidthFinite(intrinsicSize)) {
        width = Float.intBitsToFloat((int) (intrinsicSize >> 32L));
      } else {
        width = Float.intBitsToFloat((int) (size >> 32L));
      }

      float height;
      if (isHeightFinite(intrinsicSize)) {
        height = Float.intBitsToFloat((int) (intrinsicSize & -1L));
      } else {
        height = Float.intBitsToFloat((int) (size & -1L));
      }

      int widthBits = Float.floatToRawIntBits(width);
      long srcSize = Size2.packSize((long) widthBits << 32 | (long) Float.floatToRawIntBits(height) & 4294967295L);
      // width and height are reused from here on for the target size, not the source.
      width = Float.intBitsToFloat((int) (size >> 32L));
      if (width == 0.0F) {
        return Size2.Companion.getZero();
      } else {
        height = Float.intBitsToFloat((int) (size & -1L));
        if (height == 0.0F) {
          return Size2.Companion.getZero();
        } else {
          long scaleFactor = this.contentScale.computeScaleFactor(srcSize, size);
          return PackedFloatMathKt.multiplyPackedFloats(srcSize, scaleFactor);
        }
      }
    }
  }

  @Override
  public int maxIntrinsicHeight(final ServiceAuthScope intrinsicMeasureScope,
                                final ContentTypeRider intrinsicMeasurable, int n) {
    if (this.isSizeToIntrinsicsActive()) {
      long constraints = this.modifyConstraints(DpFactory.createConstraints$default
              (0, n, 0, 0, 13,
                      null));
      n = intrinsicMeasurable.maxIntrinsicHeight(n);
      n = Math.max(Constraints.getMinHeight(constraints), n);
    } else {
      n = intrinsicMeasurable.maxIntrinsicHeight(n);
    }
    return n;
  }

  public final ContextLongProvider getPainter() {
    return this.painter;
  }

  public final boolean getSizeToIntrinsics() {
    return this.sizeToIntrinsics;
  }

  public final boolean isSizeToIntrinsicsActive() {
    // 9205357640488583168L is the packed unspecified size (NaN in both halves)
    return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L;
  }

  /**
   * True only when the size is specified and the low-half float is finite. The sign bit is masked
   * off, and both infinity and NaN have magnitude bits at or above the infinity pattern, so both
   * fail.
   */
  public final boolean isHeightFinite(final long n) {
    boolean finite;
    // 2139095040 is the bit pattern of infinity; smaller magnitudes are finite
    if (!Size2.isEqual(n, Size2.Companion.getUnspecified())
            && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (n & -1L))) & 0x7fffffff) < 2139095040) {
      finite = true;
    } else {
      finite = false;
    }

    return finite;
  }

  /**
   * Same test as isHeightFinite, applied to the high 32 bits, which hold the width.
   */
  public final boolean isWidthFinite(final long n) {
    boolean finite;
    if (!Size2.isEqual(n, Size2.Companion.getUnspecified())
            && (Float.floatToRawIntBits(Float.intBitsToFloat((int) (n >> 32L))) & 0x7fffffff) < 2139095040) {
      finite = true;
    } else {
      finite = false;
    }

    return finite;
  }

  /**
   * If both dimensions are bounded while inactive, or both are fixed, the incoming maximums are kept.
   * Otherwise the constraints narrow to the scaled painter size.
   */
  public final long modifyConstraints(final long n) {
    boolean boundedSize = Constraints.hasBoundedWidth(n) && Constraints.hasBoundedHeight(n);
    boolean fixedSize = Constraints.hasFixedWidth(n) && Constraints.hasFixedHeight(n);
    // For example, inactive with both dimensions bounded, or fully fixed constraints, takes the
    // maximum branch. Active sizing with loose constraints takes the intrinsic branch.
    boolean useMaxSize = !this.isSizeToIntrinsicsActive() && boundedSize;

    if (!useMaxSize && !fixedSize) {
      // Each dimension takes the rounded intrinsic value if finite, else the constraint minimum,
      // and is clamped into the constraints before scaling.
      long intrinsicSize = this.painter.getIntrinsicSize();
      int width;
      if (isWidthFinite(intrinsicSize)) {
        width = Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32L)));
      } else {
        width = Constraints.getMinWidth(n);
      }

      int height;
      if (isHeightFinite(intrinsicSize)) {
        height = Math.round(Float.intBitsToFloat((int) (intrinsicSize & -1L)));
      } else {
        height = Constraints.getMinHeight(n);
      }

      int constrainedWidth = DpFactory.constrainWidth(n, width);
      int constrainedHeight = DpFactory.constrainHeight(n, height);
      long widthBits = Float.floatToRawIntBits((float) constrainedWidth);
      long scaledSize = Size2.packSize(widthBits << 32 | (long) Float.floatToRawIntBits((float) constrainedHeight) & 0xFFFFFFFFL);
      // The scaled result is clamped again, because scaling can push a dimension outside the
      // constraints.
      scaledSize = this.computeScaledSize(scaledSize);
      float scaledWidth = Float.intBitsToFloat((int) (scaledSize >> 32L));
      int finalWidth = DpFactory.constrainWidth(n, Math.round(scaledWidth));
      float scaledHeight = Float.intBitsToFloat((int) (scaledSize & -1L));
      // Under Kotlin's default-argument mask, 10 (binary 1010) leaves the second and fourth
      // arguments at their defaults, so only the first and third come from here.
      return Constraints.copy$default(n, finalWidth, 0,
              DpFactory.constrainHeight(n, Math.round(scaledHeight)), 0, 10, null);
    } else {
      return Constraints.copy$default(n, Constraints.getMaxWidth(n), 0, Constraints.getMaxHeight(n), 0, 10, null);
    }
  }

  public final void setAlignment(final CoroutineCollector alignment) {
    this.alignment = alignment;
  }

  public final void setContentScale(final ScaleStrategy contentScale) {
    this.contentScale = contentScale;
  }

  public final void setPainter(final ContextLongProvider painter) {
    this.painter = painter;
  }

  public final void setSizeToIntrinsics(final boolean sizeToIntrinsics) {
    this.sizeToIntrinsics = sizeToIntrinsics;
  }

  public final void setColorFilter(final ChronicleMetrics colorFilter) {
    this.colorFilter = colorFilter;
  }

  /**
   * Measures the child once with the modified constraints, reports the child's own size, and
   * places it through PlaceFunction.
   */
  @Override
  public GridLayoutInfo measure(final LayoutProvider measureScope, final ItemSource measurable,
                                final long n) {
    Placeable placeable = measurable.findById(this.modifyConstraints(n));
    return LayoutProvider.layout$default(measureScope, placeable.getWidth(), placeable.getHeight(),
            null, new PlaceFunction(placeable),
            4, null);
  }

  public final void setAlpha(final float alpha) {
    this.alpha = alpha;
  }

  /**
   * Returns false. The setters below only assign fields and do not themselves request a redraw or
   * remeasure.
   */
  @Override
  public boolean shouldAutoInvalidate() {
    return false;
  }

  @Override
  public String toString() {
    return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ")";
  }
}
