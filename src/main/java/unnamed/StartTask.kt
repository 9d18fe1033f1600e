/*
 * Extends JsonPayload so that its JSON can carry an optional set of strings as an array, and
 * supplies a static routine that rewrites a byte array in place using a key array. The constructor
 * derives key bytes from flag with bit arithmetic, runs the routine on three byte arrays and turns
 * each result into an interned UTF-8 string. toJson starts from the parent's object and, when
 * entries is non-null, adds the array under a key that the same routine produces. decodeBytesAlt
 * is a loop over an integer state: each pass turns the state into a case selector, and the chosen
 * case sets the next state, with one case returning.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * Five constructor values go to JsonPayload, and flag also drives the key arithmetic in init;
 * entries is the only state kept here, and null means toJson adds nothing.
 */
class StartTask(appIdentity: AppIdentity, scrambler: ByteScrambler, stats: StatsStore, val entries: Set<String>?, name: String, flag: Boolean) : JsonPayload(appIdentity, scrambler, stats, name, flag) {

    init {
        // The strings decoded here are not kept
        val flagBit = if (flag) 1 else 0
        val notFlag = flagBit.inv()
        val seed = (((0x5badc541 or notFlag) and 0x9a0180c2.toInt()) + ((0xc4004882.toInt() and flagBit) or 0x44406800)).toLong()
        val seedSpread = 5860326613010371905L +
            (((((((((seed ushr 24) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) +
                (((((((((seed ushr 16) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) or
                    (((((((((seed ushr 8) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) or
                        ((((((seed and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
        val seedTopPairs = (seedSpread ushr 48) and 0x5555L
        val seedTopNibbles = ((seedTopPairs ushr 1) or seedTopPairs) and 0x33333333L
        val seedTopBytes = ((seedTopNibbles ushr 2) or seedTopNibbles) and 0xf0f0f0fL
        val seedUpperPairs = (seedSpread ushr 32) and 0x5555L
        val seedUpperNibbles = ((seedUpperPairs ushr 1) or seedUpperPairs) and 0x33333333L
        val seedUpperBytes = ((seedUpperNibbles ushr 2) or seedUpperNibbles) and 0xf0f0f0fL
        val seedLowerPairs = (seedSpread ushr 16) and 0x5555L
        val seedLowerNibbles = ((seedLowerPairs ushr 1) or seedLowerPairs) and 0x33333333L
        val seedLowerBytes = ((seedLowerNibbles ushr 2) or seedLowerNibbles) and 0xf0f0f0fL
        val seedBottomPairs = seedSpread and 0x5555L
        val seedBottomNibbles = ((seedBottomPairs ushr 1) or seedBottomPairs) and 0x33333333L
        val seedBottomBytes = ((seedBottomNibbles ushr 2) or seedBottomNibbles) and 0xf0f0f0fL
        val first = byteArrayOf()
        val firstKey = ByteArray(16)
        firstKey[0] = -109
        firstKey[1] = 41
        val flagValue = flagBit.toLong()
        // Each byte of the value is spread so that its bits land in the even positions of a 16-bit
        // lane. The four lanes sit at shifts 48, 32, 16 and 0, and then a constant is added.
        val flagSpread = 6148914691236517205L +
            (((((((((flagValue ushr 24) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) +
                (((((((((flagValue ushr 16) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
                    (((((((((flagValue ushr 8) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) +
                        ((((((flagValue and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
        // The lane's even bits (mask 0x5555) are folded together pairwise, then by nibbles, and
        // the packing step below folds once more, squeezing 16 spread bits back into one byte per
        // lane.
        val flagTopPairs = (flagSpread ushr 48) and 0x5555L
        val flagTopNibbles = ((flagTopPairs ushr 1) or flagTopPairs) and 0x33333333L
        val flagTopBytes = ((flagTopNibbles ushr 2) or flagTopNibbles) and 0xf0f0f0fL
        val flagUpperPairs = (flagSpread ushr 32) and 0x5555L
        val flagUpperNibbles = ((flagUpperPairs ushr 1) or flagUpperPairs) and 0x33333333L
        val flagUpperBytes = ((flagUpperNibbles ushr 2) or flagUpperNibbles) and 0xf0f0f0fL
        val flagLowerPairs = (flagSpread ushr 16) and 0x5555L
        val flagLowerNibbles = ((flagLowerPairs ushr 1) or flagLowerPairs) and 0x33333333L
        val flagLowerBytes = ((flagLowerNibbles ushr 2) or flagLowerNibbles) and 0xf0f0f0fL
        val flagBottomPairs = flagSpread and 0x5555L
        val flagBottomNibbles = ((flagBottomPairs ushr 1) or flagBottomPairs) and 0x33333333L
        val flagBottomBytes = ((flagBottomNibbles ushr 2) or flagBottomNibbles) and 0xf0f0f0fL
        // The four compacted bytes are rejoined at shifts 0, 8, 16 and 24 into one Int.
        val flagPacked = ((((flagBottomBytes ushr 4) or flagBottomBytes) and 0xff00ffL) or
            (((((flagLowerBytes ushr 4) or flagLowerBytes) and 0xff00ffL) shl 8) +
                (((((flagUpperBytes ushr 4) or flagUpperBytes) and 0xff00ffL) shl 16) +
                    ((((flagTopBytes ushr 4) or flagTopBytes) and 0xff00ffL) shl 24)))).toInt()
        // The index mixes flagPacked and flagBit with constants; it has to fall within 0..15, or
        // construction throws ArrayIndexOutOfBoundsException.
        firstKey[0xbc8777a3.toInt() xor ((0x73fbcdcc or flagPacked) - 1132304864 - (flagPacked or 0xfffbefec.toInt()) + ((0x8c0133a0.toInt() and flagBit) or 0x51181))] = 103
        val offset = (((notFlag.inv() and flagBit) and 0x5e108174) + 1578140020 + notFlag - ((flagBit or notFlag) and 0x5e108174)).toLong()
        val offsetSpread = 72063161406080000L +
            (((((((((offset ushr 24) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) or
                (((((((((offset ushr 16) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
                    (((((((((offset ushr 8) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) +
                        ((((((offset and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
        // The mask 0xaaaa selects the odd bit positions, and the shifts move them down, so this
        // compaction gathers odd bits rather than the even ones used for flagSpread.
        val offsetTopPairs = (offsetSpread ushr 48) and 0xaaaaL
        val offsetTopNibbles = ((offsetTopPairs ushr 2) or (offsetTopPairs ushr 1)) and 0x33333333L
        val offsetTopBytes = ((offsetTopNibbles ushr 2) or offsetTopNibbles) and 0xf0f0f0fL
        val offsetUpperPairs = (offsetSpread ushr 32) and 0xaaaaL
        val offsetUpperNibbles = ((offsetUpperPairs ushr 2) or (offsetUpperPairs ushr 1)) and 0x33333333L
        val offsetUpperBytes = ((offsetUpperNibbles ushr 2) or offsetUpperNibbles) and 0xf0f0f0fL
        val offsetLowerPairs = (offsetSpread ushr 16) and 0xaaaaL
        val offsetLowerNibbles = ((offsetLowerPairs ushr 2) or (offsetLowerPairs ushr 1)) and 0x33333333L
        val offsetLowerBytes = ((offsetLowerNibbles ushr 2) or offsetLowerNibbles) and 0xf0f0f0fL
        val offsetBottomPairs = offsetSpread and 0xaaaaL
        val offsetBottomNibbles = ((offsetBottomPairs ushr 2) or (offsetBottomPairs ushr 1)) and 0x33333333L
        val offsetBottomBytes = ((offsetBottomNibbles ushr 2) or offsetBottomNibbles) and 0xf0f0f0fL
        // Key byte 3 is the packed offset value plus a flag-dependent term, XORed with a constant;
        // toByte keeps only the low 8 bits.
        firstKey[3] = ((((((offsetBottomBytes ushr 4) or offsetBottomBytes) and 0xff00ffL) +
            (((((offsetLowerBytes ushr 4) or offsetLowerBytes) and 0xff00ffL) shl 8) +
                (((((offsetUpperBytes ushr 4) or offsetUpperBytes) and 0xff00ffL) shl 16) +
                    ((((offsetTopBytes ushr 4) or offsetTopBytes) and 0xff00ffL) shl 24)))).toInt() +
            ((0x60241080 and flagBit) or 0x60020802)) xor 0x703698c3).toByte()
        firstKey[4] = 20
        firstKey[5] = 38
        firstKey[6] = -64
        firstKey[7] = 5
        firstKey[8] = 71
        firstKey[9] = -52
        firstKey[10] = -122
        firstKey[11] = 16
        firstKey[12] = 50
        firstKey[13] = 8
        firstKey[14] = 31
        firstKey[15] = 43
        // The routine rewrites first in place and never resizes it, so the string has exactly as
        // many UTF-8 bytes as the array.
        decodeBytesAlt(first, firstKey)
        val charset = StandardCharsets.UTF_8
        String(first, charset).intern()
        val second = byteArrayOf()
        // Here both the data and the key are empty arrays.
        decodeBytesAlt(second, byteArrayOf())
        String(second, charset).intern()
        val third = byteArrayOf()
        // Key positions 0 to 5 and 7 get literal values; the one at thirdIndex comes from the
        // arithmetic below.
        val thirdKey = ByteArray(8)
        thirdKey[0] = 92
        thirdKey[1] = -92
        thirdKey[2] = -93
        thirdKey[3] = -21
        thirdKey[4] = 24
        thirdKey[5] = -78
        val indexLeft = (notFlag or 0xea7c4590.toInt()) and 0x929613e
        val indexRight = (0x6181b82e and flagBit) or 0x70809800
        // thirdIndex depends on flag through indexLeft and indexRight, and it must fall within
        // 0..7 for the write at thirdKey[thirdIndex].
        val thirdIndex = 0x79a9f938 xor ((indexRight or indexLeft) * 2 - (indexLeft xor indexRight))
        val inverted = (-1 - flagBit).toLong()
        val keyMixed = LongMixer.mix(293859875685924864L, 76146617110528L,
            ((((((((inverted ushr 24) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) or
                (((((((((inverted ushr 16) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) or
                    (((((((((inverted ushr 8) and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) or
                        ((((((inverted and 0xffL) * 72340172838076673L) and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))),
            6148914691236517205L)
        // The same odd-bit compaction as for offsetSpread is applied to the result of
        // LongMixer.mix.
        val keyTopPairs = (keyMixed ushr 48) and 0xaaaaL
        val keyTopNibbles = ((keyTopPairs ushr 2) or (keyTopPairs ushr 1)) and 0x33333333L
        val keyTopBytes = (keyTopNibbles or (keyTopNibbles ushr 2)) and 0xf0f0f0fL
        val keyUpperPairs = (keyMixed ushr 32) and 0xaaaaL
        val keyUpperNibbles = ((keyUpperPairs ushr 2) or (keyUpperPairs ushr 1)) and 0x33333333L
        val keyUpperBytes = ((keyUpperNibbles ushr 2) or keyUpperNibbles) and 0xf0f0f0fL
        val keyLowerPairs = (keyMixed ushr 16) and 0xaaaaL
        val keyLowerNibbles = ((keyLowerPairs ushr 2) or (keyLowerPairs ushr 1)) and 0x33333333L
        val keyLowerBytes = ((keyLowerNibbles ushr 2) or keyLowerNibbles) and 0xf0f0f0fL
        val keyBottomPairs = keyMixed and 0xaaaaL
        val keyBottomNibbles = ((keyBottomPairs ushr 2) or (keyBottomPairs ushr 1)) and 0x33333333L
        val keyBottomBytes = (keyBottomNibbles or (keyBottomNibbles ushr 2)) and 0xf0f0f0fL
        // The packed value is masked, increased by a flag-dependent term and XORed with a constant
        // before toByte truncates it.
        thirdKey[thirdIndex] = (((((((keyBottomBytes or (keyBottomBytes ushr 4)) and 0xff00ffL) +
            (((((keyLowerBytes ushr 4) or keyLowerBytes) and 0xff00ffL) shl 8) or
                (((((keyUpperBytes ushr 4) or keyUpperBytes) and 0xff00ffL) shl 16) +
                    (((keyTopBytes or (keyTopBytes ushr 4)) and 0xff00ffL) shl 24))))).toInt() and 0x728080d1) +
            ((0x50001811 and flagBit) or 0x4a1c00)) xor 0x72ca9cc6).toByte()
        thirdKey[7] = -40
        decodeBytesAlt(third, thirdKey)
        String(third, charset).intern()
    }

    /**
     * The parent's fields are built first; this method only adds to the object it returns.
     */
    override fun toJson(): JSONObject {
        val obj = super.toJson()
        // With no entries, the parent's object goes back unchanged.
        val entries = entries ?: return obj
        val value = JSONArray()
        // Entries go into the array in the set's iteration order; a Set holds no duplicates, so
        // each string appears once.
        val iterator = entries!!.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            value.put(item)
        }
        val target = obj
        // The key name is produced at call time by running decodeBytesAlt on a fresh data array.
        val keyBytes = byteArrayOf()
        decodeBytesAlt(keyBytes, byteArrayOf())
        val key = String(keyBytes, StandardCharsets.UTF_8).intern()
        // JSONObject.put replaces any value the parent already stored under the same key.
        target.put(key, value)
        return obj
    }

    companion object {
        // Decodes data in place with the given key
        @JvmStatic
        fun decodeBytesAlt(data: ByteArray?, key: ByteArray?) {
            // source aliases the caller's array, and every write goes through dataBytes into that
            // same array, so the caller sees the result; nothing is returned.
            val source = data
            // keyBytes and dataBytes stay null until the setup case assigns them; any case that
            // reads them earlier fails on !! with NullPointerException.
            var keyBytes: ByteArray? = null
            var remainder = 0
            var offset = 0
            var tailIndex = 0
            var state = 1180709023
            var dataBytes: ByteArray? = null
            while (true) {
                // Either way this sum equals state shl 24. With bit 24 clear, the first product is
                // 0 and the second is state times 0x1000000; with it set, the first product is
                // state times 0x1000000 and the second is 0.
                val stateMask = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val stateHigh = state ushr 8
                var proceed = 1
                val mixedState = IntMixer.mix(stateHigh, stateMask, 1, (-1 - stateHigh) or (-1 - stateMask))
                // (m xor C) + 2(m and C) equals m + C, so branchKey is mixedState plus 0xf3f8baed.
                // Since 814310662 is the 32-bit negation of 0xcf769afa, the when subject reduces
                // to branchKey xor 0xcf769afa.
                val branchKey = (mixedState xor 0xf3f8baed.toInt()) + (mixedState and 0xf3f8baed.toInt()) * 2
                // This is the default next state. Cases that assign nothing, including else, leave
                // it in place.
                state = 1621215041
                when (branchKey - 814310662 - (branchKey and 0xcf769afa.toInt()) * 2) {
                    -2000520841 -> {
                        val length = dataBytes!!.size
                        val tail = 0 - (0 - remainder)
                        // The index (a and not b) times 2 minus (a xor b) equals a - b, so this
                        // reads the key byte at length - remainder, the first byte after the last
                        // whole word. With length 10 and remainder 2, the index is 8.
                        val lastKey = keyBytes!![(length and tail.inv()) * 2 - (length xor tail)].toDouble()
                        // Every comparison with NaN is false, so the ternary yields 1, proceed
                        // stays 1 and the next state is 1565752577.
                        if ((if (lastKey < Double.NaN) -1 else if (lastKey == Double.NaN) 0 else 1) <= -1) {
                            proceed = 0
                        }
                        state = if (proceed != 0) 1565752577 else 1621215041
                        if (proceed == 0) {
                            state = -1164716566
                        }
                        // tailIndex counts the leftover bytes still to handle, starting from
                        // remainder.
                        tailIndex = remainder
                    }
                    -870579640 -> {
                        // offset starts at 0 and grows by 4, so offset or 0xfffffffc is -4 and
                        // highIndex is offset + 3; the same reasoning gives upperIndex = offset +
                        // 2. With offset 8, these are 11 and 10.
                        val highIndex = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyHigh: Byte = keyBytes!![highIndex]
                        // By the same argument as stateMask, this equals keyHigh shl 24.
                        val keyHighBits = (keyHigh.toInt() and 0x1000000) * (keyHigh.toInt() or 0x1000000) +
                            (keyHigh.toInt() and 0xfeffffff.toInt()) * (keyHigh.toInt().inv() and 0x1000000)
                        val upperIndex = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                        val keyUpper = keyBytes!![upperIndex].toInt() and 0xff
                        // keyUpper is at most 0xff, so bit 16 of its complement is set and the
                        // product is keyUpper shl 16; keyNextShift below is keyNext shl 8 in the
                        // same way.
                        val keyUpperShift = keyUpper * (keyUpper.inv() and 0x10000)
                        // keyHighBits and keyUpperShift occupy different bytes, and the
                        // subtraction and inversion reduce to their OR.
                        val keyCombined = ((keyHighBits or (keyUpperShift.inv() or 0xb46b5cf6.toInt())) -
                            ((keyUpperShift and 0xb46b5cf6.toInt()) or keyHighBits)).inv()
                        val nextIndex = OffsetMixer.mix(0xf821c5cc.toInt() and offset, offset, 1, 0xf821c5cd.toInt() and offset)
                        val keyNext = keyBytes!![nextIndex].toInt() and 0xff
                        val keyNextShift = keyNext * (keyNext.inv() and 0x100)
                        val keyLow = keyBytes!![offset].toInt() and 0xff
                        // a + b - (a and b) equals a or b, and (x and not L) + L equals x or L.
                        // keyWord therefore packs the four key bytes little-endian, with
                        // keyBytes[offset] as the lowest byte.
                        val keyWord = ((keyNextShift + keyCombined - (keyNextShift and keyCombined)) and keyLow.inv()) + keyLow
                        val dataHigh: Byte = dataBytes!![highIndex]
                        val dataHighBits = (dataHigh.toInt() and 0x1000000) * (dataHigh.toInt() or 0x1000000) +
                            (dataHigh.toInt() and 0xfeffffff.toInt()) * (dataHigh.toInt().inv() and 0x1000000)
                        val dataUpper = dataBytes!![upperIndex].toInt() and 0xff
                        val dataUpperShift = dataUpper * (dataUpper.inv() and 0x10000)
                        val dataCombined = ((dataHighBits or (dataUpperShift.inv() or 0xaf2f3113.toInt())) -
                            ((dataUpperShift and 0xaf2f3113.toInt()) or dataHighBits)).inv()
                        val dataNext = dataBytes!![nextIndex].toInt() and 0xff
                        val dataNextShift = dataNext * (dataNext.inv() and 0x100)
                        val dataMixed = IntMixer.mix(dataNextShift, dataCombined, 1, (-1 - dataNextShift) or (-1 - dataCombined))
                        // The data word is assembled from the four data bytes at the same indices,
                        // with the next byte merged through IntMixer.mix.
                        val dataWord = dataMixed - 1 - ((dataBytes!![offset].toInt() and 0xff).inv() or dataMixed)
                        val keyWordDouble = keyWord.toDouble()
                        // The NaN comparison yields 1, and 1 ushr 31 is 0, so the key word passes
                        // through unshifted.
                        val shiftedKey = keyWord shl ((if (keyWordDouble < Double.NaN) -1 else if (keyWordDouble == Double.NaN) 0 else 1) ushr 31)
                        // This is shiftedKey + 0xe715d017, by the identity (x xor C) + 2(x and C)
                        // = x + C.
                        val saltedKey = (shiftedKey xor 0xe715d017.toInt()) + (shiftedKey and 0xe715d017.toInt()) * 2
                        // a + b - 2(a and b) equals a xor b, so each word is the salted key XORed
                        // with the data word.
                        val decoded = saltedKey + dataWord - (saltedKey and dataWord) * 2
                        // The result overwrites the same four data bytes, lowest byte at offset
                        // and highest at highIndex.
                        dataBytes!![offset] = decoded.toByte()
                        dataBytes!![nextIndex] = (decoded ushr 8).toByte()
                        dataBytes!![upperIndex] = (decoded ushr 16).toByte()
                        dataBytes!![highIndex] = (decoded ushr 24).toByte()
                        // (x xor 4) + 2(x and 4) equals x + 4, moving to the next word.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = dataBytes!!.size
                        val blockEnd = LengthMixer.mix(dataBytes!!.size, 4, 0, 0)
                        val offsetLong = offset.toLong()
                        // limit equals length - blockEnd by the same identity, and the word state
                        // is chosen again only while offset < limit.
                        val limit = ((length and blockEnd.inv()) * 2 - (length xor blockEnd)).toLong()
                        if ((((if (offsetLong < limit) -1 else if (offsetLong == limit) 0 else 1) ushr 31) and 1) != 0) {
                            state = 1910359311
                        }
                    }
                    -97532338 -> {
                        // remainder is the count of bytes after the last whole word, 0 to 3; a
                        // size of 10 gives 2.
                        remainder = dataBytes!!.size % 4
                        val remainderLong = remainder.toLong()
                        // The result is 1 only when remainder is 0, meaning no tail bytes; then
                        // continue skips the other state assignment.
                        val noRemainder = ((if (remainderLong < 1L) -1 else if (remainderLong == 1L) 0 else 1) ushr 31) and 1
                        if (noRemainder != 0) {
                            state = 986083301
                        }
                        if (noRemainder != 0) {
                            continue
                        }
                        state = -1138188205
                    }
                    298177592 -> {
                        val length = dataBytes!!.size
                        val negTail = 0 - tailIndex
                        // The target index comes from the mixers and depends on length and
                        // tailIndex.
                        val targetIndex = IndexMixer.mix(0, (length and 2) or MaskMixer.mix(negTail, -4, 1, length), negTail * 3, 1)
                        val current = keyBytes!![targetIndex]
                        val length1 = dataBytes!!.size
                        val tail = 0 - negTail
                        val tailMask = tail or length1
                        val previous = keyBytes!![PairMixer.mix(tail, 2, tailMask, (length1 xor tail) xor tailMask)]
                        // (p xor c) + 2(p and c) is p + c modulo 256, so the key byte becomes the
                        // sum of two key bytes. This changes the caller's key array.
                        keyBytes!![targetIndex] = ((previous.toInt() xor current.toInt()).toByte() +
                            (2 * (previous.toInt() and current.toInt()).toByte()).toByte()).toByte()
                        state = 1565752577
                    }
                    // This is the only way out of the loop.
                    373627814 -> return
                    975213712 -> {
                        val length = dataBytes!!.size
                        val negTail = 0 - tailIndex
                        val length1 = dataBytes!!.size
                        val notNegTail = negTail.inv()
                        val dataByte = dataBytes!![(length1 or negTail) - ((0xd8e528c6.toInt() and notNegTail) and length1) +
                            ((negTail or 0xd8e528c6.toInt()) and length1)]
                        val length2 = dataBytes!!.size
                        val keyByte = keyBytes!![(length2 xor notNegTail) + (length2 or negTail) * 2 + 1]
                        // k - d + 2(not k and d) equals k xor d, so the tail byte is XORed with
                        // the key byte at the same index. With length 10 and tailIndex 2, byte 8
                        // is XORed with key byte 8.
                        dataBytes!![(length or negTail) * 2 - (length xor negTail)] = ((keyByte - dataByte).toByte() +
                            ((keyByte.toInt().inv() and dataByte.toInt()).toByte() * 2).toByte()).toByte()
                        remainder = tailIndex.inv() + tailIndex * 2
                        val tailLong = tailIndex.toLong()
                        // The tail loop ends once tailIndex is below 2, that is, once the last
                        // byte has been handled.
                        val belowTwo = ((if (tailLong < 2L) -1 else if (tailLong == 2L) 0 else 1) ushr 31) and 1
                        if (belowTwo != 0) {
                            state = 986083301
                        }
                        if (belowTwo != 0) {
                            continue
                        }
                        state = -1138188205
                    }
                    1548321255 -> {
                        // A null data array throws NullPointerException here.
                        val length = data!!.size
                        val tail = 0 - (0 - data.size % 4)
                        // (a and not b) - (not a and b) equals a - b, giving length minus
                        // remainder. A size of 3 gives 0, so proceed is cleared; a size of 10
                        // gives 8.
                        if ((length and tail.inv()) - (length.inv() and tail) <= 0) {
                            proceed = 0
                        }
                        if (proceed != 0) {
                            state = 1910359311
                        } else {
                            state = 1621215041
                        }
                        // The key and data arrays are aliased, not copied, and offset restarts at
                        // 0 for the word pass.
                        keyBytes = key
                        dataBytes = source
                        offset = 0
                    }
                    else -> {}
                }
            }
        }
    }
}
