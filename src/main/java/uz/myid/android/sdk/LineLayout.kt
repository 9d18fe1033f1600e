/*
 * Holds one laid-out line of LineItem entries with its main-axis start and size, offsets and
 * boundary items, and answers size and orientation queries while forwarding the rest of
 * GridLayoutInfo to shift. shift(delta) tries to move the existing items in place by delta. When
 * every check passes it returns a new LineLayout over the same lists with an updated offset, index
 * and firstPage flag; otherwise it returns null and nothing is moved.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class LineLayout (

    private val items: List<LineItem>,

    private val mainStart: Int,
    private val mainSize: Int,
    private val crossSize: Int,

    // Layout parameters
    private val type: Orientation,
    private val startOffset: Int,
    private val endOffset: Int,
    private val reverseLayout: Boolean,
    private val pageIndex: Int,

    private val startBoundary: LineItem?,
    private val endBoundary: LineItem?,

    private val offset: Float,
    private val index: Int,
    private val firstPage: Boolean,

    private val modifier: Modifier2,
    private val shift: GridLayoutInfo,
    private val locked: Boolean,

    private val startItems: List<LineItem> = emptyList(),
    private val endItems: List<LineItem> = emptyList(),

    private val lineSpacing: CoroutineScope,
    private val span: Density,
    private val range: Long
) : Sized, GridLayoutInfo by shift {

    /**
     * This is the index passed in, not a count of items.
     */
    val lineCount = index

    override fun orientation(): Orientation = type

    override fun reverseLayout(): Boolean = reverseLayout

    override fun getWidth(): Int {
        return shift.getWidth()
    }

    override fun getHeight(): Int {
        return shift.getHeight()
    }

    // Width in the upper 32 bits, height in the lower 32 bits
    override fun packedSize(): Long =
        PackedIntSize.of((getWidth().toLong() shl 32) or (getHeight().toLong() and 0xffffffffL))

    /**
     * The negated startOffset, e.g. a startOffset of 16 gives -16.
     */
    override fun minOffset(): Int = -startOffset

    override fun crossSize(): Int = crossSize

    override fun endOffset(): Int = endOffset

    override fun mainStart(): Int = mainStart

    override fun startOffset(): Int = startOffset

    override fun mainSize(): Int = mainSize

    /**
     * Refuses when locked, when there are no items or no start boundary, or when index - delta
     * falls outside 0 until mainStart + mainSize. Example: mainStart 0, mainSize 100, delta 10
     * gives a fraction of 0.1, so an offset of 0.3 becomes 0.2.
     */
    fun shift(delta: Int): LineLayout? {
        val mainEndBound = mainStart() + mainSize()

        if (locked || items.isEmpty() ||
            startBoundary == null ||
            (index - delta) !in 0..<mainEndBound)
            return null

        // A zero main extent gives a fraction of 0 instead of dividing by zero.
        val sizeFraction = if (mainEndBound != 0) delta.toFloat() / mainEndBound else 0.0f
        val nextOffset = offset - sizeFraction

        // Also refuses without an end boundary, when the new offset reaches 0.5 or -0.5, or when
        // delta uses up the remaining room. For a negative delta that room is the smaller of first
        // item offset plus extent minus startOffset and last item offset plus extent minus
        // endOffset; for a positive delta it is the smaller of startOffset minus first item offset
        // and endOffset minus last item offset.
        if (
            endBoundary == null || nextOffset >= 0.5f || nextOffset <= -0.5f ||
            (if (delta < 0) {
                val space = minOf(
                    (items.first().offset + mainEndBound) - startOffset(),
                    items.last().offset + mainEndBound - endOffset()
                )
                (-delta) >= space
            } else {
                val space = minOf(
                    startOffset() - items.first().offset,
                    endOffset() - items.last().offset
                )
                delta >= space
            })
        ) return null

        // Items are mutated in place before the new object is built, and the new LineLayout shares
        // these lists, so this instance's items move as well.
        items.fastForEach { item -> item.shift(delta) }
        startItems.fastForEach { item -> item.shift(delta) }
        endItems.fastForEach { item -> item.shift(delta) }

        return LineLayout(
            items, mainStart(), mainSize(), crossSize(), type, startOffset(), endOffset(),
            reverseLayout, pageIndex(), startBoundary, endBoundary, offset = offset - sizeFraction, index = index - delta, firstPage = (delta > 0 || firstPage),
            modifier, shift, locked, startItems, endItems, lineSpacing, span, range
        )
    }

    /**
     * True when the start boundary has a nonzero index or this line's index is nonzero; a missing
     * start boundary counts as index 0.
     */
    val hasOffset: Boolean
        get() = (startBoundary?.index ?: 0) != 0 || index != 0

    override fun pageIndex(): Int = pageIndex

    fun getFirstPage(): Boolean = firstPage

    override fun modifier(): Modifier2 = modifier

    fun getRange(): Long = range

    fun getLineSpacing(): CoroutineScope = lineSpacing

    fun getEndBoundary(): LineItem? = endBoundary

    fun getOffset(): Float = offset

    fun getSpan(): Density = span

    fun getStartItems(): List<LineItem> = startItems

    fun getEndItems(): List<LineItem> = endItems

    fun getStartBoundary(): LineItem? = startBoundary

    override fun getItems(): List<LineItem> = items

    override fun release() {
        shift.release()
    }

}
