package uz.myid.android.sdk

/**
 * Map from long keys to values, kept as sorted key and value arrays. Removed entries are only
 * marked and get compacted on the next access that needs a dense layout.
 */
open class LongSparseArray<E : Any>
/**
 * Creates a new LongSparseArray containing no mappings.
 *
 * @param initialCapacity The number of items to initially allocate in your array.
 */
@JvmOverloads
constructor(initialCapacity: Int = 10) : Cloneable {
    /**
     * Sorted ascending over 0 until mSize, which binary search relies on. Slots past mSize are
     * spare capacity.
     */
    private var mKeys: LongArray
    /**
     * Runs parallel to mKeys. A removed entry holds Sentinel.SENTINEL until gc compacts it away.
     */
    private var mValues: Array<E?>
    private var mSize = 0

    init {
        // A zero capacity shares the empty arrays, and the first put allocates real ones.
        if (initialCapacity == 0) {
            mKeys = SparseArrayHelpers.EMPTY_LONGS
            @Suppress("UNCHECKED_CAST")
            mValues = SparseArrayHelpers.EMPTY_OBJECTS as Array<E?>
        } else {
            val arraySize = SparseArrayHelpers.idealLongArraySize(initialCapacity)
            mKeys = LongArray(arraySize)
            @Suppress("UNCHECKED_CAST")
            mValues = arrayOfNulls<Any>(arraySize,) as Array<E?>
        }
    }

    /**
     * Removes all key-value mappings from this array.
     */
    open fun clear() {
        // Values are nulled so they can be collected. Keys and capacity are kept.
        val n = mSize
        val values = mValues
        for (i in 0..<n) {
            values[i] = null
        }
        mSize = 0
        mGarbage = false
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LongSparseArray<E> {
        @Suppress("UNCHECKED_CAST")
        val clone = super.clone() as LongSparseArray<E>
        // super.clone copies only field references. The arrays are copied so the two maps never
        // share storage, while the values themselves stay shared.
        clone.mKeys = mKeys.clone()
        clone.mValues = mValues.clone()
        return clone
    }

    /**
     * Returns `true` if the given key is mapped, `false` otherwise.
     */
    open fun containsKey(key: Long): Boolean {
        return indexOfKey(key) >= 0
    }

    /**
     * Gets the value mapped to the specified key, or null if no mapping exists.
     */
    open operator fun get(key: Long): E? {
        // get does not compact, so a deleted entry is found by the search and reported as null.
        var index: Int = SparseArrayHelpers.binarySearchLongs(mKeys, mSize, key)
        if (index < 0 || mValues[index] === Sentinel.SENTINEL) {
            return null
        } else {
            return mValues[index]
        }
    }

    /**
     * Returns the index for which [keyAt] would return the specified key, or a
     * negative number if the specified key is not mapped.
     */
    open fun indexOfKey(key: Long): Int {
        if (mGarbage) {
            gc()
        }
        return SparseArrayHelpers.binarySearchLongs(mKeys, mSize, key)
    }

    /**
     * Returns true if the collection contains no elements.
     */
    open fun isEmpty(): Boolean {
        return size() == 0
    }

    /**
     * Returns the key from the [index]th key-value mapping that this array stores.
     */
    open fun keyAt(index: Int): Long {
        if (index !in 0..(mSize - 1)) {
            PreconditionErrors.report("Expected index to be within 0..size()-1, but was $index")
        }
        if (mGarbage) {
            gc()
        }

        return mKeys[index]
    }

    /**
     * Adds a mapping from the specified key to the specified value, replacing the previous
     * mapping from the specified key if there was one.
     */
    open fun put(key: Long, value: E?,) {
        var i: Int = SparseArrayHelpers.binarySearchLongs(mKeys, mSize, key)
        if (i >= 0) {
            mValues[i] = value
        } else {
            // The negative search result encodes the insertion point as its bitwise inverse. For
            // example, -3 becomes index 2.
            i = i.inv()
            // A deleted slot at the insertion point is reused without shifting. Its key sits
            // between its neighbours, so the keys stay sorted.
            if (i < mSize && mValues[i] === Sentinel.SENTINEL) {
                mKeys[i] = key
                mValues[i] = value
                return
            }

            // Compaction only runs when the arrays are full, so deleted slots are reclaimed before
            // growing.
            if (mGarbage && mSize >= mKeys.size) {
                gc()
                // Search again because indices may have changed.
                i = SparseArrayHelpers.binarySearchLongs(mKeys, mSize, key).inv()
            }

            if (mSize >= mKeys.size) {
                val n = SparseArrayHelpers.idealLongArraySize((mSize + 1))
                val nkeys = mKeys.copyOf(n)
                val nvalues = mValues.copyOf(n)

                mKeys = nkeys
                mValues = nvalues
            }

            // Entries from i onward move one place right to open slot i. This is skipped when
            // inserting at the end.
            if (mSize - i != 0) {
                ArrayCopyHelpers.arraycopyLongs(mKeys, mKeys, i + 1, i, mSize,)
                ArrayCopyHelpers.arraycopyObjects(mValues, mValues, i + 1, i, mSize)
            }
            mKeys[i] = key
            mValues[i] = value
            mSize++
        }
    }

    /**
     * Copy all mappings from [other] into this array. Values under the key in this array
     * will be replaced by those from [other].
     */
    open fun putAll(other: LongSparseArray<out E>,) {
        // other.size() compacts other first, so its keys are copied in ascending order.
        for (i in 0..(other.size() - 1)) {
            this.put(other.keyAt(i), other.valueAt(i),)
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    open fun delete(key: Long) {
        val i: Int = SparseArrayHelpers.binarySearchLongs(mKeys, mSize, key)

        if (i >= 0) {
            // Deletion only marks the slot, so deleting the same key twice changes nothing.
            if (mValues[i] !== Sentinel.SENTINEL) {
                mValues[i] = Sentinel.SENTINEL as E?
                mGarbage = true
            }
        }
    }

    /**
     * Removes the mapping at the given index.
     */
    open fun removeAt(index: Int) {
        if (mValues[index] !== Sentinel.SENTINEL) {
            mValues[index] = Sentinel.SENTINEL as E?
            mGarbage = true
        }
    }

    /**
     * Moves live entries to the front, keeping their sorted order, and nulls the slots they left.
     * Example: values [a, SENTINEL, b] with size 3 become [a, b, null] with size 2.
     */
    private fun gc() {
        val n = mSize
        var o = 0
        val keys = mKeys
        val values = mValues

        for (i in 0..<n) {
            val value = values[i]
            if (value !== Sentinel.SENTINEL) {
                if (i != o) {
                    keys[o] = keys[i]
                    values[o] = value
                    values[i] = null
                }
                o++
            }
        }

        mGarbage = false
        mSize = o
    }

    /**
     * Returns the number of key-value mappings that this array currently stores.
     */
    open fun size(): Int {
        if (mGarbage) {
            gc()
        }
        return mSize
    }


    /**
     * Returns the value at the given index.
     */
    open fun valueAt(index: Int): E? {
        if (index !in 0..(mSize - 1)) {
            PreconditionErrors.report("Expected index to be within 0..size()-1, but was $index")
        }
        if (mGarbage) {
            gc()
        }
        @Suppress("UNCHECKED_CAST")
        return mValues[index] as E?
    }

    /**
     * Composes a string by iterating over the mappings.
     */
    override fun toString(): String {
        if (size() <= 0) {
            return "{}"
        }

        val buffer = StringBuilder(mSize * 28)
        buffer.append('{')
        for (i in 0..<mSize) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            buffer.append(key)
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    /**
     * True while any SENTINEL lies inside 0 until mSize. size, indexOfKey, keyAt and valueAt
     * compact first when it is set.
     */
    private var mGarbage = false
}
