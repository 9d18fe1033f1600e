package uz.myid.android.sdk

/**
 * Arc mode, stored as an inline integer value.
 */
@JvmInline
value class ArcMode(val value: Int) {

    /**
     * These are the named constants, but the constructor still accepts any Int.
     */
    companion object {
        val VALUE_5 = ArcMode(5)
        val VALUE_4 = ArcMode(4)
        val VALUE_0 = ArcMode(0)
    }
}
