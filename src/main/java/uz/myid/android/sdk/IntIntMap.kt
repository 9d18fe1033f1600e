/*
 * Maps Int keys to Int values in an open-addressing hash table: metadata packs one control byte
 * per slot, eight to a Long, beside parallel keys and values arrays. A key's spread hash gives h1,
 * where probing starts, and a 7-bit h2 that is kept in the control byte. findIndex scans eight
 * bytes at a time and claims a slot for an absent key, so putAt only has to fill it in. Removal
 * leaves deleted markers, which growIfNeeded clears by rehashing in place or resizing.
 */
package uz.myid.android.sdk

internal class IntIntMap(initialCapacity: Int = 6) : IntIntMapBase() {
    /**
     * Empty slots left to fill before the table must grow; reusing a deleted slot does not lower
     * it.
     */
    private var growthLeft = 0

    init {
        if (initialCapacity < 0) {
            RuntimeHelpers.throwIllegalArgumentException("Capacity must be a positive value.")
        }
        initialize(HashTableUtils.unloadedCapacity(initialCapacity))
    }

    fun initialize(capacity: Int) {
        // Capacity serves as a bit mask on slot indices, and any nonzero request gets at least 7
        // slots.
        val newCapacity = if (capacity > 0) maxOf(7, HashTableUtils.normalizeCapacity(capacity)) else 0
        this._capacity = newCapacity
        this.allocate(newCapacity)
        this.keys = IntArray(newCapacity)
        this.values = IntArray(newCapacity)
    }

    fun allocate(newCapacity: Int) {
        val metadata = if (newCapacity == 0) {
            HashTableUtils.EMPTY_GROUP
        } else {
            // One byte per slot plus the sentinel and a copy of the first group, rounded up to
            // whole Longs: capacity 7 gives 2 Longs and capacity 15 gives 3. Every byte starts as
            // 0x80, empty.
            LongArray(((newCapacity + 15) and 7.inv()) shr 3).also {
                it.fill(-0x7f7f7f7f7f7f7f80L)
            }
        }
        this.metadata = metadata
        // Mark the end of the table with a sentinel byte
        val index = newCapacity shr 3
        // The sentinel at byte index capacity becomes 0xFF, which neither empty test in
        // findEmptySlot or findIndex accepts.
        val mask = 255L shl ((newCapacity and 7) shl 3)
        metadata[index] = (metadata[index] and mask.inv()) or mask
        updateGrowthLeft()
    }

    fun put(key: Int, value: Int) {
        putAt(key, value)
    }

    fun putAt(key: Int, value: Int) {
        // For an absent key, findIndex has already set the control byte and counted the entry; a
        // return of -6 means new slot 5.
        var index = findIndex(key)

        if (index < 0) {
            // Key not present previously, decode the inverted index of the new slot
            index = index.inv()
        }

        this.keys[index] = key
        this.values[index] = value
    }

    // Rehash in place while at most 25/32 of a larger table is used, otherwise grow
    fun growIfNeeded() {
        // Capacity 15 with 11 entries gives 352 <= 375, so the table rehashes; 12 entries give 384
        // > 375, so it grows. Capacity 7 always grows.
        if (_capacity > 8 && (_size.toULong() * 32uL) <= (_capacity.toULong() * 25uL)) {
            rehash()
            return
        }
        resizeTo(HashTableUtils.nextCapacity(_capacity))
    }

    fun resizeTo(newCapacity: Int) {
        val toDeleteCtrl = this.metadata
        val toDeleteKeys = this.keys
        val toDeleteValues = this.values
        val toDeleteCapacity = this._capacity
        initialize(newCapacity)
        val ctrl = this.metadata
        val keys = this.keys
        val values = this.values
        val capacity = this._capacity
        for (iSrc in 0 until toDeleteCapacity) {
            // Bytes of 128 and above are empty, deleted or the sentinel; only 0 to 127 hold
            // entries.
            if (((toDeleteCtrl[iSrc shr 3] shr ((iSrc and 7) shl 3)) and 0xffL) >= 128L) {
                // Not a full slot
                continue
            }

            val key = toDeleteKeys[iSrc]
            val hash = key.hashCode() * -862048943
            val spread = hash xor (hash shl 16)
            val iDst = findEmptySlot(spread ushr 7)
            val groupIndex = iDst shr 3
            val shift = (iDst and 7) shl 3
            val control = (ctrl[groupIndex] and (255L shl shift).inv()) or ((spread and 0x7f).toLong() shl shift)
            ctrl[groupIndex] = control
            // Writes the updated Long to the group holding this slot's mirror: for capacity 15,
            // index 10 maps to its own group 1, while index 2 maps to group 2, the copy of group
            // 0.
            ctrl[(((iDst - 7) and capacity) + (capacity and 7)) shr 3] = control

            keys[iDst] = key
            values[iDst] = toDeleteValues[iSrc]
        }
    }

