/*
 * Holds a sample made of a SampleKind and an optional timestamp and turns it into a JSONObject;
 * SampleKind is a sealed set of singleton kinds whose labels and toString results are built at run
 * time. No text appears as a literal: each place fills a byte array, with some bytes or indexes
 * computed from the length of a class's runtime name, rewrites it in place with a byte transform,
 * and decodes the bytes as UTF-8. Every transform is an endless loop over a state variable, in
 * which each branch does one step and assigns the next state. The constructor and both update
 * methods run such a transform before assigning the fields, and toJson uses transformed bytes as
 * its JSON keys.
 */
package unnamed

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

/**
 * Mutable holder. The constructor parameters are plain parameters that init copies into the
 * same-named fields as its last steps, after the transform run, so a throw from that run produces
 * no object.
 */
class Sample(
    kind: SampleKind,
    timestamp: Long?,
) {

    @JvmField
    var kind: SampleKind

    /**
     * A null value makes toJson leave the timestamp entry out; any other value is written as a
     * long.
     */
    @JvmField
    var timestamp: Long?

    init {
        // An empty array: the size test in unscrambleFirst finds no whole 4-byte word, and size %
        // 4 is 0, so there are also no trailing bytes to rewrite.
        val data = byteArrayOf()
        // Seven of the eight slots are set by literal index, and slot 1 is never named directly.
        // The one computed index further down receives 7 and must land within 0..7, or the write
        // throws ArrayIndexOutOfBoundsException.
        val key = ByteArray(8)
        key[0] = -118
        // Depends only on the length of this class's fully qualified runtime name, as does
        // everything derived from nameLength below, so renaming the class or its package changes
        // these values.
        val mask = (Sample::class.java.name.length.inv() or 0x7dcf432b) and 0x4d890088
        val nameLength = Sample::class.java.name.length.toLong()
        // Spreads each of the four low bytes of nameLength. Multiplying by 72340172838076673L
        // copies the byte into all eight byte lanes, the 0x8040201008040201 mask keeps bit i of
        // lane i, and the second multiply followed by ushr 49 and 0x5555 moves source bit i to bit
        // 2i of a 16-bit field, so 0b101 becomes 0b10001. The fields sit at bits 48, 32, 16 and 0,
        // where or and + agree because they never overlap. Adding 4211713L can carry between bit
        // positions.
        val spread = 4211713L + (
            (((((((nameLength ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) or
                ((((((((nameLength ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
                ((((((((nameLength ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) or
                (((((nameLength and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
        // Compacts the odd bits of each 16-bit field back into a byte. The and 0xaaaa keeps bits
        // 1, 3 up to 15, the pairs step gathers them two at a time, the nibbles step four at a
        // time, and the final (x ushr 4) or x with 0xff00ff finishes the byte; a field of 0xaaaa
        // therefore yields 0xff.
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
        // Reassembles the four compacted bytes with top in bits 24 to 31 and bottom in bits 0 to
        // 7. It then folds in mask and 0x302b21 as an Int and widens the result to Long for a
        // second spreading round.
        val mixed = (mask + (((((bottomNibbles ushr 4) or bottomNibbles) and 0xff00ffL) or (((((lowerNibbles ushr 4) or lowerNibbles) and 0xff00ffL) shl 8) + (((((upperNibbles ushr 4) or upperNibbles) and 0xff00ffL) shl 16) + ((((topNibbles ushr 4) or topNibbles) and 0xff00ffL) shl 24)))).toInt() or 0x302b21)).toLong()
        // Second round of the same spreading, applied to mixed, with 1175797123267249216L added.
        // This time the compaction below keeps the even bits (0x5555) rather than the odd ones.
        val respread = 1175797123267249216L + (
            (((((((mixed ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) or
                ((((((((mixed ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
                ((((((((mixed ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) or
                (((((mixed and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
        // Even-bit compaction runs in three steps: (x or (x ushr 1)) and 0x33333333, then (x or (x
        // ushr 2)) and 0xf0f0f0f, then (x or (x ushr 4)) and 0xff00ff. A field of 0x0005, with
        // bits 0 and 2 set, becomes 0x03.
        val first = (respread ushr 48) and 0x5555L
        val firstPairs = (first or (first ushr 1)) and 0x33333333L
        val firstNibbles = (firstPairs or (firstPairs ushr 2)) and 0xf0f0f0fL
        val second = (respread ushr 32) and 0x5555L
        val secondPairs = (second or (second ushr 1)) and 0x33333333L
        val secondNibbles = (secondPairs or (secondPairs ushr 2)) and 0xf0f0f0fL
        val third = (respread ushr 16) and 0x5555L
        val thirdPairs = (third or (third ushr 1)) and 0x33333333L
        val thirdNibbles = (thirdPairs or (thirdPairs ushr 2)) and 0xf0f0f0fL
        val last = respread and 0x5555L
        val lastPairs = (last or (last ushr 1)) and 0x33333333L
        val lastNibbles = (lastPairs or (lastPairs ushr 2)) and 0xf0f0f0fL
        // The four compacted bytes form an Int, with first in the highest byte and last in the
        // lowest, and that Int is the slot of key that receives 7.
        key[(((lastNibbles or (lastNibbles ushr 4)) and 0xff00ffL) + ((((firstNibbles or (firstNibbles ushr 4)) and 0xff00ffL) shl 24) or (((secondNibbles or (secondNibbles ushr 4)) and 0xff00ffL) shl 16) or (((thirdNibbles or (thirdNibbles ushr 4)) and 0xff00ffL) shl 8))).toInt()] = 7
        key[2] = -58
        key[3] = -99
        key[4] = -14
        key[5] = 4
        // byteMask depends only on the class name length. key[6] is derived from it and from
        // further name-length bits through ScaleMath.combine and MaskMath.combine.
        val byteMask = (Sample::class.java.name.length.inv() or 0x115ddf9a) and 0x111b0004
        key[6] = (ScaleMath.combine(byteMask, 3, -MaskMath.combine(byteMask, -4, 1, (Sample::class.java.name.length and 0x80024005.toInt()) or 0x80004091.toInt()), 1) xor 0x911b408a.toInt()).toByte()
        key[7] = -15
        // unscrambleFirst works on data in place. It reads key and, while handling trailing bytes,
        // also writes to it.
        unscrambleFirst(data, key)
        val charset: Charset = StandardCharsets.UTF_8
        // The decoded text is interned into the JVM string pool but neither stored nor returned,
        // so nothing from this step reaches the fields.
        String(data, charset).intern()
        this.kind = kind
        this.timestamp = timestamp
    }

    /**
     * Returns a fresh JSONObject with one entry whose value is kind.label and, only if timestamp
     * is non-null, a second entry holding the timestamp as a long; both keys are built with
     * unscrambleSecond. The loop always runs exactly three passes: build the object and add the
     * label entry, then either add the timestamp or pass through -1296209698, then return. A
     * JSONException from put reaches the caller.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // Set to the new object in the first pass, before either later state can run, so the !! in
        // the return cannot fail.
        var result: JSONObject? = null
        var json: JSONObject? = null
        // Snapshot of timestamp taken in the first pass; the second pass writes this copy instead
        // of reading the field again.
        var value: Number? = null
        // Start value. Only the else branch handles it, and that branch runs exactly once.
        var state = -1729820623
        while (true) {
            if (state != -1729820623) {
                // Reached only when the snapshot was null. It adds nothing and moves to the
                // returning state.
                if (state == -1296209698) {
                    state = 1669649444
                    continue
                }
                if (state == 1669649444) {
                    // Every path ends here after its entries are added.
                    return result!!
                }
                // Reached only when the snapshot was non-null. It builds the second key, writes
                // the timestamp under it and moves to the returning state.
                if (state == 1673198844) {
                    val longValue = value!!.toLong()
                    // Six-byte key name for the timestamp entry. Four slots are set by literal
                    // index and two by indexes computed from the class name length, which must
                    // land within 0..5.
                    val name = ByteArray(6)
                    val mask = (ClassMath.combine(Sample::class.java, -1) or 0xba182791.toInt()) and 0xc8815418.toInt()
                    val length = Sample::class.java.name.length
                    name[(mask + ((length + 1150636040 - (length or 0x44955008)) or 0x4140004)) xor 0xcc95541c.toInt()] = 64
                    name[1] = -71
                    name[2] = 25
                    name[(((Sample::class.java.name.length.inv() or 0xdbde8dd0.toInt()) and 0x22128a30) + ((Sample::class.java.name.length and 0x64801220) or 0x44801440)) xor 0x66929e73] = -46
                    name[4] = -32
                    name[5] = -16
                    // The eight-byte key has one byte computed from the class name length. For a
                    // six-byte name the transform reads at least key indexes 0 to 5, so the key
                    // must be at least that long.
                    unscrambleSecond(
                        name,
                        byteArrayOf(
                            -112, -49, -26, 81, -83, -125,
                            ((((Sample::class.java.name.length.inv() or 0x58a4e2dd) and 0xc8993146.toInt()) + (((Sample::class.java.name.length or 0x7fa2eedd) - 2141384413) or 0x26440020)) xor 0x1122cef7).toByte(),
                            39,
                        ),
                    )
                    val charset: Charset = StandardCharsets.UTF_8
                    // put(String, long) stores the number. json was created in the first pass, so
                    // the !! holds.
                    json!!.put(String(name, charset).intern(), longValue)
                    state = 1669649444
                    continue
                }
            } else {
                // First pass: creates the object that both later states add to.
                json = JSONObject()
                val name = ByteArray(6)
                val mask = (Sample::class.java.name.length.inv() or 0x1c86b305) and 0xd72a1908.toInt()
                val lengthBits = Sample::class.java.name.length and 0xc3284c48.toInt()
                // One of the two computed slots: SumMath.combine mixes bits of the name length
                // with constants, and after the xor the result must be an index within 0..5.
                name[SumMath.combine(lengthBits, (-lengthBits - 1) or 0xdffebbbf.toInt(), 536953921, mask) xor 0xf72b5d48.toInt()] = -55
                val inverted = Sample::class.java.name.length.inv()
                name[((0x70322494 and ((inverted xor 0xcf387e88.toInt()) + (inverted and 0xcf387e88.toInt()))) + ((Sample::class.java.name.length and 0xb0834814.toInt()) or 0x80c14800.toInt())) xor 0xf0f36c95.toInt()] = -110
                name[2] = 54
                name[3] = 73
                val highMask = (Sample::class.java.name.length.inv() or 0xafd42a3a.toInt()) and 0x118142ca
                val highBits = Sample::class.java.name.length and 0x100940c0
                // Slot 4 holds a computed byte value rather than a literal, again taken from bits
                // of the name length.
                name[4] = (SumMath.combine(highBits, (-highBits - 1) or 0xffd57eff.toInt(), 2785537, highMask) xor 0x11abc3a4).toByte()
                name[5] = -46
                val key = ByteArray(8)
                val offset = ((Sample::class.java.name.length.inv() or 0x14a243fe) and 0x262840ba) + ((Sample::class.java.name.length and 0x23480140) or 0x41c08b40)
                // Because 1743309818 is 0x67e8cbfa and a + b - 2(a and b) = a xor b, this index
                // equals offset xor 0x67e8cbfa; that slot receives 30.
                key[offset + 1743309818 - (offset and 0x67e8cbfa) * 2] = 30
                key[1] = -12
                key[2] = -55
                key[3] = -33
                val bits = (Sample::class.java.name.length.inv() or 0xed718db6.toInt()).toLong()
                // Applies the same byte spreading as in init, here to bits (the inverted name
                // length ORed with a constant). All four fields are joined by + and
                // 1224983513871437824L is added; the odd bits are compacted afterwards.
                val spread = 1224983513871437824L + (
                    (((((((bits ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) +
                        ((((((((bits ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
                        ((((((((bits ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) +
                        (((((bits and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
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
                // The compacted bytes, combined with further name-length bits and xored with
                // 0x78a282c4, give the slot that receives 27; it must fall within 0..7.
                key[(((((bottomNibbles ushr 4) or bottomNibbles) and 0xff00ffL) + (((((lowerNibbles ushr 4) or lowerNibbles) and 0xff00ffL) shl 8) or (((((upperNibbles ushr 4) or upperNibbles) and 0xff00ffL) shl 16) or ((((topNibbles ushr 4) or topNibbles) and 0xff00ffL) shl 24)))).toInt() + ((Sample::class.java.name.length and 0x30820240) or 0x28808000)) xor 0x78a282c4] = 27
                key[5] = -95
                key[6] = 64
                key[7] = -116
                // For a six-byte name the limit is 6 - 6 % 4 = 4, so the word loop covers indexes
                // 0 to 3 as offset steps from 0 to 4. The trailing bytes 4 and 5 then follow one
                // at a time, with tail 2 and then 1.
                unscrambleSecond(name, key)
                val charset: Charset = StandardCharsets.UTF_8
                // The label is read from kind at this point. Because label is a non-null String,
                // put always creates the entry.
                json.put(String(name, charset).intern(), kind.label)
                value = timestamp
                result = json
                // With a null snapshot the object ends up with exactly one entry.
                if (value == null) {
                    state = -1296209698
                    continue
                }
            }
            // Only the first pass with a non-null snapshot falls through to here; every other
            // branch continues or returns.
            state = 1673198844
        }
    }

    /**
     * Replaces kind and leaves timestamp unchanged. Before that it runs unscrambleThird on an
     * empty data array with an eight-byte key and interns the decoded text without keeping it.
     */
    fun updateKind(kind: SampleKind) {
        val data = byteArrayOf()
        val key = ByteArray(8)
        key[0] = 59
        key[1] = 16
        key[2] = 49
        key[3] = -15
        key[4] = -50
        // One key slot is chosen from the class name length xor 0x9cbdc741, and the others are
        // literals; the index must fall within 0..7.
        key[0x9cbdc741.toInt() xor (((Sample::class.java.name.length.inv() or 0x30cd3fa3) and 0x1cbd8100) + ((Sample::class.java.name.length and 0x8c30c440.toInt()) or 0x80004644.toInt()))] = -112
        key[6] = 37
        key[7] = 65
        unscrambleThird(data, key)
        val charset: Charset = StandardCharsets.UTF_8
        String(data, charset).intern()
        // This is the only field write here, so a failure in the transform leaves kind as it was.
        this.kind = kind
    }

    /**
     * Sets both fields. timestamp is a non-null Long here, so this method cannot set it back to
     * null, unlike the constructor or a direct field write.
     */
    fun update(kind: SampleKind, timestamp: Long) {
        val data = ByteArray(8)
        data[0] = -48
        data[1] = -41
        data[2] = 100
        // data[3] is a computed byte, and a later write in this array uses a computed index that
        // must fall within 0..7.
        data[3] = ((((Sample::class.java.name.length.inv() or 0xcbf06a07.toInt()) and 0xa0941200.toInt()) + ((Sample::class.java.name.length and 0x20041090) or 0x40001b0)) xor 0x5b6bec43).toByte()
        data[4] = 38
        data[5] = -53
        data[0x7dbfe4d8 xor (((Sample::class.java.name.length.inv() or 0x4f3b7229) and 0x2c1f648a) + ((Sample::class.java.name.length and 0x600484c6) or 0x51a08054))] = -56
        data[7] = -33
        // Here the filled array is the data argument and the key argument is empty.
        unscrambleThird(data, byteArrayOf())
        val charset: Charset = StandardCharsets.UTF_8
        // The decoded text is interned and dropped; only the two assignments that follow have a
        // lasting effect.
        String(data, charset).intern()
        this.kind = kind
        this.timestamp = timestamp
    }

    /**
     * Three in-place transforms used by Sample. Each binds target to data and keyBytes to key,
     * then runs a word loop from offset 0 in steps of 4 that writes each result with its low byte
     * at offset. It then rewrites the trailing size % 4 bytes from the lowest index up and returns
     * from a single branch. A branch that falls out of the when gets the state assigned after the
     * when; the others continue with the state they set or with the default.
     */
    companion object {

        /** Rewrites [data] in place, combining it with [key] word by word and then byte by byte. */
        @JvmStatic
        fun unscrambleFirst(data: ByteArray, key: ByteArray) {
            // target is the caller's data array and keyBytes is the caller's key, so every write
            // below, including the key-adjusting step, lands in the arrays the caller passed.
            val source = data
            lateinit var target: ByteArray
            // target and keyBytes are lateinit and set only by the setup branch; any branch that
            // read them before setup would throw UninitializedPropertyAccessException.
            var state = -585497720
            // tail is the distance from the end of the trailing byte being rewritten (3, 2 or 1),
            // and remaining is how many trailing bytes are still to do.
            var tail = 0
            var offset = 0
            var remaining = 0
            lateinit var keyBytes: ByteArray
            while (true) {
                // spread equals state shl 24 whether bit 24 of state is set or not, because one
                // product vanishes in each case; for state 1, spread is 0x1000000. high is state
                // ushr 8, and folded, masked and ProductMath.combine mix these into the selector.
                val spread = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val high = state ushr 8
                val folded = ((high.inv() or 0xf1cb17fb.toInt() or spread) - ((high and 0xf1cb17fb.toInt()) or spread)).inv()
                val masked = -1081514022 - ((folded and 2) or (-10362931 - folded))
                val selector = ProductMath.combine(masked or 0xe67a7917.toInt(), 2, masked, -428181225)
                // Default next state, kept by branches that continue without assigning. The count
                // step with no trailing bytes and the trailing-byte step after its last byte both
                // continue with it.
                state = 2100390411
                // Reset to 1 on every pass; a branch clears it only when its test fails.
                var flag = 1
                when (selector) {
                    -1819084085 -> {
                        // Trailing-byte step. With back equal to tail, the indexes reduce to size
                        // - tail through (a and not b) - (not a and b) = a - b and 2(a or b) - (a
                        // xor b) = a + b, and 2(k or d) - k - d is k xor d. With size 6 and tail
                        // 2, index 4 becomes data[4] xor key[4].
                        val size = target.size
                        val negTail = 0 - tail
                        val back = 0 - negTail
                        val dataByte = target[(size and back.inv()) - (size.inv() and back)]
                        val keyByte = keyBytes[(size or negTail) - (0x9bfb9859.toInt() and negTail.inv() and size) + ((negTail or 0x9bfb9859.toInt()) and size)]
                        target[(size or negTail) * 2 - (size xor negTail)] = ((((keyByte.toInt() or dataByte.toInt()).toByte() * 2).toByte() - keyByte).toByte() - dataByte).toByte()
                        // Gives tail - 1: tail 3 yields 4 - (2 or 2) = 2, tail 2 yields 4 - (3 or
                        // 2) = 1, and tail 1 yields 4 - (4 or 0) = 0.
                        remaining = 4 - ((5 - tail) or (tail and 2))
                        val position = tail.toLong()
                        // A three-way compare mapped through ushr 31 and 1 is 1 only for the -1
                        // result. So below is 1 exactly when tail < 2, which is after the last
                        // trailing byte.
                        val below = (if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31 and 1
                        if (below != 0) {
                            state = 2100390411
                        } else {
                            state = -897645243
                        }
                        // When more trailing bytes remain, the branch falls out of the when, and
                        // the assignment after it replaces the -897645243 set just above.
                        if (below != 0) {
                            continue
                        }
                    }

                    -1350640889 -> {
                        // Setup step. By the identity (a or b) - (c and not b and a) + ((b or c)
                        // and a) = a + b, the test is size + negLeftover, which is size - size %
                        // 4. It is at most 0 only for arrays of 0 to 3 bytes, which hold no whole
                        // word.
                        val size = data.size
                        val negLeftover = 0 - data.size % 4
                        if ((size or negLeftover) - (0x3831aa16 and negLeftover.inv() and size) + ((negLeftover or 0x3831aa16) and size) <= 0) {
                            flag = 0
                        }
                        // With a whole word the result is -1469476344, the value the word step
                        // also sets while words remain. Otherwise it is 1251644638, the value the
                        // word step sets once the words are done.
                        state = if (flag != 0) -897645243 else 1251644638
                        if (flag != 0) {
                            state = -1469476344
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }

                    -477594107 -> {
                        // Key-adjusting step. keyIndex and the other index both reduce to size -
                        // tail, so byte c is combined with itself and the expression simplifies to
                        // 2c wrapped to a byte: 100 becomes 200, stored as -56. This changes the
                        // caller's key.
                        val size = target.size
                        val negTail = 0 - tail
                        val keyIndex = (size or negTail) - (0xe14783f0.toInt() and negTail.inv() and size) + ((negTail or 0xe14783f0.toInt()) and size)
                        val current = keyBytes[keyIndex]
                        val other = keyBytes[(negTail or size) * 2 - (size xor negTail)]
                        val negated = 0 - current
                        val combined = negated or other.toInt()
                        keyBytes[keyIndex] = ((combined.toByte() - (2 * negated.toByte()).toByte()).toByte() + (other.toInt() xor negated xor combined).toByte()).toByte()
                        state = -1057239115
                        continue
                    }

                    // The only return in this loop.
                    769572960 -> return

                    783648904 -> {
                        // Word step. byte3Index is offset + 3 - (offset and 3), which is offset +
                        // 3 for the multiples of 4 used here, and byte2Index and byte1Index
                        // likewise come to offset + 2 and offset + 1. At offset 0 the word spans
                        // indexes 0 to 3.
                        val byte3Index = offset + 4 + ((-1 - offset) or 0xfffffffc.toInt())
                        val keyTop = keyBytes[byte3Index]
                        // keyHigh is keyTop shl 24 for either sign. keyMid and keyLow are the
                        // unsigned bytes shifted left by 16 and 8, because the inverse of a value
                        // below 256 always has bits 8 and 16 set.
                        val keyHigh = (keyTop.toInt() and 0x1000000) * (keyTop.toInt() or 0x1000000) + (keyTop.toInt() and 0xfeffffff.toInt()) * (keyTop.toInt().inv() and 0x1000000)
                        val evenBit = offset and 2
                        val byte2Index = offset + 2 - evenBit
                        val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyHigh or (keyMid.inv() or 0x1bdaa809)) - ((keyMid and 0x1bdaa809) or keyHigh)).inv()
                        val byte1Index = offset + 1 - (offset and 1)
                        val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                        val keyLow = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyPartial = ((keyUpper or (keyLow.inv() or 0x4f34c9ef)) - ((keyLow and 0x4f34c9ef) or keyUpper)).inv()
                        val keyByte0 = keyBytes[offset].toInt() and 0xff
                        val keyWord = SumMath.combine(keyPartial, keyByte0, 1, (-1 - keyPartial) or (-1 - keyByte0))
                        val dataTop = target[byte3Index]
                        // The data word is read from target at the same four indexes and in the
                        // same way as the key word.
                        val dataHigh = (dataTop.toInt() and 0x1000000) * (dataTop.toInt() or 0x1000000) + (dataTop.toInt() and 0xfeffffff.toInt()) * (dataTop.toInt().inv() and 0x1000000)
                        val dataByte2 = target[byte2Index].toInt() and 0xff
                        val dataMid = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataUpper = BlendMath.combine(dataHigh.inv() and 0x622bed86 and dataMid, dataMid, dataHigh, (dataHigh or 0x622bed86) and dataMid)
                        val dataByte1 = target[byte1Index].toInt() and 0xff
                        val dataLow = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataPartial = ((dataUpper or (dataLow.inv() or 0x853f6546.toInt())) - ((dataLow and 0x853f6546.toInt()) or dataUpper)).inv()
                        val dataByte0 = target[offset].toInt() and 0xff
                        val dataWord = SumMath.combine(dataPartial, dataByte0, 1, (-1 - dataPartial) or (-1 - dataByte0))
                        val keyAsDouble = keyWord.toDouble()
                        // Any comparison with Double.NaN is false, so the if chain yields 1, and 1
                        // ushr 31 is 0. The shift is therefore by zero, and shiftedKey equals
                        // keyWord.
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2(a and b) equals a xor b, so the stored word is the key word
                        // xor the data word, written back low byte first.
                        val word = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                        target[offset] = word.toByte()
                        target[byte1Index] = (word ushr 8).toByte()
                        target[byte2Index] = (word ushr 16).toByte()
                        target[byte3Index] = (word ushr 24).toByte()
                        // With evenBit 0 at multiples of 4, this is -11 - (-15 - offset) = offset
                        // + 4, so 0 moves to 4 and 4 moves to 8.
                        offset = -11 - ((-15 - offset) or evenBit)
                        val size = target.size
                        val leftover = ModMath.combine(target.size, 4, 0, 0)
                        val position = offset.toLong()
                        // (a and not b) * 2 - (a xor b) equals a - b, so limit is size minus
                        // leftover, and the word step repeats while offset < limit.
                        val limit = ((size and leftover.inv()) * 2 - (size xor leftover)).toLong()
                        val more = (if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1
                        if (more != 0) {
                            state = -897645243
                        } else {
                            state = 1251644638
                        }
                        if (more != 0) {
                            state = -1469476344
                        }
                        continue
                    }

                    // Probe step. By the same a + b identity it reads the key byte at size -
                    // remaining, so key must reach that index. The NaN comparison never holds, so
                    // flag stays 1 and the next state is -1057239115; tail then takes remaining.
                    1758587480 -> {
                        val size = target.size
                        val negRemaining = 0 - remaining
                        val probe = keyBytes[(size or negRemaining) - (0x310b7971 and negRemaining.inv() and size) + ((negRemaining or 0x310b7971) and size)].toInt().toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = -1057239115
                        } else {
                            state = -897645243
                        }
                        tail = remaining
                        continue
                    }

                    2013813686 -> {
                        // size % 4 is 0 to 3, and none is 1 only for 0. Without trailing bytes the
                        // step continues with the default state; with them it falls out of the
                        // when, and the assignment after it replaces -897645243.
                        remaining = target.size % 4
                        val count = remaining.toLong()
                        val none = (if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31 and 1
                        if (none == 0) {
                            state = -897645243
                        }
                        if (none != 0) {
                            continue
                        }
                    }

                    else -> {
                        // Any selector without a branch moves on to -897645243.
                        state = -897645243
                        continue
                    }
                }
                // Only two branches fall out of the when to get here: the count step when trailing
                // bytes exist, and the trailing-byte step when more remain.
                state = -2079636786
            }
        }

        /** Rewrites [data] in place, combining it with [key] word by word and then byte by byte. */
        @JvmStatic
        fun unscrambleSecond(data: ByteArray, key: ByteArray) {
            // As in unscrambleFirst, target and keyBytes alias the caller's arrays, so every write
            // below is visible to the caller.
            val source = data
            lateinit var keyBytes: ByteArray
            var state = -1003175592
            var remaining = 0
            var tail = 0
            var offset = 0
            lateinit var target: ByteArray
            while (true) {
                // spread is again state shl 24. Here the selector is computed inline from masked
                // and 0xbdd888e4 rather than through ProductMath.
                val spread = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val high = state ushr 8
                val folded = ((high.inv() or 0xbeb383ec.toInt() or spread) - ((high and 0xbeb383ec.toInt()) or spread)).inv()
                val masked = -1171264002 - ((folded and 2) or (-130029571 - folded))
                // Default next state. The count step with no trailing bytes and the trailing-byte
                // step after its last byte both continue with it.
                state = -1216566512
                var flag = 1
                when (0xbdd888e4.toInt() xor (masked.inv() + (masked or 1) * 2)) {
                    -1922532006 -> {
                        val size = target.size
                        val negRemaining = 0 - remaining
                        val probe = keyBytes[OffsetMath.combine(0, (size and 2) or MaskMath.combine(negRemaining, -4, 1, size), negRemaining * 3, 1)].toInt().toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 935800592
                        } else {
                            state = -1671996003
                        }
                        tail = remaining
                        continue
                    }

                    -1486048729 -> {
                        // leftover is size % 4 because the two negations cancel, and (a and not b)
                        // - (not a and b) equals a - b, so the test is size - size % 4 <= 0.
                        val size = data.size
                        val leftover = 0 - (0 - data.size % 4)
                        if ((size and leftover.inv()) - (size.inv() and leftover) <= 0) {
                            flag = 0
                        }
                        // With a whole word the state is -1515449616, which the word step also
                        // sets while words remain. Otherwise the override gives -10521562, which
                        // the word step sets when the words are done.
                        state = if (flag != 0) -1515449616 else 935800592
                        if (flag == 0) {
                            state = -10521562
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }

                    -497756741 -> {
                        // Key-adjusting step. Both indexes equal size - tail, so for a byte c, c
                        // xor not c is -1, and the value becomes -1 + 2c + 1 = 2c, wrapped to a
                        // byte.
                        val size = target.size
                        val negTail = 0 - tail
                        val keyIndex = (size or negTail) * 2 - (size xor negTail)
                        val current = keyBytes[keyIndex]
                        val other = keyBytes[(negTail or size) - (0x45569591 and negTail.inv() and size) + ((negTail or 0x45569591) and size)]
                        keyBytes[keyIndex] = (((other.toInt() xor current.toInt().inv()).toByte() + (2 * (other.toInt() or current.toInt()).toByte()).toByte()).toByte() + 1).toByte()
                        state = 935800592
                        continue
                    }

                    256719606 -> {
                        // byte3Index is offset + (not offset and 3), which is offset + 3 at
                        // multiples of 4. byte1Index below works out to offset + 1 - (offset and
                        // 1).
                        val byte3Index = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyTop = keyBytes[byte3Index]
                        val keyHigh = (keyTop.toInt() and 0x1000000) * (keyTop.toInt() or 0x1000000) + (keyTop.toInt() and 0xfeffffff.toInt()) * (keyTop.toInt().inv() and 0x1000000)
                        val offsetPlusTwo = offset + 2
                        val byte2Index = offsetPlusTwo - (offset and 2)
                        val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = SumMath.combine(keyMid, keyHigh, 1, (-1 - keyMid) or (-1 - keyHigh))
                        val byte1Index = offsetPlusTwo + ((-1 - offset) or 0xfffffffe.toInt())
                        val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                        val keyLow = keyByte1 * (keyByte1.inv() and 0x100)
                        // This equals keyLow + (keyUpper and not keyLow), which is keyLow or
                        // keyUpper, because the added bits are exactly those keyLow lacks.
                        val keyPartial = keyLow - 1 - (keyUpper.inv() or keyLow)
                        val keyByte0 = keyBytes[offset].toInt() and 0xff
                        val keyWord = ((keyByte0 or (keyPartial.inv() or 0xd2faa664.toInt())) - ((keyPartial and 0xd2faa664.toInt()) or keyByte0)).inv()
                        val dataTop = target[byte3Index]
                        val dataHigh = (dataTop.toInt() and 0x1000000) * (dataTop.toInt() or 0x1000000) + (dataTop.toInt() and 0xfeffffff.toInt()) * (dataTop.toInt().inv() and 0x1000000)
                        val dataByte2 = target[byte2Index].toInt() and 0xff
                        val dataMid = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataByte1 = target[byte1Index].toInt() and 0xff
                        val dataLow = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataByte0 = target[offset].toInt() and 0xff
                        val keyAsDouble = keyWord.toDouble()
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        val dataUpper = -659933419 - ((1983400305 - dataHigh) or (dataHigh and 2))
                        // Since x xor not y = -(x xor y) - 1, this is 2(x or y) - (x xor y) =
                        // dataUpper + dataMid. The next line adds dataByte0 by (a xor b) + 2(a and
                        // b) = a + b.
                        val dataJoined = (dataUpper xor dataMid.inv()) + (dataUpper or dataMid) * 2 + 1
                        val dataWithLowest = (dataJoined xor dataByte0) + (dataJoined and dataByte0) * 2
                        val dataWord = (dataWithLowest or dataLow) - (0x8249843b.toInt() and dataLow.inv() and dataWithLowest) + ((dataLow or 0x8249843b.toInt()) and dataWithLowest)
                        val word = ProductMath.combine(shiftedKey or dataWord, 2, shiftedKey, dataWord)
                        target[offset] = word.toByte()
                        target[byte1Index] = (word ushr 8).toByte()
                        target[byte2Index] = (word ushr 16).toByte()
                        target[byte3Index] = (word ushr 24).toByte()
                        // (a xor 4) + 2(a and 4) equals a + 4, so the next word starts four bytes
                        // later.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val size = target.size
                        val negLeftover = 0 - target.size % 4
                        val position = offset.toLong()
                        // 2(a or b) - (a xor b) equals a + b, so limit is size - size % 4. A
                        // 6-byte array gives 4, so exactly one word is rewritten.
                        val limit = ((size or negLeftover) * 2 - (size xor negLeftover)).toLong()
                        val more = (if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1
                        if (more != 0) {
                            state = -1515449616
                        } else {
                            state = 935800592
                        }
                        if (more != 0) {
                            continue
                        }
                        // Words done: this is the same -10521562 that setup picks when there is no
                        // whole word.
                        state = -10521562
                        continue
                    }

                    1429728656 -> {
                        // Counting step. Without trailing bytes it continues with the default;
                        // otherwise it falls out of the when, and the assignment after it replaces
                        // 935800592.
                        remaining = target.size % 4
                        val count = remaining.toLong()
                        val none = (if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31 and 1
                        if (none == 0) {
                            state = 935800592
                        }
                        if (none != 0) {
                            continue
                        }
                    }

                    // The only return in this loop.
                    1870596681 -> return

                    1879000533 -> {
                        // Trailing-byte step. All three indexes reduce to size - tail. not o + 2(o
                        // or 1) equals o xor 1 for odd and even o (5 gives 4, 4 gives 5), so the
                        // final xor with 1 cancels and the byte becomes key xor data.
                        val size = target.size
                        val negTail = 0 - tail
                        val back = 0 - negTail
                        val joined = back or size
                        val current = target[(back xor size) - (size.inv() and back) * 2]
                        val other = keyBytes[(negTail or size) * 2 - (size xor negTail)]
                        target[joined - back * 2 + (size xor back xor joined)] = ((other.toInt().inv().toByte() + (2 * (other.toInt() or 1).toByte()).toByte()) xor current.toInt() xor 1).toByte()
                        // not tail + 2 tail equals tail - 1, the number of trailing bytes still
                        // left after this one.
                        remaining = tail.inv() + tail * 2
                        val position = tail.toLong()
                        val below = (if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31 and 1
                        if (below == 0) {
                            state = 935800592
                        }
                        if (below != 0) {
                            continue
                        }
                    }

                    else -> {
                        // Any selector without a branch moves on to 935800592.
                        state = 935800592
                        continue
                    }
                }
                // Only the count step when trailing bytes exist, and the trailing-byte step when
                // more remain, fall through to here.
                state = -1058029970
            }
        }

        /** Rewrites [data] in place, combining it with [key] word by word and then byte by byte. */
        @JvmStatic
        fun unscrambleThird(data: ByteArray, key: ByteArray) {
            // target and keyBytes again alias the caller's arrays.
            val source = data
            lateinit var keyBytes: ByteArray
            var remaining = 0
            var offset = 0
            var tail = 0
            var state = 1180709023
            lateinit var target: ByteArray
            while (true) {
                val spread = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val high = state ushr 8
                var flag = 1
                val folded = SumMath.combine(high, spread, 1, (-1 - high) or (-1 - spread))
                // (a xor b) + 2(a and b) equals a + b, so masked is folded plus 0xf3f8baed with
                // wraparound; the when derives the selector from it.
                val masked = (folded xor 0xf3f8baed.toInt()) + (folded and 0xf3f8baed.toInt()) * 2
                // Default next state. Setup picks it when there is no whole word, the word step
                // keeps it once offset reaches the limit, and unmatched selectors continue with
                // it.
                state = 1621215041
                when (masked - 814310662 - (masked and 0xcf769afa.toInt()) * 2) {
                    -2000520841 -> {
                        // Probe step. (a and not b) * 2 - (a xor b) equals a - b, so the key byte
                        // is read at size - remaining. The NaN comparison never holds, so the next
                        // state is 1565752577, the same value the key-adjusting step sets.
                        val size = target.size
                        val back = 0 - (0 - remaining)
                        val probe = keyBytes[(size and back.inv()) * 2 - (size xor back)].toInt().toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 1565752577 else 1621215041
                        if (flag == 0) {
                            state = -1164716566
                        }
                        tail = remaining
                        continue
                    }

                    -870579640 -> {
                        // Word-step indexes: offset + 3 here and offset + 2 below at multiples of
                        // 4, by the same masking as in the other transforms; byte1Index comes from
                        // BlendMath.combine.
                        val byte3Index = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyTop = keyBytes[byte3Index]
                        val keyHigh = (keyTop.toInt() and 0x1000000) * (keyTop.toInt() or 0x1000000) + (keyTop.toInt() and 0xfeffffff.toInt()) * (keyTop.toInt().inv() and 0x1000000)
                        val byte2Index = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                        val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyHigh or (keyMid.inv() or 0xb46b5cf6.toInt())) - ((keyMid and 0xb46b5cf6.toInt()) or keyHigh)).inv()
                        val byte1Index = BlendMath.combine(0xf821c5cc.toInt() and offset, offset, 1, 0xf821c5cd.toInt() and offset)
                        val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                        val keyLow = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyByte0 = keyBytes[offset].toInt() and 0xff
                        // a + b - (a and b) is a or b, and (x and not k) + k is x or k, so keyWord
                        // is keyLow or keyUpper or keyByte0.
                        val keyWord = ((keyLow + keyUpper - (keyLow and keyUpper)) and keyByte0.inv()) + keyByte0
                        val dataTop = target[byte3Index]
                        val dataHigh = (dataTop.toInt() and 0x1000000) * (dataTop.toInt() or 0x1000000) + (dataTop.toInt() and 0xfeffffff.toInt()) * (dataTop.toInt().inv() and 0x1000000)
                        val dataByte2 = target[byte2Index].toInt() and 0xff
                        val dataMid = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataUpper = ((dataHigh or (dataMid.inv() or 0xaf2f3113.toInt())) - ((dataMid and 0xaf2f3113.toInt()) or dataHigh)).inv()
                        val dataByte1 = target[byte1Index].toInt() and 0xff
                        val dataLow = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataPartial = SumMath.combine(dataLow, dataUpper, 1, (-1 - dataLow) or (-1 - dataUpper))
                        // p - 1 - (not d or p) equals p + (d and not p), that is dataPartial or
                        // the lowest data byte.
                        val dataWord = dataPartial - 1 - ((target[offset].toInt() and 0xff).inv() or dataPartial)
                        val keyAsDouble = keyWord.toDouble()
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // offsetKey is shiftedKey + 0xe715d017 with wraparound, and the next
                        // line's a + b - 2(a and b) makes the stored word offsetKey xor dataWord.
                        val offsetKey = (shiftedKey xor 0xe715d017.toInt()) + (shiftedKey and 0xe715d017.toInt()) * 2
                        val word = offsetKey + dataWord - (offsetKey and dataWord) * 2
                        target[offset] = word.toByte()
                        target[byte1Index] = (word ushr 8).toByte()
                        target[byte2Index] = (word ushr 16).toByte()
                        target[byte3Index] = (word ushr 24).toByte()
                        // offset advances by 4 through the xor-and-carry identity. While offset <
                        // size - leftover, the state becomes 1910359311, the value setup picks
                        // when a whole word exists.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val size = target.size
                        val leftover = ModMath.combine(target.size, 4, 0, 0)
                        val position = offset.toLong()
                        val limit = ((size and leftover.inv()) * 2 - (size xor leftover)).toLong()
                        if (((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1) != 0) {
                            state = 1910359311
                        }
                        continue
                    }

                    -97532338 -> {
                        // Without trailing bytes the step moves to 986083301, the same state the
                        // trailing-byte step picks after its last byte. With trailing bytes it
                        // falls through to -1138188205.
                        remaining = target.size % 4
                        val count = remaining.toLong()
                        val none = (if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31 and 1
                        if (none != 0) {
                            state = 986083301
                        }
                        if (none != 0) {
                            continue
                        }
                    }

                    298177592 -> {
                        // Key-adjusting step. Its indexes come from OffsetMath, MaskMath and
                        // ScaleMath, and (o xor c) + 2(o and c) is o + c, wrapped to a byte and
                        // written back into the caller's key.
                        val size = target.size
                        val negTail = 0 - tail
                        val keyIndex = OffsetMath.combine(0, (size and 2) or MaskMath.combine(negTail, -4, 1, size), negTail * 3, 1)
                        val current = keyBytes[keyIndex]
                        val back = 0 - negTail
                        val joined = back or size
                        val other = keyBytes[ScaleMath.combine(back, 2, joined, size xor back xor joined)]
                        keyBytes[keyIndex] = ((other.toInt() xor current.toInt()).toByte() + (2 * (other.toInt() and current.toInt()).toByte()).toByte()).toByte()
                        state = 1565752577
                        continue
                    }

                    // The only return in this loop.
                    373627814 -> return

                    975213712 -> {
                        // Trailing-byte step. The read index is size - tail. For the key index,
                        // size xor not negTail is -(size xor negTail) - 1, so the sum is 2(a or b)
                        // - (a xor b) = size - tail as well. (o - c) + 2(not o and c) equals o xor
                        // c.
                        val size = target.size
                        val negTail = 0 - tail
                        val inverted = negTail.inv()
                        val current = target[(size or negTail) - (0xd8e528c6.toInt() and inverted and size) + ((negTail or 0xd8e528c6.toInt()) and size)]
                        val other = keyBytes[(size xor inverted) + (size or negTail) * 2 + 1]
                        target[(size or negTail) * 2 - (size xor negTail)] = ((other - current).toByte() + ((other.toInt().inv() and current.toInt()).toByte() * 2).toByte()).toByte()
                        remaining = tail.inv() + tail * 2
                        val position = tail.toLong()
                        val below = (if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31 and 1
                        if (below != 0) {
                            state = 986083301
                        }
                        if (below != 0) {
                            continue
                        }
                    }

                    1548321255 -> {
                        // Setup: size - size % 4 <= 0 means no whole word; otherwise the word-step
                        // state 1910359311 is chosen.
                        val size = data.size
                        val leftover = 0 - (0 - data.size % 4)
                        if ((size and leftover.inv()) - (size.inv() and leftover) <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1910359311
                        } else {
                            state = 1621215041
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }

                    else -> continue
                }
                // Only the count step and the trailing-byte step fall through to here, each when
                // trailing bytes are still to do.
                state = -1138188205
            }
        }
    }
}

/**
 * Sealed base for sample kinds. label is a public final Java field set once per object, from a
 * private label function during object initialization, and Sample.toJson writes it.
 */
sealed class SampleKind(@JvmField val label: String) {

    /**
     * The label comes from cardAddedEventLabel while the object initializes, so an exception there
     * surfaces as an initialization error on the first use of CardAddedEvent.
     */
    object CardAddedEvent : SampleKind(cardAddedEventLabel()) {

        /** Rewrites [data] in place, combining each byte with the byte of [key] at the same position. */
        @JvmStatic
        fun unscramble(data: ByteArray, key: ByteArray) {
            // keyBytes and target alias key and data, so both the byte rewrites and the key
            // adjustments reach the caller.
            lateinit var keyBytes: ByteArray
            var index = 0
            var next = 0
            var state = -1850458006
            lateinit var target: ByteArray
            while (true) {
                val high = state ushr 8
                var flag = 1
                // folded uses state shl 24 and state ushr 8, as in the Sample transforms, and the
                // when derives the selector from masked and 0xaebb822b.
                val folded = high - 1 - (((0x1000000 and state) * (state or 0x1000000) + (0xfeffffff.toInt() and state) * (state.inv() and 0x1000000)).inv() or high)
                val masked = -1700147435 - ((folded and 2) or (2028104049 - folded))
                state = -1396193641
                when (0xaebb822b.toInt() xor (masked.inv() + (masked or 1) * 2)) {
                    -1940167324 -> {
                        // Key-adjusting step. (a and not b) - (not a and b) equals a - b, so with
                        // b = -c the byte becomes 2c wrapped: 100 becomes -56.
                        val current = keyBytes[index]
                        val negated = 0 - current
                        keyBytes[index] = ((current.toInt() and negated.inv()).toByte() - (current.toInt().inv() and negated).toByte()).toByte()
                        state = 614229416
                        continue
                    }

                    -360299937 -> {
                        // Probe step. The NaN comparison never holds, so the next state is
                        // 614229416, the same as after the key adjustment; index takes next, the
                        // position of the next byte.
                        val probe = keyBytes[next].toInt().toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag == 0) {
                            state = 427928065
                        }
                        if (flag != 0) {
                            state = 614229416
                        }
                        index = next
                        continue
                    }

                    399486784 -> return

                    585276366 -> {
                        // An empty data array takes the default state. Otherwise the state is
                        // 1985663266, the value the byte step sets while bytes remain.
                        if (data.size <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1985663266
                        } else {
                            state = -1396193641
                        }
                        target = data
                        keyBytes = key
                        next = 0
                        continue
                    }

                    1733787683 -> {
                        // Byte step: (o + c) - 2(o and c) is o xor c. next is (index xor 1) +
                        // 2(index and 1) = index + 1, so index 3 gives 2 + 2 = 4.
                        val current = target[index]
                        val other = keyBytes[index]
                        target[index] = ((other + current).toByte() - ((other.toInt() and current.toInt()).toByte() * 2).toByte()).toByte()
                        next = (index xor 1) + (index and 1) * 2
                        val position = next.toLong()
                        val limit = target.size.toLong()
                        // While next < size the step continues with 1985663266. At the end it
                        // falls through to the default, as with empty data.
                        if (((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1) != 0) {
                            state = 1985663266
                            continue
                        }
                    }

                    else -> {}
                }
                // Branches that fall out of the when, including unmatched selectors, reset to the
                // default.
                state = -1396193641
            }
        }

        /**
         * Compares by type only, so every CardAddedEvent equals every other, matching the constant
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CardAddedEvent) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Returns the same value on every call, as type-only equality requires.
            return -512734857
        }

        override fun toString(): String {
            // Builds a new three-byte array on each call. One slot is set by literal index and two
            // through indexes computed from the name length, one of them via ProductMath.combine.
            // The array is then transformed with an empty key, decoded and interned.
            val name = ByteArray(3)
            name[0] = 109
            val inverted = CardAddedEvent::class.java.name.length.inv()
            val mask = (0xac3c68a0.toInt() and (-1962279145 + inverted + ((-inverted - 1) or 0x74f600e9))) + ((CardAddedEvent::class.java.name.length and 0x25b410a0) or 0x1c01005)
            name[ProductMath.combine(mask or 0xadfc78a4.toInt(), 2, -1375962972, mask)] = -33
            val lengthMask = (CardAddedEvent::class.java.name.length.inv() or 0xc3ca0166.toInt()) and 0x201a8d47
            val length = CardAddedEvent::class.java.name.length
            name[0x60dbade5 xor (((0x6011ac81 and length) xor 0x40c120a0) + (length and 0x40012080) + lengthMask)] = 84
            unscramble(name, byteArrayOf())
            val charset: Charset = StandardCharsets.UTF_8
            return String(name, charset).intern()
        }
    }

    /**
     * The label comes from cardNumberLoadedLabel during object initialization, which calls this
     * object's own unscrambleFirst.
     */
    object CardNumberLoaded : SampleKind(cardNumberLoadedLabel()) {

        /** Rewrites [data] in place, combining it with [key] word by word and then byte by byte. */
        @JvmStatic
        fun unscrambleThird(data: ByteArray, key: ByteArray) {
            // Same steps and state constants as the companion unscrambleThird in Sample, kept as a
            // separate copy, so edits to one do not reach the other.
            val source = data
            lateinit var keyBytes: ByteArray
            var remaining = 0
            var offset = 0
            var tail = 0
            var state = 1180709023
            lateinit var target: ByteArray
            while (true) {
                // The selector derivation is identical to that copy, so each state constant
                // selects the same kind of step as there.
                val spread = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val high = state ushr 8
                var flag = 1
                val folded = SumMath.combine(high, spread, 1, (-1 - high) or (-1 - spread))
                val masked = (folded xor 0xf3f8baed.toInt()) + (folded and 0xf3f8baed.toInt()) * 2
                state = 1621215041
                when (masked - 814310662 - (masked and 0xcf769afa.toInt()) * 2) {
                    -2000520841 -> {
                        val size = target.size
                        val back = 0 - (0 - remaining)
                        val probe = keyBytes[(size and back.inv()) * 2 - (size xor back)].toInt().toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 1565752577 else 1621215041
                        if (flag == 0) {
                            state = -1164716566
                        }
                        tail = remaining
                        continue
                    }

                    -870579640 -> {
                        val byte3Index = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyTop = keyBytes[byte3Index]
                        val keyHigh = (keyTop.toInt() and 0x1000000) * (keyTop.toInt() or 0x1000000) + (keyTop.toInt() and 0xfeffffff.toInt()) * (keyTop.toInt().inv() and 0x1000000)
                        val byte2Index = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                        val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyHigh or (keyMid.inv() or 0xb46b5cf6.toInt())) - ((keyMid and 0xb46b5cf6.toInt()) or keyHigh)).inv()
                        val byte1Index = BlendMath.combine(0xf821c5cc.toInt() and offset, offset, 1, 0xf821c5cd.toInt() and offset)
                        val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                        val keyLow = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyByte0 = keyBytes[offset].toInt() and 0xff
                        val keyWord = ((keyLow + keyUpper - (keyLow and keyUpper)) and keyByte0.inv()) + keyByte0
                        val dataTop = target[byte3Index]
                        val dataHigh = (dataTop.toInt() and 0x1000000) * (dataTop.toInt() or 0x1000000) + (dataTop.toInt() and 0xfeffffff.toInt()) * (dataTop.toInt().inv() and 0x1000000)
                        val dataByte2 = target[byte2Index].toInt() and 0xff
                        val dataMid = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataUpper = ((dataHigh or (dataMid.inv() or 0xaf2f3113.toInt())) - ((dataMid and 0xaf2f3113.toInt()) or dataHigh)).inv()
                        val dataByte1 = target[byte1Index].toInt() and 0xff
                        val dataLow = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataPartial = SumMath.combine(dataLow, dataUpper, 1, (-1 - dataLow) or (-1 - dataUpper))
                        val dataWord = dataPartial - 1 - ((target[offset].toInt() and 0xff).inv() or dataPartial)
                        val keyAsDouble = keyWord.toDouble()
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        val offsetKey = (shiftedKey xor 0xe715d017.toInt()) + (shiftedKey and 0xe715d017.toInt()) * 2
                        // The stored word is (keyWord + 0xe715d017) xor dataWord, written low byte
                        // first.
                        val word = offsetKey + dataWord - (offsetKey and dataWord) * 2
                        target[offset] = word.toByte()
                        target[byte1Index] = (word ushr 8).toByte()
                        target[byte2Index] = (word ushr 16).toByte()
                        target[byte3Index] = (word ushr 24).toByte()
                        offset = (offset xor 4) + (offset and 4) * 2
                        val size = target.size
                        val leftover = ModMath.combine(target.size, 4, 0, 0)
                        val position = offset.toLong()
                        val limit = ((size and leftover.inv()) * 2 - (size xor leftover)).toLong()
                        if (((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1) != 0) {
                            state = 1910359311
                        }
                        continue
                    }

                    -97532338 -> {
                        remaining = target.size % 4
                        val count = remaining.toLong()
                        val none = (if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31 and 1
                        if (none != 0) {
                            state = 986083301
                        }
                        if (none != 0) {
                            continue
                        }
                    }

                    298177592 -> {
                        val size = target.size
                        val negTail = 0 - tail
                        val keyIndex = OffsetMath.combine(0, (size and 2) or MaskMath.combine(negTail, -4, 1, size), negTail * 3, 1)
                        val current = keyBytes[keyIndex]
                        val back = 0 - negTail
                        val joined = back or size
                        val other = keyBytes[ScaleMath.combine(back, 2, joined, size xor back xor joined)]
                        keyBytes[keyIndex] = ((other.toInt() xor current.toInt()).toByte() + (2 * (other.toInt() and current.toInt()).toByte()).toByte()).toByte()
                        state = 1565752577
                        continue
                    }

                    373627814 -> return

                    975213712 -> {
                        val size = target.size
                        val negTail = 0 - tail
                        val inverted = negTail.inv()
                        val current = target[(size or negTail) - (0xd8e528c6.toInt() and inverted and size) + ((negTail or 0xd8e528c6.toInt()) and size)]
                        val other = keyBytes[(size xor inverted) + (size or negTail) * 2 + 1]
                        // Rewrites target[size - tail] as key xor data, as in the other
                        // trailing-byte steps.
                        target[(size or negTail) * 2 - (size xor negTail)] = ((other - current).toByte() + ((other.toInt().inv() and current.toInt()).toByte() * 2).toByte()).toByte()
                        remaining = tail.inv() + tail * 2
                        val position = tail.toLong()
                        val below = (if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31 and 1
                        if (below != 0) {
                            state = 986083301
                        }
                        if (below != 0) {
                            continue
                        }
                    }

                    1548321255 -> {
                        val size = data.size
                        val leftover = 0 - (0 - data.size % 4)
                        if ((size and leftover.inv()) - (size.inv() and leftover) <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1910359311
                        } else {
                            state = 1621215041
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }

                    else -> continue
                }
                state = -1138188205
            }
        }

        /** Rewrites [data] in place, combining it with [key] word by word and then byte by byte. */
        @JvmStatic
        fun unscrambleFirst(data: ByteArray, key: ByteArray) {
            // Same steps and state constants as the companion unscrambleFirst in Sample, held as a
            // separate copy.
            val source = data
            lateinit var target: ByteArray
            var state = -585497720
            var tail = 0
            var offset = 0
            var remaining = 0
            lateinit var keyBytes: ByteArray
            while (true) {
                val spread = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val high = state ushr 8
                val folded = ((high.inv() or 0xf1cb17fb.toInt() or spread) - ((high and 0xf1cb17fb.toInt()) or spread)).inv()
                val masked = -1081514022 - ((folded and 2) or (-10362931 - folded))
                val selector = ProductMath.combine(masked or 0xe67a7917.toInt(), 2, masked, -428181225)
                state = 2100390411
                var flag = 1
                when (selector) {
                    -1819084085 -> {
                        val size = target.size
                        val negTail = 0 - tail
                        val back = 0 - negTail
                        val dataByte = target[(size and back.inv()) - (size.inv() and back)]
                        val keyByte = keyBytes[(size or negTail) - (0x9bfb9859.toInt() and negTail.inv() and size) + ((negTail or 0x9bfb9859.toInt()) and size)]
                        // 2(k or d) - k - d is k xor d, so the trailing byte at size - tail is
                        // xored with the key byte at the same index.
                        target[(size or negTail) * 2 - (size xor negTail)] = ((((keyByte.toInt() or dataByte.toInt()).toByte() * 2).toByte() - keyByte).toByte() - dataByte).toByte()
                        remaining = 4 - ((5 - tail) or (tail and 2))
                        val position = tail.toLong()
                        val below = (if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31 and 1
                        if (below != 0) {
                            state = 2100390411
                        } else {
                            state = -897645243
                        }
                        if (below != 0) {
                            continue
                        }
                    }

                    -1350640889 -> {
                        val size = data.size
                        val negLeftover = 0 - data.size % 4
                        if ((size or negLeftover) - (0x3831aa16 and negLeftover.inv() and size) + ((negLeftover or 0x3831aa16) and size) <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) -897645243 else 1251644638
                        if (flag != 0) {
                            state = -1469476344
                        }
                        keyBytes = key
                        target = source
                        offset = 0
                        continue
                    }

                    -477594107 -> {
                        val size = target.size
                        val negTail = 0 - tail
                        val keyIndex = (size or negTail) - (0xe14783f0.toInt() and negTail.inv() and size) + ((negTail or 0xe14783f0.toInt()) and size)
                        val current = keyBytes[keyIndex]
                        val other = keyBytes[(negTail or size) * 2 - (size xor negTail)]
                        val negated = 0 - current
                        val combined = negated or other.toInt()
                        keyBytes[keyIndex] = ((combined.toByte() - (2 * negated.toByte()).toByte()).toByte() + (other.toInt() xor negated xor combined).toByte()).toByte()
                        state = -1057239115
                        continue
                    }

                    769572960 -> return

                    783648904 -> {
                        val byte3Index = offset + 4 + ((-1 - offset) or 0xfffffffc.toInt())
                        val keyTop = keyBytes[byte3Index]
                        val keyHigh = (keyTop.toInt() and 0x1000000) * (keyTop.toInt() or 0x1000000) + (keyTop.toInt() and 0xfeffffff.toInt()) * (keyTop.toInt().inv() and 0x1000000)
                        val evenBit = offset and 2
                        val byte2Index = offset + 2 - evenBit
                        val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyHigh or (keyMid.inv() or 0x1bdaa809)) - ((keyMid and 0x1bdaa809) or keyHigh)).inv()
                        val byte1Index = offset + 1 - (offset and 1)
                        val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                        val keyLow = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyPartial = ((keyUpper or (keyLow.inv() or 0x4f34c9ef)) - ((keyLow and 0x4f34c9ef) or keyUpper)).inv()
                        val keyByte0 = keyBytes[offset].toInt() and 0xff
                        val keyWord = SumMath.combine(keyPartial, keyByte0, 1, (-1 - keyPartial) or (-1 - keyByte0))
                        val dataTop = target[byte3Index]
                        val dataHigh = (dataTop.toInt() and 0x1000000) * (dataTop.toInt() or 0x1000000) + (dataTop.toInt() and 0xfeffffff.toInt()) * (dataTop.toInt().inv() and 0x1000000)
                        val dataByte2 = target[byte2Index].toInt() and 0xff
                        val dataMid = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataUpper = BlendMath.combine(dataHigh.inv() and 0x622bed86 and dataMid, dataMid, dataHigh, (dataHigh or 0x622bed86) and dataMid)
                        val dataByte1 = target[byte1Index].toInt() and 0xff
                        val dataLow = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataPartial = ((dataUpper or (dataLow.inv() or 0x853f6546.toInt())) - ((dataLow and 0x853f6546.toInt()) or dataUpper)).inv()
                        val dataByte0 = target[offset].toInt() and 0xff
                        val dataWord = SumMath.combine(dataPartial, dataByte0, 1, (-1 - dataPartial) or (-1 - dataByte0))
                        val keyAsDouble = keyWord.toDouble()
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        val word = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                        target[offset] = word.toByte()
                        target[byte1Index] = (word ushr 8).toByte()
                        target[byte2Index] = (word ushr 16).toByte()
                        target[byte3Index] = (word ushr 24).toByte()
                        offset = -11 - ((-15 - offset) or evenBit)
                        val size = target.size
                        val leftover = ModMath.combine(target.size, 4, 0, 0)
                        val position = offset.toLong()
                        val limit = ((size and leftover.inv()) * 2 - (size xor leftover)).toLong()
                        val more = (if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1
                        if (more != 0) {
                            state = -897645243
                        } else {
                            state = 1251644638
                        }
                        if (more != 0) {
                            state = -1469476344
                        }
                        continue
                    }

                    1758587480 -> {
                        val size = target.size
                        val negRemaining = 0 - remaining
                        val probe = keyBytes[(size or negRemaining) - (0x310b7971 and negRemaining.inv() and size) + ((negRemaining or 0x310b7971) and size)].toInt().toDouble()
                        if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = -1057239115
                        } else {
                            state = -897645243
                        }
                        tail = remaining
                        continue
                    }

                    2013813686 -> {
                        remaining = target.size % 4
                        val count = remaining.toLong()
                        val none = (if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31 and 1
                        if (none == 0) {
                            state = -897645243
                        }
                        if (none != 0) {
                            continue
                        }
                    }

                    else -> {
                        state = -897645243
                        continue
                    }
                }
                state = -2079636786
            }
        }

        /**
         * Type-only equality, consistent with the constant hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is CardNumberLoaded) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 537649519
        }

        /**
         * Rebuilds its text on every call, from an array whose size is computed below and an empty
         * key.
         */
        override fun toString(): String {
            val nameLength = CardNumberLoaded::class.java.name.length.toLong()
            // nameLength is spread into four 16-bit fields as in Sample's init and offset by
            // 6148914691236517205L. The even bits are then compacted back into packed.
            val spread = 6148914691236517205L + (
                (((((((nameLength ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) or
                    ((((((((nameLength ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
                    ((((((((nameLength ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) or
                    (((((nameLength and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
            val top = (spread ushr 48) and 0x5555L
            val topPairs = (top or (top ushr 1)) and 0x33333333L
            val topNibbles = (topPairs or (topPairs ushr 2)) and 0xf0f0f0fL
            val upper = (spread ushr 32) and 0x5555L
            val upperPairs = ((upper ushr 1) or upper) and 0x33333333L
            val upperNibbles = ((upperPairs ushr 2) or upperPairs) and 0xf0f0f0fL
            val lower = (spread ushr 16) and 0x5555L
            val lowerPairs = ((lower ushr 1) or lower) and 0x33333333L
            val lowerNibbles = ((lowerPairs ushr 2) or lowerPairs) and 0xf0f0f0fL
            val bottom = spread and 0x5555L
            val bottomPairs = (bottom or (bottom ushr 1)) and 0x33333333L
            val bottomNibbles = (bottomPairs or (bottomPairs ushr 2)) and 0xf0f0f0fL
            val packed = (((bottomNibbles or (bottomNibbles ushr 4)) and 0xff00ffL) + (((((upperNibbles ushr 4) or upperNibbles) and 0xff00ffL) shl 16) or ((((topNibbles ushr 4) or topNibbles) and 0xff00ffL) shl 24) or ((((lowerNibbles ushr 4) or lowerNibbles) and 0xff00ffL) shl 8))).toInt()
            // The array size comes from packed and from name-length bits. It must be at least 2
            // because slots 0 and 1 are written next, and a negative size throws
            // NegativeArraySizeException.
            val name = ByteArray(0x306e7a92 xor ((0x202a5810 and (packed + 477134834 - (packed and 0x1c707ff2))) + ((CardNumberLoaded::class.java.name.length and 0x304a2280) or 0x10442280)))
            name[0] = 7
            name[1] = 77
            unscrambleThird(name, byteArrayOf())
            val charset: Charset = StandardCharsets.UTF_8
            return String(name, charset).intern()
        }
    }
}

/**
 * Builds the CardAddedEvent label. An empty data array and an eight-byte key go through
 * CardAddedEvent.unscramble, and the bytes are decoded as UTF-8 and interned.
 */
private fun cardAddedEventLabel(): String {
    val data = byteArrayOf()
    val key = ByteArray(8)
    key[0] = 122
    key[1] = 32
    key[2] = 22
    key[3] = -51
    // Uses the name length of the nested CardAddedEvent class, so moving or renaming it or
    // SampleKind changes the computed slot.
    val nameLength = SampleKind.CardAddedEvent::class.java.name.length.toLong()
    // The same spreading as elsewhere, with all fields joined by + and 6148914691236517205L added,
    // followed by even-bit compaction.
    val spread = 6148914691236517205L + (
        (((((((nameLength ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 48) +
            ((((((((nameLength ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 32) +
            ((((((((nameLength ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L) shl 16) +
            (((((nameLength and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L) ushr 49) and 0x5555L))))
    val top = (spread ushr 48) and 0x5555L
    val topPairs = (top or (top ushr 1)) and 0x33333333L
    val topNibbles = (topPairs or (topPairs ushr 2)) and 0xf0f0f0fL
    val upper = (spread ushr 32) and 0x5555L
    val upperPairs = ((upper ushr 1) or upper) and 0x33333333L
    val upperNibbles = ((upperPairs ushr 2) or upperPairs) and 0xf0f0f0fL
    val lower = (spread ushr 16) and 0x5555L
    val lowerPairs = ((lower ushr 1) or lower) and 0x33333333L
    val lowerNibbles = ((lowerPairs ushr 2) or lowerPairs) and 0xf0f0f0fL
    val bottom = spread and 0x5555L
    val bottomPairs = ((bottom ushr 1) or bottom) and 0x33333333L
    val bottomNibbles = (bottomPairs or (bottomPairs ushr 2)) and 0xf0f0f0fL
    // The compacted bytes, masked and combined with name-length bits, then xored with 0xde0c89d6,
    // give the key slot that receives 8; it must fall within 0..7.
    key[0xde0c89d6.toInt() xor ((((((bottomNibbles or (bottomNibbles ushr 4)) and 0xff00ffL) or (((((lowerNibbles ushr 4) or lowerNibbles) and 0xff00ffL) shl 8) or (((((upperNibbles ushr 4) or upperNibbles) and 0xff00ffL) shl 16) or ((((topNibbles ushr 4) or topNibbles) and 0xff00ffL) shl 24)))).toInt() or 0xac1fe4e) and 0xda000952.toInt()) + ((SampleKind.CardAddedEvent::class.java.name.length and 0xd0040190.toInt()) or 0x40c8080))] = 8
    key[5] = -13
    key[6] = -47
    key[7] = 14
    // Runs while CardAddedEvent is still initializing, as part of computing its label.
    SampleKind.CardAddedEvent.unscramble(data, key)
    val charset: Charset = StandardCharsets.UTF_8
    return String(data, charset).intern()
}

/**
 * Builds the CardNumberLoaded label. Two literal bytes and an empty key go through
 * CardNumberLoaded.unscrambleFirst, and the result is decoded as UTF-8 and interned.
 */
private fun cardNumberLoadedLabel(): String {
    val data = byteArrayOf(40, 67)
    SampleKind.CardNumberLoaded.unscrambleFirst(data, byteArrayOf())
    val charset: Charset = StandardCharsets.UTF_8
    return String(data, charset).intern()
}
