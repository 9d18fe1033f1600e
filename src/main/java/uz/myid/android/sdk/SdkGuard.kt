/*
 * Keeps process-wide SDK settings and a listener in a companion object, and turns a candidate
 * value into an SdkResult. createResult passes the value to j on a Regex built once from an
 * encoded byte array. When that returns true, it writes the value through DatabaseHelper and
 * returns Success; otherwise it returns Failure with a message built around the value. Text
 * constants are held as byte arrays and rewritten in place at runtime: scrambleBytes restores the
 * pattern, and scrambleBytesAlt restores the other strings.
 */
package uz.myid.android.sdk

import cardwallet.DatabaseHelper

import android.content.Context
import kotlin.text.Regex
import unnamed.DatabaseHelper
import unnamed.ResultListener

public abstract class SdkGuard {

    public companion object {

        /**
         * Compiled once, when the companion initialises. Both arrays here have 21 bytes, so
         * scrambleBytes processes five whole words and then one trailing byte at index 20 before
         * the result is read as UTF-8.
         */
        private val pattern: Regex = Regex(
            String(byteArrayOf(0x39, 0xF6.toByte(), 0x8B.toByte(), 0x15, 0xBE.toByte(), 0xCC.toByte(), 0x46, 0xED.toByte(), 0xC5.toByte(), 0x44, 0x2C, 0xE6.toByte(), 0x01, 0x59, 0x96.toByte(), 0x77, 0xA2.toByte(), 0x58, 0x19, 0x3F, 0x12).apply {
                scrambleBytes(this, byteArrayOf(0x50, 0xDD.toByte(), 0xD4.toByte(), 0x51, 0xAD.toByte(), 0xBD.toByte(), 0x55, 0xD0.toByte(), 0xDE.toByte(), 0x99.toByte(), 0xFF.toByte(), 0xE5.toByte(), 0x47, 0x35, 0xA5.toByte(), 0x71, 0x81.toByte(), 0x95.toByte(), 0x2E, 0x2D, 0x36))
            }, Charsets.UTF_8).intern()
        )

        /**
         * Readable from anywhere but assignable only inside the companion.
         */
        public var debugEnabled: Boolean = false
            private set

        public var sandboxEnabled: Boolean = false
            private set

        private var strictEnabled: Boolean = false

        public var listener: ResultListener? = null

        @JvmStatic
        public fun createResult(context: Context, value: String): SdkResult {
            String(byteArrayOf().apply { scrambleBytesAlt(this, byteArrayOf()) }, Charsets.UTF_8).intern()
            String(byteArrayOf().apply { scrambleBytesAlt(this, byteArrayOf()) }, Charsets.UTF_8).intern()
            if (pattern.j(value)) {
                DatabaseHelper(context).writeValue(value)
                return SdkResult.Success()
            }

            // The Failure message is the rejected value placed between two strings restored at
            // runtime.
            val reason = String(byteArrayOf().apply { scrambleBytesAlt(this, byteArrayOf()) }, Charsets.UTF_8).intern() + value + String(byteArrayOf().apply { scrambleBytesAlt(this, byteArrayOf()) }, Charsets.UTF_8).intern()
            return SdkResult.Failure(reason)
        }

        /**
         * Rewrites data in place: each whole 4-byte group of key and data is read as a
         * little-endian Int, the key word is offset by a fixed constant, and the sum is XORed with
         * the data word. Any remaining 1 to 3 bytes are XORed with the key byte at the same index.
         * The key must be at least as long as data, or indexing throws.
         */
        private fun scrambleBytes(data: ByteArray, key: ByteArray) {
            // Rounds the size down to a multiple of 4; for 21 bytes, 21 - 21 % 4 = 20.
            val wordEnd = data.size - data.size % 4
            var i = 0
            // Whole little-endian 32-bit words
            while (i < wordEnd) {
                // The top byte needs no 0xFF mask because shl 24 shifts its sign-extension bits
                // out of the Int.
                val keyWord = (key[i].toInt() and 0xFF) or ((key[i + 1].toInt() and 0xFF) shl 8) or
                    ((key[i + 2].toInt() and 0xFF) shl 16) or (key[i + 3].toInt() shl 24)
                val dataWord = (data[i].toInt() and 0xFF) or ((data[i + 1].toInt() and 0xFF) shl 8) or
                    ((data[i + 2].toInt() and 0xFF) shl 16) or (data[i + 3].toInt() shl 24)
                // Int addition wraps modulo 2^32, so the offset never overflows into an error.
                val word = (keyWord + 0xE715D017.toInt()) xor dataWord
                data[i] = word.toByte()
                data[i + 1] = (word ushr 8).toByte()
                data[i + 2] = (word ushr 16).toByte()
                data[i + 3] = (word ushr 24).toByte()
                i += 4
            }
            // Remaining bytes after the last whole word
            for (j in wordEnd until data.size) {
                data[j] = (key[j].toInt() xor data[j].toInt()).toByte()
            }
        }

        /**
         * Uses the same word and tail layout as scrambleBytes, but the constant is added to the
         * data word before the XOR with the key word, so the two transforms are not
         * interchangeable.
         */
        public fun scrambleBytesAlt(data: ByteArray, key: ByteArray) {
            val wordEnd = data.size - data.size % 4
            var i = 0
            // Whole little-endian 32-bit words
            while (i < wordEnd) {
                val keyWord = (key[i].toInt() and 0xFF) or ((key[i + 1].toInt() and 0xFF) shl 8) or
                    ((key[i + 2].toInt() and 0xFF) shl 16) or (key[i + 3].toInt() shl 24)
                val dataWord = (data[i].toInt() and 0xFF) or ((data[i + 1].toInt() and 0xFF) shl 8) or
                    ((data[i + 2].toInt() and 0xFF) shl 16) or (data[i + 3].toInt() shl 24)
                val word = keyWord xor (dataWord + 0x6271EDA4)
                data[i] = word.toByte()
                data[i + 1] = (word ushr 8).toByte()
                data[i + 2] = (word ushr 16).toByte()
                data[i + 3] = (word ushr 24).toByte()
                i += 4
            }
            // Remaining bytes after the last whole word
            for (j in wordEnd until data.size) {
                data[j] = (key[j].toInt() xor data[j].toInt()).toByte()
            }
        }

    }
}
