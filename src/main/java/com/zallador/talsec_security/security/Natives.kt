/*
 * Provides a byte transform written in Kotlin and a set of public wrappers over private JNI
 * functions. r runs a state machine over data and key. It XORs each whole 4-byte word of data with
 * a value derived from the matching key word, then XORs the 1 to 3 trailing bytes one at a time,
 * and can add one key byte into another along the way. Each public one-letter method forwards to
 * exactly one private external method, so its result comes from native code.
 */
package com.zallador.talsec_security.security

import android.content.Context
import android.util.Pair
import java.security.cert.X509Certificate
import uz.myid.android.sdk.ComplementSum
import uz.myid.android.sdk.MaskedCombine
import uz.myid.android.sdk.MaskedSum
import uz.myid.android.sdk.OffsetCombine
import uz.myid.android.sdk.ScaledSum
import uz.myid.android.sdk.SplitSum

object Natives {

    // Transforms data in place with key: whole 4-byte words first, then the trailing bytes.
    @JvmStatic
    fun r(data: ByteArray, key: ByteArray) {
        val source = data
        var keyBytes: ByteArray? = null
        var tailIndex = 0
        var blockOffset = 0
        var nextTailIndex = 0
        // state picks the next step. Each pass derives a dispatch value from it, and the when
        // below runs the matching branch. A branch that ends without continue falls through to the
        // reset at the bottom of the loop.
        var state = 1516727821
        var target: ByteArray? = null
        while (true) {
            val highPart = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val lowPart = state ushr 8
            val rotated = MaskedSum.compute(0x26cc2060 and highPart.inv() and lowPart, lowPart, highPart, (highPart or 0x26cc2060) and lowPart)
            val shifted = (rotated xor 0x264c5215) + (rotated and 0x264c5215) * 2
            state = -365117735
            var proceed = 1
            // The dispatch value comes from state through MaskedSum and fixed constants. proceed
            // starts at 1, so a branch clears it only to choose its other path.
            when ((shifted.inv() + (shifted or 1) * 2) xor 0x3962f1ef) {
                -1896910703 -> {
                    // mirrorIndex equals length minus tailIndex, since (a xor b) + 2*(a and b) is
                    // a + b. The byte there becomes its sum with another key byte modulo 256,
                    // because 2*(o or c) - (o xor c) equals o + c. keyBytes refers to the caller's
                    // key array, so this write changes key itself.
                    val length = target!!.size
                    val negIndex = 0 - tailIndex
                    val mirrorIndex = (length xor negIndex) + (length and negIndex) * 2
                    val current = keyBytes!![mirrorIndex]
                    val targetLength = target.size
                    val index = 0 - negIndex
                    val combined = index or targetLength
                    val other = keyBytes[SplitSum.compute(index, 2, combined, targetLength xor index xor combined)]
                    keyBytes[mirrorIndex] = ((2 * (other.toInt() or current.toInt()).toByte()).toByte() - (other.toInt() xor current.toInt()).toByte()).toByte()
                    state = -746753280
                    continue
                }
                -1725904394 -> {
                    // The trailing byte count is size % 4, which ranges from 0 to 3. With 0 there
                    // is no tail, and the state jumps to -458924450.
                    nextTailIndex = target!!.size % 4
                    val remainder: Long = nextTailIndex.toLong()
                    val limit: Long = 1
                    if (((remainder.compareTo(limit) ushr 31) and 1) != 0) {
                        state = -458924450
                        continue
                    }
                }
                -1399959314 -> {
                    // Because blockOffset is a multiple of 4, byte2Index and byte1Index work out
                    // to blockOffset + 2 and + 1. For example, blockOffset 4 gives previous 3, and
                    // 4 or 0xfffffffd is -3, so byte2Index is 3 + 3 = 6.
                    val byte3Index = MaskedSum.compute(0xb82b9fa4.toInt() and blockOffset, blockOffset, 3, 0xb82b9fa7.toInt() and blockOffset)
                    val keyByte3 = keyBytes!![byte3Index]
                    val keyHigh = (keyByte3.toInt() and 0x1000000) * (keyByte3.toInt() or 0x1000000) + (keyByte3.toInt() and 0xfeffffff.toInt()) * (keyByte3.toInt().inv() and 0x1000000)
                    val previous = blockOffset - 1
                    val byte2Index = previous - (blockOffset or 0xfffffffd.toInt())
                    val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                    val keyByte2Shifted = keyByte2 * (keyByte2.inv() and 0x10000)
                    val keyUpper = ComplementSum.compute(keyByte2Shifted, keyHigh, 1, (-1 - keyByte2Shifted) or (-1 - keyHigh))
                    val byte1Index = previous - (blockOffset or 0xfffffffe.toInt())
                    val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                    val keyByte1Shifted = keyByte1 * (keyByte1.inv() and 0x100)
                    val keyUpperMid = keyByte1Shifted - 1 - (keyUpper.inv() or keyByte1Shifted)
                    val keyByte0 = keyBytes[blockOffset].toInt() and 0xff
                    val keyWord = ComplementSum.compute(keyUpperMid, keyByte0, 1, (-1 - keyUpperMid) or (-1 - keyByte0))
                    val dataByte3 = target!![byte3Index]
                    val dataHigh = (dataByte3.toInt() and 0x1000000) * (dataByte3.toInt() or 0x1000000) + (dataByte3.toInt() and 0xfeffffff.toInt()) * (dataByte3.toInt().inv() and 0x1000000)
                    val dataByte2 = target[byte2Index].toInt() and 0xff
                    val dataUpper = ((dataByte2 * (dataByte2.inv() and 0x10000)) and dataHigh.inv()) + dataHigh
                    val dataByte1 = target[byte1Index].toInt() and 0xff
                    val dataByte1Shifted = dataByte1 * (dataByte1.inv() and 0x100)
                    val dataUpperMid = ((dataByte1Shifted.inv() or 0x3652d953 or dataUpper) - ((0x3652d953 and dataByte1Shifted) or dataUpper)).inv()
                    val dataByte0 = target[blockOffset].toInt() and 0xff
                    val dataWord = ((dataUpperMid.inv() or 0x557285b4 or dataByte0) - ((0x557285b4 and dataUpperMid) or dataByte0)).inv()
                    val keyWordAsDouble: Double = keyWord.toDouble()
                    // Every comparison with NaN is false, so the sign expression is 1 and 1 ushr
                    // 31 is 0; keyWord is shifted by zero.
                    val keyWordShifted = keyWord shl ((if (keyWordAsDouble < Double.NaN) -1 else if (keyWordAsDouble == Double.NaN) 0 else 1) ushr 31)
                    val mixedKey = -1254002618 - ((keyWordShifted and 2) or (-1672003491 - keyWordShifted))
                    // a + b - 2*(a and b) equals a xor b, so result is mixedKey xor dataWord. It
                    // is written back low byte first, from blockOffset up to byte3Index.
                    val result = mixedKey + dataWord - (mixedKey and dataWord) * 2
                    target[blockOffset] = result.toByte()
                    target[byte1Index] = (result ushr 8).toByte()
                    target[byte2Index] = (result ushr 16).toByte()
                    target[byte3Index] = (result ushr 24).toByte()
                    // By the same sum identity, this adds 4 and moves to the next word.
                    blockOffset = (blockOffset xor 4) + (blockOffset and 4) * 2
                    val length = target.size
                    val negRemainder = 0 - target.size % 4
                    val position: Long = blockOffset.toLong()
                    // The limit is built by OffsetCombine and MaskedCombine from length and its
                    // remainder. The word loop repeats while blockOffset is below it; otherwise it
                    // moves to -169475207 to begin the tail.
                    val limit: Long = OffsetCombine.compute(0, (length and 2) or MaskedCombine.compute(negRemainder, -4, 1, length), negRemainder * 3, 1).toLong()
                    val hasMore = (position.compareTo(limit) ushr 31) and 1
                    state = if (hasMore != 0) -1605440657 else -365117735
                    if (hasMore != 0) {
                        continue
                    }
                    state = -169475207
                    continue
                }
                -1135475043 -> return
                180635757 -> {
                    val length = data.size
                    val negRemainder = 0 - data.size % 4
                    // The left side equals length + negRemainder, the number of bytes in whole
                    // words. A 10-byte array gives 10 - 2 = 8, so the word loop runs. Arrays
                    // shorter than 4 give 0 and go straight to the tail state -169475207.
                    if ((length xor negRemainder.inv()) + (length or negRemainder) * 2 + 1 <= 0) {
                        proceed = 0
                    }
                    state = if (proceed != 0) -1605440657 else -365117735
                    if (proceed == 0) {
                        state = -169475207
                    }
                    // The arrays are bound and the word offset reset here, before any word or tail
                    // step reads them.
                    keyBytes = key
                    target = source
                    blockOffset = 0
                    continue
                }
                511524454 -> {
                    val length = target!!.size
                    val negIndex = 0 - tailIndex
                    val index = 0 - negIndex
                    val lengthForData = target.size
                    // Both indices reduce to size - tailIndex, and (k - d) + 2*(~k and d) equals k
                    // xor d, so the byte there becomes data xor key. With size 10 and tailIndex 2,
                    // byte 8 is handled. Key must be at least as long as data, or indexing throws.
                    val dataByte = target[(lengthForData or negIndex) * 2 - (lengthForData xor negIndex)]
                    val lengthForKey = target.size
                    val keyByte = keyBytes!![(negIndex xor lengthForKey) + (lengthForKey and negIndex) * 2]
                    target[(length xor index) - (length.inv() and index) * 2] = ((keyByte - dataByte).toByte() + (2 * (keyByte.toInt().inv() and dataByte.toInt()).toByte()).toByte()).toByte()
                    // ScaledSum derives the next tail index. Once tailIndex is below 2, the loop
                    // switches to -458924450.
                    nextTailIndex = ScaledSum.compute(tailIndex, 3, tailIndex.inv() * 2, 1)
                    val position: Long = tailIndex.toLong()
                    val limit: Long = 2
                    if (((position.compareTo(limit) ushr 31) and 1) != 0) {
                        state = -458924450
                        continue
                    }
                }
                961838909 -> {
                    val length = target!!.size
                    val negIndex = 0 - nextTailIndex
                    // As above, the NaN comparisons are false, so the sign is 1, proceed stays 1
                    // and the state becomes -746753280. tailIndex takes the value the previous
                    // step prepared.
                    val keyValue: Double = keyBytes!![(length or negIndex) - (0x9dab291 and negIndex.inv() and length) + ((negIndex or 0x9dab291) and length)].toDouble()
                    if ((if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1) <= -1) {
                        proceed = 0
                    }
                    if (proceed == 0) {
                        state = 1093626513
                    }
                    if (proceed != 0) {
                        state = -746753280
                    }
                    tailIndex = nextTailIndex
                    continue
                }
                else -> {
                }
            }
            // Branches that fall through and unmatched dispatch values land here.
            state = -365117735
        }
    }

