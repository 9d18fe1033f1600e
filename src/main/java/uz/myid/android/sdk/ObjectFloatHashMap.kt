/*
 * Stores float values under arbitrary keys in open-addressed arrays where keys and values share a
 * slot index. Each slot's control byte is 0x80 for empty, 0xFE for deleted, 0xFF for the sentinel,
 * or the key's low 7 hash bits when full. findIndex both finds a key and claims a slot for a
 * missing one, which put then fills. Inserts spend growthLeft, and at zero rehashOrGrow either
 * cleans deleted slots in place or resizes. Bytes near the table start are also written to a clone
 * position, so 8-byte probe reads can run past the end.
 */
package uz.myid.android.sdk

/**
 * Mutable map from object keys to float values, using open addressing. Every slot has one
 * control byte; eight of them are packed into each word of [control].
 */
class ObjectFloatHashMap(capacity: Int = 6) : BaseObjectFloatMap<Any>() {

    /**
     * Builds the control words for i slots plus room for a trailing group: i = 7 gives (7 + 15)
     * with the low 3 bits cleared, shifted right by 3, which is 2 words. It then resets growthLeft
     * from the new capacity.
     */
    fun allocateControl(i: Int) {
        val metadata: LongArray
        if (i == 0) {
            metadata = emptyControl
        } else {
            metadata = LongArray(((i + 15) and 7.inv()) shr 3)
            // Every slot starts out empty (0x80)
            metadata.fill(-0x7f7f7f7f7f7f7f80L)
        }
        this.control = metadata
        // Byte i is the first one past the slots: for i = 7 that is word 0 at shift 56, so the top
        // byte of word 0 becomes 0xFF, which neither probe treats as free.
        val lastIndex = i shr 3
        val lastBits = 255L shl ((i and 7) shl 3)
        // Sentinel byte right after the last slot
        metadata[lastIndex] = (metadata[lastIndex] and lastBits.inv()) or lastBits

        updateGrowthLeft()
    }

    fun allocate(i: Int) {
        // Requests of zero or less give an empty table; otherwise the table gets at least 7 slots.
        // The same value is stored in mask and used as the length of the key and value arrays.
        val newCapacity = if (i <= 0) 0 else maxOf(7, tableSizeFor(i))
        mask = newCapacity
        allocateControl(newCapacity)
        keys = arrayOfNulls<Any>(newCapacity)
        values = FloatArray(newCapacity)
    }

    /**
     * Counts the empty slots that inserts may still fill before the next rehash or resize. Reusing
     * a deleted slot does not lower it, and removeAt does not raise it.
     */
    @JvmField
    var growthLeft = 0

