/*
 * Read side of an open-addressing map from Int keys to nullable values: keys and values are
 * parallel slot arrays, and controlBytes packs one metadata byte per slot, eight to a Long. A
 * lookup probes eight-slot windows, testing a 7-bit hash tag against all eight bytes at once.
 * equals, hashCode and toString visit occupied slots through forEachIndex.
 */
package uz.myid.android.sdk

public sealed class IntObjectMap {

    /**
     * Slot i holds the key keys[i] and the value values[i], which count only while that slot's
     * control byte has its top bit clear.
     */
    @JvmField
    public var keys: IntArray = boc.a()

    @JvmField
    public var values: Array<Any?> = h66.c

    @JvmField
    public var _size: Int = 0

    public val size: Int
        get() = _size

    // metadata
    @JvmField
    public var controlBytes: LongArray = d5m.a

    @JvmField
    public var capacityMask: Int = 0

    public val capacity: Int
        get() = capacityMask

    public operator fun get(key: Int): Any? {
        findGroup(key) { index -> return values[index] }
        return null
    }

    public fun containsKey(key: Int): Boolean {
        findGroup(key) { _ -> return true }
        return false
    }

    private inline fun IntObjectMap.findGroup(key: Int, action: (Int) -> Unit) {
        // Int.hashCode() is the key itself, so the mixing comes from the multiply and the xor with
        // a copy shifted up 16. The low 7 bits become the tag h2, and the bits above 7, masked,
        // give the start slot.
        var hash = key.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        val h2 = hash and 0x7f
        val mask = capacityMask
        val keys = keys
        var groupOffset = 0
        val groupStart = (hash ushr 7) and mask
        var group = groupStart

        while (true) {
            val slotIdx = group shr 3
            // bit offset of the group inside the metadata word
            val slotIdxOffset = (group and 7) shl 3
            val controlVal = controlBytes[slotIdx]
            val controlVal2 = controlBytes[slotIdx + 1]
            // Joins the eight bytes that start at slot group from two neighbouring words, so
            // controlBytes must hold a word past the last group. The sign-shift term is zero when
            // the offset is 0, because a Kotlin shift by 64 shifts by 0 and would OR in the whole
            // next word. For example, group 13 reads bytes 5 to 7 of word 1 and bytes 0 to 4 of
            // word 2.
            val controlValShifted =
                ((controlVal2 shl (64 - slotIdxOffset)) and (-slotIdxOffset.toLong() shr 63)) or (controlVal ushr slotIdxOffset)
            val match = controlValShifted xor (h2 * 0x0101010101010101L)
            // match has a zero byte wherever the tag equals h2, and this zero-byte test sets that
            // byte's top bit. It can also flag a neighbouring byte falsely, which is why the key
            // is compared before action runs.
            var potentialMatches = match.inv() and (match - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (potentialMatches != 0L) {
                // The lowest set top bit gives the lane: bit 23 means lane 2, so index is (group +
                // 2) and mask.
                val tokenIndex = potentialMatches.countTrailingZeroBits() shr 3
                val index = (group + tokenIndex) and mask

                if (keys[index] == key) {
                    action(index)
                    return
                } else {
                    potentialMatches = potentialMatches and (potentialMatches - 1)
                }
            }
            // Flags bytes whose top bit is set and whose bit 1 is clear. Probing stops at the
            // first window holding one, while other bytes with the top bit set let it go on.
            val maskEmpty = controlValShifted and (controlValShifted.inv() shl 6) and -0x7f7f7f7f7f7f7f80L
            if (maskEmpty != 0L) {
                break
            } else {
                // The step grows by 8 each round: starting at group 3 with mask 31, the windows
                // start at 3, 11, 27 and then 19.
                groupOffset += 8
                group = (group + groupOffset) and mask
            }
        }
    }

    // calls block with the index of every occupied slot
    private inline fun forEachIndex(block: (index: Int) -> Unit) {
        val metadata = controlBytes
        // The final word of controlBytes is never scanned.
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // skips groups whose slots are all empty or deleted
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // bitCount is 8 for every word before lastIndex. At lastIndex, i - lastIndex is 0,
                // its inverse is negative and the shift gives 1, so only 7 bytes are visited
                // before the return.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        block((i shl 3) + j)
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    return
                }
            }
        }
    }

    public fun isEmpty(): Boolean = _size == 0

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IntObjectMap) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val thisKeys = keys
        val thisValues = values
        forEachIndex { index ->
            val key = thisKeys[index]
            val value = thisValues[index]

            // A null value matches only when other both returns null and holds the key, so an
            // absent key is not mistaken for a null entry.
            if (value == null) {
                if (other[key] != null || !other.containsKey(key)) {
                    return false
                }
            } else if (value != other[key]) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        val keys = keys
        val values = values
        // Adding key xor value hash for each slot makes the sum independent of slot order, which
        // keeps it consistent with equals.
        forEachIndex { index ->
            hash += keys[index].hashCode() xor (values[index]?.hashCode() ?: 0)
        }
        return hash
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        val buf = StringBuilder("{")
        var count = 0
        val keys = keys
        val values = values
        val intObjectMap = this
        forEachIndex { index ->
            val key = keys[index]
            // Replacing a self-reference keeps toString from recursing without end.
            val value: Any? = if (values[index] === intObjectMap) "(this)" else values[index]
            buf.append(key).append('=').append(value)
            // Comparing count with _size puts a separator between entries but none after the last,
            // giving for example {1=a, 2=b}.
            count++
            if (count < _size) {
                buf.append(", ")
            }
        }
        return buf.append('}').toString()
    }
}
