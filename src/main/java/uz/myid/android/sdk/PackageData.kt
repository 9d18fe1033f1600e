/*
 * Carries a package's PackageInfo together with one required and one optional set of strings, and
 * moves them across Android Parcels. writeToParcel writes the info, then the entry count and
 * strings, then a 0/1 marker followed by the extras' count and strings; ParcelCreator reads the
 * same fields back in the same order, so a change to one side must be mirrored in the other.
 * equals compares all three fields, while hashCode uses only the package name. toString builds its
 * text from byte pieces that transformBytes rewrites in place, a state machine that walks the data
 * first in four-byte words and then byte by byte over any tail.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.combine

import android.content.pm.PackageInfo
import android.os.Parcel
import android.os.Parcelable
import unnamed.IndexMixer
import unnamed.IntCombinerA
import unnamed.IntSum
import unnamed.LinearOps
import java.nio.charset.StandardCharsets
import java.util.LinkedHashSet

/**
 * Holds the package info, the entry set and the nullable extras set; both sets are kept as given,
 * and after a Parcel round trip they come back as LinkedHashSets in the order they were written.
 */
class PackageData(
    val packageInfo: PackageInfo,
    val entries: Set<String>,
    val extras: Set<String>?
) : Parcelable {

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when they are the same class and their package info, entries
     * and extras all compare equal; extras match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as PackageData

        if (packageInfo != other.packageInfo) return false
        return if (entries != other.entries) false else extras == other.extras
    }

    /**
     * Hashes only the package name, so instances that differ only in entries or extras share a
     * bucket. This stays consistent with equals, because equal instances have equal package info
     * and so the same package name.
     */
    override fun hashCode(): Int {
        return packageInfo.packageName.hashCode()
    }

    /**
     * Each of the four text pieces is a byte array that transformBytes rewrites in place with an
     * empty key; it is then decoded as UTF-8 and interned, and the pieces are interleaved with the
     * three properties.
     */
    override fun toString(): String {
        val info = packageInfo
        val entries = this.entries
        val extras = this.extras
        val charset = StandardCharsets.UTF_8
        val openingBytes = byteArrayOf()
        transformBytes(openingBytes, byteArrayOf())
        val opening = String(openingBytes, charset).intern()
        val afterInfoBytes = byteArrayOf()
        transformBytes(afterInfoBytes, byteArrayOf())
        val afterInfo = String(afterInfoBytes, charset).intern()
        val afterEntriesBytes = byteArrayOf()
        transformBytes(afterEntriesBytes, byteArrayOf())
        val afterEntries = String(afterEntriesBytes, charset).intern()
        val closingBytes = byteArrayOf(-77)
        transformBytes(closingBytes, byteArrayOf())
        val closing = String(closingBytes, charset).intern()
        return opening + info + afterInfo + entries + afterEntries + extras + closing
    }

    /**
     * The write order is packageInfo, entry count, entries, extras marker, then the extras count
     * and strings only when the marker is 1; createFromParcel depends on exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(packageInfo, flags)
        out.writeInt(entries.size)
        for (entry in entries) {
            out.writeString(entry)
        }
        // A 0 marker encodes null extras, so an empty extras set, written as 1 followed by a count
        // of 0, stays distinguishable from null.
        if (extras == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extras.size)
            for (extra in extras) {
                out.writeString(extra)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<PackageData> {
        /**
         * Reads fields in the order writeToParcel wrote them. The !! calls throw
         * NullPointerException if the parcel yields a null package info or string. The counts size
         * the LinkedHashSets and keep the written order.
         */
        override fun createFromParcel(parcel: Parcel): PackageData {
            val packageInfo = parcel.readParcelable<PackageInfo>(PackageData::class.java.classLoader)!!
            val entryCount = parcel.readInt()
            val entries = LinkedHashSet<String>(entryCount)
            for (index in 0 until entryCount) {
                entries.add(parcel.readString()!!)
            }
            // A marker of 0 gives null extras; any other value means a count and that many strings
            // follow.
            val extras = if (parcel.readInt() == 0) {
                null
            } else {
                val extraCount = parcel.readInt()
                val extraSet = LinkedHashSet<String>(extraCount)
                for (index in 0 until extraCount) {
                    extraSet.add(parcel.readString()!!)
                }
                extraSet
            }
            return PackageData(packageInfo, entries, extras)
        }

        /**
         * Used by the Parcel framework to create typed arrays; the slots start out null.
         */
        override fun newArray(size: Int): Array<PackageData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageData> = ParcelCreator()

        // Transforms data in place, word by word and then the trailing bytes, using the key bytes.
        @JvmStatic
        fun transformBytes(data: ByteArray, key: ByteArray) {
            // The loop is a dispatcher: a value derived from state picks a case, and each case
            // either stores its successor in state and continues or falls through to the
            // assignment after the when. Only the return case ends the call.
            val source = data
            var keyBytes: ByteArray? = null
            var state = -1003175592
            var remainder = 0
            var tailIndex = 0
            var offset = 0
            var target: ByteArray? = null
            while (true) {
                // Because the multiplier is a single bit, both branches reduce to state shifted
                // left by 24 bits, whichever value bit 24 has.
                val spread = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted = state ushr 8
                val masked = ((shifted.inv() or 0xbeb383ec.toInt() or spread) -
                        ((shifted and 0xbeb383ec.toInt()) or spread)).inv()
                val folded = -1171264002 - ((masked and 2) or (-130029571 - masked))
                // Set before dispatch, so a case that continues without assigning state resumes
                // from this value.
                state = -1216566512
                var flag = 1
                when (0xbdd888e4.toInt() xor (folded.inv() + (folded or 1) * 2)) {
                    -1922532006 -> {
                        val length = target!!.size
                        val negRemainder = 0 - remainder
                        val value = keyBytes!![IndexMixer.mix(
                            0,
                            (length and 2) or IntCombinerA.combine(negRemainder, -4, 1, length),
                            negRemainder * 3,
                            1
                        )].toDouble()
                        // Every comparison with NaN is false, so the expression yields 1, flag
                        // stays 1 and state becomes 935800592.
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 935800592 else -1671996003
                        // tailIndex starts at the count of bytes left over after the whole words
                        // and is counted down by the tail-byte case.
                        tailIndex = remainder
                        continue
                    }
                    -1486048729 -> {
                        val length = data.size
                        val rem = 0 - (0 - data.size % 4)
                        // The expression equals length minus (length mod 4), so flag drops to 0
                        // when data has no whole four-byte word and the word loop is skipped.
                        if (((length and rem.inv()) - (length.inv() and rem)) <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) -1515449616 else 935800592
                        if (flag == 0) {
                            state = -10521562
                        }
                        // keyBytes refers to the caller's key array, not a copy, so the write in
                        // the key-mixing case changes it.
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }
                    -497756741 -> {
                        val length = target!!.size
                        val negTail = 0 - tailIndex
                        // This reduces to target.size minus tailIndex, the position of the current
                        // tail byte counted back from the end.
                        val index = (length or negTail) * 2 - (length xor negTail)
                        val current = keyBytes!![index]
                        val length1 = target.size
                        val mirrored = keyBytes[(negTail or length1) - (0x45569591 and negTail.inv() and length1) +
                                ((negTail or 0x45569591) and length1)]
                        keyBytes[index] = ((((mirrored.toInt() xor current.toInt().inv()).toByte() +
                                (2 * (mirrored.toInt() or current.toInt()).toByte()).toByte()).toByte() + 1)).toByte()
                        state = 935800592
                        continue
                    }
                    256719606 -> {
                        // For an offset that is a multiple of 4, the three index expressions give
                        // offset + 3, offset + 2 and offset + 1, so each step reads bytes offset
                        // to offset + 3 of both arrays.
                        val highIndex = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyHigh = keyBytes!![highIndex].toInt()
                        // Single-bit multiplications place the high byte at bit 24, the third byte
                        // at bit 16 and the second at bit 8, as with state above.
                        val keyHighSpread = (keyHigh and 0x1000000) * (keyHigh or 0x1000000) +
                                (keyHigh and 0xfeffffff.toInt()) * (keyHigh.inv() and 0x1000000)
                        val offsetPlusTwo = offset + 2
                        val thirdIndex = offsetPlusTwo - (offset and 2)
                        val keyThird = keyBytes[thirdIndex].toInt() and 0xff
                        val keyThirdSpread = keyThird * (keyThird.inv() and 0x10000)
                        val keyUpper = IntSum.sum(
                            keyThirdSpread,
                            keyHighSpread,
                            1,
                            (-1 - keyThirdSpread) or (-1 - keyHighSpread)
                        )
                        val secondIndex = offsetPlusTwo + ((-1 - offset) or 0xfffffffe.toInt())
                        val keySecond = keyBytes[secondIndex].toInt() and 0xff
                        val keySecondSpread = keySecond * (keySecond.inv() and 0x100)
                        val keyUpperThree = keySecondSpread - 1 - (keyUpper.inv() or keySecondSpread)
                        val keyFirst = keyBytes[offset].toInt() and 0xff
                        val keyWord = ((keyFirst or (keyUpperThree.inv() or 0xd2faa664.toInt())) -
                                ((keyUpperThree and 0xd2faa664.toInt()) or keyFirst)).inv()
                        val dataHigh = target!![highIndex].toInt()
                        val dataHighSpread = (dataHigh and 0x1000000) * (dataHigh or 0x1000000) +
                                (dataHigh and 0xfeffffff.toInt()) * (dataHigh.inv() and 0x1000000)
                        val dataThird = target[thirdIndex].toInt() and 0xff
                        val dataThirdSpread = dataThird * (dataThird.inv() and 0x10000)
                        val dataSecond = target[secondIndex].toInt() and 0xff
                        val dataSecondSpread = dataSecond * (dataSecond.inv() and 0x100)
                        val dataFirst = target[offset].toInt() and 0xff
                        val keyWordAsDouble = keyWord.toDouble()
                        // Every comparison with NaN is false, so the inner value is 1, the shift
                        // amount (1 ushr 31) is 0 and shiftedKey equals keyWord.
                        val shiftedKey = keyWord shl ((if (keyWordAsDouble < Double.NaN) -1
                        else if (keyWordAsDouble == Double.NaN) 0 else 1) ushr 31)
                        val partial = -659933419 - ((1983400305 - dataHighSpread) or (dataHighSpread and 2))
                        val withThird = (partial xor dataThirdSpread.inv()) + (partial or dataThirdSpread) * 2 + 1
                        val withFirst = (withThird xor dataFirst) + (withThird and dataFirst) * 2
                        val dataWord = (withFirst or dataSecondSpread) -
                                (0x8249843b.toInt() and dataSecondSpread.inv() and withFirst) +
                                ((dataSecondSpread or 0x8249843b.toInt()) and withFirst)
                        val result = LinearOps.combine(shiftedKey or dataWord, 2, shiftedKey, dataWord)
                        // The result is stored back little-endian: the low byte goes to offset and
                        // the top byte to offset + 3.
                        target[offset] = result.toByte()
                        target[secondIndex] = (result ushr 8).toByte()
                        target[thirdIndex] = (result ushr 16).toByte()
                        target[highIndex] = (result ushr 24).toByte()
                        // Adds 4 to offset. The limit is size minus size mod 4; for a 10-byte
                        // array the words start at 0 and 4, and bytes 8 and 9 are left for the
                        // tail.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = target.size
                        val negRem = 0 - target.size % 4
                        val offsetLong = offset.toLong()
                        val limit = ((length or negRem) * 2 - (length xor negRem)).toLong()
                        val more = ((if (offsetLong < limit) -1 else if (offsetLong == limit) 0 else 1) ushr 31) and 1
                        if (more != 0) {
                            state = -1515449616
                        } else {
                            state = 935800592
                        }
                        if (more != 0) {
                            continue
                        }
                        state = -10521562
                        continue
                    }
                    1429728656 -> {
                        // A remainder of 0 continues from the state set before dispatch; any other
                        // remainder takes the state assigned after the when.
                        remainder = target!!.size % 4
                        val remainderLong = remainder.toLong()
                        val below = ((if (remainderLong < 1L) -1 else if (remainderLong == 1L) 0 else 1) ushr 31) and 1
                        if (below == 0) {
                            state = 935800592
                        }
                        if (below != 0) {
                            continue
                        }
                    }
                    1870596681 -> return
                    1879000533 -> {
                        val length = target!!.size
                        val negTail = 0 - tailIndex
                        val tail = 0 - negTail
                        val merged = tail or length
                        val length1 = target.size
                        // The read index, the key index and the write index all reduce to
                        // target.size minus tailIndex. For 10 bytes with remainder 2, this handles
                        // index 8 and then index 9.
                        val current = target[(tail xor length1) - (length1.inv() and tail) * 2]
                        val length2 = target.size
                        val keyByte = keyBytes!![(negTail or length2) * 2 - (length2 xor negTail)]
                        target[merged - tail * 2 + (length xor tail xor merged)] =
                            (((keyByte.toInt().inv().toByte() + (2 * (keyByte.toInt() or 1).toByte()).toByte())
                                    xor current.toInt()) xor 1).toByte()
                        // Sets remainder to tailIndex minus 1, which the tail-start case copies
                        // back into tailIndex for the next byte.
                        remainder = tailIndex.inv() + tailIndex * 2
                        val tailLong = tailIndex.toLong()
                        // Once tailIndex is below 2, the last byte has been handled and the loop
                        // continues from the state set before dispatch.
                        val below = ((if (tailLong < 2L) -1 else if (tailLong == 2L) 0 else 1) ushr 31) and 1
                        if (below == 0) {
                            state = 935800592
                        }
                        if (below != 0) {
                            continue
                        }
                    }
                    else -> {
                        // Any other dispatch value is routed to state 935800592.
                        state = 935800592
                        continue
                    }
                }
                // Reached only by cases that end without continue, after 1429728656 or 1879000533
                // set state to 935800592; this assignment replaces that value.
                state = -1058029970
            }
        }
    }

}
