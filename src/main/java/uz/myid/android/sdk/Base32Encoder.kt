package uz.myid.android.sdk

/**
 * Base-32 text (RFC 4648 alphabet, no padding) of bytes, the form Totp.decodeBase32 reads back;
 * null or empty bytes give null. Written from its caller (the fast payment code's secret).
 */
object Base32Encoder {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun encode(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) return null
        val out = StringBuilder((bytes.size * 8 + 4) / 5)
        var buffer = 0
        var bits = 0
        for (b in bytes) {
            buffer = (buffer shl 8) or (b.toInt() and 0xFF)
            bits += 8
            while (bits >= 5) {
                out.append(ALPHABET[(buffer shr (bits - 5)) and 31])
                bits -= 5
            }
        }
        if (bits > 0) out.append(ALPHABET[(buffer shl (5 - bits)) and 31])
        return out.toString()
    }
}
