/*
 * Rebuilds text values at run time by filling byte arrays, rewriting them in place with the
 * companion's private decrypt and scrambleBlocks routines, and interning the UTF-8 strings that
 * result. The companion initializer sets key when the class is initialized, which happens before
 * any instance exists. The instance initializer then decodes two more arrays. apply decodes a
 * label and dispatches it with a FlagHolder; depending on that holder afterwards, it reports a
 * message and stores a text in store under the current id. Array sizes, several indices, some byte
 * values and the state numbers that steer decrypt are all computed from
 * Session3::class.java.name.length, so renaming the class or its package changes every one of
 * them. Each transform writes into the array it is given, so it must finish before that array is
 * turned into a String.
 */
package unnamed

import java.nio.charset.StandardCharsets

/**
 * The constructor passes dispatcher to BaseSettings and keeps store as a public JVM field. apply
 * reads the current id from store, re-selects it, reports against it and writes a text back
 * through put.
 */
abstract class Session3(dispatcher: EventDispatcher?, @JvmField val store: ResponseListener) : BaseSettings(dispatcher) {

    /**
     * Runs after the companion initializer has set key, because the JVM initializes a class before
     * building its first instance. Two arrays are decoded here: first with an empty key array, and
     * second with secondKey.
     */
    init {
        // Length of the fully qualified JVM class name, package included. Every mask expression
        // below mixes it with constants, so it is the common input for the computed indices and
        // values, and it changes if the class is renamed or moved.
        val nameLength = Session3::class.java.name.length
        val first = ByteArray(6)
        first[0] = -31
        first[1] = 17
        first[2] = 41
        val inverted = nameLength.inv()
        // mixed adds NameMix's result for this class to the bits of nameLength kept by 0x8004028.
        // It only feeds seed on the next line.
        val mixed = NameMix.eval(Session3::class.java, nameLength) + (nameLength and 0x8004028)
        val seed = (0xc8314200.toInt() and ((inverted - 219078988) - (inverted and 0xf2f11eb4.toInt()))) +
            (0x24401a8 or (((nameLength or 0x8004028) - (nameLength or 0x8004028)) + mixed))
        // The one slot of first that no literal fills is chosen here by PairMix from seed. Any
        // index outside 0..5 throws ArrayIndexOutOfBoundsException while the instance is being
        // constructed.
        first[PairMix.eval(seed.inv() or 0xca7543ab.toInt(), 2, -898284629 - seed, 2)] = -87
        first[4] = 18
        first[5] = 94
        // An empty array is passed as keyBytes. decrypt overwrites first in place before the
        // String is built on the next line.
        decrypt(first, byteArrayOf())
        // String(ByteArray, Charset) turns malformed UTF-8 sequences into the replacement
        // character, and intern() places the text in the JVM string pool.
        String(first, StandardCharsets.UTF_8).intern()
        val second = ByteArray(8)
        // The index ends in an xor with a constant, so the slot it picks depends on every bit of
        // nameLength that the masks let through. It must land in 0..7, or the constructor throws.
        second[(((nameLength.inv() or 0xb817f0bb.toInt()) and 0xc8359000.toInt()) +
            ((nameLength and 0x402a4801) or 0xa6a01)) xor 0xc83ffa01.toInt()] = -100
        second[1] = -80
        second[2] = 127
        // Byte 3 is the only entry of second whose value is computed. toByte keeps the low eight
        // bits, so a result of 0x1A5 stores 0xA5, which reads back as -91.
        second[3] = ((((nameLength.inv() or 0xb98964a6.toInt()) and 0xac188006.toInt()) +
            ((nameLength and 0x492c000) or 0x865800)) xor 0xac9ed84e.toInt()).toByte()
        second[(((nameLength.inv() or 0x2013c54b) and 0x1cdc0b) +
            ((nameLength and 0x204e1840) or 0xa2420260.toInt())) xor 0xa25ede6f.toInt()] = -24
        second[5] = 125
        second[6] = 73
        second[7] = 63
        val sizeSeed = ((nameLength.inv() or 0x2efe4047) and 0xc9a0104) + ((nameLength and 0x10110) or 0x9021c090.toInt())
        // The size is (s or c) - (s and c), which equals s xor c. With s = 12 and c = 10, that is
        // 14 - 8 = 6, the same as 12 xor 10. secondKey needs at least eight slots, because index 7
        // is written below.
        val secondKey = ByteArray((sizeSeed or 0x9cbbc19c.toInt()) - (sizeSeed and 0x9cbbc19c.toInt()))
        secondKey[0] = 60
        secondKey[1] = -100
        secondKey[2] = -14
        secondKey[3] = -69
        secondKey[4] = 123
        secondKey[5] = -77
        val nameBits = nameLength.toLong()
        // For each byte of nameBits, the first multiplier copies the byte into all eight byte
        // lanes, the mask keeps bit i of lane i, and the second multiplier with ushr 49 and 0x5555
        // moves those bits to the even positions of a 16-bit value. The four results sit in
        // separate 16-bit lanes, so joining them with or or + gives the same value. The leading
        // constant is then added, and carries may reach the odd positions.
        val spread = 6148914691236517205L + (
            ((((((nameBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) or
                (((((((nameBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    (((((((nameBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                        ((((nameBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))
        // Reverses the spread for one lane: keep its even bits, then fold pairs and then nibbles
        // together so the eight bits move next to each other. The same three steps repeat for the
        // upper, lower and bottom lanes.
        val top = (spread ushr 48) and 0x5555L
        val topPairs = ((top ushr 1) or top) and 0x33333333L
        val topNibbles = ((topPairs ushr 2) or topPairs) and 0xf0f0f0fL
        val upper = (spread ushr 32) and 0x5555L
        val upperPairs = ((upper ushr 1) or upper) and 0x33333333L
        val upperNibbles = ((upperPairs ushr 2) or upperPairs) and 0xf0f0f0fL
        val lower = (spread ushr 16) and 0x5555L
        val lowerPairs = ((lower ushr 1) or lower) and 0x33333333L
        val lowerNibbles = ((lowerPairs ushr 2) or lowerPairs) and 0xf0f0f0fL
        val bottom = spread and 0x5555L
        val bottomPairs = ((bottom ushr 1) or bottom) and 0x33333333L
        val bottomNibbles = (bottomPairs or (bottomPairs ushr 2)) and 0xf0f0f0fL
        // The last fold (ushr 4, mask 0xff00ff) finishes packing each lane into a byte. The shifts
        // by 8, 16 and 24 set the four bytes side by side in one Int, which is then combined with
        // nameLength-derived terms to form indexSeed.
        val indexSeed = (((((bottomNibbles or (bottomNibbles ushr 4)) and 0xff00ffL) or
            (((((lowerNibbles ushr 4) or lowerNibbles) and 0xff00ffL) shl 8) +
                (((((upperNibbles ushr 4) or upperNibbles) and 0xff00ffL) shl 16) or
                    ((((topNibbles ushr 4) or topNibbles) and 0xff00ffL) shl 24)))).toInt() or
            0xe39faf28.toInt()) and 0x35069036) + ((nameLength and 0x94095016.toInt()) or 0x8a094000.toInt())
        // The slot is (indexSeed and mask) times 2, plus a constant, minus indexSeed. Any result
        // outside secondKey's bounds throws.
        secondKey[((indexSeed and 0x40f02fcf) * 2) + (-1089482704 - indexSeed)] = -21
        secondKey[7] = 68
        // Every secondKey entry is set before this call, because decrypt reads keyBytes while
        // building its key words. A key byte changed afterwards would not affect this result.
        decrypt(second, secondKey)
        String(second, StandardCharsets.UTF_8).intern()
    }

    /**
     * Decodes a label and dispatches it with flag, then reads flag twice. When flag.value is true,
     * it decodes a message and reports it with the current id. When flag.canProceed() is true, it
     * decodes a text and stores it under the id that store reports at that point. The two checks
     * are independent, so both, one or neither branch may run.
     */
    fun apply(flag: FlagHolder) {
        val nameLength = Session3::class.java.name.length
        val blank = byteArrayOf()
        val headMask = (nameLength.inv() or 0xa1b1d74f.toInt()) and 0x330200
        val headSeed = 0xfbccbd98.toInt() xor ((67125343 - ((nameLength and 0x24040).inv() or 0x4004060)) + headMask)
        val seed = (((nameLength.inv() or 0x6b5970dd) and 0x86e0a4c8.toInt()) +
            ((nameLength and 0x84b28400.toInt()) or 0x61130200)).toLong()
        val spread = 90072336434266373L + (
            ((((((seed ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                (((((((seed ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                    (((((((seed ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                        ((((seed and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))
        val top = (spread ushr 48) and 0x5555L
        val topPairs = ((top ushr 1) or top) and 0x33333333L
        val topNibbles = ((topPairs ushr 2) or topPairs) and 0xf0f0f0fL
        val upper = (spread ushr 32) and 0x5555L
        val upperPairs = ((upper ushr 1) or upper) and 0x33333333L
        val upperNibbles = ((upperPairs ushr 2) or upperPairs) and 0xf0f0f0fL
        val lower = (spread ushr 16) and 0x5555L
        val lowerPairs = ((lower ushr 1) or lower) and 0x33333333L
        val lowerNibbles = ((lowerPairs ushr 2) or lowerPairs) and 0xf0f0f0fL
        val bottom = spread and 0x5555L
        val bottomPairs = ((bottom ushr 1) or bottom) and 0x33333333L
        val bottomNibbles = ((bottomPairs ushr 2) or bottomPairs) and 0xf0f0f0fL
        // blank has no elements, so there are no bytes for scrambleBlocks to rewrite.
        scrambleBlocks(blank, byteArrayOf())
        String(blank, StandardCharsets.UTF_8).intern()
        // Re-selects the id that store reports as current, before the label is dispatched. The
        // later branches call store.current() again instead of reusing this id.
        store.select(store.current().id())
        // Twelve bytes, so scrambleBlocks handles the label as three whole four-byte blocks at
        // offsets 0, 4 and 8, with no tail bytes. Only byte 2 is computed from nameLength.
        val label = byteArrayOf(
            4, 7,
            ((((nameLength.inv() or 0x947f0597.toInt()) and 0x86480018.toInt()) +
                ((nameLength and 0x23000028) or 0x61048020)) xor 0x18b37ffb).toByte(),
            5, 109, 46, 125, 98, -46, -25, 53, -39
        )
        val nameBits = nameLength.toLong()
        // The same spread, add and gather sequence as in the initializer, starting here from
        // nameLength. Its packed result only supplies byte 9 of the key passed to scrambleBlocks
        // below.
        val nameSpread = 6148914691236517205L + (
            ((((((nameBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                (((((((nameBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    (((((((nameBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                        ((((nameBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))
        val nameTop = (nameSpread ushr 48) and 0x5555L
        val nameTopPairs = ((nameTop ushr 1) or nameTop) and 0x33333333L
        val nameTopNibbles = ((nameTopPairs ushr 2) or nameTopPairs) and 0xf0f0f0fL
        val nameUpper = (nameSpread ushr 32) and 0x5555L
        val nameUpperPairs = ((nameUpper ushr 1) or nameUpper) and 0x33333333L
        val nameUpperNibbles = ((nameUpperPairs ushr 2) or nameUpperPairs) and 0xf0f0f0fL
        val nameLower = (nameSpread ushr 16) and 0x5555L
        val nameLowerPairs = ((nameLower ushr 1) or nameLower) and 0x33333333L
        val nameLowerNibbles = ((nameLowerPairs ushr 2) or nameLowerPairs) and 0xf0f0f0fL
        val nameBottom = nameSpread and 0x5555L
        val nameBottomPairs = ((nameBottom ushr 1) or nameBottom) and 0x33333333L
        val nameBottomNibbles = ((nameBottomPairs ushr 2) or nameBottomPairs) and 0xf0f0f0fL
        // The key has twelve bytes to match label. scrambleBlocks reads four key bytes at the same
        // offsets as the four data bytes of each block, so a shorter key would throw
        // ArrayIndexOutOfBoundsException.
        scrambleBlocks(
            label,
            byteArrayOf(
                -35, -102, 71, 13, 114, 105, -99, -95, 33,
                ((((((((nameBottomNibbles ushr 4) or nameBottomNibbles) and 0xff00ffL) +
                    (((((nameLowerNibbles ushr 4) or nameLowerNibbles) and 0xff00ffL) shl 8) or
                        (((((nameUpperNibbles ushr 4) or nameUpperNibbles) and 0xff00ffL) shl 16) or
                            ((((nameTopNibbles ushr 4) or nameTopNibbles) and 0xff00ffL) shl 24)))).toInt() or
                    0x6e613d6d) and 0x40c23182) + ((nameLength and 0x8a0082) or 0x1080261)) xor 0xbe35cc5f.toInt()).toByte(),
                -63, 82
            )
        )
        // The label is decoded and interned before dispatch. flag is only read after dispatch
        // returns, so the branches below see whatever state flag has at that point.
        dispatch(String(label, StandardCharsets.UTF_8).intern(), flag)
        if (flag.value) {
            val message = byteArrayOf()
            // messageKey has twelve entries. Index 0, indices 2..6 and indices 8..11 are literals;
            // index 1 comes from two chained spread passes, and one more slot is chosen by a
            // computed index.
            val messageKey = ByteArray(12)
            messageKey[0] = 38
            val indexMask = (nameLength.inv() or 0x99347cf9.toInt()) and 0x981084a9.toInt()
            val lengthBits = nameLength.toLong()
            val lengthSpread = 1407393141358592L + (
                ((((((lengthBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) or
                    (((((((lengthBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                        (((((((lengthBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) +
                            ((((lengthBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))
            // Unlike the other passes, these gather steps mask with 0xaaaa and combine shifts by 1
            // and 2. They therefore collect the odd bit positions of each 16-bit lane instead of
            // the even ones.
            val lengthTop = (lengthSpread ushr 48) and 0xaaaaL
            val lengthTopPairs = ((lengthTop ushr 2) or (lengthTop ushr 1)) and 0x33333333L
            val lengthTopNibbles = ((lengthTopPairs ushr 2) or lengthTopPairs) and 0xf0f0f0fL
            val lengthUpper = (lengthSpread ushr 32) and 0xaaaaL
            val lengthUpperPairs = ((lengthUpper ushr 2) or (lengthUpper ushr 1)) and 0x33333333L
            val lengthUpperNibbles = ((lengthUpperPairs ushr 2) or lengthUpperPairs) and 0xf0f0f0fL
            val lengthLower = (lengthSpread ushr 16) and 0xaaaaL
            val lengthLowerPairs = ((lengthLower ushr 2) or (lengthLower ushr 1)) and 0x33333333L
            val lengthLowerNibbles = ((lengthLowerPairs ushr 2) or lengthLowerPairs) and 0xf0f0f0fL
            val lengthBottom = lengthSpread and 0xaaaaL
            val lengthBottomPairs = ((lengthBottom ushr 2) or (lengthBottom ushr 1)) and 0x33333333L
            val lengthBottomNibbles = ((lengthBottomPairs ushr 2) or lengthBottomPairs) and 0xf0f0f0fL
            // mixBits adds indexMask to the packed odd-bit result, with 0x23aa4800 or'ed in, and
            // is then spread again. messageKey[1] therefore depends on nameLength through both
            // passes.
            val mixBits = (indexMask + (((((lengthBottomNibbles ushr 4) or lengthBottomNibbles) and 0xff00ffL) or
                (((((lengthLowerNibbles ushr 4) or lengthLowerNibbles) and 0xff00ffL) shl 8) or
                    (((((lengthUpperNibbles ushr 4) or lengthUpperNibbles) and 0xff00ffL) shl 16) or
                        ((((lengthTopNibbles ushr 4) or lengthTopNibbles) and 0xff00ffL) shl 24)))).toInt() or 0x23aa4800)).toLong()
            val mixSpread = 4991471921717597252L + (
                ((((((mixBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) or
                    (((((((mixBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                        (((((((mixBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                            ((((mixBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))
            val mixTop = (mixSpread ushr 48) and 0x5555L
            val mixTopPairs = ((mixTop ushr 1) or mixTop) and 0x33333333L
            val mixTopNibbles = ((mixTopPairs ushr 2) or mixTopPairs) and 0xf0f0f0fL
            val mixUpper = (mixSpread ushr 32) and 0x5555L
            val mixUpperPairs = ((mixUpper ushr 1) or mixUpper) and 0x33333333L
            val mixUpperNibbles = ((mixUpperPairs ushr 2) or mixUpperPairs) and 0xf0f0f0fL
            val mixLower = (mixSpread ushr 16) and 0x5555L
            val mixLowerPairs = ((mixLower ushr 1) or mixLower) and 0x33333333L
            val mixLowerNibbles = ((mixLowerPairs ushr 2) or mixLowerPairs) and 0xf0f0f0fL
            val mixBottom = mixSpread and 0x5555L
            val mixBottomPairs = ((mixBottom ushr 1) or mixBottom) and 0x33333333L
            val mixBottomNibbles = ((mixBottomPairs ushr 2) or mixBottomPairs) and 0xf0f0f0fL
            // toInt().toByte() keeps only the low byte of the packed value. The other lanes are
            // shifted by 8, 16 and 24, so that byte comes from the bottom lane alone.
            messageKey[1] = ((((mixBottomNibbles ushr 4) or mixBottomNibbles) and 0xff00ffL) or
                (((((mixLowerNibbles ushr 4) or mixLowerNibbles) and 0xff00ffL) shl 8) or
                    (((((mixUpperNibbles ushr 4) or mixUpperNibbles) and 0xff00ffL) shl 16) +
                        ((((mixTopNibbles ushr 4) or mixTopNibbles) and 0xff00ffL) shl 24)))).toInt().toByte()
            messageKey[2] = -66
            messageKey[3] = 84
            messageKey[4] = -61
            messageKey[5] = -48
            messageKey[6] = -111
            messageKey[(((nameLength.inv() or 0xfa3030c9.toInt()) and 0xb8161844.toInt()) +
                ((nameLength and 0x44860a04) or 0x44a08620)) xor 0xfcb69e63.toInt()] = -121
            messageKey[8] = -92
            messageKey[9] = 37
            messageKey[10] = 0
            messageKey[11] = -64
            scrambleBlocks(message, messageKey)
            // The id is fetched from store again here rather than taken from the earlier select
            // call.
            report(String(message, StandardCharsets.UTF_8).intern(), store.current().id())
        }
        if (flag.canProceed()) {
            val listener = store
            // id is captured before the text is built, so put stores under the id that was current
            // when this branch began.
            val id = listener.current().id()
            // text has literals at 0..7 and 9..11, plus one computed slot. It is decoded with the
            // twelve-byte textKey as three whole blocks.
            val text = ByteArray(12)
            text[0] = 126
            text[1] = -13
            text[2] = 74
            text[3] = -36
            text[4] = 0
            text[5] = 47
            text[6] = -128
            text[7] = 4
            val indexSeed = (((nameLength.inv() or 0x7cf7fbd7) - 754448723) +
                ((nameLength and 0x830a1438.toInt()) or 0x20029010)) xor 0xf30a96b4.toInt()
            val sizeBits = nameLength.toLong()
            val sizeSpread = 6148914691236517205L + (
                ((((((sizeBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) or
                    (((((((sizeBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                        (((((((sizeBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                            ((((sizeBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))
            val sizeTop = (sizeSpread ushr 48) and 0x5555L
            val sizeTopPairs = (sizeTop or (sizeTop ushr 1)) and 0x33333333L
            val sizeTopNibbles = (sizeTopPairs or (sizeTopPairs ushr 2)) and 0xf0f0f0fL
            val sizeUpper = (sizeSpread ushr 32) and 0x5555L
            val sizeUpperPairs = (sizeUpper or (sizeUpper ushr 1)) and 0x33333333L
            val sizeUpperNibbles = (sizeUpperPairs or (sizeUpperPairs ushr 2)) and 0xf0f0f0fL
            val sizeLower = (sizeSpread ushr 16) and 0x5555L
            val sizeLowerPairs = (sizeLower or (sizeLower ushr 1)) and 0x33333333L
            val sizeLowerNibbles = (sizeLowerPairs or (sizeLowerPairs ushr 2)) and 0xf0f0f0fL
            val sizeBottom = sizeSpread and 0x5555L
            val sizeBottomPairs = (sizeBottom or (sizeBottom ushr 1)) and 0x33333333L
            val sizeBottomNibbles = (sizeBottomPairs or (sizeBottomPairs ushr 2)) and 0xf0f0f0fL
            // The value starts from the spread of nameLength, is masked with constants and xored,
            // and toByte keeps its low eight bits.
            text[indexSeed] = (((((((sizeBottomNibbles or (sizeBottomNibbles ushr 4)) and 0xff00ffL) or
                ((((sizeLowerNibbles or (sizeLowerNibbles ushr 4)) and 0xff00ffL) shl 8) +
                    ((((sizeTopNibbles or (sizeTopNibbles ushr 4)) and 0xff00ffL) shl 24) or
                        (((sizeUpperNibbles or (sizeUpperNibbles ushr 4)) and 0xff00ffL) shl 16)))).toInt() or
                0xfdf3a118.toInt()) and 0x11035280) + ((nameLength and 0x145280) or 0x4014000c)) xor 0x511752e8).toByte()
            text[9] = -10
            text[10] = 15
            text[11] = 63
            val textKey = ByteArray(12)
            // The first write to textKey uses a computed index; the writes that follow are
            // literals at indices 1..11.
            textKey[0x91b642db.toInt() xor (((nameLength.inv() or 0x51ed250b) and 0x910642ca.toInt()) +
                ((nameLength and 0x809242c0.toInt()) or 0xb00011))] = 87
            textKey[1] = -113
            textKey[2] = -49
            textKey[3] = 91
            textKey[4] = -57
            textKey[5] = 105
            textKey[6] = -128
            textKey[7] = 3
            textKey[8] = 95
            textKey[9] = -115
            textKey[10] = -25
            textKey[11] = -56
            scrambleBlocks(text, textKey)
            // put receives the id captured at the start of the branch and the interned decoded
            // text.
            listener.put(id, String(text, StandardCharsets.UTF_8).intern())
        }
    }

    /**
     * Returns false on every call and reads no state.
     */
    override fun isReady(): Boolean {
        return false
    }

    /**
     * Also returns false without consulting store or any field.
     */
    override fun isActive(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val key: String

        init {
            val nameLength = Session3::class.java.name.length
            // secondByte becomes the second of the twelve data bytes. Its value comes from
            // nameLength masks, and toByte keeps the low eight bits.
            val secondByte = (((nameLength.inv() or 0x8df77bd4.toInt()) and 0x42210194) +
                ((nameLength and 0x62020021) or 0x20121023)) xor 0x9dccee3e.toInt()
            val seventhSeed = (nameLength.inv() or 0xaa4bd5f6.toInt()) and 0x8108806
            // data mixes literals with two computed entries, at indices 1 and 6. The entry at
            // index 6 passes through MaskMix and then LinearMix before the final xor.
            val data = byteArrayOf(
                108, secondByte.toByte(), -8, 117, 61, -6,
                (LinearMix.eval(
                    seventhSeed, 3,
                    -MaskMix.eval(seventhSeed, -4, 1, (nameLength and 0x1184840) or 0x21084040), 1
                ) xor 0x2918c861).toByte(),
                -125, 2, 124, -57, 54
            )
            val keyBytes = ByteArray(12)
            val indexMask = (nameLength.inv() or 0xb7c10c4e.toInt()) and 0xd1090102.toInt()
            // Only the bits of nameLength kept by 0x40481900 enter this spread. The constant is
            // added after the four lanes are joined.
            val bits = (nameLength and 0x40481900).toLong()
            val spread = (((((((bits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                (((((((bits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                    ((((((((bits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L) shl 16) +
                        ((((bits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L))))) +
                6148932283444843861L
            // These gathers use the 0xaaaa mask, so, as with apply's message key, they collect the
            // odd bit positions of each lane.
            val top = (spread ushr 48) and 0xaaaaL
            val topPairs = ((top ushr 2) or (top ushr 1)) and 0x33333333L
            val topNibbles = ((topPairs ushr 2) or topPairs) and 0xf0f0f0fL
            val upper = (spread ushr 32) and 0xaaaaL
            val upperPairs = ((upper ushr 2) or (upper ushr 1)) and 0x33333333L
            val upperNibbles = ((upperPairs ushr 2) or upperPairs) and 0xf0f0f0fL
            val lower = (spread ushr 16) and 0xaaaaL
            val lowerPairs = ((lower ushr 2) or (lower ushr 1)) and 0x33333333L
            val lowerNibbles = ((lowerPairs ushr 2) or lowerPairs) and 0xf0f0f0fL
            val bottom = spread and 0xaaaaL
            val bottomPairs = ((bottom ushr 2) or (bottom ushr 1)) and 0x33333333L
            val bottomNibbles = ((bottomPairs ushr 2) or bottomPairs) and 0xf0f0f0fL
            // keyBytes has literals at 1..11. This write puts -71 at an index formed by adding
            // indexMask to the packed value and xoring with a constant.
            keyBytes[0xd1491f02.toInt() xor (indexMask + ((((bottomNibbles ushr 4) or bottomNibbles) and 0xff00ffL) +
                (((((lowerNibbles ushr 4) or lowerNibbles) and 0xff00ffL) shl 8) or
                    (((((upperNibbles ushr 4) or upperNibbles) and 0xff00ffL) shl 16) +
                        ((((topNibbles ushr 4) or topNibbles) and 0xff00ffL) shl 24)))).toInt())] = -71
            keyBytes[1] = -80
            keyBytes[2] = -26
            keyBytes[3] = -37
            keyBytes[4] = 104
            keyBytes[5] = -89
            keyBytes[6] = 118
            keyBytes[7] = -78
            keyBytes[8] = -21
            keyBytes[9] = -6
            keyBytes[10] = 63
            keyBytes[11] = -57
            // decrypt rewrites data in place, and key is then decoded from those rewritten bytes
            // as UTF-8.
            decrypt(data, keyBytes)
            key = String(data, StandardCharsets.UTF_8).intern()
        }

        // Decodes data in place with a 16-bit block cipher keyed by keyBytes.
        private fun decrypt(data: ByteArray, keyBytes: ByteArray) {
            // All starting values and every state number come from nameLength and inverted, so the
            // path through the loop is fixed for a given class name.
            val nameLength = Session3::class.java.name.length
            val inverted = nameLength.inv()
            var pos = (((((nameLength or 0x42fdd19) or inverted) - (inverted or (nameLength and 0xfbd022e6.toInt()))).inv() and
                0x8a042208.toInt()) + ((nameLength and 0x400c0008) or 0x41280820)) xor 0xcb2c2a28.toInt()
            val nameMix = NameMix.eval(Session3::class.java, -1)
            // This first value of limit depends on NameMix evaluated with -1. A later state
            // recomputes limit from data.size.
            var limit = (((nameMix or 0x954fecc5.toInt()) - ((0x14decc5 or nameMix) xor 0x9402a001.toInt())) +
                (((nameLength or 0x6bfdfffd) - 1811808253) or 0x20081002)) xor 0xb40ab003.toInt()
            var left = (((nameLength.inv() or 0xdda24923.toInt()) and 0x10824042) +
                ((nameLength and 0x9040) or 0x40019001)) xor 0x5083d043
            var right = (((nameLength.inv() or 0xbafdfd77.toInt()) and 0x68a830cc) +
                ((nameLength and 0x4003889a) or 0x80138c12.toInt())) xor 0xe8bbbcde.toInt()
            val sumMask = (nameLength.inv() or 0xe06fe760.toInt()) and 0x1b3d9201
            var sum = 0x9b7d9791.toInt() xor ((((0x1b101411 and nameLength) xor 0x80400590.toInt()) + (nameLength and 0x410)) + sumMask)
            var round = (((nameLength.inv() or 0xffefbfff.toInt()) + 689325073) +
                ((nameLength and 0x82104800.toInt()) or 0x824008a8.toInt())) xor 0xab564cb8.toInt()
            val stateMask = (nameLength.inv() or 0x5776618) and 0xc02c8254.toInt()
            var state = (stateMask + (0x905020 or ((nameLength or 0xc088c064.toInt()) - (nameLength xor 0xc088c064.toInt())))) xor 0x58fd1772
            // keyWords stays null until the allocating state runs. The key-schedule and round
            // states dereference it with !!, so they must come after that state, or a
            // NullPointerException is thrown.
            var keyWords: ShortArray? = null
            // Runs as a state machine. Each branch does one step, sets state to the number of the
            // next branch and loops again. The method returns only from the branch numbered
            // 1314339506, and any unlisted number goes to the else branch, which computes a new
            // state.
            while (true) {
                when (state) {
                    -2143294076 -> {
                        // Compares pos with limit and chooses between two next states.
                        if (pos < limit) {
                            val base = (nameLength and 0x10001102) or 0x11001200
                            val offset = -((inverted or 0xa365f19a.toInt()) - ((0xa365f098.toInt() or inverted) xor 0x20004192))
                            state = (((offset.inv() and base) * 2) - (offset xor base)) xor 0xa529586b.toInt()
                        } else {
                            state = -375509041 xor (((inverted or 0xd3761f18.toInt()) and 0x91010410.toInt()) +
                                ((nameLength and 0x40010002) or 0x42900022))
                        }
                    }
                    -2038999444 -> {
                        val shiftSeed = ((((inverted.inv() and nameLength) and 0x2f85c3d8) + 797295576 + inverted -
                            ((nameLength or inverted) and 0x2f85c3d8)) and 0x9a04001) +
                            ((nameLength and 0x80200029.toInt()) or 0x800000ac.toInt())
                        // mixedLeft takes left shifted by a ShiftMix amount, adds one key word and
                        // cuts the sum to 16 bits, then xors that with left + sum.
                        val mixedLeft = ((left shl ShiftMix.eval(shiftSeed or 0x89a040a9.toInt(), 2, -1985986391, shiftSeed)) +
                            keyWords!![(((nameLength.inv() or 0xbf452a29.toInt()) and 0x4045f890) +
                                ((nameLength and 0x6020d290) or 0x28300240)) xor 0x6875fad2]).toShort().toInt() xor
                            (left + sum)
                        // left holds a sign-extended 16-bit value, so ushr on a negative left
                        // brings ones from the upper half down. For example, -1 ushr 5 gives
                        // 0x07FFFFFF, whose low 16 bits are still 0xFFFF.
                        val shiftedLeft = left ushr ((((((nameLength or 0x255d135a) or inverted) -
                            ((nameLength and 0xdaa2eca5.toInt()) or inverted)).inv() and 0x3910d911) +
                            ((nameLength and 0x23183110) or 0x2282480)) xor 0x3b38fd94)
                        val keyWord = keyWords!![(((nameLength.inv() or 0x4a6dd9e9) and 0x31422178) +
                            ((nameLength and 0x31032210) or 0x80894200.toInt())) xor 0xb1cb637b.toInt()]
                        val negShifted = -shiftedLeft
                        val combined = negShifted or keyWord.toInt()
                        // total reduces to keyWord + shiftedLeft, because (n or k) - 2n + (n and
                        // k) equals k - n and n is -shiftedLeft. With shiftedLeft 5 and keyWord 3:
                        // -5 + 10 + 3 = 8.
                        val total = combined - negShifted * 2 + ((negShifted xor keyWord.toInt()) xor combined)
                        val delta = -PairMix.eval(total or mixedLeft.inv(), 2, total - mixedLeft, 2)
                        // right is updated from itself and delta through MaskMix and LinearMix,
                        // then cut to a sign-extended 16-bit value. For example, 0x18000 becomes
                        // 0x8000, which reads as -32768.
                        right = LinearMix.eval(right, 3, -(MaskMix.eval(right, -4, 1, delta) or (delta and 2)), 1).toShort().toInt()
                        val rotateMask = (nameLength.inv() or 0xdf39fdfe.toInt()) + 1624126210
                        val rotateBase = (nameLength and 0x20c60649) or 0x401044a
                        // left is reduced by a term built from right (shifted both ways and offset
                        // by key words) and from sum, then cut to 16 bits. This reads the right
                        // computed just above, so the two updates must stay in this order.
                        left = (left - ((((right shl (0x64cf374f xor ((rotateBase and rotateMask) + (rotateMask or rotateBase)))) +
                            keyWords!![(((nameLength.inv() or 0xc40a2f76.toInt()) and 0x9220045) +
                                ((nameLength and 0xd200031) or 0x14000030)) xor 0x1d220075]).toShort().toInt() xor
                            (((sum or right) - ((nameLength and right.inv()) and sum)) + ((nameLength or right) and sum))) xor
                            ((right ushr ((((nameLength.inv() or 0xfe323fd5.toInt()) and 0xa4910442.toInt()) +
                                ((nameLength and 0x836016) or 0x22e014)) xor 0xa4b3e453.toInt())) +
                                keyWords!![(((nameLength.inv() or 0xfe9977dc.toInt()) and 0x314c5004) +
                                    ((nameLength and 0x81c52010.toInt()) or 0x808120d0.toInt())) xor 0xb1cd70d5.toInt()]))).toShort().toInt()
                        val stepMask = (nameLength.inv() or 0xe76c8087.toInt()) and 0x8b301688.toInt()
                        val stepBase = (nameLength and 0x1812164e) or 0x10024046
                        val negStep = -stepMask
                        // step equals stepBase + stepMask, since 2*(~a and b) - (a xor b) is b - a
                        // and a is -stepMask. With stepMask 2 and stepBase 5: 2 - (-5) = 7.
                        // WordMix uses step to advance sum for the next round.
                        val step = ((negStep.inv() and stepBase) * 2) - (negStep xor stepBase)
                        sum = WordMix.eval(0x64cd3706 and step, 2, -1691170567 - step, sum).toShort().toInt()
                        // round counts completed rounds, and the round-check state compares it
                        // with a bound derived from nameLength.
                        round++
                        state = 1965034008 xor (((nameLength.inv() or 0xc6ae4e15.toInt()) and 0x18048cc) +
                            ((nameLength and 0x90000c9) or 0x8640001))
                    }
                    -1809249287 -> {
                        // Loads one block. Two bytes at offsets from pos combine into left and two
                        // more into right, each cut to 16 bits. sum and round are reset, so every
                        // block starts its rounds from the same values.
                        val low = data[((((nameLength.inv() or 0x49851a55) and 0x7816f4a) +
                            ((nameLength and 0x2e24650a) or 0x28340001)) xor 0x2fb56f4b) + pos]
                        val lowMask = (((nameLength.inv() or 0xff938bda.toInt()) and 0x18044242) +
                            ((nameLength and 0x20944030) or 0x20908030)) xor 0x3894c28d
                        val lowMix = NameMix.eval(Session3::class.java, low.toInt()) + (nameLength and lowMask)
                        val lowWord = ((nameLength or lowMask) - (low.toInt() or lowMask)) + lowMix
                        val highOffset = (((nameLength.inv() or 0xfb29d7b9.toInt()) and 0x1a244080) +
                            ((nameLength and 0xc0003) or 0x882203)) xor 0x1aac6282
                        // (highOffset and pos)*2 + (highOffset xor pos) equals highOffset + pos.
                        // With highOffset 1 and pos 4: 0*2 + 5 = 5.
                        val high = data[((highOffset and pos) * 2) + (highOffset xor pos)]
                        val highMix = NameMix.eval(Session3::class.java, 0x21e66ae5 or inverted) + (nameLength and 0x82840061.toInt())
                        left = (((high.toInt() and (0x8b85418e.toInt() xor ((((nameLength or 0x82840061.toInt()) -
                            (inverted or 0xa3e66ae5.toInt())) + highMix) + ((nameLength and 0x83004100.toInt()) or 0x9014110)))) shl
                            ((((nameLength.inv() or 0xa11abde7.toInt()) and 0x8626115) +
                                ((nameLength and 0x8785410) or 0x189c00)) xor 0x87afd1d)) or lowWord).toShort().toInt()
                        val thirdOffset = 0x8ea7bb41.toInt() xor (((((inverted.inv() and 0xde072d27.toInt()) + inverted) or
                            0x797d4fbc) - 2038255548) + ((nameLength and 0x8a19240) or 0x8250b00))
                        val negPos = -pos
                        val merged = negPos or thirdOffset
                        // merged - 2*negPos + ((thirdOffset xor negPos) xor merged) simplifies to
                        // thirdOffset + pos, so this byte also lies at a fixed distance from pos.
                        val third = data[merged - negPos * 2 + ((thirdOffset xor negPos) xor merged)]
                        val thirdSeed = ((0xf41909d4.toInt() or inverted) - 1591672428) - (inverted or 0xf53909d4.toInt())
                        val thirdBase = (nameLength and 0x1601008) or 0x10401868
                        val thirdPart = third.toInt() and (0xb1611903.toInt() xor (((thirdBase or thirdSeed) -
                            ((nameLength and thirdSeed.inv()) and thirdBase)) + (thirdBase and (thirdSeed or nameLength))))
                        val fourthSeed = (nameLength.inv() or 0xc3db662f.toInt()) and 0x20844001
                        val fourthBase = (nameLength and 0x20042840) or 0x2940
                        val fourthPart = data[(0x20846942 xor ((fourthBase and fourthSeed) + (fourthSeed or fourthBase))) + pos].toInt() and
                            ((((nameLength.inv() or 0x47df7d9) and 0x4a0c04a9) +
                                ((nameLength and 0x4a801160) or 0xa0801940.toInt())) xor 0xea8c1d16.toInt())
                        right = (thirdPart or (fourthPart shl ((((0x6a0f8294 or ((nameLength.inv() - nameLength) + nameLength)) and
                            0x1ab35a6e) + ((nameLength and 0xb1b458fa.toInt()) or 0xe1040090.toInt())) xor 0xfbb75af6.toInt()))).toShort().toInt()
                        sum = 0x2d2fd8ad xor ((((0xafe615e4.toInt() or inverted) + 311432716) - (inverted or 0xbff617ec.toInt())) +
                            ((nameLength and 0x10500249) or 0xc0400841.toInt()))
                        val roundSeed = 0x540a0512 and (((((nameLength and inverted.inv()) and 0x56e9daf) + 91135407) + inverted) -
                            ((inverted or nameLength) and 0x56e9daf))
                        val roundBase = (nameLength and 0xd0100010.toInt()) or 0x833000a0.toInt()
                        val negRound = -roundSeed
                        // round restarts at a value derived from nameLength for each block.
                        round = 0xd73a05b2.toInt() xor ((negRound.inv() and roundBase) - (negRound and roundBase.inv()))
                        val next = ((nameLength.inv() or 0xdfefffff.toInt()) - -806798471) + ((nameLength and 0x28382801) or 0x9282829)
                        state = ((next and -1174056571) * 2) + (1174056570 - next)
                    }
                    -1740520186 -> {
                        // The size of keyWords is computed from nameLength. The key-schedule state
                        // writes keyWords[pos] for each pos it visits, so pos must stay below this
                        // size.
                        keyWords = ShortArray((((nameLength.inv() or 0xe92fc1c9.toInt()) and 0x61c8445) +
                            ((nameLength and 0x6500624) or 0x401230)) xor 0x65c9671)
                        pos = (((nameLength.inv() or 0xffa3e21f.toInt()) and 0x49804ea1) +
                            ((nameLength and 0x30401ca0) or 0x30419100)) xor 0x79c1dfa1
                        val seedMask = (nameLength.inv() or 0x649dba54) and 0x34011001
                        val seedBits = nameLength and 0x10006009
                        state = 434661073 xor (((((nameLength and seedBits.inv()) and 0x406008) + 4218888 + seedBits) -
                            ((seedBits or nameLength) and 0x406008)) + seedMask)
                    }
                    -1489518479 -> {
                        val lowIndexSeed = ((0x85a08468.toInt() and ((516782023 - nameLength) + ((-(-1 - nameLength) - 1) or 0xe1328838.toInt()))) +
                            ((nameLength and 0xc121c028.toInt()) or 0x40014001)) xor 0xc5a1c46b.toInt()
                        // lowByte is one key byte chosen by an index built from pos and
                        // lowIndexSeed, then masked.
                        val lowByte = keyBytes[((pos.inv() and lowIndexSeed) * (lowIndexSeed.inv() and pos)) +
                            ((lowIndexSeed and pos) * (lowIndexSeed or pos))].toInt() and
                            ((((nameLength.inv() or 0x8fb561ca.toInt()) and 0xd4011a85.toInt()) +
                                ((nameLength and 0x50101a05) or 0x20900108)) xor 0xf4911b72.toInt())
                        val highBase = (nameLength and 0x2203110) or 0x200d300
                        val highSeed = -(0x4622098 and ((inverted.inv() and 0x965780aa.toInt()) + inverted))
                        // high is read at an index linear in pos (a computed factor times pos,
                        // plus an offset), then shifted left to form highWord.
                        val high = keyBytes[((0x662f39a xor (((highSeed.inv() and highBase) * 2) - (highSeed xor highBase))) * pos) +
                            ((((NameMix.eval(Session3::class.java, -1) or 0xfff7dfff.toInt()) - -67641369) +
                                ((nameLength and 0x82042) or 0x642)) xor 0x408265b)]
                        val highWord = (high.toInt() and (((0x279022c0 and ((inverted + 1314070430) - (inverted and 0x4e531f9e))) +
                            ((nameLength and 0x31c02044) or 0x1040040c)) xor 0x37d02633)) shl
                            ((((NameMix.eval(Session3::class.java, -1) or 0xfdfffffe.toInt()) - -1107366402) +
                                ((nameLength and 0x82000041.toInt()) or 0x80002140.toInt())) xor 0xc2013349.toInt())
                        // (highWord xor lowByte) + (lowByte and highWord) equals highWord or
                        // lowByte, because the xor and the and cover disjoint bits. For 5 and 3: 6
                        // + 1 = 7, which is 5 or 3. toShort keeps the low 16 bits.
                        keyWords!![pos] = ((highWord xor lowByte) + (lowByte and highWord)).toShort()
                        pos++
                        state = (((NameMix.eval(Session3::class.java, -1) or 0xf60b90ce.toInt()) and 0x4505ac40) +
                            ((nameLength and 0x9843d10) or 0x88801110.toInt())) xor -533943416
                    }
                    -473033593 -> {
                        val size = data.size
                        val negPos = -pos
                        val negSize = -size
                        val merged = negSize or negPos
                        // The write on the next line uses an index that also reduces to size -
                        // pos. Each step therefore xors one byte with keyBytes[pos % divisor]. For
                        // size 10 and pos 2 that is slot 8, then slot 9 once pos falls to 1, so
                        // the step walks toward the end of the array.
                        val current = data[data.size - pos]
                        data[merged - negSize * 2 + ((negSize xor negPos) xor merged)] = (current.toInt() xor
                            keyBytes[pos % ((((0xcb9e47bd.toInt() or ((nameLength - 1) - nameLength * 2)) and 0x58d38068) +
                                ((nameLength and 0x10618843) or 0x21242803)) xor 0x79f7a863)].toInt()).toByte()
                        pos--
                        val nextMask = (NameMix.eval(Session3::class.java, -1) or 0x6d1bd13) and 0x468d5000
                        val nextBits = nameLength and 0x400c4082
                        state = QuadMix.eval(nextBits, (-nextBits - 1) or 0xeffdfb7c.toInt(), 268567684, nextMask) xor 836032333
                    }
                    766056152 -> {
                        val boundMask = (nameLength.inv() or 0xcaf5a54f.toInt()) and 0x4989824b
                        val boundBase = (nameLength + 84675108) - (nameLength or 0x50c0a24)
                        if (pos < (0x6dcd8f6b xor (((boundBase.inv() and 0x24440d24) + boundBase) + boundMask))) {
                            val termMask = (nameLength.inv() or 0x6ffb14d6) and 0x72014033
                            val termBase = (nameLength and 0x10025821) or 0xa1888
                            state = TermMix.eval(termMask or termBase, 2, termMask.inv() xor termBase, 1) xor -717449014
                        } else {
                            state = (((nameLength.inv() or 0xa7e82fde.toInt()) and 0xa0612419.toInt()) +
                                ((nameLength and 0x40094861) or 0x50084862)) xor -887872332
                        }
                    }
                    974072829 -> {
                        val modMask = (nameLength.inv() or 0x65fe9ca7) and 0xa2648f6
                        val modBase = (nameLength and 0xf006550) or 0x65003700
                        val negMod = -modMask
                        // pos becomes the remainder of data.size by a computed divisor. For 10
                        // bytes and a divisor of 4, that is 2.
                        pos = data.size % (0x6f267ff2 xor ((negMod.inv() and modBase) - (negMod and modBase.inv())))
                        state = (((nameLength.inv() or 0x3b134ac3) and 0x820c1403.toInt()) +
                            ((nameLength and 0x900c5408.toInt()) or 0x11004008)) xor -195569723
                    }
                    998066383 -> {
                        pos = (((NameMix.eval(Session3::class.java, -1) or 0x12b95885) and 0x16208a48) +
                            (((nameLength or 0xfbff7da7.toInt()) + 67142233) or 0x89000110.toInt())) xor 0x9f208b58.toInt()
                        // limit is data.size rounded down to a multiple of a computed divisor. For
                        // 10 bytes and a divisor of 4: 10 - 2 = 8, so the block loop stops before
                        // a partial block.
                        limit = data.size - data.size % ((((nameLength.inv() or 0x15dacef5) and 0x501e1a02) +
                            ((nameLength and 0xc4049063.toInt()) or 0x84008061.toInt())) xor 0xd41e9a67.toInt())
                        state = (((nameLength.inv() or 0xaef59c61.toInt()) and 0x2ec1453) +
                            ((nameLength and 0x91180012.toInt()) or 0xb9102a00.toInt())) xor 1002689495
                    }
                    1314339506 -> return
                    1734050766 -> {
                        // With bytes left (pos > 0), the tail step runs again. Otherwise control
                        // moves toward the returning state.
                        if (pos > 0) {
                            state = (((inverted or 0xeffadc8e.toInt()) and 0x10d1006a) +
                                (0xa086800 or ((nameLength + 402735200) - (nameLength or 0x18014060)))) xor -115901203
                        } else {
                            val tailBase = (nameLength and 0x1120000) or 0x21004004
                            val negTail = -((inverted or 0x5a0ddfdd) and 0x18120300)
                            state = 2001041846 xor ((negTail.inv() and tailBase) - (negTail and tailBase.inv()))
                        }
                    }
                    1771480224 -> {
                        // Stores the block back. Bytes masked and shifted out of left go to two
                        // slots near pos, and bytes from right go to two more, overwriting the
                        // bytes loaded for this block. pos then advances by 4.
                        data[((((nameLength.inv() or 0x422fd499) and 0x4a01800a) +
                            ((nameLength and 0x9000502) or 0x5082500)) xor 0x4f09a50a) + pos] =
                            (((((nameLength.inv() or 0x5f9a85fe) and 0x1808350) +
                                (((nameLength or 0xffebfdfd.toInt()) + 1311235) or 0x801400a2.toInt())) xor 0x8194830d.toInt()) and left).toByte()
                        val secondIndex = ((((nameLength.inv() or 0xad39fb88.toInt()) and 0x2a212880) +
                            ((nameLength and 0x43020008) or 0x51428008)) xor 0x7b63a889) + pos
                        val shiftMask = (nameLength.inv() or 0x15e46274) and 0x20b53110
                        data[secondIndex] = ((left shr ((shiftMask + (((nameLength + 558960896) - (nameLength or 0x21511100)) or 0x1428004)) xor
                            0x21f7b11c)) and ((((nameLength.inv() or 0x7df43de4) and 0x3d300832) +
                            ((nameLength and 0x80101a) or 0x82174d)) xor 0x3db21f80)).toByte()
                        val thirdSeed = ((nameLength.inv() or 0x2aa0b538) and 0x8230514) + ((nameLength and 0x30024) or 0x801010e0.toInt())
                        val thirdIndex = IndexMix.eval(thirdSeed.inv() or 0x883315f6.toInt(), 2, -2009917962 - thirdSeed, 2, pos)
                        val thirdMask = (nameLength.inv() or 0xc3c2f477.toInt()) and 0x2878811c
                        val thirdBase = (((0x38b80309 and nameLength) + 276825601) - (nameLength and 0x10800201)).inv()
                        val negThird = -thirdMask
                        data[thirdIndex] = ((HashMix.eval(negThird.inv(), thirdBase, 2, thirdBase + negThird + 1) xor 0x38f887e2) and right).toByte()
                        val fourthIndex = ((((nameLength.inv() or 0xbf552bf4.toInt()) and 0x1a230910) +
                            ((nameLength and 0x4228004) or 0x84048405.toInt())) xor 0x9e278d16.toInt()) + pos
                        val fourthMix = NameMix.eval(Session3::class.java, 0x4763fdfc or inverted) + (nameLength and 0x2831c0e0)
                        val shifted = right shr (0x7cbdc0fa xor ((((nameLength or 0x2831c0e0) - (inverted or 0x6f73fdfc)) + fourthMix) +
                            ((nameLength and 0x68940010) or 0x548c0012)))
                        val fourthMask = (nameLength.inv() or 0x5f73b59c) and 0x55c844a4
                        val fourthBase = (nameLength and 0x20884062) or 0xaa028042.toInt()
                        val negFourth = -fourthMask
                        data[fourthIndex] = (shifted and (0xffcac419.toInt() xor
                            ((negFourth.inv() and fourthBase) - (negFourth and fourthBase.inv())))).toByte()
                        pos += 4
                        state = (((nameLength.inv() or 0xf5bfd72f.toInt()) and 0x13002210) +
                            ((nameLength and 0x2002010) or 0x21402)) xor -1824662634
                    }
                    2093236949 -> {
                        // Chooses another round while round is below a bound derived from
                        // nameLength; otherwise moves on to storing the block.
                        if (round < ((((nameLength.inv() or 0xdb3ab245.toInt()) and 0x4db02e10) +
                                ((nameLength and 0x4800d19) or 0x2005010d)) xor 0x6db52f3d)
                        ) {
                            val next = ((nameLength.inv() or 0x4d5991b8) and 0x21320709) + ((nameLength and 0x34222601) or 0x14002004)
                            state = ((next and 1287294622) * 2) + (-1287294623 - next)
                        } else {
                            state = ((0x4411012e and ((-1207265904 + inverted) + ((-inverted - 1) or 0x47f56a70))) +
                                ((nameLength and 0x4d110460) or 0x9000440)) xor 612868558
                        }
                    }
                    else -> {
                        // Handles any state number not listed above by computing a fresh one from
                        // nameLength through MaskMix and LinearMix.
                        val seed = ((0xed53ecfc.toInt() or inverted) + 45165696) - (inverted or 0xeff3ecfc.toInt())
                        state = LinearMix.eval(
                            seed, 3,
                            -MaskMix.eval(seed, -4, 1, (nameLength and 0x2a00020) or 0x94020220.toInt()), 1
                        ) xor -361272203
                    }
                }
            }
        }

        // Mixes data in place, four bytes at a time, with the matching bytes of keyBytes.
        private fun scrambleBlocks(data: ByteArray, keyBytes: ByteArray) {
            // source and data refer to the same array, so writes through target change the
            // caller's array.
            val source = data
            // keyData and target stay null until the setup branch assigns them. The block and tail
            // branches use !!, so they depend on that branch running first.
            var keyData: ByteArray? = null
            // A fixed starting state. Unlike in decrypt, the state numbers here do not depend on
            // nameLength.
            var state = -1003175592
            var tail = 0
            var tailIndex = 0
            var offset = 0
            var target: ByteArray? = null
            while (true) {
                // high is state shifted left by 24. If bit 24 is set, the first product is
                // 0x1000000 times state and the second term is 0; if it is clear, the first is 0
                // and the second is state times 0x1000000.
                val high = ((state and 0x1000000) * (state or 0x1000000)) +
                    ((state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000))
                val shifted = state ushr 8
                val folded = (((shifted.inv() or 0xbeb383ec.toInt()) or high) - ((shifted and 0xbeb383ec.toInt()) or high)).inv()
                val selector = -1171264002 - ((folded and 2) or (-130029571 - folded))
                // A placeholder state set before each branch runs. Branches that continue without
                // assigning state carry this value into the next pass.
                state = -1216566512
                var flag = 1
                when (0xbdd888e4.toInt() xor (selector.inv() + ((selector or 1) * 2))) {
                    -1922532006 -> {
                        val length = target!!.size
                        val negTail = 0 - tail
                        val probe = keyData!![ByteMix.eval(0, (length and 2) or MaskMix.eval(negTail, -4, 1, length), negTail * 3, 1)].toDouble()
                        // Every comparison with NaN is false, so this sign expression yields 1
                        // whatever probe holds, and flag stays 1.
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 935800592
                        } else {
                            state = -1671996003
                        }
                        // tailIndex starts at tail, the number of bytes after the last whole
                        // four-byte block.
                        tailIndex = tail
                        continue
                    }
                    -1486048729 -> {
                        val length = data.size
                        val rest = 0 - (0 - data.size % 4)
                        // (length and ~rest) - (~length and rest) equals length - rest, the size
                        // rounded down to a multiple of 4. A size of 3 gives 0, so flag becomes 0;
                        // a size of 12 gives 12, so flag stays 1.
                        if ((length and rest.inv()) - (length.inv() and rest) <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) -1515449616 else 935800592
                        if (flag == 0) {
                            // With flag 0 there is no whole block, so state goes straight to the
                            // tail path.
                            state = -10521562
                        }
                        // keyData and target take the caller's arrays themselves rather than
                        // copies, and offset restarts at 0.
                        keyData = keyBytes
                        target = source
                        offset = 0
                        continue
                    }
                    -497756741 -> {
                        val length = target!!.size
                        val negIndex = 0 - tailIndex
                        // (length or negIndex)*2 - (length xor negIndex) equals length -
                        // tailIndex. For length 7 and tailIndex 2, that is slot 5.
                        val first = ((length or negIndex) * 2) - (length xor negIndex)
                        val left = keyData!![first]
                        val length1 = target!!.size
                        val right = keyData!![((negIndex or length1) - ((0x45569591 and negIndex.inv()) and length1)) +
                            ((negIndex or 0x45569591) and length1)]
                        // The stored byte is left + right wrapped to eight bits. (right xor ~left)
                        // is -(right xor left) - 1, and adding 2*(right or left) + 1 gives right +
                        // left. This writes into the caller's keyBytes.
                        keyData!![first] = ((((right.toInt() xor left.toInt().inv()).toByte() +
                            (2 * (right.toInt() or left.toInt()).toByte()).toByte()).toByte()) + 1).toByte()
                        state = 935800592
                        continue
                    }
                    256719606 -> {
                        // For offsets that are multiples of 4, top is offset + 3. Offset 4 gives 3
                        // - (4 or -4), which is 3 + 4 = 7.
                        val top = (offset - 1) - (offset or 0xfffffffc.toInt())
                        val keyTop = keyData!![top]
                        // keyTopBits is keyTop shifted left by 24, by the same bit-24 case split
                        // used for high at the top of the loop.
                        val keyTopBits = ((keyTop.toInt() and 0x1000000) * (keyTop.toInt() or 0x1000000)) +
                            ((keyTop.toInt() and 0xfeffffff.toInt()) * (keyTop.toInt().inv() and 0x1000000))
                        val afterNext = offset + 2
                        // upper is offset + 2 because bit 1 of offset is clear.
                        val upper = afterNext - (offset and 2)
                        val keyUpper = keyData!![upper].toInt() and 0xff
                        // A value below 256 never has bit 16 set, so the mask is always 0x10000
                        // and keyUpperBits is keyUpper shifted left by 16.
                        val keyUpperBits = keyUpper * (keyUpper.inv() and 0x10000)
                        val keyHigh = QuadMix.eval(keyUpperBits, keyTopBits, 1, (-1 - keyUpperBits) or (-1 - keyTopBits))
                        // lower is offset + 1. For offset 4: -5 or -2 is -1, and 6 - 1 = 5.
                        val lower = afterNext + ((-1 - offset) or 0xfffffffe.toInt())
                        val keyLower = keyData!![lower].toInt() and 0xff
                        // As with keyUpperBits, bit 8 of keyLower is always clear, so this is
                        // keyLower shifted left by 8.
                        val keyLowerBits = keyLower * (keyLower.inv() and 0x100)
                        // keyPart equals keyHigh or keyLowerBits. With keyLowerBits 0x100 and
                        // keyHigh 0x30000, the result is 0xff + 0x30001 = 0x30100.
                        val keyPart = (keyLowerBits - 1) - (keyHigh.inv() or keyLowerBits)
                        val keyBottom = keyData!![offset].toInt() and 0xff
                        val keyWord = ((keyBottom or (keyPart.inv() or 0xd2faa664.toInt())) -
                            ((keyPart and 0xd2faa664.toInt()) or keyBottom)).inv()
                        val dataTop = target!![top]
                        val dataTopBits = ((dataTop.toInt() and 0x1000000) * (dataTop.toInt() or 0x1000000)) +
                            ((dataTop.toInt() and 0xfeffffff.toInt()) * (dataTop.toInt().inv() and 0x1000000))
                        val dataUpper = target!![upper].toInt() and 0xff
                        val dataUpperBits = dataUpper * (dataUpper.inv() and 0x10000)
                        val dataLower = target!![lower].toInt() and 0xff
                        val dataLowerBits = dataLower * (dataLower.inv() and 0x100)
                        val dataBottom = target!![offset].toInt() and 0xff
                        val keyValue = keyWord.toDouble()
                        // The NaN comparison yields 1, and 1 ushr 31 is 0, so keyShifted is
                        // keyWord unshifted.
                        val keyShifted = keyWord shl ((if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1) ushr 31)
                        val dataHigh = -659933419 - ((1983400305 - dataTopBits) or (dataTopBits and 2))
                        // (dataHigh xor ~dataUpperBits) + 2*(dataHigh or dataUpperBits) + 1 equals
                        // dataHigh + dataUpperBits, and the next line adds dataBottom in the same
                        // way.
                        val dataWithUpper = ((dataHigh xor dataUpperBits.inv()) + ((dataHigh or dataUpperBits) * 2)) + 1
                        val dataWithBottom = (dataWithUpper xor dataBottom) + ((dataWithUpper and dataBottom) * 2)
                        val dataWord = ((dataWithBottom or dataLowerBits) - ((0x8249843b.toInt() and dataLowerBits.inv()) and dataWithBottom)) +
                            ((dataLowerBits or 0x8249843b.toInt()) and dataWithBottom)
                        val mixed = ShiftMix.eval(keyShifted or dataWord, 2, keyShifted, dataWord)
                        // Writes the mixed word back in little-endian order: the low byte goes to
                        // offset and the high byte to top.
                        target!![offset] = mixed.toByte()
                        target!![lower] = (mixed ushr 8).toByte()
                        target!![upper] = (mixed ushr 16).toByte()
                        target!![top] = (mixed ushr 24).toByte()
                        // (offset xor 4) + (offset and 4)*2 equals offset + 4, moving to the next
                        // block.
                        offset = (offset xor 4) + ((offset and 4) * 2)
                        val length = target!!.size
                        val rest = 0 - target!!.size % 4
                        val position = offset.toLong()
                        // end equals length + rest, which is the size rounded down to a multiple
                        // of 4. For a size of 14, end is 12.
                        val end = (((length or rest) * 2) - (length xor rest)).toLong()
                        // more is 1 only while offset is below end. For a size of 12, offset 4
                        // gives -1 ushr 31 = 1, and offset 12 gives 0.
                        val more = ((if (position < end) -1 else if (position == end) 0 else 1) ushr 31) and 1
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
                        // tail is the count of trailing bytes (0..3) that do not fill a whole
                        // block.
                        tail = target!!.size % 4
                        val remaining = tail.toLong()
                        // none is 1 only when tail is 0, because the sign of tail - 1 is -1 only
                        // there.
                        val none = ((if (remaining < 1L) -1 else if (remaining == 1L) 0 else 1) ushr 31) and 1
                        if (none == 0) {
                            state = 935800592
                        }
                        if (none != 0) {
                            continue
                        }
                    }
                    1870596681 -> return
                    1879000533 -> {
                        val length = target!!.size
                        val negIndex = 0 - tailIndex
                        val index = 0 - negIndex
                        val merged = index or length
                        val length1 = target!!.size
                        // (index xor length) - 2*(~length and index) equals length - index. For
                        // length 7 and tailIndex 3, this reads slot 4; the write below uses the
                        // same slot, and the key byte comes from that index in keyData.
                        val current = target!![(index xor length1) - ((length1.inv() and index) * 2)]
                        val length2 = target!!.size
                        val keyByte = keyData!![((negIndex or length2) * 2) - (length2 xor negIndex)]
                        // ~k + 2*(k or 1) equals k xor 1 (for 6: -7 + 14 = 7), and the final xor 1
                        // cancels it, so the tail byte becomes current xor keyByte.
                        target!![(merged - index * 2) + ((length xor index) xor merged)] =
                            ((((keyByte.toInt().inv().toByte() + (2 * (keyByte.toInt() or 1).toByte()).toByte()) xor
                                current.toInt()) xor 1)).toByte()
                        // ~t + 2t equals t - 1. For t = 3: -4 + 6 = 2.
                        tail = tailIndex.inv() + tailIndex * 2
                        val position = tailIndex.toLong()
                        // small is 1 only while tailIndex is below 2.
                        val small = ((if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31) and 1
                        if (small == 0) {
                            state = 935800592
                        }
                        if (small != 0) {
                            continue
                        }
                    }
                    else -> {
                        // Any selector value not listed sends the next pass to state 935800592.
                        state = 935800592
                        continue
                    }
                }
                // Reached only by branches that leave the when without continue, and it overwrites
                // any state they set.
                state = -1058029970
            }
        }
    }
}
