/*
 * Read side of an open-addressing map: slot i holds keys[i] and values[i], and control byte i
 * tells whether it is full. containsKey, contains and get split the key's hash into a 7-bit tag
 * and a start position, test eight control bytes per round against the tag, confirm candidates
 * with ==, and probe further until a match or an empty byte. containsValue, equals, hashCode and
 * toString walk all groups in order instead. The class only reads its fields, so they must be kept
 * consistent together.
 */
package uz.myid.android.sdk

/**
 * Base of an open-addressing hash map. Every slot has one control byte, packed eight to a long;
 * a control byte below 0x80 marks a full slot.
 */
public abstract class OpenHashMap {
    /**
     * Slot i's byte starts at bit 8 * (i and 7) of control[i shr 3].
     */
    @JvmField
    public var control: LongArray = CapacityKt.EMPTY_LONGS

    /**
     * Count of full slots; equals and toString depend on it matching them.
     */
    @JvmField
    public var size: Int = 0

    /**
     * ANDed with positions, so slot indices stay in 0..mask and windows wrap to slot 0.
     */
    @JvmField
    public var mask: Int = 0

    @JvmField
    public var keys: Array<Any?> = ArrayUtils2.EMPTY_OBJECTS

    /**
     * Starts as the same empty array object as keys.
     */
    @JvmField
    public var values: Array<Any?> = keys

    public fun entries(): Map<Any?, Any?> = OpenHashMapWrapper(this)

