/*
 * Pairs a finished multi-paragraph text layout with the request that produced it and the box size
 * it was laid out in. Baselines and placeholder rectangles are read once at construction, and most
 * queries forward straight to multiParagraph. The overflow checks unpack width and height from the
 * size Long and compare them with the measured layout. Equality, hashing and toString handle the
 * packed size through PackedIntSize helpers.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

class TextLayoutResult(
    val layoutInput: CacheRequest,
    val multiParagraph: MultiParagraph,
    val size: Long,
    /* 32 bit Int width | 32 bit Int height */
) {

    /**
     * Snapshots filled in by init. copy() builds a new instance from the same multiParagraph, so
     * these values are read again rather than carried over.
     */
    private val buffer_f: Float
    private val buffer_l: Float
    private val buffer_p: List<FloatRect>

    init {
        buffer_f = multiParagraph.firstBaseline
        buffer_l = multiParagraph.lastBaseline
        buffer_p = multiParagraph.placeholderRects
    }

    val firstBaseline: Float
        get() = buffer_f
    val lastBaseline: Float
        get() = buffer_l
    val placeholderRects: List<FloatRect>
        get() = buffer_p

    fun copy(
        layoutInput: CacheRequest = this.layoutInput,
        size: Long = this.size
    ): TextLayoutResult {
        // Keeps the same multiParagraph and changes only the request and the box size. Overflow
        // answers can therefore change while line metrics stay the same.
        return TextLayoutResult(layoutInput, multiParagraph, size)
    }

    /**
     * Returns true if the max line count was exceeded or the text doesn't fit vertically in the bounding box.
     */
    fun isOverflowing(): Boolean {
        // The low 32 bits hold the height. For size 0x0000006400000032 the height is 50, so a
        // layout 60 tall overflows. A layout that exceeded its max lines overflows even if it
        // fits.
        return multiParagraph.didExceedMaxLines || (size and 0xffffffffL).toInt() < multiParagraph.height
    }

    /**
     * Returns true if the text doesn't fit horizontally in the bounding box.
     */
    fun isOverflowingEnd(): Boolean {
        // The high 32 bits hold the width. For the same size the width is 100, so a layout 100.5
        // wide overflows and one exactly 100 wide does not.
        return (size shr 32).toInt() < multiParagraph.width
    }

    /**
     * Returns true if the text doesn't fit either vertically or horizontally in the bounding box.
     */
    fun isOverflowingAny(): Boolean {
        return isOverflowingEnd() || isOverflowing()
    }

    /**
     * Get the line count.
     */
    fun getLineCount(): Int {
        return multiParagraph.getLineCount()
    }

    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean = false): Int {
        return multiParagraph.getLineEnd(lineIndex, visibleEnd)
    }

    fun getLineStart(lineIndex: Int): Int {
        return multiParagraph.getLineStart(lineIndex)
    }

    fun getPathForRange(start: Int, end: Int): BorderPath {
        return multiParagraph.getPathForRange(start, end)
    }

    fun getCursorRect(offset: Int): ResolvedTextDirection {
        return multiParagraph.getCursorRect(offset)
    }

    fun getLineForOffset(offset: Int): Int {
        return multiParagraph.getLineForOffset(offset)
    }

    fun getLineForVerticalPosition(vertical: Float): Int {
        return multiParagraph.getLineForVerticalPosition(vertical)
    }

    fun getParagraphDirection(offset: Int): TextDirection {
        return multiParagraph.getParagraphDirection(offset)
    }

    fun getBidiRunDirection(offset: Int): TextDirection {
        return multiParagraph.getBidiRunDirection(offset)
    }

    fun getOffsetForPosition(position: Long): Int {
        return multiParagraph.getOffsetForPosition(position)
    }

    fun getBoundingBox(offset: Int): ResolvedTextDirection {
        return multiParagraph.getBoundingBox(offset)
    }

    fun getTextRange(offset: Int): Long {
        return multiParagraph.getTextRange(offset)
    }

    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float {
        return multiParagraph.getHorizontalPosition(offset, usePrimaryDirection)
    }

    override fun equals(other: Any?): Boolean {
        // A reference match returns at once and skips the field comparisons.
        if (this === other) return true

        if (other !is TextLayoutResult) return false

        if (layoutInput != other.layoutInput) return false
        if (multiParagraph != other.multiParagraph) return false
        // The packed size is compared through PackedIntSize. hashCode uses the matching
        // hashPacked, so equal results hash alike.
        if (!PackedIntSize.equalsPacked(size, other.size)) return false
        if (firstBaseline != other.firstBaseline) return false
        if (lastBaseline != other.lastBaseline) return false
        if (placeholderRects != other.placeholderRects) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layoutInput.hashCode()
        result = 31 * result + multiParagraph.hashCode()
        result = 31 * result + PackedIntSize.hashPacked(size)
        result = 31 * result + firstBaseline.hashCode()
        result = 31 * result + lastBaseline.hashCode()
        result = 31 * result + placeholderRects.hashCode()
        return result
    }

    override fun toString(): String {
        // The size is printed through formatPacked rather than as the raw Long.
        return "TextLayoutResult(layoutInput=$layoutInput, multiParagraph=$multiParagraph, size=${PackedIntSize.formatPacked(size)}, firstBaseline=$firstBaseline, lastBaseline=$lastBaseline, placeholderRects=$placeholderRects)"
    }

    fun getLineTop(lineIndex: Int): Float {
        return multiParagraph.getLineTop(lineIndex)
    }

    fun getLineBottom(lineIndex: Int): Float {
        return multiParagraph.getLineBottom(lineIndex)
    }

    fun getLineLeft(lineIndex: Int): Float {
        return multiParagraph.getLineLeft(lineIndex)
    }

    fun getLineRight(lineIndex: Int): Float {
        return multiParagraph.getLineRight(lineIndex)
    }
}
