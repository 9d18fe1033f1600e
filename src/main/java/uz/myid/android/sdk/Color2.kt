/*
 * Packs a color into one unsigned 64-bit value and decodes each component when it is read. The low
 * 6 bits are the color space id, used as an index into ColorSpaces2.colorSpaces(). When the id is
 * 0, alpha, red, green and blue are 8-bit fields in the top four bytes. For any other id, red,
 * green and blue are 16-bit half floats at bits 48, 32 and 16, and alpha is a 10-bit field at bit
 * 6. The defaults of copy and toString reuse these getters.
 */
package uz.myid.android.sdk

@kotlin.jvm.JvmInline
value class Color2
@PublishedApi
internal constructor(
    @PublishedApi internal val packedValue: ULong
) {

    /**
     * Returns the red component of this color.
     * Non-sRGB components are stored as 16-bit half floats.
     */
    val red: Float
        get() {
            // Space id 0 takes the 8-bit path: red is bits 48..55, so a byte of 0xFF yields
            // 255/255 = 1.0f.
            if ((packedValue and 0x3fUL) == 0UL) {
                return ((packedValue shr 48) and 0xffUL).toFloat() / 255.0f
            }

            // Otherwise bits 48..63 are read as an IEEE half float, with 1 sign bit, 5 exponent
            // bits and 10 mantissa bits.
            val bits = ((packedValue shr 48) and 0xffffUL).toShort()

            // The sign stays at bit 15 and is later shifted left 16 so that it lands on the
            // float's sign bit 31.
            val s: Int = 0x8000 and bits.toInt()
            var e: Int = (0xffff and bits.toInt()) ushr 10 and 0x1f
            val m: Int = bits.toInt() and 0x3ff
            var out: Int

            if (e == 0) {
                // Exponent 0 with a nonzero mantissa is a subnormal half; it is built by a
                // separate bit step using half, then given its sign.
                if (m != 0) {
                    val value = Float.fromBits(m + 0x3F000000) - half
                    return if (s == 0) value else -value
                }

                // Signed zero: exponent and mantissa stay 0, so only the sign bit survives.
                e = 0
                out = 0
            } else {
                // Shifting by 13 widens the 10-bit mantissa to the float's 23 bits; e.g. half
                // 0x3C00 gives e=15 and m=0, then e=127, which is float 1.0.
                out = m shl 13
                // Exponent 31 marks infinity or NaN and maps to the float's all-ones exponent 255;
                // a nonzero mantissa keeps it NaN and also sets bit 22.
                if (e == 31) {
                    e = 255
                    if (out != 0) {
                        // NaN
                        out = out or 0x400000
                    }
                } else {
                    e += 127 - 15 // (127 - 15) is exponent difference
                }
            }

            return Float.fromBits(e shl 23 or (s shl 16) or out)
        }

    /** Returns the green component of this color. */
    val green: Float
        get() {
            // Same decoding as red, but the 8-bit value sits at bits 40..47 and the half float at
            // bits 32..47.
            if ((packedValue and 0x3fUL) == 0UL) {
                return ((packedValue shr 40) and 0xffUL).toFloat() / 255.0f
            }

            val bits = ((packedValue shr 32) and 0xffffUL).toShort()

            val s: Int = 0x8000 and bits.toInt()
            var e: Int = (0xffff and bits.toInt()) ushr 10 and 0x1f
            val m: Int = bits.toInt() and 0x3ff
            var out: Int

            if (e == 0) {
                if (m != 0) {
                    val value = Float.fromBits(m + 0x3F000000) - half
                    return if (s == 0) value else -value
                }

                e = 0
                out = 0
            } else {
                out = m shl 13
                if (e == 31) {
                    e = 255
                    if (out != 0) {
                        // NaN
                        out = out or 0x400000
                    }
                } else {
                    e += 127 - 15 // (127 - 15) is exponent difference
                }
            }

            return Float.fromBits(e shl 23 or (s shl 16) or out)
        }

    /** Returns the blue component of this color. */
    val blue: Float
        get() {
            // Same decoding as red, but the 8-bit value sits at bits 32..39 and the half float at
            // bits 16..31.
            if ((packedValue and 0x3fUL) == 0UL) {
                return ((packedValue shr 32) and 0xffUL).toFloat() / 255.0f
            }

            val bits = ((packedValue shr 16) and 0xffffUL).toShort()

            val s: Int = 0x8000 and bits.toInt()
            var e: Int = (0xffff and bits.toInt()) ushr 10 and 0x1f
            val m: Int = bits.toInt() and 0x3ff
            var out: Int

            if (e == 0) {
                if (m != 0) {
                    val value = Float.fromBits(m + 0x3F000000) - half
                    return if (s == 0) value else -value
                }

                e = 0
                out = 0
            } else {
                out = m shl 13
                if (e == 31) {
                    e = 255
                    if (out != 0) {
                        // NaN
                        out = out or 0x400000
                    }
                } else {
                    e += 127 - 15 // (127 - 15) is exponent difference
                }
            }

            return Float.fromBits(e shl 23 or (s shl 16) or out)
        }

    /**
     * Returns the alpha component of this color in the \[0..1\] range.
     */
    val alpha: Float
        get() {
            val alpha: Float
            val max: Float
            // With id 0, alpha is the top byte over 255; other spaces keep a 10-bit alpha at bits
            // 6..15 over 1023, so 512 gives about 0.5.
            if ((packedValue and 0x3fUL) == 0UL) {
                alpha = ((packedValue shr 56) and 0xffUL).toFloat()
                max = 255.0f
            } else {
                alpha = ((packedValue shr 6) and 0x3ffUL).toFloat()
                max = 1023.0f
            }
            return alpha / max
        }

    /**
     * Returns the color space in which this [Color2] is defined.
     */
    val colorSpace: ColorSpace2
        get() = ColorSpaces2.colorSpaces()[(packedValue and 0x3fUL).toInt()]

    /** Converts this color into the given color space. */
    fun convert(colorSpace: ColorSpace2): Color2 {
        // Gets a connector from the current space to the target through connect and lets it
        // produce the converted Color2.
        return connect(this.colorSpace, colorSpace).transformToColor(this)
    }

    /** Returns a copy of this color with the given components replaced. */
    fun copy(
        alpha: Float = this.alpha,
        red: Float = this.red,
        green: Float = this.green,
        blue: Float = this.blue
    ): Color2 = Color2(red, green, blue, alpha, this.colorSpace)

    // Constants are built once when the companion is initialized; Unspecified alone uses the
    // five-argument factory, with ColorSpaces2.unspecified().
    companion object {

        val Black = Color2(0xFF000000)

        val DarkGray = Color2(0xFF444444)

        val Gray = Color2(0xFF888888)

        val LightGray = Color2(0xFFCCCCCC)

        /**
         * Pure white color. This color is 100% opaque.
         *
         * @see Transparent
         */
        val White = Color2(0xFFFFFFFF)

        val Red = Color2(0xFFFF0000)

        val Green = Color2(0xFF00FF00)

        val Blue = Color2(0xFF0000FF)

        val Yellow = Color2(0xFFFFFF00)

        val Cyan = Color2(0xFF00FFFF)

        val Magenta = Color2(0xFFFF00FF)

        /**
         * Completely transparent color.
         */
        val Transparent = Color2(0)

        /**
         * A pre-defined color value indicating an unspecified color.
         */
        val Unspecified: Color2 = Color2(0f, 0f, 0f, 0f, ColorSpaces2.unspecified())
    }

    // Prints red, green, blue, alpha in that order, while the parameters of copy start with alpha.
    override fun toString(): String =
        "Color(${red}, ${green}, ${blue}, ${alpha}, ${colorSpace.name})"
}
