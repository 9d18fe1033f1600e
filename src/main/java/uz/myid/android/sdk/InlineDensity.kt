/*
 * Packs a density and a font scale into one Long, so the pair travels as a single inline value
 * with no wrapper object. packFloats stores each float's raw bits, with density high and font
 * scale low. The getters restore both values bit for bit, and UNSPECIFIED packs two NaNs.
 */
package uz.myid.android.sdk

@JvmInline
internal value class InlineDensity private constructor(private val packedValue: Long) {

    val density: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val fontScale: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    fun toDebugString(): String = "InlineDensity(" +
            "density=$density, " +
            "fontScale=$fontScale)"

    companion object {

        inline fun fromDensity(density: Density): InlineDensity {
            return packFloats(density.density, density.fontScale)
        }

        // Density in the high 32 bits, font scale in the low 32 bits.
        fun packFloats(val1: Float, val2: Float): InlineDensity {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // Masking v2 stops the sign extension of negative raw bits from overwriting the
            // density half.
            return InlineDensity(v1 shl 32 or (v2 and 0xFFFFFFFF))
        }

        val UNSPECIFIED: InlineDensity = packFloats(Float.NaN, Float.NaN)
    }
}
