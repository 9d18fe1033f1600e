/*
 * Views a ByteArray as unsigned bytes by reinterpreting bits, so a stored -1 reads back as 255 and
 * writing 255 stores -1. The wrapper keeps the array it was given, and set writes straight into
 * it.
 */
package uz.myid.android.sdk

/**
 * A collection of unsigned bytes.
 */
@kotlin.jvm.JvmInline
value class UByteArrayWrapper(private val storage: ByteArray) : Collection<UByte> {
    /**
     * Allocates a zero-filled array of the given size.
     */
    constructor(size: Int) : this(ByteArray(size))

    operator fun get(index: Int): UByte = storage[index].toUByte()

    operator fun set(index: Int, value: UByte) {
        storage[index] = value.toByte()
    }

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = size == 0

    /**
     * Compares bit patterns, so UByte 200 matches the stored Byte -56.
     */
    override fun contains(element: UByte): Boolean = storage.contains(element.toByte())

    override fun containsAll(elements: Collection<UByte>): Boolean =
        (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }

    override fun iterator(): Iterator<UByte> = ByteIterator(storage)

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"

    class ByteIterator(private val storage: ByteArray) : Iterator<UByte> {
        private var index = 0

        override fun hasNext(): Boolean {
            return index < storage.size
        }

        override fun next(): UByte {
            // Stepping past the end hands the failing index to Failures.fail.
            if (index >= storage.size) Failures.fail(index.toString())
            return storage[index++].toUByte()
        }
    }
}
