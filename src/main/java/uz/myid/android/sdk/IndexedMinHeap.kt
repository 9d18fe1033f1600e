/*
 * Keeps Long keys in a binary min heap and hands out stable integer handles, so an entry can still
 * be removed after sifting has moved it. The keys and handles arrays run in parallel in heap
 * order. The slots array maps each handle back to its current position, and swap updates all three
 * arrays so that mapping stays in step. Free handles are chained through slots, so removed handles
 * are reused before new ones are made.
 */
package uz.myid.android.sdk

/**
 * An indexed min heap of Long keys. [insert] returns a handle that
 * can later be passed to [removeAt].
 */
internal class IndexedMinHeap {

    /** The current size of the heap (<= capacity) */
    var size = 0

    /** The keys in heap order and the handle stored at each heap position */
    var keys: LongArray = LongArrays.create(16)
    var handles = IntArray(16)

    /** Heap position of each handle; free handles form a list starting at [freeHead] */
    var slots: IntArray = IntArray(16)
    /**
     * Head of the free-handle chain; each free entry in slots holds the next free handle.
     */
    var freeHead = 0

    init {
        for (i in 0 until 16) slots[i] = i+1
    }

    fun insert(key: Long): Int {
        ensureCapacity(size + 1)
        val i = size++

        val handle = allocSlot()
        keys[i] = key
        handles[i] = handle
        slots[handle] = i
        siftUp(i)
        return handle
    }

    private fun allocSlot(): Int {
        var slots = slots
        val capacity = slots.size
        // The chain has run past the end of the array. The larger array is prefilled with it+1 so
        // the new half continues the chain, for example handle 16 links to 17.
        if (freeHead >= capacity) {
            val newCapacity = capacity * 2
            slots = IntArray(newCapacity) { it + 1 }
            this.slots.copyInto(slots)
            this.slots = slots
        }
        val slot = this.freeHead
        this.freeHead = slots.get(slot)
        return slot
    }

    private fun ensureCapacity(targetCapacity: Int) {
        val capacity = keys.size
        if (targetCapacity <= capacity) return

        val newCapacity = capacity * 2
        val newKeys = LongArrays.create(newCapacity)
        val newHandles = IntArray(newCapacity)
        keys.copyInto(newKeys)
        handles.copyInto(newHandles)
        keys = newKeys
        handles = newHandles
    }

    private fun freeSlot(slot: Int) {
        // Pushes the handle onto the front of the chain, so the next insert reuses it first.
        slots[slot] = freeHead
        freeHead = slot
    }

    fun peekMin(default: Long): Long {
        return if (size > 0) keys[0] else default
    }

    fun removeAt(slot: Int) {
        val i = slots[slot]
        // Moves the last entry into the vacated position. Its key may be smaller or larger than
        // its new neighbours, so both sift directions run.
        swap(i, size - 1)
        size--
        siftUp(i)
        siftDown(i)
        freeSlot(slot)
    }

    private fun siftDown(i: Int) {
        var i = i
        val keys = this.keys
        val half = size shr 1
        // Positions from size/2 onward have no children. For example, with size 5, position 1 has
        // its left child at (2 shl 1)-1 = 3 and its right child at 4.
        while (i < half) {
            val left = (i + 1 shl 1) - 1
            val right = left + 1
            val smallest =
                if (right < size && keys[right] < keys[left]) {
                    if (keys[right] < keys[i]) right else break
                } else if (keys[left] < keys[i]) {
                    left
                } else {
                    break
                }
            swap(smallest, i)
            i = smallest
        }
    }

    private fun siftUp(i: Int) {
        var i = i
        val keys = this.keys
        val key = keys[i]
        while (i > 0) {
            // Zero-based parent: i = 4 gives (5 shr 1)-1 = 1.
            val parent = (i + 1 shr 1) - 1
            if (keys[parent] <= key) break
            swap(parent, i)
            i = parent
        }
    }

    private fun swap(i: Int, j: Int) {
        val keys = keys
        val handles = handles
        val slots = slots

        val key = keys[i]
        keys[i] = keys[j]
        keys[j] = key

        val p = handles[i]
        val q = handles[j]
        handles[i] = q
        handles[j] = p

        slots[q] = i
        slots[p] = j
    }
}
