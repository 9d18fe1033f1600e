/*
 * Keys and values live in an open-addressing hash table: parallel keys and values arrays indexed
 * by slot, plus a LongArray of control bytes packed eight per long, one byte per slot. A control
 * byte is full (it holds the key's 7-bit hash fragment, below 128), empty (128) or deleted (254).
 * Lookups hash the key, start probing at the upper hash bits, test eight control bytes at once and
 * then confirm candidates by key equality. findKeyIndex claims a slot on a miss and calls
 * growIfNeeded when growthLeft runs out, which either rehashes in place or resizes. Writes to the
 * first group are mirrored into the last long, so an eight-byte read near the end wraps without a
 * branch.
 */
package uz.myid.android.sdk

internal class GrowableHashMap constructor(capacity: Int = 6) : OpenHashMap() {
    /**
     * Slots still free to claim before a grow is needed. findKeyIndex lowers it only when it
     * claims an empty slot, and removeAt leaves it alone, so deleted slots keep counting as used
     * until rehash or resize recomputes it through updateGrowthLeft.
     */
    var growthLeft = 0

    init {
        // Zero is accepted and leads to the shared empty control array in allocateControl; only
        // negative capacities are rejected.
        require(capacity >= 0) { "Capacity must be a positive value." }
        initialize(CapacityKt.toInternalCapacity(capacity))
    }

