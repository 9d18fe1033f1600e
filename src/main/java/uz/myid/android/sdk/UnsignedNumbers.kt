/*
 * Treats Int and Long bit patterns as unsigned values for comparison and for conversion to Double
 * or to a string in any radix.
 */
package uz.myid.android.sdk

object UnsignedNumbers {
    fun compareUnsignedInt(a: Int, b: Int): Int {
        // Flipping the sign bit maps unsigned order onto signed order, so -1 (all bits set)
        // compares greater than 1.
        return (a xor Int.MIN_VALUE).compareTo(b xor Int.MIN_VALUE)
    }

    fun compareUnsignedLong(a: Long, b: Long): Int {
        return (a xor Long.MIN_VALUE).compareTo(b xor Long.MIN_VALUE)
    }

    fun toUnsignedDouble(a: Long): Double {
        // The upper 53 bits times 2048 plus the low 11 bits are both non-negative, so the full
        // unsigned value survives.
        return (a ushr 11) * 2048.0 + (a and 0x7ff)
    }

    fun toUnsignedString(a: Long, radix: Int): String {
        if (a >= 0) return a.toString(radix)

        // Halving first makes the dividend non-negative; the doubled quotient is at most one below
        // the true quotient, and the check below corrects that.
        val unsignedDiv = (a ushr 1) / radix
        var quotient = unsignedDiv shl 1
        var remainder = a - quotient * radix

        if (remainder >= radix) {
            remainder -= radix
            quotient += 1
        }
        return quotient.toString(radix) + remainder.toString(radix)
    }
}
