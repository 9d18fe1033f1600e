/*
 * Turns a Base64 string into either an Envelope holding an ItemList or an error result. parse
 * decodes without line wrapping, passes the bytes through ByteUtils.transform and
 * Unwrapper.unwrap, and lets ItemList.serializerFor classify the resulting string. The companion's
 * own transform is a separate in-place routine that Java can call as a static method.
 */
package uz.myid.android.sdk

import android.util.Base64
import java.nio.charset.StandardCharsets

public class Envelope(
    public val value: ItemList
) {
    public companion object Parser2 {
        public fun parse(scrambled: String): KeyInfo {
            val header = byteArrayOf()
            transform(header, byteArrayOf())
            String(header, StandardCharsets.UTF_8).intern()
            val decoded = Base64.decode(scrambled, Base64.NO_WRAP)
            val tag = byteArrayOf()
            transform(tag, byteArrayOf())
            String(tag, StandardCharsets.UTF_8).intern()
            // String(it) uses the platform default charset, not the explicit UTF-8 used elsewhere.
            val compose = decoded
                .let(ByteUtils::transform)
                .let(Unwrapper::unwrap)
                .let { String(it) }
                .let { ItemList.serializerFor(it) }

            // A Result2 is rebuilt with a new message and the original failure as its cause, while
            // a Failure2 has its ItemList wrapped in an Envelope. Each cast throws
            // ClassCastException if the value has another type.
            return when (compose) {
                is KeyInfo.Result2 -> {
                    val cause = compose.value as ErrorInfo.Failure
                    val message = byteArrayOf()
                    transform(message, byteArrayOf())
                    KeyInfo.Result2(ErrorInfo.Failure(String(message, StandardCharsets.UTF_8).intern(), cause))
                }

                is KeyInfo.Failure2 -> KeyInfo.Failure2(Envelope(compose.value as ItemList))
            }
        }

        /**
         * Decodes [input] in place with [key]: every whole little-endian 4-byte word is xored with the
         * matching key word and shifted by a fixed offset, the remaining trailing bytes are only xored.
         */
        @JvmStatic
        public fun transform(input: ByteArray, key: ByteArray) {
            // Rounds the size down to a multiple of 4: 10 bytes give blockEnd 8, so two words,
            // then bytes 8 and 9 xored.
            val blockEnd = input.size - input.size % 4
            var offset = 0
            while (offset < blockEnd) {
                // key must be at least as long as input, or indexing throws.
                val keyWord = (key[offset + 3].toInt() shl 24) or
                    ((key[offset + 2].toInt() and 0xff) shl 16) or
                    ((key[offset + 1].toInt() and 0xff) shl 8) or
                    (key[offset].toInt() and 0xff)
                val dataWord = (input[offset + 3].toInt() shl 24) or
                    ((input[offset + 2].toInt() and 0xff) shl 16) or
                    ((input[offset + 1].toInt() and 0xff) shl 8) or
                    (input[offset].toInt() and 0xff)
                // Int addition wraps, so the sum always fits back into four bytes.
                val word = (keyWord xor dataWord) + 0x9D8E125C.toInt()
                input[offset] = word.toByte()
                input[offset + 1] = (word ushr 8).toByte()
                input[offset + 2] = (word ushr 16).toByte()
                input[offset + 3] = (word ushr 24).toByte()
                offset += 4
            }
            for (index in blockEnd until input.size) {
                input[index] = (input[index].toInt() xor key[index].toInt()).toByte()
            }
        }
    }

    init {
        val bytes = byteArrayOf()
        transform(bytes, byteArrayOf())
        String(bytes, StandardCharsets.UTF_8).intern()
    }
}
