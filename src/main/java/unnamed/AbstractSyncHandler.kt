/*
 * Runs one synchronization pass for a SyncSession and passes its outcome on through register,
 * report and session callbacks. Every text it hands on is rebuilt at run time from byte tables. A
 * data array and a key array are filled, some slots at indices computed from NAME_LENGTH with the
 * companion's bit helpers. Then unmask or unscramble rewrites the data in place, and the bytes are
 * read as UTF-8 and interned. sync checks isResumed and then isFailed with no else between them,
 * so both branches can run in one call. The companion decodes prefix once, when the class is
 * initialized.
 */
package unnamed

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

abstract class AbstractSyncHandler(bus: EventDispatcher, @JvmField val session: SyncSession) : StringDecoder3(bus) {
    init {
        // Decodes two strings; the results are only interned.
        val bytes = ByteArray(6)
        bytes[0] = 121
        bytes[1] = -50
        // One data slot is chosen by an index computed from NAME_LENGTH through spreadBits and
        // gatherOdd instead of a literal; a result outside 0..5 would make this write throw
        // ArrayIndexOutOfBoundsException.
        val invertedSpread = spreadBits(NAME_LENGTH.inv().toLong()) + 7324725090516887129L
        bytes[((gatherOdd(invertedSpread) and 0x5042296) + ((NAME_LENGTH and 0x80205284.toInt()) or 0x90225000.toInt())) xor 0x95267294.toInt()] = -37
        bytes[3] = 115
        bytes[4] = -30
        bytes[5] = 113
        val key = ByteArray(8)
        key[0] = 44
        key[1] = 113
        key[2] = -46
        // The mask for one key position also depends on ClassSeed.seed for this class, through
        // LongBlend and gatherOdd. That key index therefore rests on that call's result as well as
        // on NAME_LENGTH.
        val seed = ClassSeed.seed(AbstractSyncHandler::class.java, -1)
        val blended = LongBlend.blend(4689373111999528960L, 23386113770516L, spreadBits(seed), 6148914691236517205L)
        val mask = gatherOdd(blended) and 0x18412822
        val maskedLength = (NAME_LENGTH and 0xc102800).toLong()
        val blendedLength = LongBlend.blend(4616189618054758400L, 5498631897088L, spreadBits(maskedLength), 6148914691236517205L)
        key[0x9c71a8a1.toInt() xor (gatherOdd(blendedLength) - mask.inv() - 1)] = -5
        key[4] = -121
        key[5] = 3
        key[6] = -56
        key[7] = 62
        // unmask alters key as well as bytes, which is why every key in this file is a fresh local
        // array that nothing reads again afterwards.
        unmask(bytes, key)
        val charset: Charset = StandardCharsets.UTF_8
        String(bytes, charset).intern()
        val second = ByteArray(8)
        second[0] = 32
        second[1] = 47
        second[2] = 65
        second[3] = 29
        second[4] = 99
        second[5] = 65
        second[6] = 71
        // Both the position and the value of one byte of second are computed from NAME_LENGTH
        // rather than written as literals; toByte keeps only the low 8 bits of the value.
        val secondIndex = (((NAME_LENGTH.inv() or 0x29573c0b) and 0x11029472) + ((NAME_LENGTH and 0x18008078) or 0x8094808)) xor 0x190bdc7d
        val secondMask = (NAME_LENGTH.inv() or 0xaf8fba46.toInt()) and 0x6882a800
        val lengthSpread = 1153207377630068737L + spreadBits(NAME_LENGTH.toLong())
        val gathered = gatherOdd(lengthSpread)
        second[secondIndex] = (0xe9b6a83e.toInt() xor (secondMask
                + ((NAME_LENGTH or 0x7ecbffea or gathered) - (gathered or (NAME_LENGTH and 0x81340015.toInt()))).inv())).toByte()
        val secondKey = ByteArray(8)
        secondKey[0] = 105
        secondKey[1] = 26
        secondKey[2] = 54
        secondKey[3] = 101
        secondKey[4] = 46
        val evenSpread = 6148914691236517205L + spreadBits(NAME_LENGTH.toLong())
        val lengthMask = NAME_LENGTH and 0x48340100
        // IntBlend.blend combines lengthMask with gatherEven of the spread length to pick one
        // secondKey position; an index outside 0..7 would throw.
        secondKey[IntBlend.blend(lengthMask, (-lengthMask - 1) or 0xa75b7ebf.toInt(), 1487176001,
                (gatherEven(evenSpread) or 0xffefffff.toInt()) + 22560926) xor 0x59fcc1d8] = -8
        secondKey[6] = 61
        secondKey[7] = 44
        unmask(second, secondKey)
        String(second, charset).intern()
    }