    /**
     * Each public wrapper passes its arguments straight to one external method; results and
     * exceptions come from the native side.
     */
    fun e(): Boolean {
        return m()
    }

    fun g(context: Context, values: Array<String>): String {
        return h(context, values)
    }

    fun k(): Array<String> {
        return b()
    }

    fun n(): Boolean {
        return f()
    }

    fun p(): Boolean {
        return a()
    }

    fun q(context: Context, values: Array<String>): Pair<String, X509Certificate> {
        return j(context, values)
    }

    fun s(values: Array<String>): Boolean {
        return c(values)
    }

    /**
     * The argument order differs from d: value goes in fourth place, after first, second and
     * third.
     */
    fun t(
        value: String,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?
    ): ByteArray {
        return d(first, second, third, value, fourth, fifth)
    }

    fun u(): IntArray {
        return l()
    }

    fun v(context: Context, values: Array<String>): String {
        return i(context, values)
    }

    fun w(): IntArray {
        return o()
    }

    // Native

    private external fun a(): Boolean

    /**
     * External functions bind through JNI, and calling one before its native library is loaded
     * throws UnsatisfiedLinkError.
     */
    private external fun b(): Array<String>

    private external fun c(values: Array<String>): Boolean

    private external fun d(
        first: String?,
        second: String?,
        third: String?,
        value: String,
        fourth: String?,
        fifth: String?
    ): ByteArray

    private external fun f(): Boolean

    private external fun h(context: Context, values: Array<String>): String

    private external fun i(context: Context, values: Array<String>): String

    private external fun j(context: Context, values: Array<String>): Pair<String, X509Certificate>

    private external fun l(): IntArray

    private external fun m(): Boolean

    private external fun o(): IntArray
}
