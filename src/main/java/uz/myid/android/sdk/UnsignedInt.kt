package uz.myid.android.sdk

// Wraps 32 bits that compare and print as an unsigned value
@JvmInline
value class UnsignedInt(private val data: Int) : Comparable<UnsignedInt> {
    /**
     * Compares as unsigned, so Int -1 (0xFFFFFFFF) ranks above 1 and prints as 4294967295.
     */
    override operator fun compareTo(other: UnsignedInt): Int = data.toUInt().compareTo(other.data.toUInt())
    override fun toString(): String = data.toUInt().toString()

    companion object
}
