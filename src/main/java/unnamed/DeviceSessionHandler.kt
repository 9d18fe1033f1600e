/*
 * Builds a settings object that is tied to an event dispatcher and an Android context, holds two
 * sets and an active flag, and always reports itself as neither active nor ready. Its companion
 * object builds TAG once, when the class is first loaded, by transforming a fixed byte array in
 * place with a fixed key and reading the result as UTF-8. The decoding runs as a loop over a
 * single integer state. Each pass turns that state into a selector and runs one step: it sets up
 * the arrays, mixes whole 4-byte words, handles the leftover tail bytes, or returns.
 */
package unnamed

import android.content.Context

import java.nio.charset.StandardCharsets

import uz.myid.android.sdk.dym

/**
 * Passes the dispatcher on to BaseSettings and keeps both constructor values as public fields.
 */
class DeviceSessionHandler(
    @JvmField val dispatcher: EventDispatcher,
    @JvmField val ctx: Context
) : BaseSettings(dispatcher) {

    /**
     * Starts from whatever dym.e() returns when the object is built, and can be replaced later
     * because it is a var.
     */
    @JvmField
    var sessions: Set<Any?> = dym.e()

    @JvmField
    var pendingTokens: Set<Any?> = dym.e()

    /**
     * Neither isActive nor isReady reads this field.
     */
    @JvmField
    var active: Boolean = true

    /**
     * Returns the constant false, whatever active holds.
     */
    override val isActive get() = false

    override val isReady get() = false

    /**
     * Does no work, so calling it before or after any other member changes nothing.
     */
    override fun initialize(context: Context) {
        // Nothing to prepare.
    }

    companion object {
        @JvmField
        val TAG: String

        init {
            // The array is rewritten in place by decodeTag, so after that call it holds the
            // decoded bytes that the next line reads.
            val encoded = byteArrayOf(-52, -74, 37, 70, -113, 58, -45)
            val key = byteArrayOf(-33, 82, -14, -110, -29, 91, -86, 109)
            decodeTag(encoded, key)
            // intern() returns the canonical pooled instance, so equal tags share one String
            // object.
            TAG = String(encoded, StandardCharsets.UTF_8).intern()
        }

        // Decodes the bytes of [data] in place with [key], driven by a state machine.
        private fun decodeTag(data: ByteArray, key: ByteArray) {
            // This is only an alias, so every write through buffer changes the caller's array.
            val target = data
            var keyBytes: ByteArray? = null
            var tail = 0
            var offset = 0
            var remainder = 0
            var state = -894652659
            var buffer: ByteArray? = null
            while (true) {
                // Fixed bit arithmetic reshapes the state into a selector, and each case label
                // below matches exactly one state value.
                val stateHigh = (state and 0x1000000) * (state or 0x1000000) + (state and -0x1000001) * (state.inv() and 0x1000000)
                val stateShifted = state ushr 8
                val stateMixed = stateShifted + stateHigh - (stateShifted and stateHigh)
                val selector = (stateMixed xor 0x56e7650f) + (stateMixed and 0x56e7650f) * 2
                // These values are reset on every pass, so a branch that does not set them leaves
                // state at 1298988808 for its continue.
                var nextState = 145880015
                state = 1298988808
                var flag = 1
                when (selector - 1434379843 + (selector.inv() and 0x557ee643) * 2) {
                    -1970406716 -> {
                        // The expression 2*(p and not y) - (p xor y) equals p - y, so with y =
                        // -current the stored value is previous plus current, wrapped to a byte.
                        // This writes into the key array itself.
                        val length = buffer!!.size
                        val negTail = 0 - tail
                        val notNegTail = negTail.inv()
                        val index = (length or negTail) - (0x23ed3929 and notNegTail and length) + ((negTail or 0x23ed3929) and length)
                        val current = keyBytes!![index]
                        val length1 = buffer.size
                        val previous = keyBytes[(length1 xor notNegTail) + (negTail or length1) * 2 + 1]
                        val negCurrent = 0 - current
                        keyBytes[index] = ((2 * (previous.toInt() and negCurrent.inv()).toByte()).toByte() -
                                (previous.toInt() xor negCurrent).toByte()).toByte()
                        state = -34715366
                        continue
                    }
                    -1882653318 -> {
                        // For an offset that is a multiple of 4 this gives offset+3, e.g. 0 gives
                        // 3 and 4 gives 7.
                        val idx3 = offset - 1 - (offset or -4)
                        val keyByte3 = keyBytes!![idx3].toInt()
                        val keyHigh = (keyByte3 and 0x1000000) * (keyByte3 or 0x1000000) + (keyByte3 and -0x1000001) * (keyByte3.inv() and 0x1000000)
                        // For offset 0 this gives 2, the third byte of the word.
                        val idx2 = offset + 3 + ((-1 - offset) or -3)
                        val keyByte2 = keyBytes[idx2].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyMid.inv() or 0x45bca602 or keyHigh) - ((keyMid and 0x45bca602) or keyHigh)).inv()
                        val idx1 = OffsetMath.combine(0x29123d34 and offset, offset, 1, 0x29123d35 and offset)
                        val keyByte1 = keyBytes[idx1].toInt() and 0xff
                        val keyPartial = (keyUpper.inv() and (keyByte1 * (keyByte1.inv() and 0x100))) + keyUpper
                        // Builds one word from the four key bytes at the offset, in the same byte
                        // order the data word uses below.
                        val keyWord = keyPartial - 1 - ((keyBytes[offset].toInt() and 0xff).inv() or keyPartial)
                        val dataByte3 = buffer!![idx3].toInt()
                        val dataHigh = (dataByte3 and 0x1000000) * (dataByte3 or 0x1000000) + (-0x1000001 and dataByte3) * (dataByte3.inv() and 0x1000000)
                        val dataByte2 = buffer[idx2].toInt() and 0xff
                        val dataMid = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataUpper = ((dataHigh or (dataMid.inv() or 0xe56f6087.toInt())) - ((dataMid and 0xe56f6087.toInt()) or dataHigh)).inv()
                        val dataByte1 = buffer[idx1].toInt() and 0xff
                        val dataLow = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataByte0 = buffer[offset].toInt() and 0xff
                        val dataWord = ((dataLow + dataUpper - (dataLow and dataUpper)) and dataByte0.inv()) + dataByte0
                        val keyAsDouble = keyWord.toDouble()
                        // Every comparison with NaN is false, so the inner expression is always 1,
                        // and 1 ushr 31 is 0. The key word is therefore shifted by zero.
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2*(a and b) equals a xor b.
                        val mixed = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                        val word = 659933421 - ((mixed and 2) or (-1983400303 - mixed))
                        // Writes the word back low byte first, into the same four positions it was
                        // read from.
                        buffer[offset] = word.toByte()
                        buffer[idx1] = (word ushr 8).toByte()
                        buffer[idx2] = (word ushr 16).toByte()
                        buffer[idx3] = (word ushr 24).toByte()
                        // (x xor 4) + 2*(x and 4) equals x + 4, which moves to the next word.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = buffer.size
                        val negRemainder = 0 - buffer.size % 4
                        val position = offset.toLong()
                        // The limit is the length minus size%4, so a 7-byte array stops word
                        // processing at 4.
                        val limit = ((length xor negRemainder) + (length and negRemainder) * 2).toLong()
                        // This is 1 exactly when position is below limit, because only -1 has its
                        // top bit set.
                        val below = ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31) and 1
                        if (below != 0) {
                            nextState = 196573321
                        }
                        if (below != 0) {
                            state = -826922365
                            continue
                        }
                        state = nextState
                        continue
                    }
                    -625567707 -> return
                    // Copies remainder into tail. The NaN test never succeeds, so flag stays 1 and
                    // the next state is -34715366.
                    172635213 -> {
                        val length = buffer!!.size
                        val negRemainder = 0 - remainder
                        val value = keyBytes!![(length xor negRemainder) + (length and negRemainder) * 2].toDouble()
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = -34715366
                        } else {
                            state = 196573321
                        }
                        tail = remainder
                        continue
                    }
                    // Mixes one trailing byte with a key byte using the same xor identity as the
                    // word step, counting back from the end of the array.
                    614184219 -> {
                        val length = buffer!!.size
                        val negTail = 0 - tail
                        val masked = MaskMath.combine(negTail, -4, 1, length)
                        val length1 = buffer.size
                        val current = buffer[(length1 xor negTail) + (length1 and negTail) * 2]
                        val length2 = buffer.size
                        val posTail = 0 - negTail
                        val previous = keyBytes!![(posTail.inv() and length2) * 2 - (length2 xor posTail)]
                        buffer[IndexMath.combine(0, (length and 2) or masked, negTail * 3, 1)] =
                            ((previous + current).toByte() - ((previous.toInt() and current.toInt()).toByte() * 2).toByte()).toByte()
                        // The two constants add up to -1 and share no bits, so for tail values
                        // from 1 to 3 this yields tail-1, e.g. 3 gives 2.
                        remainder = (0xebda5001.toInt() or tail) + (0x1425affe or tail)
                        val position = tail.toLong()
                        val below = ((if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31) and 1
                        if (below != 0) {
                            state = 196573321
                        }
                        if (below == 0) {
                            continue
                        }
                    }
                    // Setup step: length minus leftover is the byte count covered by whole words.
                    // When that count is 0 or less, flag becomes 0 and the word loop is skipped.
                    835516413 -> {
                        val length = data.size
                        val leftover = 0 - (0 - data.size % 4)
                        if ((length xor leftover) - (length.inv() and leftover) * 2 <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            nextState = 196573321
                        }
                        if (flag != 0) {
                            state = -826922365
                        } else {
                            state = nextState
                        }
                        // The arrays and offset are assigned here, so the word and tail steps
                        // depend on this step running before them.
                        keyBytes = key
                        buffer = target
                        offset = 0
                        continue
                    }
                    // A remainder of 0 means there are no tail bytes, and the step falls through
                    // to the state set after the when.
                    1888416065 -> {
                        remainder = buffer!!.size % 4
                        val position = remainder.toLong()
                        val below = ((if (position < 1L) -1 else if (position == 1L) 0 else 1) ushr 31) and 1
                        if (below != 0) {
                            state = 196573321
                        }
                        if (below == 0) {
                            continue
                        }
                    }
                    else -> {
                        state = 196573321
                        continue
                    }
                }
                // Branches that end without continue arrive here, and this assignment replaces any
                // state they set.
                state = -518432968
            }
        }
    }
}
