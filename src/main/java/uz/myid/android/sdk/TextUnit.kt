package uz.myid.android.sdk

/**
 * Kind of a text unit: unspecified, `sp` or `em`.
 */
@JvmInline
value class TextUnit private constructor(private val packedValue: Long) {

    /**
     * The unit kind sits in the upper 32 bits of packedValue: 0 unspecified, 1 sp, 2 em.
     */
    companion object {
        /**
         * A [TextUnit] of unspecified size.
         */
        private val UnspecifiedValue = TextUnit(0x00000000_00000000L)

        /**
         * A [TextUnit] having `em` size.
         */
        private val EmValue = TextUnit(0x00000002_00000000L)

        /**
         * A [TextUnit] having `sp` size.
         */
        private val SpValue = TextUnit(0x00000001_00000000L)

        /**
         * A [TextUnit] of unspecified size.
         */
        val unspecified: TextUnit
            get() = UnspecifiedValue

        /**
         * A [TextUnit] of `em` size.
         */
        val em: TextUnit
            get() = EmValue

        /**
         * A [TextUnit] of `sp` size.
         */
        val sp: TextUnit
            get() = SpValue
    }

    /**
     * Only the three companion constants match here; any other packed value prints "Invalid".
     */
    override fun toString(): String = when (this) {
        UnspecifiedValue -> "Unspecified"
        SpValue -> "Sp"
        EmValue -> "Em"
        else -> "Invalid"
    }
}
