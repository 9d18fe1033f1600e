/*
 * Layout node that pads its child by inset amounts. It adds its own paddingValues to what
 * ancestors already consumed. During measurement it insets the child by the consumed amount minus
 * the provided one. updatePaddingValues recomputes consumed insets and refreshes the node, whereas
 * assigning the field directly skips both.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

internal open class PaddingModifierNode(paddingValues: PaddingValues) :
    ConsumedInsetsNode(), LayoutModifier {

    var paddingValues: PaddingValues = paddingValues

    override fun computeConsumedInsets(parentConsumed: PaddingValues): PaddingValues {
        return PaddingCombiner.combine(parentConsumed, paddingValues)
    }

    override fun updateConsumedInsets() {
        super.updateConsumedInsets()
        SessionHelper.refreshComponent(this)
    }

    fun updatePaddingValues(paddingValues: PaddingValues) {
        // Equal values are ignored, so nothing is recomputed or refreshed when the padding is
        // unchanged.
        if (paddingValues != this.paddingValues) {
            this.paddingValues = paddingValues
            updateConsumedInsets()
        }
    }

    override fun LayoutProvider.measure(
        measurable: ItemSource, constraints: Constraints
    ): GridLayoutInfo {
        // Each side is the consumed amount minus the provided one; for example, consumed 24 and
        // provided 16 on the left give an 8-pixel left inset.
        val leftInset = consumedInsets.getLeft(this, layoutDirection) - providedInsets.getLeft(this, layoutDirection)
        val topInset = consumedInsets.getTop(this) - providedInsets.getTop(this)
        val rightInset = consumedInsets.getRight(this, layoutDirection) - providedInsets.getRight(this, layoutDirection)
        val bottomInset = consumedInsets.getBottom(this) - providedInsets.getBottom(this)

        val horizontalInset = leftInset + rightInset
        val verticalInset = topInset + bottomInset

        // Shrinks the constraints by the insets and offsets the child by the leading ones.
        val childMeasurable = measurable.findById(
            constraints.offset(-horizontalInset, -verticalInset)
        )

        // Child size plus insets is clamped to the incoming constraints; for example, a child 100
        // wide with 8 and 8 side insets gives 116 if allowed.
        val width = constraints.constrainWidth(childMeasurable.width + horizontalInset)
        val height = constraints.constrainHeight(childMeasurable.height + verticalInset)

        return layout(
            width, height
        ) {
            // Offsets the child by the leading insets, so the padding sits before it on the left
            // and top.
            childMeasurable.place(leftInset, topInset)
        }
    }
}
