package uz.myid.android.sdk

@JvmInline
internal value class PackedIntSize(val packedValue: Long) {

    // Width is stored in the upper 32 bits, height in the lower 32 bits.
    val width: Int
        get() = (packedValue shr 32).toInt()

    /**
     * Packed 0x0000000A00000014 gives width 10 and height 20.
     */
    val height: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    override fun toString(): String = "$width x" +
            " $height"

    companion object {
        val ZERO = PackedIntSize(0L)
    }
}
