/*
 * Measures text content and shifts it sideways so the cursor stays visible in a horizontally
 * scrolling field. measure decides whether the content fits, measures it, and reports a width
 * capped at the available maximum. Its placement block then calls placeText, which works out the
 * cursor rectangle and feeds it, with the viewport and content widths, into the shared scroll
 * state. It then places the content at that state's offset. equals and hashCode cover all four
 * constructor values.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import kotlin.math.min

class HorizontalScrollLayoutModifier(
    val scrollerPosition: ScrollState2,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResultProxy?,
) : LayoutModifier {
    override fun measure(
        layoutProvider: LayoutProvider,
        itemSource: ItemSource,
        constraints: Long,
    ): GridLayoutInfo {
        // Content that does not fit into the available width is measured with unbounded width
        // so that it can be scrolled horizontally.
        val layoutConstraints = when {
            // With a max width of 200, an intrinsic width of 150 keeps the constraints unchanged,
            // while 300 gets unbounded width. Because the test is strictly less-than, a width of
            // exactly 200 also goes unbounded.
            itemSource.maxIntrinsicWidth(Constraints.maxHeight(constraints)) < Constraints.maxWidth(constraints) -> constraints

            else -> {
                Constraints.copy(
                    constraints,
                    maxWidth = Int.MAX_VALUE
                )
            }
        }
        val placeable = itemSource.findById(layoutConstraints)
        // If the content measures 500 within a max of 200, the reported width is 200, so the
        // layout stays inside the constraint while the wider content scrolls.
        return layoutProvider.layout(
            width = min(placeable.width, Constraints.maxWidth(constraints)),
            height = placeable.height,
        ) {
            placeText(
                this@HorizontalScrollLayoutModifier,
                layoutProvider,
                placeable,
                min(placeable.width, Constraints.maxWidth(constraints)),
                it
            )
        }
    }

    fun placeText(
        modifier: HorizontalScrollLayoutModifier,
        layoutProvider: LayoutProvider,
        placeable: Placeable,
        width: Int,
        it: Placeable.PlaceableScope,
    ) {
        val pointerOffset = modifier.cursorOffset
        val visualOffset =
            cursorRectInScroller(
                it,
                pointerOffset,
                modifier.transformedText,
                modifier.textLayoutResultProvider()?.value,
                layoutProvider.layoutDirection == LayoutDirection.Rtl,
                placeable.width
            )

        // The scroll state is updated before placement so the offset read on the next step already
        // reflects this cursor, viewport width and content width.
        modifier.scrollerPosition.update(
            Orientation.Horizontal,
            visualOffset,
            width,
            placeable.width
        )
        with(it) {
            // The content moves left by the rounded offset, so 42.6 places it at x = -43;
            // placeRelative mirrors the position in right-to-left layouts.
            placeable.placeRelative(Math.round(-modifier.scrollerPosition.offset), 0)
        }
    }

    /**
     * The provider lambda is compared by reference, so a freshly created lambda makes otherwise
     * identical modifiers unequal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is HorizontalScrollLayoutModifier -> false
        scrollerPosition != other.scrollerPosition -> false
        cursorOffset != other.cursorOffset -> false
        transformedText != other.transformedText -> false
        textLayoutResultProvider != other.textLayoutResultProvider -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset.hashCode()
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String =
        "HorizontalScrollLayoutModifier(scrollerPosition=$scrollerPosition, " +
                "cursorOffset=$cursorOffset, transformedText=$transformedText, " +
                "textLayoutResultProvider=$textLayoutResultProvider)"
}
