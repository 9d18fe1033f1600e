package uz.myid.android.sdk

/**
 * Open-addressing set: metadata packs one byte per slot, eight per Long, and keys holds the
 * element for each slot at the same index.
 */
sealed class ScatterSet <E>   {
    @JvmField internal var _capacity: Int = 0

    @JvmField internal var _size: Int = 0

    @JvmField public var metadata: LongArray = EmptyGroup

    @JvmField public var keys: Array<Any?> = EMPTY_OBJECTS

    public val capacity: Int
        get() = _capacity

    public val size: Int
        get() = _size

    /**
     * Returns `true` if the specified [element] is in this set.
     *
     * You can also use the `in` operator: `if (element in set) {}`
     */
    public operator fun contains(element: E): Boolean {
        // Mix the hash: the upper bits choose the probe start, the low 7 bits tag the slot.
        var hash = element.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        // The 7-bit tag keeps a full slot's byte within 0..0x7F, so any byte of 0x80 or more is
        // not a full slot.
        val hash2 = hash and 0x7f
        val capacity = _capacity

        var inBucketIndex = 0
        // _capacity is used as a bit mask, so it must be one less than a power of two, for example
        // 7 or 15.
        var bucketIndex = (hash ushr 7) and capacity

        while (true) {
            val metadataIndex = bucketIndex shr 3
            // readByte is a bit offset: bucketIndex 11 reads long 1 from bit 24. At offset 0, shl
            // 64 would act as shl 0, so the sign mask drops the second long.
            val readByte = (bucketIndex and 7) shl 3
            // Read 8 metadata bytes starting at bucketIndex, spanning two longs if needed.
            val inBucket = (metadata[metadataIndex] ushr readByte) or
                    ((metadata[metadataIndex + 1] shl (64 - readByte)) and
                    ((-(readByte.toLong())) shr 63))

            val repeatedHash = hash2.toLong() * 0x0101010101010101L
            var bitMask = inBucket xor repeatedHash
            // XOR turns matching bytes into zero; this step sets the top bit of each zero byte.
            // Matches can be false, so keys decide.
            bitMask = bitMask.inv() and (bitMask - 0x0101010101010101L) and 0x8080808080808080uL.toLong()

            while (bitMask != 0L) {
                // The trailing-zero count divided by 8 gives the matching byte's position in the
                // group.
                val hitIndex = (bitMask.countTrailingZeroBits() shr 3) + bucketIndex
                val keyIndex = hitIndex and capacity

                if (keys[keyIndex] == element) return true
                else bitMask = bitMask and (bitMask - 1L)
            }
            // An empty slot in this group ends the probe sequence.
            if ((inBucket and (inBucket.inv() shl 6) and 0x8080808080808080uL.toLong()) != 0L) {
                return false
            }
            inBucketIndex += 8
            // The step grows by 8 each round, so probes land at offsets 8, 24, 48 and so on.
            bucketIndex = (bucketIndex + inBucketIndex) and capacity
        }
    }

    /**
     * Returns `true` if this set contains no elements.
     */
    public fun isEmpty(): Boolean = _size == 0

    /**
     * Returns `true` if this set contains any elements.
     */
    public fun isNotEmpty(): Boolean = _size != 0

    /**
     * Creates a string from all the elements separated using the specified [separator]
     * and using the given [prefix] and [postfix] if supplied.
     *
     * If the collection could be huge, you can specify a non-negative value of [limit], in which
     * case only the first [limit] elements will be appended, followed by the [truncated] string
     * (which defaults to `"..."`).
     */
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((E) -> CharSequence)? = null
    ): String {
        val buffer = StringBuilder()
        buffer.append(prefix)
        val keys = keys
        val metadata = metadata
        var count = 0

        // Each metadata long holds 8 one-byte slots; a byte below 0x80 marks a full slot.
        val lastIndex = metadata.size - 2
        for (index in 0..lastIndex) {
            var slot = metadata[index]
            val mask = (slot.inv() shl 7) and slot and 0x8080808080808080u.toLong()
            // Groups are skipped when every byte has bit 7 set and bit 0 clear, meaning none of
            // their slots is full.
            if (mask != 0x8080808080808080u.toLong()) {
                val cutoff = index - lastIndex
                // slotCapacity is 8 for every long except index == lastIndex, where it is 7 and
                // the scan then stops.
                val slotCapacity = 8 - (cutoff.inv() ushr 31)

                for (bitIndex in 0 until slotCapacity) {
                    if ((slot and 0xFFL) < 0x80L) {
                        @Suppress("UNCHECKED_CAST")
                        val element: E = keys[(index shl 3) + bitIndex] as E

                        // The default limit of -1 never matches. Truncation returns without the
                        // postfix, so limit 0 gives prefix plus truncated.
                        if (count == limit) {
                            buffer.append(truncated)
                            return buffer.toString()
                        }

                        if (count != 0) {
                            buffer.append(separator)
                        }

                        if (transform == null) {
                            buffer.append(element)
                        } else {
                            buffer.append(transform(element))
                        }

                        count++
                    }
                    slot = slot shr 8
                }
                if (slotCapacity != 8) {
                    break
                }
            }
        }

        buffer.append(postfix)
        return buffer.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any ScatterSet can be compared; equal size plus every element found in the other set
        // means equality.
        if (other !is ScatterSet<*>) return false

        @Suppress("UNCHECKED_CAST")
        val o = other as ScatterSet<E>

        if (o.size != size) return false

        val keys = keys
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (index in 0..lastIndex) {
            var slot = metadata[index]
            val mask = (slot.inv() shl 7) and slot and 0x8080808080808080u.toLong()
            if (mask != 0x8080808080808080u.toLong()) {
                val cutoff = index - lastIndex
                val slotCapacity = 8 - (cutoff.inv() ushr 31)

                for (bitIndex in 0 until slotCapacity) {
                    if ((slot and 0xFFL) < 0x80L) {
                        @Suppress("UNCHECKED_CAST")
                        val element: E = keys[(index shl 3) + bitIndex] as E

                        // The cast only affects generics, and contains relies on hashCode and
                        // equality alone.
                        if (o.contains(element) == false) return false
                    }
                    slot = slot shr 8
                }
                if (slotCapacity != 8) {
                    break
                }
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = _capacity
        hash = 31 * hash + _size

        val keys = keys
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (index in 0..lastIndex) {
            var slot = metadata[index]
            val mask = (slot.inv() shl 7) and slot and 0x8080808080808080u.toLong()
            if (mask != 0x8080808080808080u.toLong()) {
                val cutoff = index - lastIndex
                val slotCapacity = 8 - (cutoff.inv() ushr 31)

                for (bitIndex in 0 until slotCapacity) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val element: Any? = keys[(index shl 3) + bitIndex]

                        // Skipping the set itself avoids endless recursion; a null element adds 0.
                        if (element != this) hash += element.hashCode()
                    }
                    slot = slot shr 8
                }
                if (slotCapacity != 8) {
                    break
                }
            }
        }

        return hash
    }

    /**
     * A set that contains itself prints as "(this)" instead of recursing.
     */
    override fun toString(): String =
        joinToString(
            prefix = "[",
            postfix = "]",
            transform = { if (it === this) "(this)" else it.toString() }
        )
}
