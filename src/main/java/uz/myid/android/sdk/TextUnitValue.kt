/*
 * Packs a text size unit and a float into one Long and decodes them with masks and shifts.
 */
package uz.myid.android.sdk

// The bits above the lower 32 hold the unit type, the lower 32 bits hold the float value.
@JvmInline
public value class TextUnitValue internal constructor(val packedValue: Long){
    val rawType: Long
        get() = packedValue and 0xFF00000000L

    /**
     * Shifting bits 32–39 down gives the UNITS index. For example, 0x100000000 gives 1, which is
     * i6p.b(), and toString prints that as sp. UNITS has three entries.
     */
    val type: i6p
        get() = UNITS[(rawType ushr 32).toInt()]

    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    val isSp: Boolean
        get() = rawType == 0x100000000L

    override fun toString(): String {
        val unitType = type
        return when {
            unitType == i6p.c() -> "Unspecified"
            unitType == i6p.b() -> "$value.sp"
            unitType == i6p.a() -> "$value.em"
            else -> "Invalid"
        }
    }

    companion object {
        internal val UNSPECIFIED: Long = h6p.k(0L, Float.NaN)
        private val UNITS = arrayOf(i6p.c(), i6p.b(), i6p.a())
    }
}
