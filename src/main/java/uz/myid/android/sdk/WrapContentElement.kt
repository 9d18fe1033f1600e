/*
 * Builds and refreshes a SizeAlignNode from a direction, an unbounded flag and a callback that
 * turns a packed size and layout direction into a packed offset. getState creates the node, update
 * copies the three values onto an existing one, and the companion factories supply the callback
 * for width, height or both axes.
 */
package uz.myid.android.sdk

internal class WrapContentElement(
    val direction: Orientation,
    val unbounded: Boolean,
    val alignmentCallback: (PackedIntSize, LayoutDirection) -> PackedIntOffset,
    val align: Any,
    val inspectorName: String
) : StateHolder3<SizeAlignNode>() {
    override fun getState(): SizeAlignNode = SizeAlignNode(
        direction = direction,
        unbounded = unbounded,
        alignmentCallback = alignmentCallback
    )

    override fun update(node: SizeAlignNode) {
        node.direction = direction
        node.unbounded = unbounded
        node.alignmentCallback = alignmentCallback
    }

    /**
     * Compares align rather than alignmentCallback, since each factory call creates a new lambda;
     * two elements built from the same alignment therefore compare equal, and inspectorName plays
     * no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrapContentElement) return false
        if (direction != other.direction) return false
        if (unbounded != other.unbounded) return false
        if (align != other.align) return false
        return true
    }

    override fun hashCode(): Int {
        var result = direction.hashCode()
        result = 31 * result + unbounded.hashCode()
        result = 31 * result + align.hashCode()
        return result
    }

    companion object WrapContentCompanion {
        fun wrapContentWidth(alignment: Alignment2.AlignmentHorizontal, unbounded: Boolean): WrapContentElement = WrapContentElement(
            Orientation.Horizontal,
            unbounded,
            alignmentCallback = { size, layoutDirection ->
                // Horizontal position goes into the high 32 bits, vertical stays 0
                PackedIntOffset(alignment.align(0, (size.packedValue shr 32).toInt(), layoutDirection).toLong() shl 32)
            },
            align = alignment,
            inspectorName = "wrapContentWidth"
        )


        /**
         * Reads the height from the low 32 bits and ignores layoutDirection; masking the result
         * keeps a negative position from filling the high half, so -3 becomes 0x00000000FFFFFFFD
         * rather than all ones.
         */
        fun wrapContentHeight(alignment: Alignment2.AlignmentVertical, unbounded: Boolean): WrapContentElement = WrapContentElement(
            Orientation.Vertical,
            unbounded,
            alignmentCallback = { size, layoutDirection ->
                // Vertical position goes into the low 32 bits, horizontal stays 0
                PackedIntOffset(alignment.align(0, (size.packedValue and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
            },
            align = alignment,
            inspectorName = "wrapContentHeight"
        )

        fun wrapContentSize(alignment: Alignment2, unbounded: Boolean): WrapContentElement = WrapContentElement(
            Orientation.Both,
            unbounded,
            alignmentCallback = { size, layoutDirection ->
                alignment.align(PackedIntSize.Zero, size, layoutDirection)
            },
            align = alignment,
            inspectorName = "wrapContentSize"
        )
    }
}
