/*
 * Keeps an immutable set of Long values in two 64-bit words, plus an array for values below
 * offset. Each change returns a new instance, or the receiver itself when nothing changes.
 * contains, add and remove compute idx = l - offset to pick a bit of lowBits (0..63), a bit of
 * highBits (64..127), or a search in elements. add moves the window up when a value lies 128 or
 * more above offset, and bits that fall below the new offset are shifted into elements. minus and
 * union use a bitwise fast path when both sets share offset and the same elements array; otherwise
 * they fold single remove or add calls.
 */
package uz.myid.android.sdk

/**
 * Неизменяемое множество номеров Long.
 * Номера от offset до offset + 63 хранятся битами в lowBits,
 * номера от offset + 64 до offset + 127 — битами в highBits,
 * номера меньше offset — в отсортированном массиве elements.
 */
internal class CompactLongSet(
    private val highBits: Long,
    private val lowBits: Long,
    private val offset: Long,
    private val elements: LongArray?,
) : Iterable<Long> {

    /**
     * Yields elements in array order first, then lowBits from bit 0 up as offset + i, then
     * highBits as offset + 64 + i; e.g. offset 64 with lowBits 0b101 yields 64 and 66.
     */
    override operator fun iterator(): Iterator<Long> {
        return sequence<Long> {
            elements?.forEach { yield(it) }
            if (lowBits != 0L) {
                for (i in 0..63)
                    if (lowBits and (1L shl i) != 0L)
                        yield(offset + i)
            }
            if (highBits != 0L) {
                for (i in 0..63)
                    if (highBits and (1L shl i) != 0L)
                        yield(offset + i + 64L)
            }
        }.iterator()
    }

    /**
     * Returns a new set and changes neither operand. When both share the offset and the very same
     * elements array, clearing bits and dropping the shared elements is enough; otherwise each member of other is removed one by
     * one.
     */
    operator fun minus(other: CompactLongSet): CompactLongSet {
        // These checks compare against EMPTY by identity only, so another instance with no members
        // takes the slower path below.
        if (other === EMPTY)
            return this
        if (this === EMPTY)
            return EMPTY
        // With the same offset and the very same array, other's elements equal this set's, so all
        // of them are dropped and bits are cleared with and-not; e.g. lowBits 0b1011 minus 0b0010
        // gives 0b1001.
        if (other.offset == offset && other.elements === elements) {
            return CompactLongSet(
                highBits and other.highBits.inv(), lowBits and other.lowBits.inv(),
                offset, null
            )
        }
        // Each member of other is removed from an accumulating result; remove returns its receiver
        // for absent values, so those leave the result unchanged.
        var result: CompactLongSet = this
        other.elements?.forEach {
            result = result.remove(it)
        }
        if (other.lowBits != 0L) {
            for (i in 0..63)
                if (other.lowBits and (1L shl i) != 0L)
                    result = result.remove(other.offset + i)
        }
        if (other.highBits != 0L) {
            for (i in 0..63)
                if (other.highBits and (1L shl i) != 0L)
                result = result.remove(other.offset + i + 64L)
        }
        return result
    }

    fun remove(l: Long): CompactLongSet {
        // idx picks the storage: 0..63 is a lowBits bit, 64..127 is a highBits bit, and a negative
        // idx means the value can only be in elements; idx of 128 or more matches no branch.
        val idx = l - offset
        if (idx in 0..63) {
            val bit = 1L shl idx.toInt()
            if (lowBits and bit != 0L) {
                return CompactLongSet(
                    highBits,
                    lowBits and bit.inv(),
                    offset, elements
                )
            }
        } else if (idx in 64..127) {
            val bit = 1L shl (idx - 64).toInt()
            if (highBits and bit != 0L) {
                return CompactLongSet(
                    highBits and bit.inv(), lowBits,
                    offset, elements
                )
            }
        } else if (idx < 0) {
            val els = elements
            if (els != null) {
                val at = LongArrayUtils.search(els, l)
                if (at >= 0) {
                    return CompactLongSet(
                        highBits, lowBits,
                        offset, els.removeAt(at)
                    )
                }
            }
        }
        // Reached when the value is absent, so the same instance comes back.
        return this
    }

    operator fun contains(l: Long): Boolean {
        val idx = l - offset
        return when {
            idx in 0..63 -> (1L shl idx.toInt()) and lowBits != 0L
            idx in 64..127 -> (1L shl (idx - 64).toInt()) and highBits != 0L
            // Only idx of 128 or more gets here, since 0..127 is handled above, and no storage
            // slot covers those values.
            idx > 0 -> false
            else -> elements?.let { LongArrayUtils.search(it, l) >= 0 } ?: false
        }
    }

    /**
     * Returns elements[0] when the array exists. Otherwise it returns the lowest set bit of
     * lowBits (lowBits 0b1000 gives offset + 3), then that of highBits plus 64, and finally the
     * fallback l.
     */
    fun firstOr(l: Long): Long {
        return when {
            elements != null -> elements[0]
            lowBits != 0L -> offset + lowBits.countTrailingZeroBits()
            highBits != 0L -> offset + 64 + highBits.countTrailingZeroBits()
            else -> l
        }
    }

    infix fun union(other: CompactLongSet): CompactLongSet {
        if (other === EMPTY)
            return this
        if (this === EMPTY)
            return other
        // Same offset and same array: members combine with bitwise or, and the shared elements are
        // kept.
        if (other.offset == offset && other.elements === elements) {
            return CompactLongSet(
                highBits or other.highBits, lowBits or other.lowBits,
                offset, elements
            )
        }
        // When this set has no elements, its bits are added one by one into other, so other's
        // offset and array are the starting point; otherwise other's members are added into this.
        if (elements == null) {
            var result = other
            if (lowBits != 0L) {
                for (i in 0..63)
                    if (lowBits and (1L shl i) != 0L)
                        result = result.add(offset + i)
            }
            if (highBits != 0L) {
                for (i in 0..63)
                    if (highBits and (1L shl i) != 0L)
                        result = result.add(offset + i + 64L)
            }
            return result
        } else {
            var result = this
            other.elements?.forEach {
                result = result.add(it)
            }
            if (other.lowBits != 0L) {
                for (i in 0..63)
                    if (other.lowBits and (1L shl i) != 0L)
                        result = result.add(other.offset + i)
            }
            if (other.highBits != 0L) {
                for (i in 0..63)
                    if (other.highBits and (1L shl i) != 0L)
                        result = result.add(other.offset + i + 64L)
            }
            return result
        }
    }

    fun add(l: Long): CompactLongSet {
        val idx = l - offset
        if (idx in 0..63) {
            val bit = 1L shl idx.toInt()
            // Only a clear bit yields a new instance; an already set bit falls through to return
            // this.
            if (lowBits and bit == 0L) {
                return CompactLongSet(
                    highBits,
                    lowBits or bit,
                    offset, elements
                )
            }
        } else if (idx in 64..127) {
            val bit = 1L shl (idx - 64).toInt()
            if (highBits and bit == 0L) {
                return CompactLongSet(
                    highBits or bit, lowBits,
                    offset, elements
                )
            }
        } else if (idx >= 128) {
            // contains is false for idx of 128 or more, so the else path that raises the offset
            // runs.
            if (contains(l)) {
                return this
            } else {
                var removingHigh = highBits
                var removingLow = lowBits
                var removingOffset = offset
                // The new base is l + 1 rounded down to a multiple of 64; l = 200 gives 192, so l
                // lands in the low word of the new window.
                var newOffset = (l + 1) / 64 * 64
                // For l = Long.MAX_VALUE, l + 1 overflows to a negative value, so the base is
                // clamped to a multiple of 64 below the maximum.
                if (newOffset < 0)
                    newOffset = Long.MAX_VALUE / 64 * 64 - 64
                var addingToEls: LongBitSetWrapper? = null
                // Walks up 64 at a time: set bits of the current low word go into addingToEls,
                // then the high word becomes the low word. Example: offset 0 holding 5 and 66,
                // add(200) collects 5, then 66, finds the high word empty and jumps the offset to
                // 192.
                while (removingOffset < newOffset) {
                    if (removingLow != 0L) {
                        if (addingToEls == null)
                            addingToEls = LongBitSetWrapper(elements)
                        for (i in 0..63)
                            if (removingLow and (1L shl i) != 0L)
                                addingToEls.add(i + removingOffset)
                    }
                    removingLow = 0L
                    if (removingHigh == 0L) {
                        // всё перенесено в elements, смещение сразу ставим на новое
                        removingOffset = newOffset
                        break
                    }
                    removingOffset += 64L
                    removingLow = removingHigh
                    removingHigh = 0L
                }
                newOffset = removingOffset
                // The old elements array is kept when no bits were moved.
                val newElements = addingToEls?.toLongArray() ?: elements
                val result = CompactLongSet(removingHigh, removingLow, newOffset, newElements)
                // The recursive call places l against the new offset; in the example 200 lands at
                // idx 8 in lowBits.
                return result.add(l)
            }
        } else {
            // Values below offset live in elements. A missing array becomes a one-value array;
            // otherwise a negative search result marks an absent value and -(at + 1) is the index
            // given to insertAt.
            val els = elements
            if (els == null) {
                return CompactLongSet(
                    highBits, lowBits,
                    offset, longArrayOf(l)
                )
            }
            val at = LongArrayUtils.search(els, l)
            if (at < 0) {
                return CompactLongSet(
                    highBits, lowBits,
                    offset, els.insertAt(-(at + 1), l)
                )
            }
        }
        return this
    }

    override fun toString(): String {
        // Lists members in iteration order inside brackets, after the default Object string from
        // super.toString().
        return this.map { it.toString() }.joinToString(prefix = "${super.toString()} [", postfix = "]")
    }

    companion object {
        /**
         * Shared empty instance; minus and union compare against it by identity.
         */
        val EMPTY = CompactLongSet(0L, 0L, 0L, null)
    }

}