    @Override
    override fun isReady(): Boolean {
        return false
    }

    @Override
    override fun isActive(): Boolean {
        return false
    }

    /**
     * Forwards the session's current code to onCode, then decodes a name and registers it with
     * resumeLoop, and then inspects resumeLoop. report and onError each call session.current()
     * again, so they receive the code current at that moment, not the one passed to onCode. If
     * resumeLoop is both resumed and failed, report runs before onError.
     */
    fun sync(resumeLoop: ResumeState) {
        // This first decoded string is only interned and not used further; the key is an inline
        // array, so its modification by unmask is discarded.
        val first = byteArrayOf(26, -43, 123, -106, -31, -83)
        unmask(first, byteArrayOf(127, -128, 30, -54, -115, -39, 48, 120))
        val charset: Charset = StandardCharsets.UTF_8
        String(first, charset).intern()
        val activeSession = this.session
        // onCode runs before register, so the session has the current code before resumeLoop is
        // registered.
        activeSession.onCode(activeSession.current().code())
        // name and nameKey are both 12 bytes; unmask reads the key at the same positions as the
        // data, so their lengths must stay matched or longer on the key side.
        val name = byteArrayOf(-102, -126, -97, -112, -110, 38, -77, -104, 54, 76, -45, -22)
        val nameKey = ByteArray(12)
        nameKey[0] = 5
        nameKey[1] = -68
        val lengthMask = (NAME_LENGTH.inv() or 0xdeb9dbeb.toInt()) and 0xf078a08
        val length = NAME_LENGTH
        // One nameKey position comes from PairMix.mix and TailMask.mask applied to bits of
        // NAME_LENGTH; the result must fall within 0..11.
        nameKey[PairMix.mix(lengthMask, 3, -(TailMask.mask(lengthMask, -4, 1,
                0xf0a01002.toInt() or ((length or 0xc1261002.toInt()) - (length xor 0xc1261002.toInt()))) or 2), 1) xor 0xffa79a08.toInt()] = 8
        nameKey[3] = -35
        nameKey[4] = -40
        nameKey[5] = 38
        nameKey[6] = -14
        nameKey[7] = -34
        nameKey[8] = 103
        val invertedSpread = spreadBits(NAME_LENGTH.inv().toLong()) + -6244617575979198103L
        val indexSeed = ((gatherOdd(invertedSpread) and 0xb084c010.toInt()) + ((NAME_LENGTH and 0x10028118) or 0x23109)).toLong()
        // Another nameKey position comes from gatherEven over the spread indexSeed, which is
        // itself built from NAME_LENGTH and gatherOdd.
        nameKey[gatherEven(4972044444686680320L + spreadBits(indexSeed))] = -11
        nameKey[10] = -46
        nameKey[11] = 116
        unmask(name, nameKey)
        register(String(name, charset).intern(), resumeLoop)
        // This check is independent of the isFailed check below; there is no else linking them.
        if (resumeLoop.isResumed()) {
            val message = ByteArray(12)
            message[0] = 121
            message[1] = -85
            message[2] = -102
            message[3] = -18
            message[4] = -63
            message[5] = -21
            message[6] = 88
            message[7] = 76
            message[8] = -67
            message[9] = 28
            val inverted = NAME_LENGTH.inv()
            val folded = (((NAME_LENGTH or 0xfb0de9b7.toInt() or inverted) - ((NAME_LENGTH and 0x4f21648) or inverted)).inv()
                    or 0x4847efde) - 1212674014
            val lengthBits = NAME_LENGTH and 0xb30a0031.toInt()
            val position = lengthBits + 164883 + ((-lengthBits - 1) or 0xfffd7bed.toInt()) + folded
            // The position of one message byte is computed from NAME_LENGTH; (position or C) -
            // (position and C) equals position xor C.
            message[(position or 0xb7ba9439.toInt()) - (position and 0xb7ba9439.toInt())] = 40
            message[11] = -8
            // The key's fifth byte is computed inline from NAME_LENGTH and cut to 8 bits by
            // toByte; the whole key is a temporary array.
            unmask(message, byteArrayOf(36, -110, 13, 115,
                    ((((NAME_LENGTH.inv() or 0x3ecb7037) and 0x120a0126) + ((NAME_LENGTH and 0x1100) or 0x24109240))
                            xor 0xc9e56ccf.toInt()).toByte(), 107, 77, 10, -14, 69, 92, -122))
            // The decoded text and a freshly read session code go to report.
            report(String(message, charset).intern(), this.session.current().code())
        }

        // Runs after the resumed branch when both flags hold; code is read once here and paired
        // with the decoded message for onError.
        if (resumeLoop.isFailed()) {
            val errorSession = this.session
            val code = errorSession.current().code()
            val error = ByteArray(12)
            error[0] = 15
            error[1] = -70
            error[2] = 55
            error[3] = 7
            error[4] = -88
            error[5] = 15
            // error[6] is computed from NAME_LENGTH and only its low 8 bits survive toByte; the
            // next line likewise computes a position instead of using a literal.
            error[6] = ((((NAME_LENGTH.inv() or 0x25e2463b) and 0x6a008c6a) + ((NAME_LENGTH and 0x5a088844) or 0x100f0004))
                    xor 0x85f073aa.toInt()).toByte()
            error[(((NAME_LENGTH.inv() or 0xdbfd7ad7.toInt()) and 0x1308200b) + ((NAME_LENGTH and 0x420208) or 0x421ac0)) xor 0x134a3acc] = -57
            error[8] = 76
            val evenSpread = 6148914691236517205L + spreadBits(NAME_LENGTH.toLong())
            error[9] = ((((gatherEven(evenSpread) or 0x336a0fe0) and 0x1604314)
                    + ((NAME_LENGTH and 0x80024014.toInt()) or 0xb2020000.toInt())) xor 0x4c9dbccb).toByte()
            error[10] = 34
            val invertedBits = (NAME_LENGTH.inv() or 0x6e436462) and 0x10e702a0
            val maskedBits = (NAME_LENGTH and 0x10a402c6) or 0x9000046
            // error[11] comes from ByteMix.mix over two masked forms of NAME_LENGTH, xored with a
            // constant and cut to a byte.
            error[11] = (ByteMix.mix(maskedBits, invertedBits.inv(), 2, maskedBits.inv() - invertedBits - 1) xor 0x19e702f1).toByte()
            val errorKey = ByteArray(12)
            // errorKey slots that no literal or computed write reaches keep the default 0 when
            // unmask runs.
            errorKey[(((NAME_LENGTH.inv() or 0x73d7099) and 0xc41858a9.toInt()) + ((NAME_LENGTH and 0xe0040920.toInt()) or 0x33048310))
                    xor 0xf71cdbb9.toInt()] = -110
            val blended = LongBlend.blend(4994773461730590720L, 23108087205893L, spreadBits(NAME_LENGTH.inv().toLong()), 6148914691236517205L)
            val blendedBits = gatherOdd(blended).toLong()
            // offset is built in two gatherOdd steps from a LongBlend result; added to another
            // gathered value and xored with a constant, it selects one errorKey slot.
            val offset = gatherOdd(292739473341482053L + spreadBits(blendedBits))
            val lengthSpread = 274877973824L + spreadBits(NAME_LENGTH.toLong())
            errorKey[(offset + (gatherOdd(lengthSpread) or 0x98082090.toInt())) xor 0xbc3829ba.toInt()] = -93
            errorKey[2] = 112
            errorKey[3] = 73
            errorKey[4] = 18
            errorKey[5] = 80
            errorKey[6] = -63
            errorKey[(((NAME_LENGTH.inv() or 0x8dc126ba.toInt()) and 0x8b1522b1.toInt()) + ((NAME_LENGTH and 0x42b40549) or 0x40a0154a))
                    xor 0xcbb537fc.toInt()] = -113
            errorKey[8] = 65
            val lowBits = (NAME_LENGTH.inv() or 0x56589176) and 0x82444354.toInt()
            errorKey[0x8a55db5c.toInt() xor (135370752 - ((NAME_LENGTH and 0x80045200.toInt()).inv() or 0x8119801) + lowBits)] = -122
            errorKey[10] = 98
            errorKey[11] = 87
            unmask(error, errorKey)
            errorSession.onError(code, String(error, charset).intern())
        }
    }

