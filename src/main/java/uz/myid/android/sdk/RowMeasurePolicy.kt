/*
 * Lays children out as a flow row, where the main axis is width and the cross axis is height. The
 * three-argument measure passes the constraint bounds and the arrangement spacing in pixels to
 * measureFlowLayout. placeChildren has horizontalArrangement fill in the x positions, and the long
 * measure then places every placeable at its x position with a y offset from alignCrossAxis. The
 * intrinsic-size methods forward the children and the same pixel spacing to
 * IntrinsicMeasurePolicy.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

data class RowMeasurePolicy(
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalAlignment: AlignmentVertical
) : MeasurePolicy, FlowLayoutPolicy {
    /**
     * Places children that have already been measured; mainAxisPositions must already hold one x
     * position per placeable, in the same order.
     */
    override fun measure(
        placeables: Array<Placeable?>,
        layout: LayoutProvider,
        maxAxisSize: Int,
        mainAxisPositions: IntArray,
        mainAxisContentSize: Int,
        crossAxisSize: Int,
        crossAxisPositions: IntArray,
        minCrossAxisSize: Int,
        minMainAxisSize: Int,
        maxMainAxisSize: Int
    ): GridLayoutInfo {
        // The layout is sized mainAxisContentSize wide and crossAxisSize tall.
        val size = layout.layout(mainAxisContentSize, crossAxisSize) {
            // index keeps each placeable matched with its slot in mainAxisPositions, so the third
            // child takes mainAxisPositions[2].
            var index = 0
            placeables.forEach {
                // crossAxisSize goes into alignCrossAxis's mainAxisSize parameter, the space the
                // child is aligned within, and maxAxisSize goes into its crossAxisSize parameter.
                // The !! means every slot must be non-null at this point.
                val crossAxisOffset =
                    alignCrossAxis(it!!, it.flowLayoutParentData(), crossAxisSize, maxAxisSize)
                it.place(mainAxisPositions[index], crossAxisOffset)
                index++
            }
        }
        return size
    }

    /**
     * Forwards to BoxWidthOrHeightInfo, passing the wrap flag first and then the sizes and width
     * bounds.
     */
    override fun createConstraints(
        crossAxisSize: Int,
        mainAxisSize: Int,
        minWidth: Int,
        maxWidth: Int,
        isWrapEnabled: Boolean
    ): Long {
        return BoxWidthOrHeightInfo.createConstraints(
            isWrapEnabled,
            crossAxisSize,
            mainAxisSize,
            minWidth,
            maxWidth
        )
    }

    /**
     * The arrangement writes one x position per entry of sizes into mainAxisPositions and takes
     * the layout's direction into account.
     */
    override fun placeChildren(
        mainAxisSize: Int,
        sizes: IntArray,
        mainAxisPositions: IntArray,
        layout: LayoutProvider
    ) {
        this.horizontalArrangement.arrange(
            layout,
            mainAxisSize,
            sizes,
            layout.layoutDirection,
            mainAxisPositions
        )
    }

    // Uses the child's own cross-axis alignment if it has one, otherwise the row's vertical alignment
    fun alignCrossAxis(
        measurable: Placeable,
        parentData: FlowLayoutParentData?,
        mainAxisSize: Int,
        crossAxisSize: Int
    ): Int {
        // calculateOffset always gets LayoutDirection.Ltr, whatever the layout's own direction is;
        // both branches work from the child's height, which is what getMaxSize returns.
        return parentData?.crossAxisAlignment?.let {
            it.calculateOffset(
                mainAxisSize,
                this.getMaxSize(measurable),
                LayoutDirection.Ltr,
                measurable,
                crossAxisSize
            )
        } ?: this.verticalAlignment.align(this.getMaxSize(measurable), mainAxisSize)
    }

    /**
     * In this row policy the min size is the child's width, its main-axis extent.
     */
    override fun getMinSize(placeable: Placeable): Int {
        return placeable.width
    }

    /**
     * In this row policy the max size is the child's height, its cross-axis extent.
     */
    override fun getMaxSize(placeable: Placeable): Int {
        return placeable.height
    }

    /**
     * Passes a new all-null array with one slot per child and the range 0 to measurables.size, so
     * every child is included; the spacing is rounded to whole pixels first.
     */
    override fun measure(
        layout: LayoutProvider,
        measurables: List<Measurable>,
        constraints: Constraints
    ): GridLayoutInfo {
        return measureFlowLayout(
            constraints.minWidth,
            constraints.maxWidth,
            constraints.minHeight,
            constraints.maxHeight,
            layout.roundToPx(this.horizontalArrangement.spacing),
            layout,
            measurables,
            arrayOfNulls(measurables.size),
            0,
            measurables.size
        )
    }

    /**
     * The given height is passed as mainAxisSize, together with the spacing in pixels.
     */
    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return IntrinsicMeasurePolicy.maxWidth(
            ref = measurables,
            mainAxisSize = height,
            mainAxisSpace = scope.roundToPx(this.horizontalArrangement.spacing)
        )
    }

    /**
     * The given width is passed as crossAxisSize to work out the tallest height needed.
     */
    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return IntrinsicMeasurePolicy.maxHeight(
            ref = measurables,
            crossAxisSize = width,
            mainAxisSpace = scope.roundToPx(this.horizontalArrangement.spacing)
        )
    }

    /**
     * Passes its arguments in the order children, height, spacing in pixels.
     */
    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return IntrinsicMeasurePolicy.minWidth(
            measurables,
            height,
            scope.roundToPx(this.horizontalArrangement.spacing)
        )
    }

    /**
     * Passes its arguments in the order children, width, spacing in pixels, like
     * minIntrinsicWidth.
     */
    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return IntrinsicMeasurePolicy.minHeight(
            measurables,
            width,
            scope.roundToPx(this.horizontalArrangement.spacing)
        )
    }

}
