package uz.myid.android.sdk

// Compared and printed as an unsigned 16-bit value.
@JvmInline
value class UShortValue(val value: Short) : Comparable<UShortValue> {
    /**
     * Masking with 0xFFFF sorts negative shorts above positives, e.g. -1 as 65535.
     */
    override fun compareTo(other: UShortValue): Int =
        (value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    override fun toString(): String = (value.toInt() and 0xFFFF).toString()

    companion object
}
