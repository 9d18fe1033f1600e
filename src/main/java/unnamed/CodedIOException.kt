/*
 * Builds an IOException whose message is either the caller's text or, when none is given, a
 * default text rebuilt at runtime with the error code appended. buildMessage runs before the
 * superclass constructor gets its message. It uses xorWithKey to combine a stored byte array with
 * a second array of equal length, then decodes the result. xorWithKey is public and static, so
 * other callers can reuse it.
 */
package unnamed

import java.io.IOException

/**
 * Only the composed message reaches IOException; errorCode is not kept as a property, so it
 * survives only as text inside the default message.
 */
class CodedIOException(errorCode: Int, message: String? = null) : IOException(buildMessage(errorCode, message)) {
    companion object {
        private fun buildMessage(errorCode: Int, message: String?): String {
            // A non-null message, even an empty one, is returned unchanged and the error code is
            // left out of it.
            if (message == null) {
                val bytes = byteArrayOf(
                    233.toByte(),
                    22.toByte(),
                    106.toByte(),
                    156.toByte(),
                    38.toByte(),
                    43.toByte(),
                    149.toByte(),
                    234.toByte(),
                    167.toByte(),
                    88.toByte(),
                    18.toByte(),
                    69.toByte(),
                    14.toByte(),
                    36.toByte(),
                    65.toByte(),
                    111.toByte(),
                    196.toByte(),
                    96.toByte(),
                    47.toByte(),
                    116.toByte(),
                    151.toByte(),
                    45.toByte(),
                    207.toByte(),
                    5.toByte(),
                    255.toByte(),
                    206.toByte(),
                    233.toByte(),
                    171.toByte(),
                    165.toByte(),
                    225.toByte(),
                    88.toByte(),
                    142.toByte(),
                    68.toByte(),
                    151.toByte(),
                    133.toByte(),
                    240.toByte(),
                    97.toByte(),
                    124.toByte(),
                    207.toByte()
                )
                // Both arrays hold 39 bytes, so xorWithKey handles the first 36 as nine 4-byte
                // words and the last 3 one at a time, overwriting bytes in place.
                xorWithKey(
                    bytes,
                    byteArrayOf(
                        161.toByte(),
                        66.toByte(),
                        62.toByte(),
                        204.toByte(),
                        6.toByte(),
                        89.toByte(),
                        240.toByte(),
                        155.toByte(),
                        210.toByte(),
                        61.toByte(),
                        97.toByte(),
                        49.toByte(),
                        46.toByte(),
                        66.toByte(),
                        32.toByte(),
                        6.toByte(),
                        168.toByte(),
                        5.toByte(),
                        75.toByte(),
                        84.toByte(),
                        224.toByte(),
                        68.toByte(),
                        187.toByte(),
                        109.toByte(),
                        223.toByte(),
                        188.toByte(),
                        140.toByte(),
                        216.toByte(),
                        213.toByte(),
                        142.toByte(),
                        54.toByte(),
                        253.toByte(),
                        33.toByte(),
                        183.toByte(),
                        230.toByte(),
                        159.toByte(),
                        5.toByte(),
                        25.toByte(),
                        239.toByte()
                    )
                )
                // The combined bytes are decoded as UTF-8, interned, and the code's decimal digits
                // are appended; errorCode 7 adds "7" at the end.
                return bytes.decodeToString().intern().plus(errorCode)
            } else return message
        }

        /**
         * XORs [data] in place with the bytes of [key] at the same positions:
         * whole little-endian 32-bit words first, then the remaining tail bytes.
         */
        @JvmStatic
        fun xorWithKey(data: ByteArray, key: ByteArray) {
            // key must be at least as long as data, or indexing throws
            // ArrayIndexOutOfBoundsException; an empty data array skips both loops and stays
            // unchanged.
            val length = data.size
            // Rounds length down to a multiple of 4, e.g. 39 gives 36.
            val blockEnd = length - length % 4
            var offset = 0
            while (offset < blockEnd) {
                // The top byte needs no mask, because shifting it left by 24 discards its
                // sign-extension bits.
                val keyWord = (key[offset].toInt() and 0xff) or
                    ((key[offset + 1].toInt() and 0xff) shl 8) or
                    ((key[offset + 2].toInt() and 0xff) shl 16) or
                    (key[offset + 3].toInt() shl 24)
                val dataWord = (data[offset].toInt() and 0xff) or
                    ((data[offset + 1].toInt() and 0xff) shl 8) or
                    ((data[offset + 2].toInt() and 0xff) shl 16) or
                    (data[offset + 3].toInt() shl 24)
                // XOR on a packed word gives the same bytes as XOR on each byte, so packing
                // changes the speed, not the result.
                val mixed = keyWord xor dataWord
                // toByte keeps only the low 8 bits of each shifted value.
                data[offset] = mixed.toByte()
                data[offset + 1] = (mixed ushr 8).toByte()
                data[offset + 2] = (mixed ushr 16).toByte()
                data[offset + 3] = (mixed ushr 24).toByte()
                offset += 4
            }
            // Counts the tail bytes; for length 39 this visits indices 36, 37 and 38.
            var remaining = length % 4
            while (remaining >= 1) {
                val index = length - remaining
                // Sign extension from toInt cancels out, since toByte keeps only the low 8 bits.
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
                remaining--
            }
        }
    }
}
