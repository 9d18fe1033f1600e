package uz.myid.android.sdk

public sealed class LongList(initialCapacity: Int) {
    /**
     * The backing array for the list; all elements after index [size] - 1 are undefined values.
     */
    @PublishedApi
    internal var elements = when (initialCapacity) {
        // A zero capacity uses emptyLongArray rather than allocating a new array.
        0 -> emptyLongArray
        else -> LongArray(initialCapacity)
    }

    /**
     * The number of items in the list.
     */
    public var size: Int = 0
        internal set

    /**
     * Returns the element at index [index] of the list.
     */
    public operator fun get(index: Int): Long {
        // Checked against size, not the array length, because slots past size hold undefined
        // values.
        if (index !in 0 until size) {
            throwIndexOutOfBounds("Index must be between 0 and size")
        }
        return elements[index]
    }

    /**
     * Returns a [String] representation of this [LongList].
     *
     * @param separator the text displayed between adjacent items. ", " by default.
     * @param prefix the text displayed before the stringified representation of the first item.
     * @param postfix the text displayed after the stringified representation of the last item;
     * not added when the list is truncated.
     * @param limit the maximum number of items to stringify. -1 by default, which corresponds to no
     * limit.
     * @param truncated the text displayed if there are more elements than [limit]. "..." by
     * default.
     *
     * @return a human-readable [String] representation of this list.
     */
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String = buildString {
        append(prefix)
        val elements = elements
        for (index in 0 until size) {
            val element = elements[index]
            // The limit is tested before appending, so limit 2 on [1, 2, 3] gives "1, 2..." and
            // the postfix is skipped. A negative limit never matches an index, so nothing is cut.
            if (index == limit) {
                append(truncated)
                return@buildString
            }

            if (index != 0) append(separator)
            append(element)
        }
        append(postfix)
    }

    public override fun equals(other: Any?): Boolean {
        if (other !is LongList) return false
        // Only the first size slots are compared; capacity and stale slots are ignored.
        if (other.size != size) return false
        val a = this.elements
        val b = other.elements
        (0 until size).forEach {
            if (a[it] != b[it]) return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = 0
        val elements = elements
        val size = size
        (0 until size).forEach {
            // Each element's hash is multiplied by 31 and summed, so order is ignored: [1, 2] and
            // [2, 1] both give 93.
            result += elements[it].hashCode() * 31
        }
        return result
    }

    public override fun toString(): String =
        joinToString(prefix = "[", postfix = "]")
}
