package uz.myid.android.sdk

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * Shared through getOrCreate. setTextLayout must run before either range lookup, because
 * layoutResult is lateinit and otherwise throws.
 */
class BidiLineNavigator private constructor() : TextFieldBase() {
    private lateinit var layoutResult: TextLayoutResult

    /**
     * Returns the range of the line that follows [offset], or null if there is none.
     */
    override fun getNextLineRange(offset: Int): IntArray? {
        // early return
        if (text.length <= 0) return null
        if (offset >= text.length) return null

        // A negative offset is treated as lying before the text, so the first line is returned.
        val line = if (offset < 0) {
            layoutResult.getLineForOffset(0)
        } else {
            val i = layoutResult.getLineForOffset(offset)
            // move to the next line unless the offset is at this line's start edge
            if (getLineBoundary(i, RTL_DIRECTION) != offset) i + 1 else i
        }
        // An offset within the last line has no following line.
        if (line >= layoutResult.lineCount) return null
        return normalizeRange(
            start = getLineBoundary(line, RTL_DIRECTION),
            end = getLineBoundary(line, LTR_DIRECTION) + 1
        )
    }

    /**
     * Returns the range of the line that precedes [offset], or null if there is none.
     */
    override fun getPreviousLineRange(offset: Int): IntArray? {
        // early return
        if (text.length <= 0) return null
        if (offset <= 0) return null

        // Offsets past the end are looked up at the text's end, so the last line itself is
        // returned.
        val line = if (offset > text.length) {
            layoutResult.getLineForOffset(text.length)
        } else {
            val i = layoutResult.getLineForOffset(offset)
            // move to the previous line unless the offset is right after this line's end edge
            if (getLineBoundary(i, LTR_DIRECTION) + 1 != offset) i - 1 else i
        }
        if (line < 0) return null
        return normalizeRange(
            start = getLineBoundary(line, RTL_DIRECTION),
            end = getLineBoundary(line, LTR_DIRECTION) + 1
        )
    }

    /**
     * Returns the offset of the line's edge in the given [direction].
     */
    fun getLineBoundary(line: Int, direction: ResolvedTextDirection): Int {
        val sameDirection = direction == layoutResult.y(layoutResult.getLineStart(line))
        // In the matching direction the edge is the line's last character; otherwise it is the
        // line's first offset.
        return if (sameDirection) layoutResult.getLineEnd(line) - 1 else layoutResult.getLineStart(line)
    }

    fun setTextLayout(text: String, layoutResult: TextLayoutResult) {
        setTextInternal(text)
        this.layoutResult = layoutResult
    }

    companion object {
        private val RTL_DIRECTION = ResolvedTextDirection.Rtl
        private val LTR_DIRECTION = ResolvedTextDirection.Ltr

        private var instance: BidiLineNavigator? = null
        fun getOrCreate(): BidiLineNavigator {
            if (instance == null) {
                instance = BidiLineNavigator()
            }
            return instance!!
        }
    }
}
