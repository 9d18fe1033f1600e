/*
 * Holds a serializable chain of certificates together with a version number, and compares and
 * hashes it by the array's contents rather than by its identity. toString builds its text from
 * short byte fragments that it runs through decodeText, reads as UTF-8 and interns. decodeText
 * changes a byte array in place under a key using a dispatch loop driven by an integer state. In
 * that loop, one case XORs every whole 4-byte word of the data with a word built from the key, and
 * the other cases handle the 1 to 3 trailing bytes one at a time.
 */
package uz.myid.android.sdk

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.util.Arrays
import kotlinx.serialization.Serializable

/**
 * The certificates are serialized element by element through CertificateSerializer, and the
 * version is serialized as a plain Int.
 */
@Serializable
class CertificateChain(
    val certificates: Array<@Serializable(with = CertificateSerializer::class) Certificate>,
    val version: Int
) {
    /**
     * This depends only on the array length, so a chain with no certificates is empty whatever its
     * version.
     */
    val isEmpty: Boolean
        get() = certificates.isEmpty()

    /**
     * Each fragment is decoded in place before it becomes a String, and the result puts the
     * certificates' Arrays.toString text and the version between those fragments.
     */
    override fun toString(): String {
        val hashCode = Arrays.toString(certificates)
        val version = this.version
        val foBytes = byteArrayOf()
        decodeText(foBytes, byteArrayOf())
        val charset: Charset = StandardCharsets.UTF_8
        val fo = String(foBytes, charset).intern()
        val lkBytes = byteArrayOf()
        decodeText(lkBytes, byteArrayOf())
        val lk = String(lkBytes, charset).intern()
        val skBytes = byteArrayOf(-9)
        decodeText(skBytes, byteArrayOf())
        val sk = String(skBytes, charset).intern()
        return "$fo$hashCode$lk$version$sk"
    }

    /**
     * Array fields would otherwise compare by reference, so contentEquals is used and the order of
     * certificates matters as well as the version.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificateChain) return false

        if (!certificates.contentEquals(other.certificates)) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Matches equals: contentHashCode over the certificates, folded with the version using the
     * usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = certificates.contentHashCode()
        result = 31 * result + version
        return result
    }

    companion object {
        /**
         * Decodes the text held in [data] in place with [key], stepping through a
         * flattened state machine.
         */
        @JvmStatic
        fun decodeText(
            data: ByteArray,
            key: ByteArray
        ) {
            // The same array is also stored in target once setup runs, so every write below goes
            // into the caller's array.
            val source = data
            var keyBytes: ByteArray? = null
            var state = -1003175592
            var tail = 0
            var remainder = 0
            var index = 0
            // target and keyBytes stay null until the -1486048729 case assigns them, and the
            // working cases dereference them with !!, so that case must run before them.
            var target: ByteArray? = null
            // The loop ends only through the return in the 1870596681 case, unless an index or
            // null check throws first.
            while (true) {
                // For any state this equals state shl 24 with overflow: when bit 24 is set only
                // the first product is nonzero, and when it is clear only the second is.
                val spread = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted = state ushr 8
                val mixed = ((shifted.inv() or 0xbeb383ec.toInt() or spread) -
                        ((shifted and 0xbeb383ec.toInt()) or spread)).inv()
                val folded = -1171264002 - ((mixed and 2) or (-130029571 - mixed))
                // These defaults apply to every pass; a case that ends in continue keeps whatever
                // state it set, and any other case reaches the reset after the when.
                state = -1216566512
                var flag = 1
                when (0xbdd888e4.toInt() xor (folded.inv() + (folded or 1) * 2)) {
                    -1922532006 -> {
                        val length = target!!.size
                        val negTail = 0 - tail
                        val d = keyBytes!![0 - ((length and 2) or (negTail * -4 + 1 - length)) - negTail * 3 + 1]
                            .toInt().toDouble()
                        // Every comparison with NaN is false, so this expression always yields 1,
                        // flag stays 1 and the next state is 935800592.
                        if ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 935800592 else -1671996003
                        remainder = tail
                        continue
                    }

                    -1486048729 -> {
                        val length = data.size
                        val rest = 0 - (0 - data.size % 4)
                        // The left side equals length minus rest, so flag becomes 0 when the array
                        // has no whole 4-byte word, for example a size of 3.
                        if ((length and rest.inv()) - (length.inv() and rest) <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) -1515449616 else 935800592
                        if (flag == 0) {
                            state = -10521562
                        }
                        // keyBytes aliases the caller's key, so the write in the -497756741 case
                        // also changes that array.
                        keyBytes = key
                        target = source
                        index = 0
                        continue
                    }

                    -497756741 -> {
                        val buffer = target!!
                        val keyBuffer = keyBytes!!
                        val length = buffer.size
                        val negRemainder = 0 - remainder
                        // The identity (a or b)*2 - (a xor b) = a + b makes pos equal to size
                        // minus remainder.
                        val pos = (length or negRemainder) * 2 - (length xor negRemainder)
                        val current = keyBuffer[pos]
                        val bufferSize = buffer.size
                        val other = keyBuffer[(negRemainder or bufferSize) -
                                (0x45569591 and negRemainder.inv() and bufferSize) +
                                ((negRemainder or 0x45569591) and bufferSize)]
                        keyBuffer[pos] = (((other.toInt() xor current.toInt().inv()).toByte() +
                                (2 * (other.toInt() or current.toInt()).toByte()).toByte()).toByte() + 1).toByte()
                    }

                    256719606 -> {
                        val buffer = target!!
                        val keyBuffer = keyBytes!!
                        // When index is a multiple of 4 these give top = index+3, second = index+2
                        // and first = index+1; for index 8 that is 11, 10 and 9.
                        val top = index - 1 - (index or -4)
                        val keyTopByte = keyBuffer[top].toInt()
                        // This is the sign-extended key byte shifted left by 24; keyMid and keyLow
                        // likewise shift their unsigned bytes by 16 and by 8.
                        val keyHigh = (keyTopByte and 0x1000000) * (keyTopByte or 0x1000000) +
                                (keyTopByte and 0xfeffffff.toInt()) * (keyTopByte.inv() and 0x1000000)
                        val plusTwo = index + 2
                        val second = plusTwo - (index and 2)
                        val keySecondByte = keyBuffer[second].toInt() and 0xff
                        val keyMid = keySecondByte * (keySecondByte.inv() and 0x10000)
                        val first = plusTwo + ((-1 - index) or -2)
                        val keyFirstByte = keyBuffer[first].toInt() and 0xff
                        val keyLow = keyFirstByte * (keyFirstByte.inv() and 0x100)
                        val keyUpper = keyLow - 1 -
                                ((keyMid + keyHigh + 1 + ((-1 - keyMid) or (-1 - keyHigh))).inv() or keyLow)
                        val keyLowestByte = keyBuffer[index].toInt() and 0xff
                        val keyWord = ((keyUpper.inv() or 0xd2faa664.toInt() or keyLowestByte) -
                                ((keyUpper and 0xd2faa664.toInt()) or keyLowestByte)).inv()
                        val dataTopByte = buffer[top].toInt()
                        val dataHigh = (dataTopByte and 0x1000000) * (dataTopByte or 0x1000000) +
                                (0xfeffffff.toInt() and dataTopByte) * (dataTopByte.inv() and 0x1000000)
                        val dataSecondByte = buffer[second].toInt() and 0xff
                        val dataMid = dataSecondByte * (dataSecondByte.inv() and 0x10000)
                        val dataFirstByte = buffer[first].toInt() and 0xff
                        val dataLow = dataFirstByte * (dataFirstByte.inv() and 0x100)
                        val dataLowestByte = buffer[index].toInt() and 0xff
                        val d = keyWord.toDouble()
                        // The NaN comparison always gives 1, and 1 ushr 31 is 0, so keyWord is
                        // used unshifted.
                        val shiftedKey = keyWord shl
                                ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) ushr 31)
                        val partA = -659933419 - ((dataHigh and 2) or (1983400305 - dataHigh))
                        val partB = (dataMid.inv() xor partA) + (partA or dataMid) * 2 + 1
                        val partC = (partB xor dataLowestByte) + (partB and dataLowestByte) * 2
                        val dataWord = (partC or dataLow) - (0x8249843b.toInt() and dataLow.inv() and partC) +
                                ((dataLow or 0x8249843b.toInt()) and partC)
                        // (a or b)*2 - a - b equals a xor b, so each word is the XOR of the
                        // key-derived word and the data-derived word.
                        val result = (shiftedKey or dataWord) * 2 - shiftedKey - dataWord
                        // The word is written back with its lowest byte at index and its highest
                        // byte at top.
                        buffer[index] = result.toByte()
                        buffer[first] = (result ushr 8).toByte()
                        buffer[second] = (result ushr 16).toByte()
                        buffer[top] = (result ushr 24).toByte()
                        // This equals index + 4 and moves to the next word.
                        index = (index xor 4) + (index and 4) * 2
                        val length = buffer.size
                        val negRest = 0 - buffer.size % 4
                        val position = index.toLong()
                        // The limit is size minus size%4: a 10-byte array handles words at 0 and 4
                        // and stops at 8.
                        val limit = ((length or negRest) * 2 - (length xor negRest)).toLong()
                        val more = ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31) and 1
                        state = if (more != 0) -1515449616 else 935800592
                        if (more != 0) {
                            continue
                        }
                        state = -10521562
                        continue
                    }

                    1429728656 -> {
                        // tail is the count of bytes after the last whole word, for example 2 for
                        // a size of 10; when it is zero the case keeps the state set at the top of
                        // the loop, otherwise it moves to -1058029970.
                        tail = target!!.size % 4
                        val count = tail.toLong()
                        val below = ((if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31) and 1
                        if (below == 0) {
                            state = 935800592
                        }
                        if (below != 0) {
                            continue
                        }
                        state = -1058029970
                        continue
                    }

                    1870596681 -> {
                        // The array has already been changed in place, so nothing is returned.
                        return
                    }

                    1879000533 -> {
                        val buffer = target!!
                        val keyBuffer = keyBytes!!
                        val length = buffer.size
                        val negRemainder = 0 - remainder
                        val rem = 0 - negRemainder
                        val combined = rem or length
                        val current = buffer[(rem xor buffer.size) - (buffer.size.inv() and rem) * 2]
                        val mask = keyBuffer[(negRemainder or buffer.size) * 2 - (buffer.size xor negRemainder)]
                        // The read index, the key index and this write index all reduce to size
                        // minus remainder, so one trailing byte is changed per pass.
                        buffer[combined - rem * 2 + (length xor rem xor combined)] =
                            ((mask.toInt().inv().toByte() + (2 * (mask.toInt() or 1).toByte()).toByte())
                                    xor current.toInt() xor 1).toByte()
                        // ~r + 2r equals r - 1, so the remaining count drops by one with each
                        // trailing byte.
                        tail = remainder.inv() + remainder * 2
                        val count = remainder.toLong()
                        val below = ((if (count < 2L) -1 else if (count == 2L) 0 else 1) ushr 31) and 1
                        if (below == 0) {
                            state = 935800592
                        }
                        if (below != 0) {
                            continue
                        }
                        state = -1058029970
                        continue
                    }

                    else -> {
                    }
                }
                // This is reached only by cases that do not continue, such as the -497756741 case
                // and the else branch.
                state = 935800592
            }
        }
    }
}
