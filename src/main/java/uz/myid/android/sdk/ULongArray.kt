package uz.myid.android.sdk

/**
 * An array of unsigned long values stored in a [LongArray].
 */
@JvmInline
value class ULongArray(val storage: LongArray) : Collection<ULong> {
    /**
     * All elements start as 0.
     */
    constructor(size: Int) : this(LongArray(size))

    /**
     * Values are stored as raw bits, so ULong.MAX_VALUE is held as -1L and reads back unchanged.
     */
    operator fun get(index: Int): ULong = storage[index].toULong()

    operator fun set(index: Int, value: ULong) {
        storage[index] = value.toLong()
    }

    override val size: Int
        get() = storage.size

    /**
     * @return true if the collection contains an element with the specified [element] value.
     */
    override operator fun contains(element: ULong): Boolean {
        // Comparing the bit patterns gives the same result as comparing the unsigned values.
        return element.toLong() in storage
    }

    /**
     * @return true if the collection contains all elements of the specified collection [elements].
     */
    override fun containsAll(elements: Collection<ULong>): Boolean {
        // The cast lets elements that are not ULong give false instead of failing on the
        // conversion.
        return (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }
    }

    /**
     * @return `true` if this collection contains no elements.
     */
    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    /**
     * Returns an [Iterator] over the elements of this collection.
     */
    override fun iterator(): Iterator<ULong> {
        return ULongArrayIterator(storage)
    }

    class ULongArrayIterator(val storage: LongArray) : Iterator<ULong> {
        private var index = 0

        fun nextUnboxed(): Long {
            return if (index < storage.size) {
                storage[index++]
            } else {
                // Past the end, the index goes to Failures.fail; if that returns, 0 is returned.
                Failures.fail(index.toString())
                0L
            }
        }

        /**
         * Returns `true` if the iteration has more elements.
         */
        override fun hasNext(): Boolean {
            return index < storage.size
        }

        /**
         * Returns the next element in the iteration.
         */
        override fun next(): ULong {
            return nextUnboxed().toULong()
        }
    }
}
