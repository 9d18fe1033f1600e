package uz.myid.android.sdk

/**
 * Read-only collection of [UInt] values backed by an [IntArray].
 *
 * @param storage the low-level primitive storage
 * @property size the size of the collection
 */
@JvmInline
internal value class UIntArrayCollection(@PublishedApi internal val storage: IntArray) : Collection<UInt> {

    /**
     * Creates a collection of the given [size] filled with zeros.
     */
    constructor(size: Int) : this(IntArray(size))

    override val size: Int
        get() = this.storage.size

    // Element access

    operator fun get(index: Int): UInt = storage[index].toUInt()

    operator fun set(index: Int, value: UInt) {
        // Only the bit pattern is stored, so values above Int.MAX_VALUE become negative; for
        // example, 4294967295u is stored as -1.
        storage[index] = value.toInt()
    }

    override fun isEmpty(): Boolean = this.storage.size == 0

    /**
     * The search compares the raw Int bits of each stored value.
     */
    override fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    /**
     * The cast allows a runtime type check, and any element that is not a UInt makes the result
     * false.
     */
    override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }

    override fun iterator(): Iterator<UInt> = ElementIterator(storage)

    override fun toString(): String = "UIntArray(storage=" + storage.contentToString() + ")"

    private class ElementIterator(private val array: IntArray) : Iterator<UInt> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        /**
         * Reading past the end throws with the current index, so hasNext must be checked first.
         */
        override fun next(): UInt =
            if (index < array.size) array[index++].toUInt() else throw NoSuchElementException(index.toString())
    }
}