    /**
     * Holds the decoded prefix, the bit helpers and both decoders. Its init runs once when the
     * class is initialized, which is before any instance init block of AbstractSyncHandler.
     */
    companion object Sentinel {
        // Length of the class name the byte tables in this file were derived from.
        private const val NAME_LENGTH = 10

        @JvmField
        val prefix: String

        init {
            val bytes = ByteArray(12)
            bytes[0] = 99
            bytes[1] = 95
            bytes[(((NAME_LENGTH.inv() or 0xd0a4f90d.toInt()) and 0xdc483a3)
                    + (((NAME_LENGTH or 0xf2bfed55.toInt()) + 222302891) or 0x200140c)) xor 0xfc497ad] = -36
            bytes[3] = -58
            bytes[4] = -125
            bytes[5] = -65
            val inverted = NAME_LENGTH.inv()
            val length = NAME_LENGTH
            // bytes[6] is derived rather than literal: seed mixes NAME_LENGTH and its inverse with
            // constants, is spread with spreadBits, offset, and collapsed with gatherEven, and
            // toByte keeps the low 8 bits.
            val seed = ((0xcb0c3efd.toInt() or ((inverted xor 0x45bc03f3) + (inverted and 0x45bc03f3))) + 888389891
                    + (0x10c0a20 or ((length or 0x304fc200) - (length xor 0x304fc200)))).toLong()
            bytes[6] = gatherEven(5783747821535511812L + spreadBits(seed)).toByte()
            bytes[7] = -119
            bytes[8] = -71
            bytes[9] = 36
            bytes[10] = -67
            bytes[11] = -73
            val first = LongBlend.blend(1407374883553280L, 5503283712069L, spreadBits(NAME_LENGTH.inv().toLong()), 6148914691236517205L)
            val firstBits = gatherOdd(first).toLong()
            val keySize = gatherOdd(22588435870056452L + spreadBits(firstBits))
            val second = LongBlend.blend(0L, 17596481012800L, spreadBits((NAME_LENGTH and 0xcc40428).toLong()), 6148914691236517205L)
            // The key's size is computed, but the literal writes up to index 11 require it to be
            // at least 12, or initialization fails with ArrayIndexOutOfBoundsException.
            val key = ByteArray((keySize + gatherOdd(second)) xor 0xcc54526)
            key[0] = 123
            key[1] = 8
            key[2] = 3
            key[3] = 1
            key[4] = 116
            key[5] = -30
            key[6] = 113
            key[7] = 88
            key[8] = -77
            val keyLength = NAME_LENGTH
            // keyLength.inv() - keyLength + keyLength is simply keyLength.inv(), so keySeed is the
            // constant ored with the inverted length.
            val keySeed = (0xccbcfa57.toInt() or (keyLength.inv() - keyLength + keyLength)).toLong()
            key[0xf10829ab.toInt() xor (gatherOdd(4900198144505086976L + spreadBits(keySeed))
                    + ((NAME_LENGTH and 0x310001a0) or 0x50000082))] = 115
            key[10] = 93
            key[11] = 126
            // This table goes through unscramble, whose per-word step applies its constant
            // arithmetic after the XOR, while unmask applies it to the key word first.
            unscramble(bytes, key)
            val charset: Charset = StandardCharsets.UTF_8
            prefix = String(bytes, charset).intern()
        }

        // Spreads the low 32 bits of value onto the even bit positions of a long.
        private fun spreadBits(value: Long): Long =
            (spreadByte(value ushr 24) shl 48) or (spreadByte(value ushr 16) shl 32) or
                (spreadByte(value ushr 8) shl 16) or spreadByte(value)

        /**
         * The first multiplier is 0x0101010101010101, which copies the low byte into all eight
         * byte lanes; the mask, the second multiply and the shift by 49 rearrange those copies.
         * The final 0x5555 mask means only even positions of the 16-bit result can be set.
         */
        private fun spreadByte(value: Long): Long =
            ((((value and 0xffL) * 72340172838076673L) and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L

        // Collects the even bits of each 16-bit lane into one byte per lane.
        private fun gatherEven(value: Long): Int =
            (evenLane(value) + (evenLane(value ushr 16) shl 8) + (evenLane(value ushr 32) shl 16)
                    + (evenLane(value ushr 48) shl 24)).toInt()

        /**
         * Compacts the eight even bits of the low 16 bits into one byte by closing the gaps three
         * times. For example, 0x5 (bits 0 and 2) folds to 0b111 and masks to 3 in the first step,
         * then stays 3, so bits 0 and 2 land on bits 0 and 1.
         */
        private fun evenLane(value: Long): Long {
            val bits = value and 0x5555L
            val pairs = ((bits ushr 1) or bits) and 0x33333333L
            val nibbles = ((pairs ushr 2) or pairs) and 0xf0f0f0fL
            return ((nibbles ushr 4) or nibbles) and 0xff00ffL
        }

        // Collects the odd bits of each 16-bit lane into one byte per lane.
        private fun gatherOdd(value: Long): Int =
            (oddLane(value) + (oddLane(value ushr 16) shl 8) + (oddLane(value ushr 32) shl 16)
                    + (oddLane(value ushr 48) shl 24)).toInt()

        /**
         * Same compaction for odd bits; the first fold shifts by 2 and by 1 so bit 1 lands on bit
         * 0. For example, 0x8 (bit 3) folds to 0b110 and masks to 2, so bit 3 lands on bit 1.
         */
        private fun oddLane(value: Long): Long {
            val bits = value and 0xaaaaL
            val pairs = ((bits ushr 2) or (bits ushr 1)) and 0x33333333L
            val nibbles = ((pairs ushr 2) or pairs) and 0xf0f0f0fL
            return ((nibbles ushr 4) or nibbles) and 0xff00ffL
        }

        // Decodes data in place with key; the key array is modified as well.
        private fun unscramble(data: ByteArray, key: ByteArray) {
            // target and keyBytes stay null until the setup branch assigns them from source and
            // key; every other branch dereferences them with !!, so that branch must run before
            // any of them.
            val source = data
            var keyBytes: ByteArray? = null
            var tail = 0
            var offset = 0
            var remainder = 0
            // state picks the next branch. Each pass turns it into a dispatch value through the
            // arithmetic below, and every branch writes a new state. The loop ends only through
            // the return branch.
            var state = -894652659
            var target: ByteArray? = null
            while (true) {
                val high = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val low = state ushr 8
                val merged = low + high - (low and high)
                // (merged xor C) + (merged and C) * 2 equals merged + C: xor adds without carries
                // and the doubled and supplies the carries.
                val mixed = (merged xor 0x56e7650f) + (merged and 0x56e7650f) * 2
                var nextState = 145880015
                state = 1298988808
                var flag = 1
                when (mixed - 1434379843 + (mixed.inv() and 0x557ee643) * 2) {
                    -1970406716 -> {
                        // Rewrites one key byte near position size - tail from other key bytes
                        // before the matching tail data byte is combined with it.
                        val length = target!!.size
                        val negTail = 0 - tail
                        val notNegTail = negTail.inv()
                        val index = (length or negTail) - (0x23ed3929 and notNegTail and length) + ((negTail or 0x23ed3929) and length)
                        val current = keyBytes!![index]
                        val size = target!!.size
                        val next = keyBytes!![(size xor notNegTail) + (negTail or size) * 2 + 1]
                        val negated = 0 - current
                        keyBytes!![index] = ((2 * (next.toInt() and negated.inv()).toByte()).toByte()
                                - (next.toInt() xor negated).toByte()).toByte()
                        state = -34715366
                        continue
                    }
                    -1882653318 -> {
                        // For an offset that is a multiple of 4, offset or 0xfffffffc is -4, so
                        // pos3 = offset + 3; for offset 8 that is 8 - 1 + 4 = 11. The same trick
                        // gives pos2 = 10.
                        val pos3 = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyHigh = keyBytes!![pos3].toInt()
                        val keyTop = (keyHigh and 0x1000000) * (keyHigh or 0x1000000) + (keyHigh and 0xfeffffff.toInt()) * (keyHigh.inv() and 0x1000000)
                        val pos2 = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                        val keyThird = keyBytes!![pos2].toInt() and 0xff
                        val keyThirdShifted = keyThird * (keyThird.inv() and 0x10000)
                        val keyUpper = ((keyThirdShifted.inv() or 0x45bca602 or keyTop) - ((keyThirdShifted and 0x45bca602) or keyTop)).inv()
                        val pos1 = IndexBlend.blend(0x29123d34 and offset, offset, 1, 0x29123d35 and offset)
                        val keySecond = keyBytes!![pos1].toInt() and 0xff
                        val keyPartial = (keyUpper.inv() and (keySecond * (keySecond.inv() and 0x100))) + keyUpper
                        // Key and data bytes are read at offset, pos1, pos2 and pos3 as the low to
                        // high bytes of a word, matching the little-endian write-back below.
                        val keyWord = keyPartial - 1 - ((keyBytes!![offset].toInt() and 0xff).inv() or keyPartial)
                        val dataHigh = target!![pos3].toInt()
                        val dataTop = (dataHigh and 0x1000000) * (dataHigh or 0x1000000) + (0xfeffffff.toInt() and dataHigh) * (dataHigh.inv() and 0x1000000)
                        val dataThird = target!![pos2].toInt() and 0xff
                        val dataThirdShifted = dataThird * (dataThird.inv() and 0x10000)
                        val dataUpper = ((dataTop or (dataThirdShifted.inv() or 0xe56f6087.toInt()))
                                - ((dataThirdShifted and 0xe56f6087.toInt()) or dataTop)).inv()
                        val dataSecond = target!![pos1].toInt() and 0xff
                        val dataSecondShifted = dataSecond * (dataSecond.inv() and 0x100)
                        val dataLow = target!![offset].toInt() and 0xff
                        val dataWord = ((dataSecondShifted + dataUpper - (dataSecondShifted and dataUpper)) and dataLow.inv()) + dataLow
                        val keyAsDouble = keyWord.toDouble()
                        // Every comparison with NaN is false, so the comparison expression is 1,
                        // its ushr 31 is 0, and keyWord is shifted by 0.
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2 * (a and b) equals a xor b, so combined is the key word xor
                        // the data word; the next line then applies a constant step before the
                        // write-back.
                        val combined = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                        val word = 659933421 - ((combined and 2) or (-1983400303 - combined))
                        target!![offset] = word.toByte()
                        target!![pos1] = (word ushr 8).toByte()
                        target!![pos2] = (word ushr 16).toByte()
                        target!![pos3] = (word ushr 24).toByte()
                        // (offset xor 4) + (offset and 4) * 2 equals offset + 4, moving to the
                        // next four-byte word.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = target!!.size
                        val negRemainder = 0 - target!!.size % 4
                        val current = offset.toLong()
                        // limit equals length + negRemainder by the same carry identity, i.e. the
                        // size rounded down to a multiple of 4. For a 14-byte array it is 12,
                        // leaving two tail bytes for the byte-wise branches.
                        val limit = ((length xor negRemainder) + (length and negRemainder) * 2).toLong()
                        val more = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        if (more != 0) {
                            nextState = 196573321
                        }
                        if (more != 0) {
                            state = -826922365
                            continue
                        }
                        state = nextState
                        continue
                    }
                    -625567707 -> return
                    // Copies remainder into tail. The NaN comparisons are always false, so flag
                    // stays 1 and the branch always writes -34715366.
                    172635213 -> {
                        val length = target!!.size
                        val negRemainder = 0 - remainder
                        val value = keyBytes!![(length xor negRemainder) + (length and negRemainder) * 2].toInt().toDouble()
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
                    // The read and key indices reduce to size - tail, and (a + b) - 2 * (a and b)
                    // is a xor b, so the data byte there is xored with the key byte at the same
                    // position.
                    614184219 -> {
                        val length = target!!.size
                        val negTail = 0 - tail
                        val masked = TailMask.mask(negTail, -4, 1, length)
                        val size = target!!.size
                        val current = target!![(size xor negTail) + (size and negTail) * 2]
                        val keySize = target!!.size
                        val back = 0 - negTail
                        val next = keyBytes!![(back.inv() and keySize) * 2 - (keySize xor back)]
                        target!![IndexMix.mix(0, (length and 2) or masked, negTail * 3, 1)] = ((next + current).toByte()
                                - ((next.toInt() and current.toInt()).toByte() * 2).toByte()).toByte()
                        // 0xebda5001 and 0x1425affe share no bits and sum to -1, so (A or t) + (B
                        // or t) equals t - 1; tail 3 gives remainder 2.
                        remainder = (0xebda5001.toInt() or tail) + (0x1425affe or tail)
                        val position = tail.toLong()
                        // A tail below 2 means the byte just handled sat at size - 1, the last
                        // position of the array.
                        val belowTwo = ((if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31) and 1
                        if (belowTwo != 0) {
                            state = 196573321
                        }
                        if (belowTwo == 0) {
                            continue
                        }
                    }
                    // aligned equals size % 4, and (length xor aligned) - (~length and aligned) *
                    // 2 equals length - aligned. Data shorter than 4 bytes therefore sets flag to
                    // 0 and picks a different next state, since there is no whole word to process.
                    835516413 -> {
                        val length = data.size
                        val aligned = 0 - (0 - data.size % 4)
                        if ((length xor aligned) - (length.inv() and aligned) * 2 <= 0) {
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
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }
                    // remainder becomes size % 4; a value below 1 means the length is a multiple
                    // of 4 and no tail bytes remain.
                    1888416065 -> {
                        remainder = target!!.size % 4
                        val count = remainder.toLong()
                        val belowOne = ((if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31) and 1
                        if (belowOne != 0) {
                            state = 196573321
                        }
                        if (belowOne == 0) {
                            continue
                        }
                    }
                    else -> {
                        // Any dispatch value not listed writes 196573321 and loops again.
                        state = 196573321
                        continue
                    }
                }
                // Branches that finish without continue reach this assignment, so this is the
                // state their next pass uses.
                state = -518432968
            }
        }

        // Decodes data in place with key; the key array is modified as well.
        private fun unmask(data: ByteArray, key: ByteArray) {
            val source = data
            var keyBytes: ByteArray? = null
            var tail = 0
            var offset = 0
            var remainder = 0
            // Same structure as unscramble: null target and keyBytes until the setup branch,
            // state-driven dispatch, and exit only through the return branch.
            var state = 1516727821
            var target: ByteArray? = null
            while (true) {
                val high = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val low = state ushr 8
                val blended = IndexBlend.blend((0x26cc2060 and high.inv()) and low, low, high, (high or 0x26cc2060) and low)
                // By the same carry identity, mixed equals blended + 0x264c5215.
                val mixed = (blended xor 0x264c5215) + (blended and 0x264c5215) * 2
                state = -365117735
                var flag = 1
                when ((mixed.inv() + (mixed or 1) * 2) xor 0x3962f1ef) {
                    -1896910703 -> {
                        val length = target!!.size
                        val negTail = 0 - tail
                        // (length xor negTail) + (length and negTail) * 2 equals length - tail, so
                        // this key byte sits at the position of the current tail data byte.
                        val index = (length xor negTail) + (length and negTail) * 2
                        val current = keyBytes!![index]
                        val size = target!!.size
                        val back = 0 - negTail
                        val combined = back or size
                        val next = keyBytes!![PairMix.mix(back, 2, combined, size xor back xor combined)]
                        keyBytes!![index] = ((2 * (next.toInt() or current.toInt()).toByte()).toByte()
                                - (next.toInt() xor current.toInt()).toByte()).toByte()
                        state = -746753280
                        continue
                    }
                    -1725904394 -> {
                        remainder = target!!.size % 4
                        val count = remainder.toLong()
                        if ((((if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31) and 1) != 0) {
                            state = -458924450
                            continue
                        }
                    }
                    -1399959314 -> {
                        // Reads four key bytes and four data bytes at offset and the three
                        // positions after it, and assembles each set into a word with the byte at
                        // offset lowest.
                        val pos3 = IndexBlend.blend(0xb82b9fa4.toInt() and offset, offset, 3, 0xb82b9fa7.toInt() and offset)
                        val keyHigh = keyBytes!![pos3].toInt()
                        val keyTop = (keyHigh and 0x1000000) * (keyHigh or 0x1000000) + (keyHigh and 0xfeffffff.toInt()) * (keyHigh.inv() and 0x1000000)
                        val before = offset - 1
                        val pos2 = before - (offset or 0xfffffffd.toInt())
                        val keyThird = keyBytes!![pos2].toInt() and 0xff
                        val keyThirdShifted = keyThird * (keyThird.inv() and 0x10000)
                        val keyUpper = IntBlend.blend(keyThirdShifted, keyTop, 1, (-1 - keyThirdShifted) or (-1 - keyTop))
                        val pos1 = before - (offset or 0xfffffffe.toInt())
                        val keySecond = keyBytes!![pos1].toInt() and 0xff
                        val keySecondShifted = keySecond * (keySecond.inv() and 0x100)
                        val keyPartial = keySecondShifted - 1 - (keyUpper.inv() or keySecondShifted)
                        val keyLow = keyBytes!![offset].toInt() and 0xff
                        val keyWord = IntBlend.blend(keyPartial, keyLow, 1, (-1 - keyPartial) or (-1 - keyLow))
                        val dataHigh = target!![pos3].toInt()
                        val dataTop = (dataHigh and 0x1000000) * (dataHigh or 0x1000000) + (dataHigh and 0xfeffffff.toInt()) * (dataHigh.inv() and 0x1000000)
                        val dataThird = target!![pos2].toInt() and 0xff
                        val dataUpper = ((dataThird * (dataThird.inv() and 0x10000)) and dataTop.inv()) + dataTop
                        val dataSecond = target!![pos1].toInt() and 0xff
                        val dataSecondShifted = dataSecond * (dataSecond.inv() and 0x100)
                        val dataPartial = ((dataSecondShifted.inv() or 0x3652d953 or dataUpper) - ((dataSecondShifted and 0x3652d953) or dataUpper)).inv()
                        val dataLow = target!![offset].toInt() and 0xff
                        val dataWord = ((dataPartial.inv() or 0x557285b4 or dataLow) - ((dataPartial and 0x557285b4) or dataLow)).inv()
                        val keyAsDouble = keyWord.toDouble()
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // The constant arithmetic is applied to the key word here, and then word
                        // is adjusted xor dataWord by the identity a + b - 2 * (a and b) = a xor
                        // b.
                        val adjusted = -1254002618 - ((shiftedKey and 2) or (-1672003491 - shiftedKey))
                        val word = adjusted + dataWord - (adjusted and dataWord) * 2
                        target!![offset] = word.toByte()
                        target!![pos1] = (word ushr 8).toByte()
                        target!![pos2] = (word ushr 16).toByte()
                        target!![pos3] = (word ushr 24).toByte()
                        // offset advances by 4, as in unscramble.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = target!!.size
                        val negRemainder = 0 - target!!.size % 4
                        val current = offset.toLong()
                        // The loop limit comes from IndexMix.mix and TailMask.mask instead of the
                        // inline identity unscramble uses.
                        val limit = IndexMix.mix(0, (length and 2) or TailMask.mask(negRemainder, -4, 1, length), negRemainder * 3, 1).toLong()
                        val more = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        state = if (more != 0) -1605440657 else -365117735
                        if (more != 0) {
                            continue
                        }
                        state = -169475207
                        continue
                    }
                    -1135475043 -> return
                    // (length xor ~neg) + (length or neg) * 2 + 1 equals length + neg, i.e. size
                    // minus size % 4. Data under 4 bytes gives a non-positive value, flag 0, and a
                    // state that skips the word step.
                    180635757 -> {
                        val length = data.size
                        val negRemainder = 0 - data.size % 4
                        if ((length xor negRemainder.inv()) + (length or negRemainder) * 2 + 1 <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) -1605440657 else -365117735
                        if (flag == 0) {
                            state = -169475207
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }
                    // Both indices reduce to size - tail, and next - current + 2 * (~next and
                    // current) equals next xor current, so the tail data byte is xored with the
                    // key byte at the same position.
                    511524454 -> {
                        val length = target!!.size
                        val negTail = 0 - tail
                        val back = 0 - negTail
                        val size = target!!.size
                        val current = target!![(size or negTail) * 2 - (size xor negTail)]
                        val keySize = target!!.size
                        val next = keyBytes!![(negTail xor keySize) + (keySize and negTail) * 2]
                        target!![(length xor back) - (length.inv() and back) * 2] = ((next - current).toByte()
                                + ((next.toInt().inv() and current.toInt()).toByte() * 2).toByte()).toByte()
                        remainder = StepMix.mix(tail, 3, tail.inv() * 2, 1)
                        val position = tail.toLong()
                        // As in unscramble, a tail below 2 means the last byte of the array has
                        // just been handled.
                        if ((((if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31) and 1) != 0) {
                            state = -458924450
                            continue
                        }
                    }
                    // Copies remainder into tail. The NaN comparisons are always false, so flag
                    // stays 1 and state ends as -746753280.
                    961838909 -> {
                        val length = target!!.size
                        val negRemainder = 0 - remainder
                        val value = keyBytes!![(length or negRemainder) - (0x9dab291 and negRemainder.inv() and length)
                                + ((negRemainder or 0x9dab291) and length)].toInt().toDouble()
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag == 0) {
                            state = 1093626513
                        }
                        if (flag != 0) {
                            state = -746753280
                        }
                        tail = remainder
                        continue
                    }
                    else -> {}
                }
                // Every branch that leaves the when without continue, including the empty else,
                // resets state to this value for the next pass.
                state = -365117735
            }
        }
    }
}