    fun rehash() {
        val ctrl = this.metadata
        val capacity = this._capacity
        val keys = this.keys
        val values = this.values

        // "Empty" slots are represented by 0x80. Turn "deleted" slots (0xFE) into "empty" one,
        // and full slot (0x00 to 0x7F) into "deleted" (0xFE)
        val groupCount = (capacity + 7) shr 3
        for (i in 0 until groupCount) {
            // Adding the shifted top bit to its complement turns bytes with that bit set into 0x80
            // and the rest into 0xFF, which the mask lowers to 0xFE.
            val special = ctrl[i] and -0x7f7f7f7f7f7f7f80L
            ctrl[i] = -0x101010101010102L and (special.inv() + (special ushr 7))
        }

        val lastIndex = ctrl.lastIndex
        val beforeLast = lastIndex - 1
        // Restores the sentinel, which the conversion made empty; the last Long then mirrors group
        // 0, so reads near the end wrap onto the first slots.
        ctrl[beforeLast] = (ctrl[beforeLast] and 0xffffffffffffffL) or -0x100000000000000L
        ctrl[lastIndex] = ctrl[0]

        // Now re:insert deleted elements
        var iSrc = 0
        while (iSrc != capacity) {
            val srcGroupIndex = iSrc shr 3
            val srcShift = (iSrc and 7) shl 3
            val srcControl = (ctrl[srcGroupIndex] shr srcShift) and 0xffL
            // Only 0xFE slots, the entries from before the conversion, still need placing.
            if (srcControl == 128L || srcControl != 254L) {
                iSrc++
                continue
            }
            val hash = keys[iSrc].hashCode() * -862048943
            val spread = hash xor (hash shl 16)
            val h1 = spread ushr 7
            val iDst = findEmptySlot(h1)
            val probeStart = h1 and capacity
            // If both slots fall in the same eight-slot window from probeStart, the entry stays
            // and gets its h2 back: with capacity 15 and probeStart 3, iSrc 5 and iDst 9 both give
            // window 0.
            if ((((iDst - probeStart) and capacity) / 8) ==
                (((iSrc - probeStart) and capacity) / 8)
            ) {
                ctrl[srcGroupIndex] = ((spread and 0x7f).toLong() shl srcShift) or
                        ((255L shl srcShift).inv() and ctrl[srcGroupIndex])
                ctrl[ctrl.lastIndex] = (ctrl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                iSrc++
                continue
            }

            val dstGroupIndex = iDst shr 3
            val dstGroup = ctrl[dstGroupIndex]
            val dstShift = (iDst and 7) shl 3
            if (((dstGroup shr dstShift) and 0xffL) == 128L) {
                // Swap is not possible, it's an empty slot
                ctrl[dstGroupIndex] = ((spread and 0x7f).toLong() shl dstShift) or
                        (dstGroup and (255L shl dstShift).inv())
                ctrl[srcGroupIndex] = (ctrl[srcGroupIndex] and (255L shl srcShift).inv()) or (128L shl srcShift)

                keys[iDst] = keys[iSrc]
                keys[iSrc] = 0

                values[iDst] = values[iSrc]
                values[iSrc] = 0
            } else {
                // Swap is possible, it's a deleted slot
                ctrl[dstGroupIndex] = ((spread and 0x7f).toLong() shl dstShift) or
                        (dstGroup and (255L shl dstShift).inv())

                val tmpKey = keys[iDst]
                keys[iDst] = keys[iSrc]
                keys[iSrc] = tmpKey

                val tmpValue = values[iDst]
                values[iDst] = values[iSrc]
                values[iSrc] = tmpValue

                // Together with the increment below, this revisits the index, which now holds the
                // swapped-in entry.
                iSrc-- // re:check current index
            }

            ctrl[ctrl.lastIndex] = (ctrl[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            iSrc++
        }

        updateGrowthLeft()
    }

    fun updateGrowthLeft() {
        growthLeft = HashTableUtils.loadedCapacity(capacity) - _size
    }

    fun remove(key: Int) {
        val slot = findKeyIndex(key)
        if (slot >= 0) {
            eraseSlot(slot)
        }
    }

    fun eraseSlot(index: Int) {
        --this._size
        val ctrl = this.metadata
        val capacity = this._capacity
        val groupIndex = index shr 3
        val shift = (index and 7) shl 3
        // Mark the slot as deleted and update its mirrored copy
        val control = (ctrl[groupIndex] and (255L shl shift).inv()) or (254L shl shift)
        ctrl[groupIndex] = control
        ctrl[(((index - 7) and capacity) + (capacity and 7)) shr 3] = control
    }

    fun clear() {
        this._size = 0

        val ctrl = this.metadata
        if (ctrl !== HashTableUtils.EMPTY_GROUP) {
            ctrl.fill(-0x7f7f7f7f7f7f7f80L)
            val capacity = this._capacity
            val index = capacity shr 3
            val mask = 255L shl ((capacity and 7) shl 3)
            ctrl[index] = (ctrl[index] and mask.inv()) or mask
        }

        updateGrowthLeft()
    }

    fun findEmptySlot(h1: Int): Int {
        val capacity = this._capacity
        // Each miss widens stride by 8, so offsets advance by 8, 16, 24 and so on, wrapped by the
        // mask.
        var probeOffset = h1 and capacity
        var stride = 0
        while (true) {
            val ctrl = this.metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            // Joins the eight bytes starting at probeOffset from two Longs; at shift 0 the mask
            // drops the upper word, since a Long shift by 64 would not shift at all.
            val group = ((ctrl[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (ctrl[groupIndex] ushr shift)
            // Picks bytes with the top bit set and the lowest bit clear: 0x80 and 0xFE, but not
            // the 0xFF sentinel.
            val empty = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (empty != 0L) {
                return (probeOffset + (empty.countTrailingZeroBits() shr 3)) and capacity
            }

            stride += 8
            probeOffset = (probeOffset + stride) and capacity
        }
    }

    // Returns:
    // - index if the key was found
    // - inverted index of an empty slot if the key is not anywhere else
    fun findIndex(key: Int): Int {
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h1 = spread ushr 7
        val h2 = spread and 0x7f
        val capacity = this._capacity
        var probeOffset = h1 and capacity
        var stride = 0

        while (true) {
            val ctrl = this.metadata
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val group = ((ctrl[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (ctrl[groupIndex] ushr shift)
            val h2Long = h2.toLong()
            val matched = group xor (h2Long * 0x0101010101010101L)
            // XOR with the broadcast h2 zeroes matching bytes, and this zero-byte test flags them
            // as candidates that the key comparison then confirms.
            var matches = matched.inv() and (matched - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val elemIndex = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and capacity
                if (keys[elemIndex] == key) {
                    return elemIndex
                }
                matches = matches and (matches - 1L)
            }

            // Tests for an exactly empty byte (top bit set, bit 1 clear); without one, the key may
            // lie further on, so probing continues.
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) == 0L) {
                stride += 8
                probeOffset = (probeOffset + stride) and capacity
                continue
            }

            var slot = findEmptySlot(h1)
            // With no room left, only a deleted slot may be reused; otherwise growIfNeeded runs
            // and the slot is found again in the new layout.
            if (growthLeft == 0 &&
                ((this.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xffL) != 254L
            ) {
                growIfNeeded()
                slot = findEmptySlot(h1)
            }
            _size++
            val slotCtrl = this.metadata
            val slotGroupIndex = slot shr 3
            val slotGroup = slotCtrl[slotGroupIndex]
            val slotShift = (slot and 7) shl 3
            growthLeft -= if (((slotGroup shr slotShift) and 0xffL) == 128L) 1 else 0
            val newCapacity = this._capacity
            val control = ((255L shl slotShift).inv() and slotGroup) or (h2Long shl slotShift)
            slotCtrl[slotGroupIndex] = control
            slotCtrl[(((slot - 7) and newCapacity) + (newCapacity and 7)) shr 3] = control
            return slot.inv()
        }
    }
}
