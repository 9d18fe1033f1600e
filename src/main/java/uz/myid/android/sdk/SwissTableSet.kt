/*
 * Stores a set in open-addressed arrays: one control byte per slot, packed eight per Long, beside
 * a parallel slots array. Each hashCode is scrambled; its low 7 bits go in the control byte and
 * the higher bits pick where probing starts. Eight control bytes are matched at once before equals
 * confirms a candidate. Removal leaves a deleted marker, and when growthLeft runs out findOrInsert
 * calls resizeIfNeeded, which purges markers in place or rehashes larger. The first group's bytes
 * are cloned after the end sentinel, so a group read near the end wraps around, and writes keep
 * that clone current.
 */
package uz.myid.android.sdk

// Control bytes: 0x80 marks an empty slot, 0xFE a deleted slot, 0xFF the end sentinel;
// values below 0x80 hold the low 7 bits of a stored element's hash.
internal class SwissTableSet<E>(
    capacity: Int = 6
) : ScatterMap<E>() {
    /**
     * Counts slots still free to claim before findOrInsert must call resizeIfNeeded.
     * updateGrowthLeft sets it to maxFill(slotCount()) - count, and an insert lowers it by one
     * only when it takes an empty byte, not when it reuses a deleted one.
     */
    var growthLeft: Int = 0
        private set

    /**
     * A negative capacity throws and 0 is accepted. The request goes through tableCapacity before
     * setCapacity sizes the arrays.
     */
    init {
        if (capacity < 0) {
            throwIllegalArgumentException("Capacity must be a positive value.")
        }
        setCapacity(tableCapacity(capacity))
    }

    /**
     * Marks the slot deleted (0xFE) rather than empty, so probes for other elements still continue
     * past it. The slot is nulled and count is lowered, while growthLeft is unchanged. The index
     * must point at a full slot.
     */
    fun eraseAt(index: Int) {
        count -= 1

        val _control = control
        val _capacity = capacity

        val a = index shr 3
        val shift = (index and 7) shl 3
        val eMask = 0xFFL shl shift
        // After this byte becomes 0xFE, the next line copies the whole word to its clone. With
        // capacity 15 and index 2, ((-5 and 15) + 7) shr 3 = 2, so word 0 is copied onto word 2,
        // whose bytes 16 to 22 clone slots 0 to 6 after the sentinel at byte 15. For index 7 or
        // above the formula gives index shr 3, the same word.
        _control[a] = (_control[a] and eMask.inv()) or (0xFEL shl shift)
        // Mirror of the first group kept after the end of the table
        _control[(((index - 7) and _capacity) + (_capacity and 7)) shr 3] = _control[a]

        slots[index] = null
    }

    /**
     * Moves every full slot (byte below 0x80) into fresh arrays of newCapacity and drops deleted
     * markers, with no equality checks. count is untouched, so the updateGrowthLeft inside
     * setCapacity already subtracts the elements about to be re-added.
     */
    fun rehash(newCapacity: Int) {
        val oldControl = control
        val oldSlots = slots
        val oldCapacity = capacity

        setCapacity(newCapacity)

        val control = control
        val slots = slots
        val capacity = capacity

        for (i in 0 until oldCapacity) {
            val c = (oldControl[i shr 3] shr ((i and 7) shl 3)) and 0xFFL
            if (c >= 0x80L) {
                continue
            }

            val element = oldSlots[i]

            // Uses the same scrambling as findOrInsert, so each element lands where lookups will
            // probe for it.
            val hash = element.hashCode()
            val dbHash = hash * -862048943
            val dbLowerVal = (dbHash xor (dbHash shl 16))
            val targetIndex = dbLowerVal ushr 7

            val indexForNewLocation = findEmptySlot(targetIndex)

            val indexForNewLocationIs1 = indexForNewLocation shr 3
            val indexForNewLocationIs2 = (indexForNewLocation and 7) shl 3

            val pointer = (dbLowerVal and 0x7F).toLong() shl indexForNewLocationIs2
            val newCb = (control[indexForNewLocationIs1] and (0xFFL shl indexForNewLocationIs2)
                .inv()) or (pointer)
            control[indexForNewLocationIs1] = newCb

            // Uses the same clone-index formula as eraseAt, so newCb either rewrites its own word
            // or refreshes the clone of the first group.
            val indexForBoundariesIs1 = ((indexForNewLocation - 7) and capacity) + (capacity and 7)

            val d = indexForBoundariesIs1 shr 3

            control[d] = newCb
            slots[indexForNewLocation] = element
        }
    }

    /**
     * Erases each full slot whose element is not in elements and returns true when anything was
     * removed. Erasing mid-scan is allowed because the loop reads a local copy of each word and
     * eraseAt only rewrites control bytes and the slot. Here _capacity is the word index
     * control.size - 2, not the slot capacity.
     */
    fun retainAll(elements: Collection<E>): Boolean {
        val _slots = slots
        val initialEntriesCount = count
        val _control = control
        val _capacity = _control.size - 2

        if (_capacity >= 0) {
            var destinationIndex = 0
            while (true) {
                var word = _control[destinationIndex]
                // A byte keeps its high bit in bitMask only when it is empty or deleted (high bit
                // set, bit 0 clear). A word equal to all high bits therefore has no full or
                // sentinel byte and is skipped.
                val bitMask = word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L

                if (bitMask != -0x7f7f7f7f7f7f7f80L) {
                    // (d - _capacity).inv() ushr 31 is 1 only when d reaches _capacity, so that
                    // last word scans 7 bytes and the loop ends. With capacity 15 this is word 1,
                    // bytes 8 to 14, leaving out the sentinel at byte 15.
                    val bitCount = 8 - (destinationIndex - _capacity).inv().ushr(31)
                    for (bitPosition in 0 until bitCount) {
                        if ((0xFFL and word) < 0x80L) {
                            val elementIndex = destinationIndex shl 3
                            val elementsCount = elementIndex + bitPosition

                            if (!elements.contains(_slots[elementsCount])) {
                                eraseAt(elementsCount)
                            }
                        }
                        word = word shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }

                if (destinationIndex == _capacity) {
                    break
                }
                destinationIndex += 1
            }
        }

        return initialEntriesCount != count
    }

    /**
     * findOrInsert has already marked the slot for a new element, so the element must be stored
     * right after. For an existing equal element the slot is overwritten with the argument.
     */
    fun add(element: E): Boolean {
        val initialSize = size
        val index = findOrInsert(element)

        slots[index] = element

        return size != initialSize
    }

    /**
     * Each element goes through findOrInsert, so duplicates inside elements are added once.
     */
    fun addAll(elements: Iterable<E>): Boolean {
        val initialSize = size
        addEach(elements)

        return initialSize != size
    }

    /**
     * Reads the other table's control words directly instead of iterating it.
     */
    internal fun addAll(elements: ScatterMap<E>): Boolean {
        val initialSize = size
        insertAllFrom(elements)

        return initialSize != size
    }

    /**
     * Compacts in place when capacity exceeds 8 and count is at most 25/32 of capacity; otherwise
     * it rehashes to grownCapacity(capacity). With capacity 15 the bound is 375: 11 elements (352)
     * lead to cleanupDeleted and 12 (384) to a rehash, while capacity 7 always rehashes. ULong
     * math keeps the products from overflowing.
     */
    fun resizeIfNeeded() {
        if (
            (capacity > 8) &&
            (count.toULong() * 32uL <= capacity.toULong() * 25uL)
        ) {
            cleanupDeleted()
        } else {
            rehash(grownCapacity(capacity))
        }
    }

    fun asSet(): MutableSet<E> = SwissTableSetView(this)

    /**
     * count is zeroed first because updateGrowthLeft subtracts it. The shared emptyControl array
     * is never written. Otherwise every byte becomes empty (0x80), and the byte at index capacity
     * is then set back to the 0xFF sentinel.
     */
    fun clear() {
        this.count = 0

        if (control !== emptyControl) {
            control.fill(-0x7f7f7f7f7f7f7f80L)

            val _capacity = capacity
            val d = _capacity shr 3
            val eMask = 0xFFL shl ((_capacity and 7) shl 3)
            control[d] = ((control[d] and eMask.inv()) or eMask)
        }
        slots.fill(null, 0, capacity)

        updateGrowthLeft()
    }

    /**
     * Rebuilds the table in place without new arrays. After the first pass every element is marked
     * 0xFE, and each is then placed back along its own probe sequence.
     */
    fun cleanupDeleted() {
        val _control = control
        val _capacity = capacity
        val slots = slots
        val controlIntSize = (_capacity + 7) shr 3

        // Turn deleted markers into empty ones and full slots into deleted ones
        for (i in 0 until controlIntSize) {
            // Worked bytes: an empty 0x80 or deleted 0xFE byte has v = 0x80, so 0x7F + 0x01 =
            // 0x80. A full byte such as 0x35 gives 0xFF + 0, masked to 0xFE. No addition carries
            // into the next byte.
            val v = _control[i] and -0x7f7f7f7f7f7f7f80L
            _control[i] = (v.inv() + (v ushr 7)) and -0x0101010101010102L
        }

        val lastIndex = _control.lastIndex
        val a = lastIndex - 1
        // The first pass also turned the sentinel, the top byte of word capacity shr 3, into 0x80,
        // so it is restored to 0xFF here. The last word is then refreshed from word 0 as the clone
        // of the first group.
        _control[a] = (_control[a] and 0xFFFFFFFFFFFFFFL) or -0x100000000000000L
        _control[lastIndex] = _control[0]

        var i = 0
        while (i != _capacity) {
            val lIndex = i shr 3
            val lValue = _control[lIndex]
            val shift = (i and 7) shl 3
            val value = (lValue shr shift) and 0xFFL

            // Only bytes equal to 0xFE, the elements not yet re-placed, get past this test.
            if (value == 0x80L || value != 0xFEL) {
                i++
                continue
            }

            val element = slots[i]
            val eHash = element.hashCode() * -862048943
            val dbHash = eHash xor (eHash shl 16)
            val target = dbHash ushr 7
            val newLocation = findEmptySlot(target)
            // boundaryCheck is where the element's probe starts. If the free byte found and i fall
            // in the same 8-byte group counted from there, a lookup reaches both at the same step,
            // so the element stays at i and only its hash byte is written.
            val boundaryCheck = target and _capacity

            if ((((newLocation - boundaryCheck) and _capacity) / 8) ==
                (((i - boundaryCheck) and _capacity) / 8)) {
                _control[lIndex] = ((dbHash and 0x7F).toLong() shl shift) or
                        ((0xFFL shl shift).inv() and _control[lIndex])
                // Copies the first seven bytes of word 0 into the clone word and sets its top byte
                // to 0x80.
                _control[_control.lastIndex] =
                    _control[0] and 0xFFFFFFFFFFFFFFL or Long.MIN_VALUE
                i++
                continue
            }

            val locationAdditional = newLocation shr 3
            val additionalValue = _control[locationAdditional]
            val additionalShift = (newLocation and 7) shl 3

            // When the target byte is empty, the element moves there and i becomes empty.
            // Otherwise the target holds another element still marked 0xFE, and the two are
            // swapped.
            if (((additionalValue shr additionalShift) and 0xFFL) == 0x80L) {
                _control[locationAdditional] = ((dbHash and 0x7F).toLong() shl additionalShift) or
                        (additionalValue and (0xFFL shl additionalShift).inv())

                _control[lIndex] =
                    _control[lIndex] and (0xFFL shl shift).inv() or (0x80L shl shift)
                slots[newLocation] = slots[i]
                slots[i] = null
            } else {
                _control[locationAdditional] = ((dbHash and 0x7F).toLong() shl additionalShift) or
                        (additionalValue and (0xFFL shl additionalShift).inv())
                val temp = slots[newLocation]
                slots[newLocation] = slots[i]
                slots[i] = temp
                // Look at this slot again, it now holds the swapped element
                i--
            }

            _control[_control.lastIndex] =
                _control[0] and 0xFFFFFFFFFFFFFFL or Long.MIN_VALUE
            i++
        }
        updateGrowthLeft()
    }

    /**
     * Returns the index of a slot equal to element, or claims a new slot with its control byte set
     * and count raised; the caller writes the element into slots. Probing ends at the first group
     * holding an empty byte, because the element cannot sit further along. Deleted bytes do not
     * stop it.
     */
    fun findOrInsert(element: E): Int {

        val eHash = element.hashCode() * -862048943
        val dbHash = eHash xor (eHash shl 16)

        val target = dbHash ushr 7

        // Example: a dbHash of 0x1234 stores control byte 0x34 and starts probing at 0x24 and
        // capacity, which is slot 4 for capacity 15.
        val index = dbHash and 0x7F
        val _capacity = capacity
        var maskCounter = target and _capacity
        var indexCounter = 0

        while (true) {
            val _control = control
            val bytePos = maskCounter shr 3
            val byteBits = (maskCounter and 7) shl 3
            val l = _control[bytePos]

            val result = l ushr byteBits

            // Worked: maskCounter 10 gives bytePos 1 and byteBits 16. result holds bytes 10 to 15
            // in its low six bytes and next1 brings bytes 16 and 17 into the top two. When
            // byteBits is 0 the JVM treats the shift by 64 as a shift by 0, so the mask from
            // -byteBits shr 63 (0 then, all ones otherwise) drops next1.
            val next1 = _control[bytePos + 1] shl (64 - (byteBits))

            val finalResult = (next1 and (-byteBits.toLong() shr 63)) or result

            val hashValue = index.toLong()
            // XOR with the 7-bit value repeated in each byte turns matching bytes into zero. The
            // next line flags zero bytes by their high bit, and each flagged slot is confirmed
            // with ==, which calls equals.
            val finalResultXored = finalResult xor (hashValue * 0x101010101010101L)

            var matchBitsElem = finalResultXored.inv() and (finalResultXored - 0x101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (matchBitsElem != 0L) {
                // countTrailingZeroBits shr 3 is the byte offset within the group, and and
                // _capacity wraps offsets read from cloned bytes. For example, capacity 15, start
                // 12 and offset 4 give slot 0.
                val i = (maskCounter + (matchBitsElem.countTrailingZeroBits() shr 3)) and _capacity

                if (slots[i] == element) {
                    return i
                }
                matchBitsElem = matchBitsElem and (matchBitsElem - 1L)
            }

            // Shifting the inverse left by 6 puts bit 1 under bit 7. Only empty 0x80 bytes are
            // flagged, never deleted 0xFE or the 0xFF sentinel.
            if ((finalResult.inv() shl 6 and finalResult and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var newLocation = findEmptySlot(target)

                // Taking a deleted byte uses no growth, so a resize happens only when growthLeft
                // is 0 and the chosen byte is empty. resizeIfNeeded may replace the arrays, hence
                // the second findEmptySlot and the rereads of control and capacity below.
                if (growthLeft == 0 &&
                    ((control[newLocation shr 3] shr ((newLocation and 7) shl 3)) and 0xFFL) != 0xFEL
                ) {
                    resizeIfNeeded()
                    newLocation = findEmptySlot(target)
                }

                count += 1 // we're inserting a new element

                val newControl = control
                val lEntry = newLocation shr 3
                val entryValue = newControl[lEntry]
                val shift1 = (newLocation and 7) shl 3

                growthLeft -= if (((entryValue shr shift1) and 0xFFL) == 0x80L) 1 else 0

                val newCapacity = capacity
                val value = ((0xFFL shl shift1).inv() and entryValue) or (hashValue shl shift1)

                newControl[lEntry] = value
                newControl[(((newLocation - 7) and newCapacity) + (newCapacity and 7)) shr 3] = value

                return newLocation
            }

            // Offsets grow by 8, 16, 24 and so on, with capacity used as a bit mask. For example,
            // capacity 63 and start 3 visit 3, 11, 27, 51, then 19.
            indexCounter += 8
            maskCounter = (maskCounter + indexCounter) and _capacity
        }
    }

    /**
     * Returns the first empty or deleted slot along the probe sequence: a byte qualifies when its
     * high bit is set and bit 0 is clear, which excludes full bytes and the 0xFF sentinel. It
     * loops until it finds one, so callers depend on a free byte existing.
     */
    fun findEmptySlot(hash: Int): Int {
        val capacityVal = capacity
        var maskCounter = hash and capacityVal
        var indexCounter = 0

        while (true) {
            val bytePos = maskCounter shr 3
            val byteBits = (maskCounter and 7) shl 3
            val l = control[bytePos]

            val result = l ushr byteBits

            val next1 = control[bytePos + 1] shl (64 - (byteBits))

            val finalResult = (next1 and (-byteBits.toLong() shr 63)) or result

            val matchBitsElem = finalResult and (finalResult.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (matchBitsElem != 0L) {
                return (maskCounter + (matchBitsElem.countTrailingZeroBits() shr 3)) and capacityVal
            }

            indexCounter += 8
            maskCounter = (maskCounter + indexCounter) and capacityVal
        }
    }

    /**
     * Must run after count is final, as clear, cleanupDeleted and allocate do.
     */
    fun updateGrowthLeft() {
        growthLeft = maxFill(slotCount()) - count
    }

    /**
     * Allocates (capacity + 15 and 7.inv()) shr 3 words, all set to empty. Capacity 7 gives 2
     * words (slots 0 to 6, sentinel at byte 7, clone bytes after it) and capacity 15 gives 3. The
     * byte at index capacity becomes the 0xFF sentinel.
     */
    fun allocate(capacity: Int) {
        control = if (capacity == 0) {
            emptyControl
        } else {
            LongArray((capacity + 15 and 7.inv()) shr 3).also { it.fill(-0x7f7f7f7f7f7f7f80L) }
        }

        val eMask = 0xFFL shl ((capacity and 7) shl 3)
        control[capacity shr 3] = control[capacity shr 3] and eMask.inv() or eMask
        updateGrowthLeft()
    }

    /**
     * Non-zero requests are rounded by capacityForCount with a floor of 7. Old contents are
     * dropped, which is why rehash holds the old arrays first; count is kept for updateGrowthLeft.
     */
    fun setCapacity(capacity: Int) {
        val newCapacity = if (capacity > 0) maxOf(
            7,
            capacityForCount(capacity)
        ) else 0
        this.capacity = newCapacity
        allocate(newCapacity)
        slots = if (newCapacity == 0) EMPTY_OBJECTS else arrayOfNulls(newCapacity)
    }

    /**
     * Erases each element of elements that is present, through insertUnique; absent ones are
     * ignored.
     */
    fun insertAll(elements: Iterable<E>) {
        for (element in elements) {
            insertUnique(element)
        }
    }

    // Removes the element if it is present
    fun insertUnique(element: E) {
        var indexCounter = 0

        val dbHash = element.hashCode().times(-862048943)
        val dbLowerVal = (dbHash xor (dbHash shl 16))
        val index = dbLowerVal and 0x7F
        val capacityVal = capacity

        var maskCounter = (dbLowerVal ushr 7) and capacityVal
        while (true) {

            val bytePos = maskCounter shr 3
            val byteBits = (maskCounter and 7) shl 3
            val l = control[bytePos]

            val result = l ushr byteBits

            val next1 = control[bytePos + 1] shl (64 - (byteBits))

            val finalResult = (next1 and (-byteBits.toLong() shr 63)) or result

            val matchBits = index * 0x101010101010101L xor finalResult
            var matchBitsElem = matchBits.inv() and (matchBits - 0x101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (matchBitsElem != 0L) {
                val i = ((matchBitsElem.countTrailingZeroBits() shr 3) + maskCounter) and capacityVal

                if (slots[i] != element) {
                    matchBitsElem = matchBitsElem and (matchBitsElem - 1L)
                } else {
                    eraseAt(i)
                    return
                }
            }

            // A group holding an empty byte means the element is absent, so the set is left
            // unchanged.
            if ((finalResult and (finalResult.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return
            }

            indexCounter += 8
            maskCounter = (maskCounter + indexCounter) and capacityVal
        }
    }

    fun addEach(elements: Iterable<E>) {
        for (element in elements) {
            insertNew(element)
        }
    }

    /**
     * Same as add but without reporting whether anything changed.
     */
    fun insertNew(element: E) {
        val index = findOrInsert(element)
        slots[index] = element
    }

    /**
     * Scans the other table's control words like retainAll and inserts each full slot through
     * insertNew, so elements already present are not duplicated. The cast is unchecked because
     * slots elements are not typed as E.
     */
    fun insertAllFrom(elements: ScatterMap<E>) {
        val eSlots = elements.slots
        val eControl = elements.control
        val _capacity = eControl.size - 2

        if (_capacity >= 0) {
            var destinationIndex = 0
            while (true) {
                var word = eControl[destinationIndex]
                val bitMask = word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L
                if (bitMask != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - (destinationIndex - _capacity).inv().ushr(31)
                    for (bitPosition in 0 until bitCount) {
                        if ((0xFFL and word) < 0x80L) {
                            val elementIndex = destinationIndex shl 3
                            val bp = elementIndex + bitPosition

                            @Suppress("UNCHECKED_CAST")
                            insertNew(eSlots[bp] as E)
                        }
                        word = word shr 8
                    }
                    if (bitCount != 8) {
                        return
                    }
                }
                if (destinationIndex == _capacity) {
                    return
                }
                destinationIndex += 1
            }
        }
    }

    /**
     * Probes like findOrInsert and returns true after eraseAt on the equal slot. It returns false
     * at the first group containing an empty byte, while deleted bytes keep the probe going.
     */
    fun remove(element: E): Boolean {
        var indexCounter = 0

        val hash = element.hashCode()
        val dbHash = hash * -862048943
        val dbLowerVal = (dbHash xor (dbHash shl 16))
        val index = dbLowerVal and 0x7F
        val capacityVal = capacity

        var maskCounter = (dbLowerVal ushr 7) and capacityVal
        while (true) {

            val bytePos = maskCounter shr 3
            val byteBits = (maskCounter and 7) shl 3
            val l = control[bytePos]

            val result = l ushr byteBits

            val next1 = control[bytePos + 1] shl (64 - (byteBits))

            val finalResult = (next1 and (-byteBits.toLong() shr 63)) or result

            val matchBits = index * 0x101010101010101L xor finalResult
            var matchBitsElem = matchBits.inv() and (matchBits - 0x101010101010101L) and -0x7f7f7f7f7f7f7f80L

            while (matchBitsElem != 0L) {
                val i = ((matchBitsElem.countTrailingZeroBits() shr 3) + maskCounter) and capacityVal

                if (slots[i] != element) {
                    matchBitsElem = matchBitsElem and (matchBitsElem - 1L)
                } else {
                    eraseAt(i)
                    return true
                }
            }

            if ((finalResult and (finalResult.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }

            indexCounter += 8
            maskCounter = (maskCounter + indexCounter) and capacityVal
        }
    }

    /**
     * Removes each present element through insertAll and returns whether size changed.
     */
    fun removeAll(elements: Iterable<E>): Boolean {
        val initialSize = size
        insertAll(elements)

        return initialSize != size
    }
}
