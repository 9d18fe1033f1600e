/*
 * Places one paragraph inside a multi-paragraph text by its character range, line range and
 * vertical extent. The helpers convert indices, line numbers, offsets and rects between
 * paragraph-local and whole-text coordinates by adding or subtracting startIndex, startLineIndex
 * and top.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset

data class ParagraphInfo(
    val paragraph: Paragraph,
    val startIndex: Int,
    val endIndex: Int,
    var startLineIndex: Int,
    var endLineIndex: Int,
    var top: Float,
    var bottom: Float,
) {
    val length get() = endIndex - startIndex

    // Offsets are packed as (x bits << 32) | y bits; here x = 0 and y = top.
    fun applyTopOffsetDrawing(path: BorderPath): BorderPath {
        path.translate(Offset((0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)))
        return path
    }

    fun applyTopOffsetPath(rect: FloatRect): FloatRect =
        rect.translate(Offset((0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)))

    /**
     * Moves the rect up by top, undoing applyTopOffsetPath.
     */
    fun applyNegativeTopOffset(rect: FloatRect): FloatRect {
        val y = -top
        return rect.translate(Offset((0.0f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)))
    }

    // Keeps x and moves y up by top.
    fun untranslateTop(offset: Long): Offset {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xffffffffL).toInt()) - top
        return Offset((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
    }

    fun offsetStartIndex(i: Int): Int = i + startIndex
    fun offsetStartLine(i: Int): Int = i + startLineIndex
    fun offsetTop(f: Float): Float = f + top

    /**
     * Indices outside the paragraph are clamped first: with startIndex 10 and endIndex 20, 25 maps
     * to 10 and 5 maps to 0.
     */
    fun toLocalIndex(i: Int): Int = i.coerceIn(startIndex, endIndex) - startIndex
    /**
     * Unlike toLocalIndex, the line index is not clamped, so lines outside the paragraph give
     * negative or too-large results.
     */
    fun toLocalLineIndex(i: Int): Int = i - startLineIndex
    fun toLocalTop(f: Float): Float = f - top

    /**
     * With coerce, an empty range at zero stays Zero instead of shifting to startIndex; otherwise,
     * with startIndex 10, (2, 5) becomes (12, 15).
     */
    fun toTextRange(range: TextRange, coerce: Boolean = true): TextRange =
        if (coerce && range == TextRange.Zero) {
            TextRange.Zero
        } else {
            createTextRange(offsetStartIndex(range.start), offsetStartIndex(range.end))
        }
}
