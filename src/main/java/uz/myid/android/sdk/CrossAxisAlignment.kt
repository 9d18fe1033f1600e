/*
 * Works out where a child sits across a row or column: each variant turns the free space and the
 * child's size into a start offset. The horizontal and vertical variants hand this to an
 * Alignment2 object, while the intrinsic variant lines up the child's alignment line, found by
 * IntrinsicAlignmentLine, with an offset the caller passes in. The companion functions build each
 * variant.
 */
package uz.myid.android.sdk

sealed class CrossAxisAlignment {

  open fun isRelative(): Boolean = false

  /**
   * Returns the child's start on the cross axis; only the intrinsic variant reads placeable and
   * alignmentLineOffset.
   */
  abstract fun calculateOffset(
    availableSpace: Int,
    size: Int,
    layoutDirection: LayoutDirection,
    placeable: Placeable,
    alignmentLineOffset: Int
  ): Int

  /**
   * Null means the variant does not place children by an alignment line; only the intrinsic
   * variant overrides it.
   */
  open fun calculateAlignmentLinePosition(placeable: Placeable): Int? = null

  /** Does not use alignment lines for alignment or positioning */
  data class HorizontalCrossAxisAlignment(private val horizontal: Alignment2.Horizontal) :
    CrossAxisAlignment() {
    override fun calculateOffset(
      availableSpace: Int,
      size: Int,
      layoutDirection: LayoutDirection,
      placeable: Placeable,
      alignmentLineOffset: Int
    ): Int {
      return horizontal.align(size, availableSpace, layoutDirection)
    }
  }

  /** Does not use alignment lines for alignment or positioning */
  data class VerticalCrossAxisAlignment(private val vertical: Alignment2.AlignmentVertical) :
    CrossAxisAlignment() {
    override fun calculateOffset(
      availableSpace: Int,
      size: Int,
      layoutDirection: LayoutDirection,
      placeable: Placeable,
      alignmentLineOffset: Int
    ): Int {
      // Layout direction is ignored here, so Rtl and Ltr give the same offset.
      return vertical.align(size, availableSpace)
    }
  }

  /** Uses alignment lines for alignment and positioning */
  class IntrinsicCrossAxisAlignment(private val alignmentLine: IntrinsicAlignmentLine) :
    CrossAxisAlignment() {
    /**
     * True marks that the offset depends on the child's alignment line, not only on sizes.
     */
    override fun isRelative(): Boolean = true
    override fun calculateOffset(
      availableSpace: Int,
      size: Int,
      layoutDirection: LayoutDirection,
      placeable: Placeable,
      alignmentLineOffset: Int
    ): Int {
      val alignmentLinePosition = alignmentLine.calculate(placeable)
      return if (alignmentLinePosition != AlignmentLine2.Unspecified) {
        val line = alignmentLineOffset - alignmentLinePosition
        if (layoutDirection == LayoutDirection.Rtl) {
          availableSpace - size - line
        } else {
          line
        }
      } else {
        // A child without this line stays at the start edge, even in Rtl.
        0
      }
    }

    override fun calculateAlignmentLinePosition(placeable: Placeable): Int? {
      return alignmentLine.calculate(placeable)
    }
  }

  companion object {
    fun vertical(vertical: Alignment2.AlignmentVertical): CrossAxisAlignment =
      VerticalCrossAxisAlignment(vertical)

    fun horizontal(horizontal: Alignment2.Horizontal): CrossAxisAlignment =
      HorizontalCrossAxisAlignment(horizontal)

    fun intrinsic(alignmentLine: IntrinsicAlignmentLine): CrossAxisAlignment =
      IntrinsicCrossAxisAlignment(alignmentLine)
  }
}
