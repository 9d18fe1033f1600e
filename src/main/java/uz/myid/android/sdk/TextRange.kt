package uz.myid.android.sdk

/**
 * The start offset is kept in the high 32 bits of [packedValue], the end offset in the low 32 bits.
 */
@JvmInline
value class TextRange(val packedValue: Long) {
    /**
     * The start offset of the range.
     */
    val start: Int
        get() = (packedValue shr 32).toInt()

    /**
     * The end offset of the range.
     */
    val end: Int
        get() = (packedValue and 0xffffffffL).toInt()

    /**
     * Whether the range is collapsed, in which case its start and end offsets
     * are the same.
     */
    val collapsed: Boolean
        get() = start == end

    /**
     * Whether the range is reversed, in which case the [start] offset appears after
     * the [end] offset.
     */
    val reversed: Boolean
        get() = start > end

    /**
     * The length of the range.
     */
    val length: Int
        get() = max - min

    companion object {
        val Zero: TextRange = textRangeAt(0)
    }

    val max: Int
        get() = Math.max(start, end)

    val min: Int
        get() = Math.min(start, end)

    /**
     * The end is exclusive and direction is ignored: TextRange(5, 2) contains 2, 3 and 4 but not
     * 5.
     */
    fun contains(index: Int): Boolean {
        return index in min until max
    }

    fun contains(range: TextRange): Boolean {
        // Both bounds are inclusive, so a collapsed range at either edge counts as contained.
        return (min <= range.min) and (range.max <= max)
    }

    /**
     * Strict comparisons: ranges that only touch, such as (0, 3) and (3, 5), do not overlap.
     */
    fun overlaps(other: TextRange): Boolean {
        return (min < other.max) and (other.min < max)
    }

    /**
     * Return a string representation of the TextRange.
     *
     * Example: "TextRange(start, end)"
     */
    override fun toString(): String = "TextRange($start, $end)"
}
