/*
 * Lays out children in a vertical column. measure hands the height bounds as main axis, the width
 * bounds as cross axis, and the arrangement spacing in pixels to measureRowColumn together with
 * this policy. That routine calls back into createConstraints, placeChildren, getMinSize and
 * getMaxSize, then into createMeasureResult to size the layout and place each child. Each child
 * gets an x from its own or the column's horizontal alignment and a y from the arranged positions.
 * The intrinsic size queries go to IntrinsicMeasureBlocks with the same rounded spacing.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement

class ColumnMeasurePolicy(
    val verticalArrangement: Arrangement.ArrangementHorizontal,
    val horizontalAlignment: Alignment2.Horizontal,
) : MeasurePolicy, RowColumnMeasurePolicy {
    /**
     * Heights are passed before widths, so the shared routine treats height as the main axis;
     * arrayOfNulls gives one empty placeable slot per child, and the range 0 to list.size covers
     * every child.
     */
    override fun measure(scope: LayoutProvider, list: List<IntrinsicMeasurable>, constraints: Constraints): GridLayoutInfo {
        return measureRowColumn(
            this,
            constraints.minHeight,
            constraints.minWidth,
            constraints.maxHeight,
            constraints.maxWidth,
            scope.roundToPx(verticalArrangement.spacing),
            scope,
            list,
            arrayOfNulls(list.size),
            0, list.size,
        )
    }

    override fun createMeasureResult(
        placeables: Array<Placeable>,
        scope: LayoutProvider,
        alignmentOffset: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisSizes: IntArray,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int,
    ): GridLayoutInfo {
        // The layout width is the cross-axis size and the height is the main-axis size, the
        // reverse of the order used in measure.
        return scope.layout(crossAxisLayoutSize, mainAxisLayoutSize) { layout ->
            var childTop = 0
            placeables.forEach { placeable ->
                layout.place(
                    placeable,
                    getCrossAxisPosition(
                        placeable,
                        getRowColumnParentData(placeable),
                        crossAxisLayoutSize,
                        alignmentOffset,
                        scope.layoutDirection
                    ),
                    mainAxisPositions[childTop]
                )
                childTop++
            }
        }
    }

    /**
     * Forwards unchanged except that isPrioritizing moves to the first argument.
     */
    override fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean,
    ): Long = createRowColumnConstraints(isPrioritizing, mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax)

    /**
     * The vertical arrangement writes each child's top position into outPositions from the
     * children's sizes and the total height.
     */
    override fun placeChildren(totalSize: Int, sizes: IntArray, outPositions: IntArray, scope: LayoutProvider) {
        verticalArrangement.arrange(scope, totalSize, sizes, outPositions)
    }

    /**
     * getMinSize gives a child's height and getMaxSize gives its width; getCrossAxisPosition uses
     * the width as the child's cross-axis size.
     */
    override fun getMinSize(placeable: Placeable): Int = placeable.measuredHeight

    override fun getMaxSize(placeable: Placeable): Int = placeable.measuredWidth

    /**
     * Only the arrangement and alignment decide equality, so two policies built from equal values
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnMeasurePolicy) return false

        if (verticalArrangement != other.verticalArrangement) return false
        if (horizontalAlignment != other.horizontalAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verticalArrangement.hashCode()
        result = 31 * result + horizontalAlignment.hashCode()
        return result
    }

    /**
     * Each intrinsic query passes its size argument through with the arrangement spacing rounded
     * to pixels by the scope.
     */
    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable?>,
        h: Int
    ): Int = IntrinsicMeasureBlocks.maxHeight(measurables, h, scope.roundToPx(verticalArrangement.spacing))

    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable?>,
        h: Int
    ): Int = IntrinsicMeasureBlocks.maxWidth(measurables, h, scope.roundToPx(verticalArrangement.spacing))

    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable?>,
        h: Int
    ): Int = IntrinsicMeasureBlocks.minHeight(measurables, h, scope.roundToPx(verticalArrangement.spacing))

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable?>,
        h: Int
    ): Int = IntrinsicMeasureBlocks.minWidth(measurables, h, scope.roundToPx(verticalArrangement.spacing))

    /**
     * A child's own cross-axis alignment from its parent data takes precedence; with no parent
     * data or no alignment, the column's horizontalAlignment is used. The spacing parameter
     * receives alignmentOffset from createMeasureResult and only calculateOffset reads it.
     */
    fun getCrossAxisPosition(
        placeable: Placeable,
        parentData: RowColumnParentData?,
        width: Int,
        spacing: Int,
        layoutDirection: LayoutDirection,
    ): Int =
        parentData?.crossAxisAlignment?.calculateOffset(
            width, getMaxSize(placeable), layoutDirection, placeable, spacing
        ) ?: horizontalAlignment.align(getMaxSize(placeable), width, layoutDirection)

    override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, horizontalAlignment=$horizontalAlignment)"
    }
}
