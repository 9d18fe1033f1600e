/*
 * Open-addressing hash set of Int values that keeps one control byte per slot, eight bytes packed
 * into each Long of control, beside a parallel slots array. A control byte is 128 for empty, 254
 * for deleted, 255 for the sentinel after the last slot, or the low 7 hash bits when the slot is
 * full. Lookups read eight control bytes at a time and compare them with bit tricks. Inserts claim
 * an empty or deleted slot, and once growthLeft reaches zero, adjustCapacity either rehashes in
 * place or resizes. Index wrapping masks with capacity, so capacity has to be one less than a
 * power of two.
 */
package uz.myid.android.sdk

class IntHashSet(
    expectedSize: Int = 6
) : HashSetBase() {

    /**
     * Inserts still allowed into empty (128) slots before the table must be rehashed or grown;
     * reusing a deleted slot does not consume it.
     */
    var growthLeft: Int = 0

    init {
        // Zero is accepted and gives capacity 0 with the shared EMPTY_CONTROL array.
        require(expectedSize >= 0) { "Capacity must be a positive value." }

        val initialCapacity = expectedCapacity(expectedSize)
        allocate(initialCapacity)
    }

    fun add(value: Int): Boolean {
        // findInsertSlot returns the existing slot of a present value without touching size, so
        // add returns true only for a new value.
        val oldSize = size
        val index = findInsertSlot(value)
        slots[index] = value
        return size != oldSize
    }

    fun adjustCapacity() {
        // Rehashes in place while size is at most 25/32 of capacity; for capacity 15, size 11
        // gives 352 <= 375 and rehashes, while size 12 gives 384 and grows.
        if (capacity > 8 &&
            java.lang.Long.compareUnsigned(size.toLong() * 32, capacity.toLong() * 25) <= 0
        ) {
            rehash()
        } else {
            resize(nextCapacity(capacity))
        }
    }

    fun clear() {
        size = 0
        if (control !== EMPTY_CONTROL) {
            // Marks every slot byte, the cloned tail included, as empty (128).
            control.fill(-0x7f7f7f7f7f7f7f80L)
            // Restore the sentinel byte after the last slot.
            val sentinelIndex = capacity shr 3
            val sentinelMask = 255L shl ((capacity and 7) shl 3)
            control[sentinelIndex] = (control[sentinelIndex] and sentinelMask.inv()) or sentinelMask
        }
        updateGrowthLeft()
    }

    fun rehash() {
        val currentControl = control
        val currentCapacity = capacity
        val values = slots
        val groupCount = (currentCapacity + 7) shr 3

        // Mark every full slot as deleted and every other slot as empty.
        for (index in 0 until groupCount) {
            // Per byte, a full slot becomes 0x00 and a special byte becomes 0x80. Adding ~group to
            // group>>>7 then gives 0xFF or 0x80 with no carry, and masking with 0xFE leaves 254
            // (deleted) or 128 (empty).
            val group = currentControl[index] and -0x7f7f7f7f7f7f7f80L
            currentControl[index] = -0x101010101010102L and (group.inv() + (group ushr 7))
        }

        // The step above also turned the sentinel into empty, so the top byte of the
        // second-to-last word is set back to 255 (for capacity 15, that is byte 15). Word 0 is
        // then copied into the cloned last word.
        val mirroredValue = currentControl.lastIndex - 1
        currentControl[mirroredValue] =
            (0x00FFFFFFFFFFFFFFL and currentControl[mirroredValue]) or 0xFF00000000000000uL.toLong()
        currentControl[currentControl.lastIndex] = currentControl[0]

        var slotIndex = 0
        while (slotIndex != currentCapacity) {
            val byteIndex = slotIndex shr 3
            val shift = (slotIndex and 7) shl 3
            val controlByte = (currentControl[byteIndex] shr shift) and 255L

            // Only slots now marked 254, the former full slots, still need placing.
            if (controlByte == 128L || controlByte != 254L) {
                ++slotIndex
                continue
            }

            val hashed = values[slotIndex].hashCode() * -862048943
            val hash = hashed xor (hashed shl 16)
            val targetSlot = findEmptySlot(hash ushr 7)
            val modulo = currentCapacity
            val hashSlot = (hash ushr 7) and modulo

            // Already within the right probe group: just mark the slot as full again.
            if (((targetSlot - hashSlot) and modulo) / 8 == ((slotIndex - hashSlot) and modulo) / 8) {
                currentControl[byteIndex] =
                    ((hash and 127).toLong() shl shift) or
                        ((255L shl shift).inv() and currentControl[byteIndex])
                // Refreshes the cloned last word from word 0 after every control change in the low
                // slots.
                currentControl[currentControl.lastIndex] =
                    (0x00FFFFFFFFFFFFFFL and currentControl[0]) or Long.MIN_VALUE
                ++slotIndex
                continue
            }

            val targetByteIndex = targetSlot shr 3
            val targetControl = currentControl[targetByteIndex]
            val targetShift = (targetSlot and 7) shl 3
            // The target is empty, so the value moves there and its old slot becomes empty.
            if (((targetControl shr targetShift) and 255L) == 128L) {
                currentControl[targetByteIndex] =
                    ((hash and 127).toLong() shl targetShift) or
                        ((255L shl targetShift).inv() and targetControl)
                currentControl[byteIndex] =
                    (currentControl[byteIndex] and (255L shl shift).inv()) or (128L shl shift)
                values[targetSlot] = values[slotIndex]
                values[slotIndex] = 0
            } else {
                // The target is another pending (254) value, so the two are swapped, and
                // --slotIndex makes the swapped-in value be placed next.
                currentControl[targetByteIndex] =
                    ((hash and 127).toLong() shl targetShift) or
                        ((255L shl targetShift).inv() and targetControl)
                val temp = values[targetSlot]
                values[targetSlot] = values[slotIndex]
                values[slotIndex] = temp
                --slotIndex
            }

            currentControl[currentControl.lastIndex] =
                (0x00FFFFFFFFFFFFFFL and currentControl[0]) or Long.MIN_VALUE
            ++slotIndex
        }

        updateGrowthLeft()
    }

    fun findInsertSlot(value: Int): Int {
        // h1 = hash >>> 7 picks the starting slot and h2 = hash & 0x7F is stored as the control
        // byte. For hash 0x12345678, h2 is 0x78 and h1 is 0x2468AC, so with capacity 15 the probe
        // starts at slot 12.
        val hashed = value.hashCode() * -862048943
        val hash = hashed xor (hashed shl 16)
        val h1 = hash ushr 7
        val h2 = hash and 0x7F
        val capacity = capacity
        var probeOffset = h1 and capacity
        var step = 0

        while (true) {
            // Read the 8 control bytes starting at probeOffset.
            val groupIndex = probeOffset shr 3
            val groupShift = (probeOffset and 7) shl 3
            // Joins the bytes from two words when probeOffset is not word-aligned. The mask zeroes
            // the high part when groupShift is 0, because JVM shifts take the count mod 64 and shl
            // 64 would OR in the whole next word.
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)
            val h2Long = h2.toLong()
            val matchBits = group xor (h2Long * 0x0101010101010101L)
            // Bytes equal to h2 become zero after the XOR, and this zero-byte test sets their high
            // bit. A stray hit is possible, which is why slots is compared next.
            var matches = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and capacity
                if (slots[index] == value) {
                    return index
                }
                matches = matches and (matches - 1L)
            }

            // The group holds an empty slot, so the value is absent: insert it.
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var freshSlot = findEmptySlot(h1)
                // With no growth left and no deleted slot to reuse, the table is rehashed or grown
                // and the slot is searched again under the new capacity.
                if (growthLeft == 0 &&
                    ((control[freshSlot shr 3] shr ((freshSlot and 7) shl 3)) and 255L) != 254L
                ) {
                    adjustCapacity()
                    freshSlot = findEmptySlot(h1)
                }

                ++size
                val currentControl = control
                val byteIndex = freshSlot shr 3
                val oldControl = currentControl[byteIndex]
                val shift = (freshSlot and 7) shl 3
                growthLeft -= if (((oldControl shr shift) and 255L) == 128L) 1 else 0
                val newCapacity = this.capacity
                val updated = ((255L shl shift).inv() and oldControl) or (h2Long shl shift)
                currentControl[byteIndex] = updated
                // The same word is also stored at its cloned position so reads that wrap past the
                // sentinel agree. For capacity 15 and slot 3, ((3-7) and 15) + 7 = 19, and 19 shr
                // 3 gives word 2.
                currentControl[(((freshSlot - 7) and newCapacity) + (newCapacity and 7)) shr 3] = updated
                return freshSlot
            }

            // Steps grow by 8 each round, so the offsets move by 8, 16, 24 and so on.
            step += 8
            probeOffset = (probeOffset + step) and capacity
        }
    }

    fun findEmptySlot(value: Int): Int {
        val capacity = capacity
        var probeOffset = value and capacity
        var step = 0
        while (true) {
            val groupIndex = probeOffset shr 3
            val groupShift = (probeOffset and 7) shl 3
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)
            // The high bit survives for empty (128) and deleted (254) bytes but not for the
            // sentinel (255).
            val deletedMask = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (deletedMask != 0L) {
                return (probeOffset + (deletedMask.countTrailingZeroBits() shr 3)) and capacity
            }
            step += 8
            probeOffset = (probeOffset + step) and capacity
        }
    }

    fun updateGrowthLeft() {
        // Has to run again whenever capacity changes or size is reset.
        growthLeft = growthLimit(capacity) - size
    }

    fun initControlBytes(capacity: Int) {
        control =
            if (capacity == 0) {
                EMPTY_CONTROL
            } else {
                // Room for capacity slot bytes, the sentinel and the cloned tail; capacity 7 gives
                // (22 and ~7) shr 3 = 2 words.
                val size = ((capacity + 15) and 7.inv()) shr 3
                LongArray(size).apply { fill(-0x7f7f7f7f7f7f7f80L) }
            }

        val sentinelIndex = capacity shr 3
        val sentinelMask = 255L shl ((capacity and 7) shl 3)
        // The byte at index capacity becomes the 255 sentinel.
        control[sentinelIndex] = (control[sentinelIndex] and sentinelMask.inv()) or sentinelMask
        updateGrowthLeft()
    }

    fun allocate(expectedCapacity: Int) {
        // Capacity 0 stays 0; any positive request gets at least 7 slots.
        val capacity = if (expectedCapacity > 0) {
            expectedCapacity.bucketCount.coerceAtLeast(7)
        } else {
            0
        }
        this.capacity = capacity
        initControlBytes(capacity)
        slots = IntArray(this.capacity)
    }

    fun discard(value: Int) {
        val hashed = value.hashCode() * -862048943
        val hash = hashed xor (hashed shl 16)
        val h2 = hash and 0x7F
        var probeOffset = hash ushr 7 and capacity
        var step = 0

        while (true) {
            val groupIndex = probeOffset shr 3
            val groupShift = (probeOffset and 7) shl 3
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)
            val matchBits = (h2 * 0x0101010101010101L) xor group
            var matches = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val slot = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and capacity
                if (slots[slot] == value) {
                    eraseSlot(slot)
                    return
                }

                matches = matches and (matches - 1L)
            }

            // An empty byte in the group means the value is absent.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return
            }

            step += 8
            probeOffset = (probeOffset + step) and capacity
        }
    }

    fun removeAllFrom(other: HashSetBase) {
        val recordControl = other.control
        val recordSlots = other.slots
        // Index of the last control word that holds real slots; words after it hold only cloned
        // bytes.
        val lastIndex = other.control.size - 2
        if (lastIndex < 0) {
            return
        }

        var index = 0
        while (true) {
            var group = recordControl[index]
            // Skips a word whose eight bytes are all empty or deleted.
            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) {
                if (index == lastIndex) {
                    return
                }

                ++index
                continue
            }

            // The last group only holds the slots before the sentinel.
            val entriesToProcess = 8 - ((index - lastIndex).inv() ushr 31)
            for (entryIndex in 0 until entriesToProcess) {
                // A byte below 128 is a full slot whose value gets removed here.
                if ((group and 255L) < 128) {
                    discard(recordSlots[(index shl 3) + entryIndex])
                }
                group = group shr 8
            }

            if (entriesToProcess != 8) {
                return
            }
            if (index == lastIndex) {
                return
            }

            ++index
        }
    }

    fun put(value: Int) {
        // Same as add but without reporting whether the value was new.
        val slot = findInsertSlot(value)
        slots[slot] = value
    }

    fun remove(value: Int): Boolean {
        var result = false

        val hashed = value.hashCode() * -862048943
        val hash = hashed xor (hashed shl 16)
        val h2 = hash and 0x7F
        var probeOffset = hash ushr 7 and capacity
        var step = 0

        while (true) {
            val groupIndex = probeOffset shr 3
            val groupShift = (probeOffset and 7) shl 3
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)
            val matchBits = (h2 * 0x0101010101010101L) xor group
            var matches = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val slot = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and capacity
                // A matched byte whose slot holds a different value is a stray hash hit.
                if (slots[slot] != value) {
                    matches = matches and (matches - 1L)
                    continue
                }

                result = true
                eraseSlot(slot)
                return result
            }

            // Reaching a group with an empty byte ends the search with false.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return result
            }

            step += 8
            probeOffset = (probeOffset + step) and capacity
        }
    }

    fun removeAll(other: HashSetBase): Boolean {
        val currentSize = size
        removeAllFrom(other)
        // Reports true when at least one value was removed.
        return currentSize != size
    }

    fun eraseSlot(index: Int) {
        --size
        val byteIndex = index shr 3
        val shift = (index and 7) shl 3
        val mask = (255L shl shift).inv()
        // Marks the slot deleted (254) rather than empty, so probes for other values keep walking
        // past it.
        val tombstone = (254L shl shift) or (control[byteIndex] and mask)
        // Mirror word for the cloned tail, computed the same way as in findInsertSlot.
        val mirrorIndex = (((index - 7) and capacity) + (capacity and 7)) shr 3
        control[mirrorIndex] = tombstone
        control[byteIndex] = tombstone
    }

    fun resize(newCapacity: Int) {
        val recordControl = control
        val recordSlots = slots
        val capacity = capacity

        // allocate replaces control and slots but leaves size alone, so growthLeft already counts
        // the values about to be moved.
        allocate(newCapacity)

        val newRecordControl = control
        val newSlots = slots
        val newCapacity = this.capacity

        repeat(capacity) {
            val controlByte = (recordControl[it shr 3] shr ((it and 7) shl 3)) and 255L
            // Only full slots are reinserted into the new table.
            if (controlByte < 128) {
                val value = recordSlots[it]
                val hashed = value.hashCode() * -862048943
                val hash = hashed xor (hashed shl 16)
                // The values are already distinct, so no equality check is needed, and the first
                // empty slot is taken.
                val slot = findEmptySlot(hash ushr 7)
                val byteIndex = slot shr 3
                val shift = (slot and 7) shl 3
                val high = hash and 127
                val mask = (255L shl shift).inv()
                val hashControl = (high.toLong() shl shift) or (newRecordControl[byteIndex] and mask)
                val mirrorIndex = (((slot - 7) and newCapacity) + (newCapacity and 7)) shr 3
                newRecordControl[mirrorIndex] = hashControl
                newRecordControl[byteIndex] = hashControl
                newSlots[slot] = value
            }
        }
    }
}