    public fun containsKey(key: Any?): Boolean {
        val control = this.control
        val keys = this.keys
        val mask = this.mask
        val hash = key.hashCode() * -862048943
        // The shift-xor folds the product's low 16 bits into its high 16, leaving the low 7 bits,
        // the tag, unchanged; the other 25 bits pick the start.
        val spread = hash xor (hash shl 16)
        // A tag in 0..127 is below 0x80, so it can match only full slots' bytes.
        val low = spread and 127
        var probe = spread ushr 7
        var step = 0
        while (true) {
            val offset = probe and mask
            val group = offset shr 3
            // offset 13 gives group 1 and shift 40: bytes 5..7 of control[1] then 0..4 of
            // control[2], slots 13 to 20.
            val shift = (offset and 7) shl 3
            // At shift 0, shl 64 acts as shl 0 on the JVM, so the mask from -shift shr 63 drops
            // the second long; control[group + 1] is still indexed.
            val current = (control[group] ushr shift) or
                            ((control[group + 1] shl (64 - shift)) and
                                    (-shift.toLong() shr 63))

            val xor = current xor (low * 72340172838076673L)
            // matches sets a high bit in each byte lane whose control byte may equal the tag;
            // these are only candidates, checked by key.
            var matches = (xor - 72340172838076673L) and xor.inv() and -9187201950435737472L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the lane; adding it to offset and wrapping
                // gives the slot.
                val bit = matches.countTrailingZeroBits() shr 3
                val slot = (offset + bit) and mask
                if (keys[slot] == key) return true
                matches = matches and (matches - 1L)
            }
            // An empty byte ends the search; as the loop exits only here or on a match, an absent
            // key needs some probed window holding one.
            if ((current and (current.inv() shl 6) and -9187201950435737472L) != 0L) return false
            step += 8
            // step grows by 8, so windows start at +8, +24, +48 and so on from the first.
            probe = offset + step
        }
    }

    /**
     * Same probe as containsKey; equals uses it to tell a null value from a missing key.
     */
    public operator fun contains(key: Any?): Boolean {
        val control = this.control
        val keys = this.keys
        val mask = this.mask
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val low = spread and 127
        var probe = spread ushr 7
        var step = 0
        while (true) {
            val offset = probe and mask
            val group = offset shr 3
            val shift = (offset and 7) shl 3
            val current = (control[group] ushr shift) or
                            ((control[group + 1] shl (64 - shift)) and
                                    (-shift.toLong() shr 63))

            val xor = current xor (low * 72340172838076673L)
            var matches = (xor - 72340172838076673L) and xor.inv() and -9187201950435737472L
            while (matches != 0L) {
                val bit = matches.countTrailingZeroBits() shr 3
                val slot = (offset + bit) and mask
                if (keys[slot] == key) return true
                matches = matches and (matches - 1L)
            }
            if ((current and (current.inv() shl 6) and -9187201950435737472L) != 0L) return false
            step += 8
            probe = offset + step
        }
    }

    /**
     * Scans every full slot with ==, since values are not placed by hash.
     */
    public fun containsValue(value: Any?): Boolean {
        val control = this.control
        val values = this.values
        // The final long is never a scanned group; fewer than two longs means no slots.
        val controlIndex = control.size - 2
        if (controlIndex >= 0) {
            var i = 0
            while (true) {
                var g = control[i]

                // Skips groups with no full slot.
                if (((g.inv() shl 7) and g and -9187201950435737472L) != -9187201950435737472L) {
                    // the last group holds one slot fewer
                    val slotsInThisGroup = 8 - ((i - controlIndex).inv() ushr 31)

                    var j = 0
                    while (j < slotsInThisGroup) {
                        // The low byte of g is slot j's control byte, below 128 when full; g shr 8
                        // brings the next one down.
                        if ((g and 0xFFL) < 128L && value == values[(i shl 3) + j]) {
                            return true
                        }
                        g = g shr 8
                        j++
                    }
                    // Only the last group has seven slots, so finishing it ends the scan.
                    if (slotsInThisGroup != 8) {
                        return false
                    }
                }
                if (i == controlIndex) {
                    return false
                }
                i++
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is OpenHashMap) {
            return false
        }
        // Equal counts plus every entry here matching in other mean equal maps.
        if (other.getSize() != getSize()) {
            return false
        }
        val keys = this.keys
        val values = this.values
        val control = this.control
        val controlIndex = control.size - 2
        if (controlIndex >= 0) {
            var i = 0
            while (true) {
                var g = control[i]

                if (((g.inv() shl 7) and g and -9187201950435737472L) != -9187201950435737472L) {
                    val slotsInThisGroup = 8 - ((i - controlIndex).inv() ushr 31)

                    var j = 0
                    while (j < slotsInThisGroup) {
                        if ((g and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            val k = keys[index]
                            val v = values[index]

                            if (v == null) {
                                // get also gives null for absent keys, hence the contains check.
                                if (other[k] != null || !other.contains(k)) {
                                    return false
                                }
                            } else if (v != other[k]) {
                                return false
                            }
                        }
                        g = g shr 8
                        j++
                    }
                    if (slotsInThisGroup != 8) {
                        return true
                    }
                }
                if (i == controlIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    public operator fun get(key: Any?): Any? {
        val control = this.control
        val keys = this.keys
        val values = this.values
        val mask = this.mask
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val low = spread and 127
        var probe = spread ushr 7
        var step = 0
        while (true) {
            val offset = probe and mask
            val group = offset shr 3
            val shift = (offset and 7) shl 3
            val current = (control[group] ushr shift) or
                            ((control[group + 1] shl (64 - shift)) and
                                    (-shift.toLong() shr 63))

            val xor = current xor (low * 72340172838076673L)
            var matches = (xor - 72340172838076673L) and xor.inv() and -9187201950435737472L
            while (matches != 0L) {
                val bit = matches.countTrailingZeroBits() shr 3
                val slot = (offset + bit) and mask
                // The value may itself be null, so null alone does not prove absence.
                if (keys[slot] == key) return values[slot]
                matches = matches and (matches - 1L)
            }
            if ((current and (current.inv() shl 6) and -9187201950435737472L) != 0L) return null
            step += 8
            probe = offset + step
        }
    }

    public fun getMask(): Int = this.mask

    public fun getSize(): Int = this.size

    public fun isEmpty(): Boolean = this.size == 0

    public fun isNotEmpty(): Boolean = this.size != 0

    override fun hashCode(): Int {
        val keys = this.keys
        val values = this.values
        val control = this.control
        var result = 0
        val controlIndex = control.size - 2
        if (controlIndex >= 0) {
            var i = 0
            while (true) {
                var g = control[i]

                if (((g.inv() shl 7) and g and -9187201950435737472L) != -9187201950435737472L) {
                    val slotsInThisGroup = 8 - ((i - controlIndex).inv() ushr 31)

                    var j = 0
                    while (j < slotsInThisGroup) {
                        if ((g and 0xFFL) < 128L) {
                            val index = (i shl 3) + j
                            val k = keys[index]
                            val v = values[index]

                            val keyHash = k?.hashCode() ?: 0
                            // Per-entry key hash xor value hash, summed as java.util.Map's
                            // contract defines; the sum ignores slot order.
                            result += (v?.hashCode() ?: 0) xor keyHash
                        }
                        g = g shr 8
                        j++
                    }
                    if (slotsInThisGroup != 8) {
                        break
                    }
                }
                if (i == controlIndex) {
                    break
                }
                i++
            }
        }
        return result
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        val sb = StringBuilder().append('{')
        val keys = this.keys
        val values = this.values
        var count = 0
        val control = this.control
        val controlIndex = control.size - 2
        if (controlIndex >= 0) {
            var i = 0
            while (true) {
                var g = control[i]

                if (((g.inv() shl 7) and g and -9187201950435737472L) != -9187201950435737472L) {
                    val slotsInThisGroup = 8 - ((i - controlIndex).inv() ushr 31)

                    var j = 0
                    while (j < slotsInThisGroup) {
                        if ((g and 0xFFL) < 128L) {
                            val offset = i shl 3
                            val key = keys[offset + j]
                            val value = values[offset + j]

                            // Self-references print as (this) so a self-containing map does not
                            // recurse forever.
                            sb.append(if (key === this) "(this)" else key)
                            sb.append("=")
                            sb.append(if (value === this) "(this)" else value)
                            // Separator only while entries remain, giving {a=1, b=2}.
                            if (++count < this.size) {
                                sb.append(", ")
                            }
                        }
                        g = g shr 8
                        j++
                    }
                    if (slotsInThisGroup != 8) {
                        break
                    }
                }
                if (i == controlIndex) {
                    break
                }
                i++
            }
        }
        sb.append('}')
        val sb2 = sb.toString()
        return sb2
    }
}