    // Returns the first empty or deleted slot on the probe sequence starting at hash1
    fun findEmptySlot(hash1: Int): Int {
        val mask = this.mask
        // Callers pass the unmasked upper hash bits, so the start is masked into the table here.
        var hash = hash1 and mask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val indexInControl = hash shr 3
            val bitOffset = (hash and 7) shl 3
            // Loads the eight control bytes that start at byte hash, which may straddle two longs.
            // With hash 13, indexInControl is 1 and bitOffset is 40, so the top three bytes of
            // control[1] join the low five of control[2]. When bitOffset is 0, a JVM shift by 64
            // is a shift by 0, so the (-bitOffset shr 63) term, which is then 0, keeps the second
            // long from being OR-ed in whole.
            val slice = ((control[indexInControl + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                    (control[indexInControl] ushr bitOffset)
            // Nonzero when at least one of the eight bytes is empty or deleted; the lowest such
            // byte is taken.
            val maskEmpty = slice and (slice.inv() shl 7) and -9187201950435737472L
            if (maskEmpty != 0L) {
                // Trailing zeros shr 3 is the byte position inside the slice; adding it to hash
                // and masking turns it into a slot index, wrapping past the end to slot 0.
                return (hash + (java.lang.Long.numberOfTrailingZeros(maskEmpty) shr 3)) and mask
            }
            // The step grows by 8 each round. With mask 31 and a start of 5, the groups begin at
            // 5, 13, 29 and then 21.
            probeIndex += 8
            hash = (hash + probeIndex) and mask
        }
    }

    // Returns the index of the key, or the inverted index of a newly claimed slot
    fun findKeyIndex(key: Any?): Int {
        // The hash code, 0 for a null key, is scrambled by a multiply and a xor with its own
        // shift. The low 7 bits (hash2) go into the control byte, and the rest (hash0) picks where
        // probing starts.
        val hash1 = (if (key != null) key.hashCode() else 0) * -0x3361d2af
        val hash = hash1 xor (hash1 shl 16)
        val hash0 = hash ushr 7
        val hash2 = hash and 0x7F
        val mask = this.mask
        var probeOffset = hash0 and mask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val indexInControl = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            val slice = ((control[indexInControl + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                    (control[indexInControl] ushr bitOffset)
            val h2 = hash2.toLong()
            // matchBits and matches flag bytes in the slice that may hold hash2. Each flagged slot
            // is confirmed by comparing the stored key with ==, which calls equals and treats two
            // null keys as equal.
            val matchBits = slice xor (h2 * 72340172838076673L)
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val index = (probeOffset + (java.lang.Long.numberOfTrailingZeros(matches) shr 3)) and mask
                if (keys[index] == key) {
                    return index
                }
                // Clearing the lowest set bit moves on to the next candidate in this group.
                matches = matches and (matches - 1L)
            }

            // The group holds an empty slot, so the key is absent
            if (((slice.inv() shl 6) and slice and -9187201950435737472L) != 0L) {
                // findEmptySlot probes again from hash0 instead of using this group, so a deleted
                // slot in an earlier group on the sequence can be reused.
                var slot = findEmptySlot(hash0)
                // Growth is needed only when none is left and the chosen slot is not a deleted one
                // (254), because reusing a deleted slot costs no growth. growIfNeeded changes the
                // layout, so the slot is looked up again afterwards.
                if (growthLeft == 0 &&
                    ((this.control[slot shr 3] shr ((slot and 7) shl 3)) and 0xFFL) != 254L
                ) {
                    growIfNeeded()
                    slot = findEmptySlot(hash0)
                }
                size += 1
                val growth = growthLeft
                val newControl = this.control
                val slotGroup = slot shr 3
                val current = newControl[slotGroup]
                val slotOffset = (slot and 7) shl 3
                // growthLeft drops by one only when the claimed byte was empty (128), matching the
                // check above.
                growthLeft = growth - if (((current shr slotOffset) and 0xFFL) == 128L) 1 else 0
                val newMask = this.mask
                // Replaces only the claimed slot's byte with hash2 and keeps the other seven bytes
                // of the long.
                val newValue = ((0xFFL shl slotOffset).inv() and current) or (h2 shl slotOffset)
                newControl[slotGroup] = newValue
                // Mirror the byte into the cloned group at the end of the control array
                newControl[(((slot - 7) and newMask) + (newMask and 7)) shr 3] = newValue
                // A new slot comes back inverted and therefore negative: slot 5 returns -6. put
                // and insert invert it back, while a found key returns its index unchanged.
                return slot.inv()
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }


    fun growIfNeeded() {
        // Tables with mask 8 or less always resize. With mask 31, size 24 passes the check (768 <=
        // 775) and rehashes in place, while size 25 (800 > 775) resizes to
        // CapacityKt.nextCapacity(mask).
        if (mask > 8) {
            // Reclaim deleted slots in place while the table is at most 25/32 full
            if ((size.toULong() * 32UL) <= (mask.toULong() * 25UL)) {
                rehash()
                return
            }
        }
        resize(CapacityKt.nextCapacity(mask))
    }

    fun rehash() {
        val control = this.control
        val mask = this.mask
        val keys = this.keys
        val values = this.values
        // Turn deleted slots into empty ones and full slots into deleted ones
        val groupCount = (mask + 7) shr 3
        for (i in 0 until groupCount) {
            val special = control[i] and -9187201950435737472L
            control[i] = -72340172838076674L and (special.inv() + (special ushr 7))
        }

        val lastIndex = control.lastIndex
        val sentinelGroup = lastIndex - 1
        // Restores the tail of the control array after the conversion, then copies long 0 into the
        // last long so the clone matches the converted group 0.
        control[sentinelGroup] = (control[sentinelGroup] and 72057594037927935L) or -72057594037927936L
        control[lastIndex] = control[0]

        var index = 0
        // Walks slots 0 until mask. After a swap, index steps back by one, so the same slot is
        // visited again.
        while (index != mask) {
            val groupIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val slot = (control[groupIndex] shr bitOffset) and 0xFFL
            // Only bytes marked 254 here still need placing, because those are the slots that were
            // full before the conversion. Every other byte is skipped.
            if (slot == 128L || slot != 254L) {
                index++
                continue
            }

            val key = keys[index]
            val hash1 = (if (key != null) key.hashCode() else 0) * -0x3361d2af
            val hash = hash1 xor (hash1 shl 16)
            val h1 = hash ushr 7
            val target = findEmptySlot(h1)
            val probeStart = h1 and mask
            val h2 = (hash and 0x7F).toLong()
            // An entry stays where it is if its slot and the free slot that findEmptySlot picks
            // lie in the same 8-slot window from probeStart. With mask 31, probeStart 5, index 9
            // and target 11 give 4/8 and 6/8, both 0.
            if (((target - probeStart) and mask) / 8 == ((index - probeStart) and mask) / 8) {
                // Already in the right group: mark the slot full again
                control[groupIndex] = (h2 shl bitOffset) or ((0xFFL shl bitOffset).inv() and control[groupIndex])
                control[control.lastIndex] = control[0]
            } else {
                val targetGroup = target shr 3
                val targetControl = control[targetGroup]
                val targetOffset = (target and 7) shl 3
                // The target is empty (128), so the entry moves there and its old slot is marked
                // empty.
                if (((targetControl shr targetOffset) and 0xFFL) == 128L) {
                    control[targetGroup] = (h2 shl targetOffset) or (targetControl and (0xFFL shl targetOffset).inv())
                    control[groupIndex] =
                        (control[groupIndex] and (0xFFL shl bitOffset).inv()) or (128L shl bitOffset)

                    keys[target] = keys[index]
                    keys[index] = null

                    values[target] = values[index]
                    values[index] = null
                } else {
                    // The target holds another displaced entry: swap and revisit this slot
                    control[targetGroup] = (h2 shl targetOffset) or (targetControl and (0xFFL shl targetOffset).inv())

                    val tempK = keys[target]
                    keys[target] = keys[index]
                    keys[index] = tempK

                    val tempV = values[target]
                    values[target] = values[index]
                    values[index] = tempV
                    // Together with the increment below, this makes the loop visit the same index
                    // again to place the entry that was just swapped in.
                    index--
                }
                control[control.lastIndex] = control[0]
            }
            index++
        }

        // No deleted slots remain after this pass, so growthLeft is recomputed from size.
        updateGrowthLeft()
    }

    fun updateGrowthLeft() {
        // maxSizeForCapacity caps how full the table may get, and growthLeft is what remains of
        // that cap after size entries.
        growthLeft = CapacityKt.maxSizeForCapacity(capacity) - size
    }

    fun allocateControl(capacity: Int) {
        val localControl = when (capacity) {
            // Capacity 0 shares CapacityKt.EMPTY_CONTROL instead of allocating.
            0 -> CapacityKt.EMPTY_CONTROL
            else -> LongArray((capacity + 15 and 7.inv()) shr 3).apply {
                fill(-9187201950435737472L)
                val bitOffset = (capacity and 7) shl 3
                val slice = this[capacity shr 3]
                this[capacity shr 3] =
                    ((slice and (0xFFL shl bitOffset).inv()) or (255L shl bitOffset))
            }
        }
        control = localControl
        updateGrowthLeft()
    }

    fun clear() {
        size = 0
        // The shared empty control array is never written. Otherwise the existing arrays are reset
        // in place, not reallocated.
        if (control !== CapacityKt.EMPTY_CONTROL) {
            control.fill(-9187201950435737472L)
            val indexInControl = mask shr 3
            val current = control[indexInControl]
            val bitShift = (mask and 7) shl 3
            // Puts the 255 byte back at position mask, as allocateControl does, because the fill
            // above wiped it.
            control[indexInControl] = (current and (0xFFL shl bitShift).inv()) or (0xFFL shl bitShift)
        }
        // Nulls slots 0 until mask so removed keys and values are not retained.
        values.fill(null, 0, mask)
        keys.fill(null, 0, mask)
        updateGrowthLeft()
    }

    fun initialize(capacity: Int) {
        var capacity = capacity

        if (capacity > 0) {
            // Positive requests are normalized with a floor of 7. mask then equals the slot count,
            // so slots run from 0 to mask - 1.
            capacity = maxOf(7, CapacityKt.normalizeCapacity(capacity))
        } else {
            capacity = 0
        }
        mask = capacity
        // allocateControl reads the capacity through mask, so mask must be set first.
        // allocateControl also computes growthLeft from the current size.
        allocateControl(this.mask)
        this.keys = if (capacity == 0) ArrayUtils2.EMPTY_OBJECTS else arrayOfNulls<Any>(capacity)
        this.values =
            if (capacity == 0) ArrayUtils2.EMPTY_OBJECTS else arrayOfNulls<Any>(capacity)
    }


    fun put(key: Any?, value: Any?): Any? {
        var index = findKeyIndex(key)
        // From here on, a found slot and a newly claimed slot are both a plain index.
        index = if (index < 0) index.inv() else index
        // The previous value is returned. Freed slots have their values nulled, so a new key gets
        // null, the same as a key that mapped to null.
        val oldValue = values[index]
        keys[index] = key
        values[index] = value
        return oldValue
    }


    fun putAll(from: Map<*, *>) {
        // Each entry goes through insert, so any single entry may trigger growth.
        from.forEach { (key, value) ->
            insert(key, value)
        }
    }

    fun copyFrom(from: OpenHashMap) {
        val fromKeys = from.keys
        val fromValues = from.values
        val fromControl = from.control
        // The last long is the clone of group 0 and is not read; maxIndex is the last long that
        // holds real slots.
        val maxIndex = fromControl.size - 2
        for (i in 0..maxIndex) {
            var slice = fromControl[i]
            // Skip groups that hold no full slots
            if (((slice.inv() shl 7) and slice and -9187201950435737472L) !=
                -9187201950435737472L
            ) {
                // endIndex is 8 for every group before maxIndex and 7 for maxIndex. With three
                // longs, maxIndex is 1, (1 - 1).inv() is -1 and ushr 31 gives 1, so group 1 reads
                // slots 8 to 14 and skips the 255 byte at 15.
                val endIndex = 8 - ((i - maxIndex).inv() ushr 31)
                for (slot in 0 until endIndex) {
                    // Bytes below 128 are full slots. Shifting the slice right by 8 moves to the
                    // next byte.
                    if ((slice and 0xFFL) < 128L) {
                        val index = (i shl 3) + slot
                        // insert hashes each key into this table again, so the two tables need not
                        // share a capacity.
                        insert(fromKeys[index], fromValues[index])
                    }
                    slice = slice shr 8
                }
                if (endIndex != 8) {
                    break
                }
            }
        }
    }

    fun remove(key: Any?): Any? {
        val hash1 = (if (key != null) key.hashCode() else 0) * -0x3361d2af
        val hash = hash1 xor (hash1 shl 16)
        val hash2 = hash and 0x7F
        val mask = this.mask
        // Hashing and probing match findKeyIndex, so a key is searched along the same sequence it
        // was inserted on.
        var probeOffset = hash ushr 7
        var probeIndex = 0
        while (true) {
            val hash0 = probeOffset and mask
            val control = this.control
            val indexInControl = hash0 shr 3
            val bitOffset = (hash0 and 7) shl 3
            val slice = ((control[indexInControl + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                    (control[indexInControl] ushr bitOffset)
            val matchBits = (hash2.toLong() * 72340172838076673L) xor slice
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L
            while (matches != 0L) {
                val index = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + hash0) and mask
                if (keys[index] == key) {
                    return removeAt(index)
                }
                matches = matches and (matches - 1L)
            }
            // The group holds an empty slot, so the key is absent
            if ((slice and (slice.inv() shl 6) and -9187201950435737472L) != 0L) {
                // null is returned both when the key is absent and when it mapped to null.
                return null
            }
            probeIndex += 8
            // Unlike in findKeyIndex, the new offset is masked at the top of the next round.
            probeOffset = hash0 + probeIndex
        }
    }

    fun removeAt(index: Int): Any? {
        // growthLeft is not raised here, so the deleted slot stays counted as used until rehash or
        // resize.
        size -= 1
        val control = this.control
        val mask = this.mask
        val indexInControl = index shr 3
        val bitOffset = (index and 7) shl 3
        // Mark the slot as deleted, also in the cloned group
        val newValue = (control[indexInControl] and (0xFFL shl bitOffset).inv()) or (0xFEL shl bitOffset)
        control[indexInControl] = newValue
        // Same mirror index as in findKeyIndex, so a slot in group 0 is also marked in the clone.
        control[(((index - 7) and mask) + (mask and 7)) shr 3] = newValue
        keys[index] = null
        val toReturn = values[index]
        values[index] = null
        return toReturn
    }

    fun resize(capacity: Int) {
        val oldControl: LongArray = control
        val oldKeys = keys
        val oldValues = values
        val oldMask: Int = mask

        // The old arrays are set aside before initialize replaces control, keys and values. size
        // is unchanged, so growthLeft comes out as the new cap minus the live count.
        initialize(capacity)
        val newControl = control
        val newKeys = keys
        val newValues = values
        val newMask = mask
        for (oldIndex in 0 until oldMask) {
            val g = (oldControl[oldIndex shr 3]) shr ((oldIndex and 7) shl 3)
            // Only full slots, with a byte below 128, are copied. Deleted slots are dropped, which
            // is how resize reclaims them.
            if ((g and 0xFFL) < 128L) {
                val keyAtIndex = oldKeys[oldIndex]
                val g1 = (if (keyAtIndex != null) keyAtIndex.hashCode() else 0) * -0x3361d2af
                val h = g1 xor (g1 shl 16)
                val h1 = h ushr 7

                // Keys from the old table are already distinct, so the first free slot is taken
                // without any equality check.
                val i = findEmptySlot(h1)

                val indexInControl = i shr 3
                val bitOffset = (i and 7) shl 3
                val newControlAtIndex = ((h and 0x7F).toLong() shl bitOffset) or
                        (newControl[indexInControl] and (0xFFL shl bitOffset).inv())
                newControl[indexInControl] = newControlAtIndex
                newControl[(((i - 7) and newMask) + (newMask and 7)) shr 3] = newControlAtIndex

                newKeys[i] = keyAtIndex
                newValues[i] = oldValues[oldIndex]
            }
        }
    }


    fun insert(key: Any?, value: Any?) {
        var index = findKeyIndex(key)
        index = if (index < 0) index.inv() else index

        keys[index] = key
        values[index] = value
    }

}
