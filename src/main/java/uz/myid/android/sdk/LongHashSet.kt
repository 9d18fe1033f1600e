/*
 * Read side of an open-addressing set of Long values. contains() hashes a value, probes eight
 * control bytes at a time with word-wide bit tricks, and confirms each candidate against slots.
 * joinToString, equals and hashCode walk every occupied slot group by group. Nothing here writes
 * to the set, so size, controlBytes and slots must be kept consistent by whatever fills them.
 */
package uz.myid.android.sdk

internal sealed class LongHashSet {
    // Number of stored elements
    @JvmField
    var size = 0
    // Bit mask applied to slot indices while probing
    @JvmField
    var capacityMask = 0
    // Control bytes, eight per Long; a byte below 0x80 marks an occupied slot
    @JvmField
    var controlBytes: LongArray = EmptyLongs
    // Stored elements, indexed by slot
    @JvmField
    var slots: LongArray = LongSlots.create()

    /**
     * Returns true if [value] is stored in this set.
     */
    operator fun contains(value: Long): Boolean {
        // Scrambles the hash: the low seven bits become the tag kept in control bytes, and the
        // remaining bits pick the starting slot.
        val hash = value.hashCode() * -862048943
        val hash1 = hash xor (hash shl 16)
        val h2 = hash1 and 0x7f
        val mask = capacityMask
        var index = (hash1 ushr 7) and mask
        var step = 0
        // Probe groups of eight control bytes until the element or an empty slot is found
        while (true) {
            val controls = controlBytes
            val group = index shr 3
            val offset = (index and 7) shl 3
            // Gathers the eight control bytes starting at index even when they straddle two Longs.
            // For index 13, group is 1 and offset is 40, so the low 24 bits come from controls[1]
            // and the upper 40 from controls[2]. When offset is 0 the JVM treats shl 64 as shl 0,
            // so the mask term, which is 0 in that case, drops the second Long.
            val slice = (controls[group] ushr offset) or
                ((controls[group + 1] shl (64 - offset)) and (-offset.toLong() shr 63))
            // Broadcasting the tag to all eight bytes and xoring leaves a zero byte wherever a
            // control byte equals the tag.
            val tagged = (h2 * 0x0101010101010101L) xor slice
            // Sets the top bit of each zero byte. A borrow can also flag a byte above a real
            // match, which the slots comparison below filters out.
            var matches = tagged.inv() and (tagged - 0x0101010101010101L) and 0x8080_8080_8080_8080uL.toLong()
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the byte position inside the group, which is
                // added to index and wrapped by mask.
                val slot = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + index) and mask
                if (slots[slot] == value) {
                    return slot >= 0
                }
                // Clears the lowest flagged byte so the next candidate is tried.
                matches = matches and (matches - 1L)
            }
            // An empty slot in this group ends the search
            if ((slice and (slice.inv() shl 6) and 0x8080_8080_8080_8080uL.toLong()) != 0L) {
                return false
            }
            // Step grows by 8 each round, so later groups start 8, 24, 48 slots past the first.
            step += 8
            index = (index + step) and mask
        }
    }

    /**
     * Returns the slot mask of this set.
     */
    val capacity: Int
        get() = capacityMask

    /**
     * Returns a string representation of the content of this set.
     */
    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
    ): String {
        val builder = StringBuilder()
        builder.append(prefix)

        val s = slots
        val controls = controlBytes
        // The last Long of controlBytes is never walked here; maxIndex is the final group scanned.
        val maxIndex = controls.size - 2
        if (maxIndex >= 0) {
            var index2 = 0
            var count = 0
            while (true) {
                var slice = controls[index2]
                // Skip groups in which no slot is occupied
                if (((slice.inv() shl 7) and slice and 0x8080_8080_8080_8080uL.toLong()) != 0x8080_8080_8080_8080uL.toLong()) {
                    // The last group may hold fewer than eight slots
                    val bitCount = 8 - ((index2 - maxIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        if ((slice and 0xFFL) < 0x80L) {
                            // The element index is the group times 8 plus the byte position.
                            val element = s[(index2 shl 3) + i]
                            // The check runs before appending, so at most limit elements print;
                            // the default of -1 never equals count and so disables truncation.
                            if (count == limit) {
                                builder.append(truncated)
                                return builder.toString()
                            }
                            if (count != 0) builder.append(separator)
                            builder.append(element)
                            count++
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) break
                }
                if (index2 == maxIndex) break
                index2++
            }
        }

        builder.append(postfix)
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongHashSet) {
            return false
        }
        // With sizes equal, finding every element of this in other is enough, since a set holds no
        // duplicates.
        if (other.size != size) {
            return false
        }
        val s = slots
        val controls = controlBytes
        val maxIndex = controls.size - 2
        if (maxIndex >= 0) {
            var index2 = 0
            while (true) {
                var slice = controls[index2]
                if (((slice.inv() shl 7) and slice and 0x8080_8080_8080_8080uL.toLong()) != 0x8080_8080_8080_8080uL.toLong()) {
                    val bitCount = 8 - ((index2 - maxIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        if ((slice and 0xFFL) < 0x80L && !other.contains(s[(index2 shl 3) + i])) {
                            return false
                        }
                        slice = slice shr 8
                    }
                    // Reaching the shorter final group or maxIndex means every element matched.
                    if (bitCount != 8) return true
                }
                if (index2 == maxIndex) return true
                index2++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val s = slots
        val controls = controlBytes
        val maxIndex = controls.size - 2
        if (maxIndex >= 0) {
            var index2 = 0
            var hash = 0
            while (true) {
                var slice = controls[index2]
                if (((slice.inv() shl 7) and slice and 0x8080_8080_8080_8080uL.toLong()) != 0x8080_8080_8080_8080uL.toLong()) {
                    val bitCount = 8 - ((index2 - maxIndex).inv() ushr 31)
                    for (i in 0 until bitCount) {
                        if ((slice and 0xFFL) < 0x80L) {
                            // The hash is a sum of element hashes, so it does not depend on slot
                            // order and equal sets hash alike.
                            hash += s[(index2 shl 3) + i].hashCode()
                        }
                        slice = slice shr 8
                    }
                    if (bitCount != 8) return hash
                }
                if (index2 == maxIndex) return hash
                index2++
            }
        }
        // A control array shorter than two Longs has no group to scan, so the hash is 0.
        return 0
    }

    override fun toString(): String {
        return joinToString(prefix = "[", postfix = "]")
    }
}
