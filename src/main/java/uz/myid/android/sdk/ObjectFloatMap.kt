/*
 * Read-only base for an open-addressing hash map from object keys to float values: keys and values
 * sit in parallel arrays indexed by slot, while control packs one byte per slot, eight to a long.
 * indexOf hashes a key into a 7-bit tag and a probe start, then tests eight control bytes at once
 * for that tag before comparing keys. equals, hashCode and toString walk the control groups, treat
 * a byte below 128 as a full slot, and read the key and value at that same index. The internal
 * constructor limits subclassing to this module, which must fill and size the tables.
 */
package uz.myid.android.sdk

abstract class ObjectFloatMap<K> internal constructor() {
    /**
     * Number of entries in this map.
     */
    @JvmField
    internal var _size: Int = 0

    /**
     * Mask applied to probe positions.
     */
    @JvmField
    internal var _mask: Int = 0

    /**
     * The hash table with slots.
     */
    @JvmField
    internal var keys: Array<Any?> = ArrayUtils.EMPTY_OBJECTS

    /**
     * The hash table with control bytes.
     */
    @JvmField
    internal var control: LongArray = CapacityKt.EMPTY_GROUP

    /**
     * Slot values.
     */
    @JvmField
    internal var values: FloatArray = FloatArrays.empty()

    val mask: Int
        get() = _mask

    val size: Int
        get() = _size

    /**
     * @return True if this map is empty.
     * @see size
     */
    val isEmpty: Boolean
        get() = _size == 0

    /**
     * Returns the index of [key] in the [keys] array, or -1 if it is absent.
     */
    internal fun indexOf(key: Any?): Int {
        var probeIndex = 0
        // The multiply spreads hash bits, and a null key hashes as 0, so it is probed like any
        // other key.
        val scrambled = (key?.hashCode() ?: 0) * -862048943
        val hash = scrambled xor (scrambled shl 16)
        // The low 7 bits are the tag matched against control bytes, and the bits above them choose
        // where probing starts.
        val probe = hash and 0x7f
        val m = _mask
        var probeOffset = hash ushr 7
        while (true) {
            val slot = probeOffset and m
            val control = control
            // group is the long that holds the slot's control byte (slot / 8), and shift is that
            // byte's bit offset within the long.
            val group = slot shr 3
            val shift = (slot and 7) shl 3

            // Read the 8 control bytes starting at slot, spanning two longs if needed
            val low = control[group] ushr shift
            // When shift is 0, the mask (-shift shr 63) is 0 and drops the next long, because a
            // JVM shift by 64 acts as a shift by 0. Otherwise the next long supplies the high
            // bytes. Reading control[group + 1] means the array needs one long beyond the last
            // group.
            val word = ((control[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val pattern = (probe * 0x0101010101010101L) xor word
            // XOR turns bytes equal to the tag into zero, and the zero-byte trick sets bit 7 of
            // those bytes. Bytes above a real match can be flagged falsely, which is why every
            // candidate's key is still compared.
            var match = pattern.inv() and (pattern - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (match != 0L) {
                // The lowest set bit divided by 8 gives the byte position. For example, bit 23
                // means byte 2, so the index is (slot + 2) masked.
                val index = ((match.countTrailingZeroBits() shr 3) + slot) and m
                if (keys[index] == key) {
                    return index
                }
                // Clearing the lowest set bit moves on to the next candidate in this word.
                match = match and (match - 1L)
            }
            // A byte with bit 7 set and bit 1 clear ends the search, so the key is reported
            // absent.
            if ((word and (word.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return -1 // miss
            }
            probeIndex += 8
            // The step grows by 8 each round, so a probe starting at 5 visits 13, then 29, then
            // 53, all masked to the table.
            probeOffset = slot + probeIndex
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObjectFloatMap<*>) return false
        if (other.size != size) return false

        val k = keys
        val v = values
        val control = control
        val lastGroup = control.size - 2
        for (i in 0..lastGroup) {
            var slot = control[i]
            // Skips a group whose eight bytes all have bit 7 set and bit 0 clear, because such a
            // group holds no full slot.
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val baseIndex = i shl 3
                // For every group before lastGroup this gives 8. For lastGroup, (0).inv() ushr 31
                // is 1, so only 7 slots are read.
                val numSlots = 8 - ((i - lastGroup).inv() ushr 31)
                repeat(numSlots) {
                    if ((slot and 0xffL) < 128L) {
                        val index = baseIndex + it
                        val key = k[index]
                        val value = v[index]
                        val oIndex = other.indexOf(key)
                        // Values are compared as primitive floats, so a NaN value never matches
                        // unless the same map is passed in.
                        if (oIndex < 0 || value != other.values[oIndex]) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                // Only the last group is shortened, so the walk ends there.
                if (numSlots != 8) return true
            }
        }
        return true
    }


    override fun hashCode(): Int {
        var result = 0
        val k = keys
        val v = values
        val control = control
        val lastGroup = control.size - 2
        for (i in 0..lastGroup) {
            var slot = control[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val baseIndex = i shl 3
                val numSlots = 8 - ((i - lastGroup).inv() ushr 31)
                repeat(numSlots) {
                    if ((slot and 0xffL) < 128L) {
                        val index = baseIndex + it
                        val key = k[index]
                        val value = v[index]

                        // Summing key-hash XOR value-hash does not depend on slot order, so equal
                        // maps laid out differently hash the same. A null key contributes 0.
                        result = result + (key.hashCode() xor value.hashCode())
                    }
                    slot = slot shr 8
                }
                if (numSlots != 8) return result
            }
        }
        return result
    }

    override fun toString(): String {
        if (isEmpty) {
            return "{}"
        }
        val sb = StringBuilder("{")
        var count = 0
        val s = _size
        val k = keys
        val v = values
        val control = control
        val lastGroup = control.size - 2
        for (i in 0..lastGroup) {
            var slot = control[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val baseIndex = i shl 3
                val numSlots = 8 - ((i - lastGroup).inv() ushr 31)
                repeat(numSlots) {
                    if ((slot and 0xffL) < 128L) {
                        val index = baseIndex + it
                        val key = k[index]
                        val value = v[index]
                        // A map stored as its own key prints as "(this)" instead of recursing.
                        sb.append(if (key === this) "(this)" else key)
                        sb.append("=")
                        sb.append(value)
                        // Counting against size leaves no separator after the final entry.
                        if (++count < s) sb.append(", ")
                    }
                    slot = slot shr 8
                }
                if (numSlots != 8) break
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
