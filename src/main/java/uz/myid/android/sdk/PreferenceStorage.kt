/*
 * Persists a CertificateChain as a JSON string in a private SharedPreferences file and reads it
 * back as a KeyInfo. The file name is KEY_1 followed by the constructor suffix, and the entry key
 * is KEY_2; both names come from running decode over byte arrays when the companion is first
 * initialised. save and load share that one entry, so each save replaces the previous chain, and
 * load reports an absent entry as a successful empty result.
 */
package uz.myid.android.sdk

import android.content.Context
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

class PreferenceStorage(context: Context, suffix: String) : CertificateStorage {

    companion object {
        /**
         * Each name is made by transforming a byte array in place with decode, reading the result
         * as UTF-8 and interning it, once per class load.
         */
        val KEY_1 = byteArrayOf().also { decode(it, byteArrayOf()) }.let { String(it, StandardCharsets.UTF_8).intern() }
        val KEY_2 = byteArrayOf().also { decode(it, byteArrayOf()) }.let { String(it, StandardCharsets.UTF_8).intern() }

        /** Transforms [data] in place using [key]. */
        @JvmStatic
        fun decode(data: ByteArray, key: ByteArray) {
            // Runs as a state machine: each pass of the loop folds state into a selector for the
            // when, and each branch sets the state for the next pass. Bytes are handled in two
            // phases: first whole little-endian 4-byte words from offset 0 up to size minus size %
            // 4, then the size % 4 trailing bytes, tracked through tailIndex.
            val source = data
            var keyBytes: ByteArray? = null
            var tailIndex = 0
            var offset = 0
            var remainder = 0
            var state = 1516727821
            var target: ByteArray? = null
            while (true) {
                val stateHigh = (state and 0x1000000) * (state or 0x1000000) + (state and -0x1000001) * (state.inv() and 0x1000000)
                val stateShifted = state ushr 8
                val stateMixed = (0x26cc2060 and stateHigh.inv() and stateShifted) + stateShifted + stateHigh - ((stateHigh or 0x26cc2060) and stateShifted)
                val stateFolded = (0x264c5215 xor stateMixed) + (stateMixed and 0x264c5215) * 2
                var nextState = -1605440657
                // Default next state, used when a branch falls out of the when without setting its
                // own.
                state = -365117735
                var flag = 1
                when ((stateFolded.inv() + (stateFolded or 1) * 2) xor 0x3962f1ef) {
                    -1896910703 -> {
                        // Both key reads reduce to index size - tailIndex, and 2 * (a or b) - (a
                        // xor b) equals a + b, so this writes twice that key byte back into the
                        // key array itself.
                        val targetArray = target!!
                        val keyArray = keyBytes!!
                        val length = targetArray.size
                        val negTail = 0 - tailIndex
                        val index = (length xor negTail) + (length and negTail) * 2
                        val first = keyArray[index].toInt()
                        val tail = 0 - negTail
                        val combined = tail or length
                        val second = keyArray[combined - tail * 2 + (length xor tail xor combined)].toInt()
                        keyArray[index] = ((2 * (second or first).toByte()).toByte() - (second xor first).toByte()).toByte()
                        state = -746753280
                        continue
                    }
                    -1725904394 -> {
                        // Start of the tail phase: remainder is the count of bytes past the last
                        // whole word, and with none the tail handling is skipped.
                        remainder = target!!.size % 4
                        val position = remainder.toLong()
                        if (((if (position < 1L) -1 else if (position == 1L) 0 else 1) ushr 31 and 1) != 0) {
                            state = -458924450
                            continue
                        }
                    }
                    -1399959314 -> {
                        val keyArray = keyBytes!!
                        val targetArray = target!!
                        // With offset a multiple of 4, these indices reduce to offset + 3, offset
                        // + 2 and offset + 1, so key and data bytes offset..offset+3 are each read
                        // as one little-endian 32-bit word; the key must be at least as long as
                        // the data, or indexing throws.
                        val index3 = (0xb82b9fa4.toInt() and offset) + offset + 3 - (0xb82b9fa7.toInt() and offset)
                        val keyHigh = keyArray[index3].toInt()
                        val keyHighMixed = (keyHigh and 0x1000000) * (keyHigh or 0x1000000) + (keyHigh and -0x1000001) * (keyHigh.inv() and 0x1000000)
                        val before = offset - 1
                        val index2 = before - (offset or -3)
                        val keyByte2 = keyArray[index2].toInt() and 0xff
                        val keyPart2 = keyByte2 * (keyByte2.inv() and 0x10000)
                        val index1 = before - (offset or -2)
                        val keyByte1 = keyArray[index1].toInt() and 0xff
                        val keyPart1 = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyPartial = keyPart1 - 1 - ((keyPart2 + keyHighMixed + 1 + ((-1 - keyPart2) or (-1 - keyHighMixed))).inv() or keyPart1)
                        val keyByte0 = keyArray[offset].toInt() and 0xff
                        val keyWord = keyPartial + keyByte0 + 1 + ((-1 - keyPartial) or (-1 - keyByte0))
                        val dataHigh = targetArray[index3].toInt()
                        val dataHighMixed = (dataHigh and 0x1000000) * (dataHigh or 0x1000000) + (-0x1000001 and dataHigh) * (dataHigh.inv() and 0x1000000)
                        val dataByte2 = targetArray[index2].toInt() and 0xff
                        val dataPartial2 = ((dataByte2 * (dataByte2.inv() and 0x10000)) and dataHighMixed.inv()) + dataHighMixed
                        val dataByte1 = targetArray[index1].toInt() and 0xff
                        val dataPart1 = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataPartial1 = ((dataPart1.inv() or 0x3652d953 or dataPartial2) - ((dataPart1 and 0x3652d953) or dataPartial2)).inv()
                        val dataByte0 = targetArray[offset].toInt() and 0xff
                        val dataWord = ((dataPartial1.inv() or 0x557285b4 or dataByte0) - ((dataPartial1 and 0x557285b4) or dataByte0)).inv()
                        val keyValue = keyWord.toDouble()
                        // Comparisons with Double.NaN are always false, so the selector is 1 and
                        // the shift amount is 1 ushr 31, which is 0.
                        val shiftedKey = keyWord shl ((if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1) ushr 31)
                        val adjustedKey = -1254002618 - ((shiftedKey and 2) or (-1672003491 - shiftedKey))
                        // a + b - 2 * (a and b) equals a xor b, so the data word is XORed with a
                        // value derived from the key word.
                        val word = adjustedKey + dataWord - (adjustedKey and dataWord) * 2
                        // Write the result back low byte first, replacing the data in place.
                        targetArray[offset] = word.toByte()
                        targetArray[index1] = (word ushr 8).toByte()
                        targetArray[index2] = (word ushr 16).toByte()
                        targetArray[index3] = (word ushr 24).toByte()
                        // Equals offset + 4.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = targetArray.size
                        val negRemainder = 0 - targetArray.size % 4
                        val position = offset.toLong()
                        // limit equals size - size % 4, e.g. 4 for size 5, so words are processed
                        // while offset is below it, and the phase ends after the last whole word.
                        val limit = (0 - ((length and 2) or (negRemainder * -4 + 1 - length)) - negRemainder * 3 + 1).toLong()
                        val below = (if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1
                        if (below == 0) {
                            nextState = -365117735
                        }
                        if (below != 0) {
                            state = nextState
                            continue
                        }
                        state = -169475207
                        continue
                    }
                    -1135475043 -> return
                    180635757 -> {
                        // length - size % 4 is the count of bytes in whole words, e.g. size 7
                        // gives 4; with none, the word phase is skipped, and otherwise it starts
                        // at offset 0 over key and data.
                        val length = data.size
                        val negRemainder = 0 - data.size % 4
                        if ((length xor negRemainder.inv()) + (length or negRemainder) * 2 + 1 <= 0) {
                            flag = 0
                        }
                        if (flag == 0) {
                            nextState = -365117735
                        }
                        if (flag != 0) {
                            state = nextState
                        } else {
                            state = -169475207
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }
                    511524454 -> {
                        val targetArray = target!!
                        val keyArray = keyBytes!!
                        val length = targetArray.size
                        val negTail = 0 - tailIndex
                        val tail = 0 - negTail
                        // All three indices reduce to size - tailIndex, and keyByte - dataByte + 2
                        // * (inv(keyByte) and dataByte) equals keyByte xor dataByte, so the tail
                        // byte is XORed with the key byte at the same position.
                        val dataByte = targetArray[(length or negTail) * 2 - (length xor negTail)].toInt()
                        val keyByte = keyArray[(negTail xor length) + (length and negTail) * 2].toInt()
                        targetArray[(length xor tail) - (length.inv() and tail) * 2] =
                            ((keyByte - dataByte).toByte() + ((keyByte.inv() and dataByte).toByte() * 2).toByte()).toByte()
                        // 3t + 2 * inv(t) + 1 equals t - 1, so remainder becomes one less than
                        // tailIndex; tail handling leaves this path once tailIndex is below 2.
                        remainder = tailIndex * 3 + tailIndex.inv() * 2 + 1
                        val position = tailIndex.toLong()
                        if (((if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31 and 1) != 0) {
                            state = -458924450
                            continue
                        }
                        state = -365117735
                        continue
                    }
                    961838909 -> {
                        val length = target!!.size
                        val negRemainder = 0 - remainder
                        // The index reduces to size - remainder, so the key must reach that far;
                        // the NaN comparison below is always false, so flag stays 1.
                        val keyValue = keyBytes!![(length or negRemainder) - (0x9dab291 and negRemainder.inv() and length)
                                + ((negRemainder or 0x9dab291) and length)].toInt().toDouble()
                        if ((if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag == 0) {
                            state = 1093626513
                        }
                        if (flag != 0) {
                            state = -746753280
                        }
                        // tailIndex carries the remaining tail count into the next tail step,
                        // which handles the byte at size - tailIndex.
                        tailIndex = remainder
                        continue
                    }
                }
                state = -365117735
            }
        }
    }

    /**
     * Each distinct suffix yields a separate preferences file, and MODE_PRIVATE limits access to
     * the calling app.
     */
    private val preferences = context.getSharedPreferences(KEY_1+suffix, Context.MODE_PRIVATE)

    override fun save(chain: CertificateChain) {
        preferences.edit().apply {
            putString(KEY_2, Json.encodeToString(CertificateChain.serializer(), chain))
            // Inside the apply block, this call resolves to Editor.apply, which updates memory at
            // once and writes to disk asynchronously.
            apply()
        }
    }

    /**
     * A missing entry gives Success(null), not a failure; stored text that no longer parses makes
     * decodeFromString throw to the caller.
     */
    override fun load(): KeyInfo = preferences.getString(KEY_2, null)?.let {
        val chain = Json.decodeFromString(CertificateChain.serializer(), it)
        KeyInfo.Success(chain)
    } ?: KeyInfo.Success(null)
}
