package uz.myid.android.sdk

/**
 * Hash set of primitive [Float] elements.
 * */
sealed class FloatSet {
    /**
     * Arrays containing keys of the set.
     */
    internal var elements = EmptyFloatArray

    /**
     * Control metadata of [elements].
     */
    internal var metadata = EmptyLongArray

    /**
     * Number of elements in the set.
     */
    var size: Int = 0
        private set

    /**
     * Mask for calculating the index in the hash table.
     */
    var mask: Int = 0
        internal set

    /**
     * Returns `true` if [element] is in the set.
     */
    operator fun contains(element: Float): Boolean {
        val hash = element.hashCode().scatterHashCode()
        // the 7-bit hash part repeated in every byte, to compare a whole group of slots at once
        val controlByte = hash.h2().toLong() * 0x0101010101010101L
        // The mask wraps the probe index into the table.
        var probeIndex = hash.h1() and mask
        var probeOffset = 0
        var result = false

        while (true) {
            val metadataIndex = probeIndex shr 3
            // This is a bit offset inside the word: slot 13 gives word 1 and a shift of 40.
            val indexInMetadata = (probeIndex and 0x7) shl 3
            // Reads the 8 slot bytes that start at probeIndex, even across two words. The metadata
            // array must therefore hold one word past the last group. Kotlin takes 64-bit shift
            // counts mod 64, so shl 64 is shl 0. The final mask is 0 when the offset is 0 and all
            // ones otherwise, which keeps the next word out.
            val metadataWord = (metadata[metadataIndex] ushr indexInMetadata) or
                ((metadata[metadataIndex + 1] shl (64 - indexInMetadata)) and
                    ((-indexInMetadata.toLong()) shr 63))

            val compareMask = controlByte xor metadataWord
            // The high bit is set in each byte equal to controlByte. It can also be set falsely,
            // which is why the stored element is compared.
            var matchBits: Long = compareMask.inv() and (compareMask - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (matchBits != 0L) {
                val matchIndex = matchBits.countTrailingZeroBits()
                val elementIndex = (probeIndex + (matchIndex shr 3)) and mask
                if (elements[elementIndex] == element) {
                    result = true
                    break
                }
                matchBits = matchBits and (matchBits - 1L)
            }
            if (result) break

            // an empty slot in the group ends the probe sequence
            val emptiness = (metadataWord and (metadataWord.inv() shl 6)) and -0x7f7f7f7f7f7f7f80L
            if (emptiness != 0L) {
                break
            }

            // The step grows by one group each round: 8, 16, 24…
            probeOffset += 8
            probeIndex += probeOffset
            probeIndex = probeIndex and mask
        }

        return result
    }

    /**
     * Creates a string of the elements separated by [separator], starting with [prefix] and ending with [postfix].
     * Once [limit] elements have been written, [truncated] ends the string instead.
     */
    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String {
        val builder = StringBuilder()
        builder.append(prefix)
        var count = 0

        // A limit of -1 never equals count, so the output is never truncated. A limit of 0 gives
        // the prefix followed by truncated.
        forEachIndexed { _, element ->
            if (count == limit) {
                builder.append(truncated)
                return builder.toString()
            }
            if (count != 0) builder.append(separator)

            builder.append(element)
            count++
        }

        builder.append(postfix)
        return builder.toString()
    }

    /**
     * Calls [block] with the slot index and the value of every element in the set.
     */
    private inline fun forEachIndexed(block: (index: Int, element: Float) -> Unit) {
        val elements = elements
        val metadata = metadata
        // The last metadata word is left out, because it only serves the cross-word reads in
        // contains.
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // skip groups in which no slot is full
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // the last group is scanned one slot short
                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until slotCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        block(index, elements[index])
                    }
                    slot = slot shr 8
                }
                // Only the last group has fewer than 8 slots, so nothing follows it.
                if (slotCount != 8) return
            }
        }
    }

    /**
     * Compares the specified [other] object with this set for equality; returns `true` if they have the same elements.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Equal sizes and every element of this set found in other mean the two sets hold the same
        // elements.
        if (other !is FloatSet || other.size != size) return false

        forEachIndexed { i, element ->
            if (element !in other) return false
        }

        return true
    }

    /**
     * Returns the hash code value for this set. The hash code of a set is the sum of hash codes of its elements.
     */
    override fun hashCode(): Int {
        var result = 0
        // A sum does not depend on slot order, so equal sets get equal hash codes.
        forEachIndexed { _, value -> result += value.hashCode() }
        return result
    }

    /**
     * Returns a string representation of this set.
     */
    override fun toString(): String = joinToString(prefix = "[", postfix = "]")
}