    init {
        if (capacity < 0) {
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        allocate(capacityFor(capacity))
    }

    /**
     * Moves every live entry into freshly allocated arrays. The old arrays are captured first
     * because allocate replaces control, keys and values. Entries are placed with findEmptySlot
     * alone, with no key comparison, since keys in the old table are already distinct.
     */
    fun resize(i: Int) {
        val oldControl = control
        val oldKeys = keys
        val oldValues = values
        val oldMask = mask

        allocate(i)

        val newControl = control
        val newKeys = keys
        val newValues = values
        val newMask = mask

        for (slot in 0 until oldMask) {
            // Only full slots have a byte below 128; empty, deleted and sentinel bytes all have
            // the high bit set.
            val isFull = ((oldControl[slot shr 3] shr ((slot and 7) shl 3)) and 0xFFL) < 128L

            if (isFull) {
                val key = oldKeys[slot]
                // Uses the same mix as findIndex, so an entry gets the probe start and the 7-bit
                // tag a lookup would use.
                val hash = key.hashCode() * -862048943
                val h2Vh = hash xor (hash shl 16)
                val index = findEmptySlot(h2Vh ushr 7)
                val cIdx = index shr 3
                val cShift = (index and 7) shl 3
                val h2 = h2Vh and 127
                val finalVh = (h2.toLong() shl cShift) or (newControl[cIdx] and (255L shl cShift).inv())
                newControl[cIdx] = finalVh
                // Mirror write: index 10 with mask 15 gives (3 + 7) shr 3 = 1, the entry's own
                // word, while index 2 gives (11 + 7) shr 3 = 2, the clone word after the table.
                newControl[(((index - 7) and newMask) + (newMask and 7)) shr 3] = finalVh

                newKeys[index] = key
                newValues[index] = oldValues[slot]
            }
        }
    }

    /**
     * Marks the slot 0xFE rather than empty, so probes for other keys keep walking past it. The
     * key is cleared, but the float stays until the slot is reused.
     */
    fun removeAt(i: Int) {
        size--
        val metadata = control
        val currentMask = mask
        val group = i shr 3
        val shift = (i and 7) shl 3
        // Mark the slot as deleted (0xFE)
        val c = (metadata[group] and (255L shl shift).inv()) or (254L shl shift)
        metadata[group] = c
        metadata[(((i - 7) and currentMask) + (currentMask and 7)) shr 3] = c
        keys[i] = null
    }

    /**
     * Returns the slot holding [key], or the inverted index of the slot reserved for it
     * when the key is not present yet.
     */
    fun findIndex(key: Any?): Int {
        // Null keys hash as 0 through Kotlin's nullable hashCode. h1 picks where probing starts,
        // and h2, the low 7 bits, is what full control bytes hold.
        val scrambled = key.hashCode() * -862048943
        val hash = scrambled xor (scrambled shl 16)

        val h1 = hash ushr 7
        val h2 = hash and 0b1111111

        val currentMask = mask
        var probeIndex = h1 and currentMask
        var probeStep = 0
        while (true) {
            // Probe 8 slots at a time
            val metadata = control
            val chunkIdx = probeIndex shr 3
            val bitShift = (probeIndex and 7) shl 3

            val low = metadata[chunkIdx] ushr bitShift
            // Reads the 8 control bytes starting at probeIndex even when they straddle two words.
            // The mask from -bitShift shr 63 is zero when bitShift is 0, because shl 64 shifts by
            // 0 in Kotlin and would otherwise OR the next word over this one.
            val chunk = ((metadata[chunkIdx + 1] shl (64 - bitShift)) and (-bitShift.toLong() shr 63)) or low

            val tag = h2.toLong()
            val matches = chunk xor (tag * 0x0101010101010101L)
            // Sets the high bit of each byte equal to the tag, using the zero-byte test on chunk
            // xor the repeated tag. Hits can be false, so each one is confirmed by comparing keys.
            var matchMask = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (matchMask != 0L) {
                val cross = (probeIndex + (matchMask.countTrailingZeroBits() shr 3)) and currentMask
                if (keys[cross] == key) {
                    return cross
                }
                matchMask = matchMask and (matchMask - 1L)
            }

            // A high bit set with bit 1 clear fits 0x80 but not 0xFE or 0xFF. One empty slot in
            // the group proves the key is absent.
            val hasEmpty = (chunk.inv() shl 6) and chunk and -0x7f7f7f7f7f7f7f80L

            if (hasEmpty != 0L) {
                var index = findEmptySlot(h1)
                // With no budget left, taking a never-used slot first rehashes or grows, which
                // moves slots, so the search is repeated. A deleted slot can be reused without
                // this.
                if (growthLeft == 0 && ((control[index shr 3] shr ((index and 7) shl 3)) and 0xFFL) != 254L) {
                    rehashOrGrow()
                    index = findEmptySlot(h1)
                }
                size++
                val newControl = control
                val group = index shr 3
                val word = newControl[group]
                val shift = (index and 7) shl 3
                growthLeft -= if (((word shr shift) and 0xFFL) == 128L) 1 else 0
                val newMask = mask
                val updated = ((255L shl shift).inv() and word) or (tag shl shift)
                newControl[group] = updated
                newControl[(((index - 7) and newMask) + (newMask and 7)) shr 3] = updated

                // The inverted index is negative, which marks the slot as new; put turns it back.
                return index.inv()
            }

            // Steps of 8, 16, 24 visit groups at triangular offsets from the start.
            probeStep += 8
            probeIndex = (probeIndex + probeStep) and currentMask
        }
    }

    /**
     * An existing key is overwritten, and a missing one fills the slot findIndex already tagged
     * for it.
     */
    fun put(key: Any?, value: Float) {
        var index = findIndex(key)
        if (index < 0) {
            index = index.inv()
        }
        this.keys[index] = key
        this.values[index] = value
    }

    fun rehashOrGrow() {
        // With mask 15, size 11 gives 352 <= 375 and rehashes in place, while size 12 gives 384
        // and grows. Unsigned longs keep the products from overflowing.
        if (mask > 8 && size.toULong() * 32UL <= mask.toULong() * 25UL) {
            // Enough room once deleted slots are reclaimed, rehash.
            rehashInPlace()
            return
        }
        resize(nextCapacity(mask))
    }

    fun rehashInPlace() {
        val metadata = control
        val currentMask = mask
        val currentKeys = keys
        val currentValues = values
        // Empty and deleted slots become empty (0x80), full slots become deleted (0xFE).
        val groupCount = (currentMask + 7) shr 3
        for (i in 0 until groupCount) {
            val msb = metadata[i] and -0x7f7f7f7f7f7f7f80L
            // Per byte, a full byte (high bit 0) becomes 0xFF and then 0xFE after the mask, while
            // an empty or deleted byte becomes 0x7F + 1 = 0x80.
            metadata[i] = (msb.inv() + (msb ushr 7)) and -0x0101010101010102L
        }
        // Restore the sentinel and the cloned first group.
        val tableEnd = metadata.lastIndex
        val sentinelWord = tableEnd - 1
        // Restores the 0xFF top byte of the second-to-last word and recopies word 0 into the last
        // word after the conversion above.
        metadata[sentinelWord] = (metadata[sentinelWord] and 0x00ffffffffffffffL) or -0x100000000000000L
        metadata[tableEnd] = metadata[0]

        // Rehash all items.
        var i = 0
        while (i != currentMask) {
            val group = i shr 3
            val shift = (i and 7) shl 3
            val slotByte = (metadata[group] shr shift) and 0xFFL
            // Only bytes now 0xFE, the entries still to be placed, are processed.
            if (slotByte == 128L || slotByte != 254L) {
                i++
                continue
            }

            val scrambled = currentKeys[i].hashCode() * -862048943
            val h2Vh = scrambled xor (scrambled shl 16)
            val h1 = h2Vh ushr 7
            val index = findEmptySlot(h1)
            val probeStart = h1 and currentMask
            // If the new slot is in the same 8-slot group as the current one, counted from the
            // probe start, the entry stays put and only its tag is written back.
            val isSameGroup = ((index - probeStart) and currentMask) / 8 ==
                    ((i - probeStart) and currentMask) / 8

            if (isSameGroup) {
                metadata[group] = ((h2Vh and 127).toLong() shl shift) or ((255L shl shift).inv() and metadata[group])
                metadata[metadata.lastIndex] = (metadata[0] and 0x00ffffffffffffffL) or Long.MIN_VALUE
                i++
                continue
            }

            val targetGroup = index shr 3
            val prevCtrl = metadata[targetGroup]
            val targetShift = (index and 7) shl 3
            val isEmpty = ((prevCtrl shr targetShift) and 0xFFL) == 128L

            // An empty target takes the entry and frees the current slot. Otherwise the target is
            // 0xFE, an entry not yet placed, so the two are swapped and the slot is handled again.
            if (isEmpty) {
                metadata[targetGroup] = ((h2Vh and 127).toLong() shl targetShift) or
                        (prevCtrl and (255L shl targetShift).inv())
                metadata[group] = (metadata[group] and (255L shl shift).inv()) or (128L shl shift)
                currentKeys[index] = currentKeys[i]
                currentKeys[i] = null
                currentValues[index] = currentValues[i]
                currentValues[i] = 0.0F
            } else {
                metadata[targetGroup] = ((h2Vh and 127).toLong() shl targetShift) or
                        (prevCtrl and (255L shl targetShift).inv())
                val swappedKey = currentKeys[index]
                currentKeys[index] = currentKeys[i]
                currentKeys[i] = swappedKey
                val swappedValue = currentValues[index]
                currentValues[index] = currentValues[i]
                currentValues[i] = swappedValue
                // Process the swapped-in item at this slot again
                i--
            }
            // Keeps the last word a copy of word 0, with its top byte 0x80.
            metadata[metadata.lastIndex] = (metadata[0] and 0x00ffffffffffffffL) or Long.MIN_VALUE
            i++
        }

        updateGrowthLeft()
    }

    /**
     * Returns the first empty or deleted slot on the probe path from h1. The loop has no other
     * exit, so it needs at least one such slot.
     */
    fun findEmptySlot(h1: Int): Int {
        val currentMask = mask
        var probeIndex = h1 and currentMask
        var probeStep = 0
        while (true) {
            val metadata = control
            val chunkIdx = probeIndex shr 3
            val bitShift = (probeIndex and 7) shl 3
            val low = metadata[chunkIdx] ushr bitShift
            val chunk = ((metadata[chunkIdx + 1] shl (64 - bitShift)) and (-bitShift.toLong() shr 63)) or low
            // Empty or deleted slots in this chunk
            val isEmpty = chunk and (chunk.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (isEmpty != 0L) {
                // Trailing zeros divided by 8 give the byte offset in the group: 23 zeros is
                // offset 2.
                return (probeIndex + (isEmpty.countTrailingZeroBits() shr 3)) and currentMask
            }
            probeStep += 8
            probeIndex = (probeIndex + probeStep) and currentMask
        }
    }

    /**
     * Only live entries are subtracted, so after rehashInPlace the space held by deleted slots
     * becomes available again.
     */
    fun updateGrowthLeft() {
        growthLeft = usableCapacity(capacity) - size
    }
}
