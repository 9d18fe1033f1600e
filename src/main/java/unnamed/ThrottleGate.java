/*
 * Keeps a shared map from string keys to millisecond timestamps: recordAccess stores
 * System.currentTimeMillis() for a key only when the key is absent, and releaseKey removes a key
 * only when a non-null value is stored for it. The static initializer sets all shared state in one
 * pass: it rewrites byte arrays in place and turns them into interned UTF-8 strings, two of which
 * become PRIMARY_LABEL and SECONDARY_LABEL, then creates INSTANCE, the synchronized timestamps map
 * and a ReentrantLock. The four static routines unmaskWords, unmixWords, unfoldWords and
 * decipherShorts each rewrite a data array in place from a key array, driven by a loop in which an
 * int state picks the next step through a switch. Many indices and byte values come from
 * ThrottleGate.class.getName().length(), so renaming the class or its package changes them.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Remembers, per key, the time at which the key was first recorded.
 */
public final class ThrottleGate {
    /**
     * Assigned once in the static initializer: primaryBytes is rewritten in place by unfoldWords
     * using the 13-byte primaryKey, then decoded as UTF-8 and interned.
     */
    public static final String PRIMARY_LABEL;
    /**
     * Assigned once in the static initializer from the 19-byte secondaryBytes after unfoldWords
     * has rewritten it with the 19-byte secondaryKey; because the result is interned, any other
     * interned string with the same content is this same object.
     */
    public static final String SECONDARY_LABEL;
    /**
     * Created in the static initializer after both labels and before timestamps is assigned;
     * recordAccess and releaseKey read only the static timestamps map, so every ThrottleGate
     * instance works on the same data.
     */
    public static final ThrottleGate INSTANCE;
    /**
     * Raw-typed map from key strings to boxed Long times, built as Collections.synchronizedMap
     * over a LinkedHashMap: each single call such as get, put or remove runs under the wrapper's
     * monitor, and iteration follows insertion order. The reference is public, so other code can
     * change the contents; releaseKey casts stored values to Long, so a value of another type
     * makes it throw ClassCastException.
     */
    public static final Map timestamps;
    /**
     * ReentrantLock created as the very last step of the static initializer, after timestamps has
     * been assigned.
     */
    public static final ReentrantLock lock;

    static {
        // The data array starts empty and the key is a 13-byte array; unfoldWords rewrites the
        // data in place, so the String below must be built only after that call returns.
        byte[] primaryBytes = {};
        byte[] primaryKey = new byte[13];
        // Most key slots get fixed literals; one slot gets a computed value and one slot is chosen
        // by a computed index, and any slot never written keeps Java's default of 0.
        primaryKey[0] = -104;
        primaryKey[1] = 55;
        primaryKey[2] = -1;
        primaryKey[3] = 92;
        // The complement of a non-negative name length is negative, so seedAlpha is a negative int
        // before widening; the long therefore sign-extends, but only its low 32 bits are read
        // below, one byte at a time.
        long seedAlpha = ~ThrottleGate.class.getName().length() | 0x153422b2;
        // Each byte of seedAlpha is spread so that its bit i lands at bit 2i of a 16-bit field:
        // multiplying by 0x0101010101010101 copies the byte into all eight lanes, the
        // 0x8040201008040201 mask keeps a different bit in each lane, the second multiply collects
        // them into the high bits with gaps, and >>> 49 & 0x5555 keeps the even positions. For a
        // byte of 0b11 the field is 0b101. The four fields sit at bit offsets 48, 32, 16 and 0 and
        // are added to a constant, so carries reach the odd positions.
        long spreadAlpha = 5764906663552238608L + ((((seedAlpha >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedAlpha >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedAlpha >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedAlpha & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // The next twelve lines take each 16-bit field of spreadAlpha apart again: & 0xaaaa keeps
        // the odd-position bits, the shift-and-OR with & 0x33333333 packs them into pairs, and the
        // next step packs pairs into nibbles. For a field of 0b1010 the result is 0b11.
        long topBitsAlpha = spreadAlpha >>> 48 & 0xaaaaL;
        long topPairsAlpha = (topBitsAlpha >>> 2 | topBitsAlpha >>> 1) & 0x33333333L;
        long topNibblesAlpha = (topPairsAlpha >>> 2 | topPairsAlpha) & 0xf0f0f0fL;
        long upperBitsAlpha = spreadAlpha >>> 32 & 0xaaaaL;
        long upperPairsAlpha = (upperBitsAlpha >>> 2 | upperBitsAlpha >>> 1) & 0x33333333L;
        long upperNibblesAlpha = (upperPairsAlpha >>> 2 | upperPairsAlpha) & 0xf0f0f0fL;
        long lowerBitsAlpha = spreadAlpha >>> 16 & 0xaaaaL;
        long lowerPairsAlpha = (lowerBitsAlpha >>> 2 | lowerBitsAlpha >>> 1) & 0x33333333L;
        long lowerNibblesAlpha = (lowerPairsAlpha >>> 2 | lowerPairsAlpha) & 0xf0f0f0fL;
        long bottomBitsAlpha = spreadAlpha & 0xaaaaL;
        long bottomPairsAlpha = (bottomBitsAlpha >>> 2 | bottomBitsAlpha >>> 1) & 0x33333333L;
        long bottomNibblesAlpha = (bottomPairsAlpha >>> 2 | bottomPairsAlpha) & 0xf0f0f0fL;
        // (n >>> 4 | n) & 0xff00ff finishes packing each field into one byte; the four bytes are
        // placed at shifts 0, 8, 16 and 24, so the additions between them never carry and act like
        // OR. The final term adds bits of the class-name length, so this value changes if the
        // name's length changes.
        int packedAlpha = (int) ((((lowerNibblesAlpha >>> 4 | lowerNibblesAlpha) & 0xff00ffL) << 8)
                + ((((upperNibblesAlpha >>> 4 | upperNibblesAlpha) & 0xff00ffL) << 16) + (((topNibblesAlpha >>> 4 | topNibblesAlpha) & 0xff00ffL) << 24))
                + ((bottomNibblesAlpha >>> 4 | bottomNibblesAlpha) & 0xff00ffL)) + (ThrottleGate.class.getName().length() & 0xd049ce14 | 0x10088210);
        // The (byte) cast keeps only the low 8 bits of the int expression, and since packedAlpha
        // depends on the class-name length, this key byte does too.
        primaryKey[4] = (byte) ((packedAlpha & 0x2eb21144) * 2 + (-783421765 - packedAlpha));
        primaryKey[5] = -1;
        // The slot index on the next line is built from the complemented class-name length and
        // fixed masks; if it ever evaluates outside 0..12, class initialization fails with
        // ExceptionInInitializerError caused by ArrayIndexOutOfBoundsException.
        int invertedPrimary = ~ThrottleGate.class.getName().length();
        primaryKey[0x62126259 ^ (0xb3781c78 | invertedPrimary) + 1108484691 - (invertedPrimary | 0xf37a3e7b)
                + (ThrottleGate.class.getName().length() & 0x4002220b | 0x2000400c)] = 14;
        primaryKey[7] = -69;
        primaryKey[8] = 125;
        primaryKey[9] = -3;
        primaryKey[10] = 76;
        primaryKey[11] = 107;
        primaryKey[12] = -55;
        // The key must be complete before this call: unfoldWords reads it while rewriting
        // primaryBytes in place, and its key-adjust step can also write back into primaryKey.
        unfoldWords(primaryBytes, primaryKey);
        Charset charset = StandardCharsets.UTF_8;
        // new String(bytes, UTF_8) replaces malformed byte sequences with the replacement
        // character instead of throwing, and intern() returns the string pool's canonical
        // instance.
        PRIMARY_LABEL = new String(primaryBytes, charset).intern();
        // With 19 data bytes unfoldWords handles four little-endian words at positions 0, 4, 8 and
        // 12, because its loop limit is 19 - 19 % 4 = 16, and then the three tail bytes 16, 17 and
        // 18 one at a time.
        byte[] secondaryBytes = new byte[19];
        secondaryBytes[0] = -6;
        secondaryBytes[1] = 98;
        secondaryBytes[2] = -104;
        secondaryBytes[3] = 87;
        secondaryBytes[4] = 45;
        secondaryBytes[5] = -34;
        // The slot index below is derived from the class-name length the same way as in primaryKey
        // and must land in 0..18 for class initialization to succeed.
        int invertedSecondary = ~ThrottleGate.class.getName().length();
        secondaryBytes[(0x11016087 & (~invertedSecondary & 0x55aafed7) + invertedSecondary) + (ThrottleGate.class.getName().length() & 0x20038500 | 0x22228510)
                ^ 0x3323e591] = 66;
        secondaryBytes[7] = -106;
        secondaryBytes[8] = -72;
        secondaryBytes[9] = -76;
        secondaryBytes[10] = -108;
        secondaryBytes[11] = -108;
        secondaryBytes[12] = -78;
        long seedBeta = ~ThrottleGate.class.getName().length();
        // spreadBeta comes from LongMix.combine over two constants, the spread fields of seedBeta
        // and a fourth constant; the lines after it gather the odd-position bits of each 16-bit
        // field, as for spreadAlpha.
        long spreadBeta = LongMix.combine(1230890073155698688L, 70717778433344L,
                (((seedBeta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((seedBeta >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((seedBeta >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedBeta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                6148914691236517205L);
        long topBitsBeta = spreadBeta >>> 48 & 0xaaaaL;
        long topPairsBeta = (topBitsBeta >>> 2 | topBitsBeta >>> 1) & 0x33333333L;
        long topNibblesBeta = (topPairsBeta >>> 2 | topPairsBeta) & 0xf0f0f0fL;
        long upperBitsBeta = spreadBeta >>> 32 & 0xaaaaL;
        long upperPairsBeta = (upperBitsBeta >>> 2 | upperBitsBeta >>> 1) & 0x33333333L;
        long upperNibblesBeta = (upperPairsBeta >>> 2 | upperPairsBeta) & 0xf0f0f0fL;
        long lowerBitsBeta = spreadBeta >>> 16 & 0xaaaaL;
        long lowerPairsBeta = (lowerBitsBeta >>> 2 | lowerBitsBeta >>> 1) & 0x33333333L;
        long lowerNibblesBeta = (lowerPairsBeta >>> 2 | lowerPairsBeta) & 0xf0f0f0fL;
        long bottomBitsBeta = spreadBeta & 0xaaaaL;
        long bottomPairsBeta = (bottomBitsBeta >>> 2 | bottomBitsBeta >>> 1) & 0x33333333L;
        long bottomNibblesBeta = (bottomPairsBeta >>> 2 | bottomPairsBeta) & 0xf0f0f0fL;
        // The (int) cast followed by widening to long sign-extends when bit 31 of the packed value
        // is set; only the low 32 bits feed the next spread, since each byte is masked with 0xff
        // first.
        long seedGamma = (int) ((bottomNibblesBeta >>> 4 | bottomNibblesBeta) & 0xff00ffL | (((lowerNibblesBeta >>> 4 | lowerNibblesBeta) & 0xff00ffL) << 8)
                + ((((upperNibblesBeta >>> 4 | upperNibblesBeta) & 0xff00ffL) << 16) + (((topNibblesBeta >>> 4 | topNibblesBeta) & 0xff00ffL) << 24)));
        // Same spread, add and gather chain again, this time seeded from the gathered value above
        // and offset by its own constant.
        long spreadGamma = 1153273691996426304L + (((((seedGamma >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((seedGamma >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedGamma >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedGamma & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsGamma = spreadGamma >>> 48 & 0xaaaaL;
        long topPairsGamma = (topBitsGamma >>> 2 | topBitsGamma >>> 1) & 0x33333333L;
        long topNibblesGamma = (topPairsGamma >>> 2 | topPairsGamma) & 0xf0f0f0fL;
        long upperBitsGamma = spreadGamma >>> 32 & 0xaaaaL;
        long upperPairsGamma = (upperBitsGamma >>> 2 | upperBitsGamma >>> 1) & 0x33333333L;
        long upperNibblesGamma = (upperPairsGamma >>> 2 | upperPairsGamma) & 0xf0f0f0fL;
        long lowerBitsGamma = spreadGamma >>> 16 & 0xaaaaL;
        long lowerPairsGamma = (lowerBitsGamma >>> 2 | lowerBitsGamma >>> 1) & 0x33333333L;
        long lowerNibblesGamma = (lowerPairsGamma >>> 2 | lowerPairsGamma) & 0xf0f0f0fL;
        long bottomBitsGamma = spreadGamma & 0xaaaaL;
        long bottomPairsGamma = (bottomBitsGamma >>> 2 | bottomBitsGamma >>> 1) & 0x33333333L;
        long bottomNibblesGamma = (bottomPairsGamma >>> 2 | bottomPairsGamma) & 0xf0f0f0fL;
        // The gathered gamma value plus a class-name-length term, XORed with a constant, chooses
        // which secondaryBytes slot gets -26; it must fall in 0..18.
        secondaryBytes[(int) (((bottomNibblesGamma >>> 4 | bottomNibblesGamma) & 0xff00ffL) + (((lowerNibblesGamma >>> 4 | lowerNibblesGamma) & 0xff00ffL) << 8
                | (((upperNibblesGamma >>> 4 | upperNibblesGamma) & 0xff00ffL) << 16 | ((topNibblesGamma >>> 4 | topNibblesGamma) & 0xff00ffL) << 24)))
                + (ThrottleGate.class.getName().length() & 0xc004800 | 0x2e004602) ^ 0x6f8c6e47] = -26;
        secondaryBytes[14] = -100;
        secondaryBytes[15] = -55;
        secondaryBytes[16] = -127;
        secondaryBytes[17] = 19;
        secondaryBytes[18] = 102;
        // The key is as long as the data, which unfoldWords needs, because its word step reads key
        // bytes pos..pos+3 and its tail step reads key byte length - tail; every slot except the
        // one picked by slotDelta gets a literal.
        byte[] secondaryKey = new byte[19];
        secondaryKey[0] = -47;
        secondaryKey[1] = 32;
        secondaryKey[2] = 111;
        secondaryKey[3] = -56;
        secondaryKey[4] = -80;
        secondaryKey[5] = -65;
        secondaryKey[6] = -35;
        secondaryKey[7] = -105;
        secondaryKey[8] = 50;
        secondaryKey[9] = -126;
        secondaryKey[10] = 113;
        secondaryKey[11] = -98;
        secondaryKey[12] = 34;
        secondaryKey[13] = -68;
        secondaryKey[14] = 46;
        int maskedDelta = (~ThrottleGate.class.getName().length() | 0x7c5e6184) & 0x74f00002;
        int lengthDelta = ThrottleGate.class.getName().length();
        // lengthDelta + 10584066 - (lengthDelta | 0xa18002) equals lengthDelta & 0xa18002, since
        // 10584066 is 0xa18002 and a + c - (a | c) == a & c; the constant is then ORed in.
        int mixedDelta = lengthDelta + 10584066 - (lengthDelta | 0xa18002) | 0x2019060;
        // slotDelta is the key index written further down; it passes through LinearMix.combine and
        // MaskMix.combine and is then XORed with a constant, and it must fall in 0..18.
        int slotDelta = LinearMix.combine(maskedDelta, 3, -(mixedDelta & 2 | MaskMix.combine(maskedDelta, -4, 1, mixedDelta)), 1) ^ 0x76f1906d;
        // saltDelta depends on ClassSalt.mix for this class, masked by two fixed constants.
        int saltDelta = (ClassSalt.mix(ThrottleGate.class, -1) | 0xe5d589ad) & 0x31300524;
        long seedDelta = ThrottleGate.class.getName().length();
        // Same spread chain seeded with the plain class-name length; its gathered bytes, together
        // with saltDelta, give the byte stored at slotDelta.
        long spreadDelta = 73205484178378753L + (((((seedDelta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedDelta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedDelta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedDelta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsDelta = spreadDelta >>> 48 & 0xaaaaL;
        long topPairsDelta = (topBitsDelta >>> 2 | topBitsDelta >>> 1) & 0x33333333L;
        long topNibblesDelta = (topPairsDelta >>> 2 | topPairsDelta) & 0xf0f0f0fL;
        long upperBitsDelta = spreadDelta >>> 32 & 0xaaaaL;
        long upperPairsDelta = (upperBitsDelta >>> 2 | upperBitsDelta >>> 1) & 0x33333333L;
        long upperNibblesDelta = (upperPairsDelta >>> 2 | upperPairsDelta) & 0xf0f0f0fL;
        long lowerBitsDelta = spreadDelta >>> 16 & 0xaaaaL;
        long lowerPairsDelta = (lowerBitsDelta >>> 2 | lowerBitsDelta >>> 1) & 0x33333333L;
        long lowerNibblesDelta = (lowerPairsDelta >>> 2 | lowerPairsDelta) & 0xf0f0f0fL;
        long bottomBitsDelta = spreadDelta & 0xaaaaL;
        long bottomPairsDelta = (bottomBitsDelta >>> 2 | bottomBitsDelta >>> 1) & 0x33333333L;
        long bottomNibblesDelta = (bottomPairsDelta >>> 2 | bottomPairsDelta) & 0xf0f0f0fL;
        secondaryKey[slotDelta] = (byte) (saltDelta + ((int) ((bottomNibblesDelta >>> 4 | bottomNibblesDelta) & 0xff00ffL | (((lowerNibblesDelta >>> 4 | lowerNibblesDelta) & 0xff00ffL) << 8
                | (((upperNibblesDelta >>> 4 | upperNibblesDelta) & 0xff00ffL) << 16 | ((topNibblesDelta >>> 4 | topNibblesDelta) & 0xff00ffL) << 24))) | 0x2401241)
                ^ 0x33701727);
        secondaryKey[16] = -32;
        secondaryKey[17] = 126;
        secondaryKey[18] = 3;
        // Runs only after every key slot is set; secondaryBytes is rewritten in place and then
        // decoded, and secondaryKey may be changed by the call.
        unfoldWords(secondaryBytes, secondaryKey);
        SECONDARY_LABEL = new String(secondaryBytes, charset).intern();
        // INSTANCE is created while timestamps is still unassigned; the instance methods read
        // timestamps only when called, which for other threads is after class initialization has
        // finished.
        INSTANCE = new ThrottleGate();
        // The synchronized wrapper is kept in a local and published to the static field only at
        // the end of the block.
        Map map = Collections.synchronizedMap(new LinkedHashMap<>());
        // Twenty data bytes with a twenty-byte key; one slot below gets a computed index.
        byte[] discardedBytes = new byte[20];
        discardedBytes[0] = 123;
        discardedBytes[1] = 98;
        discardedBytes[2] = 60;
        discardedBytes[3] = 0;
        discardedBytes[4] = 90;
        discardedBytes[5] = 73;
        discardedBytes[6] = -112;
        discardedBytes[7] = -128;
        discardedBytes[8] = 41;
        discardedBytes[9] = -26;
        discardedBytes[10] = -36;
        discardedBytes[11] = -96;
        discardedBytes[12] = -27;
        discardedBytes[13] = -3;
        discardedBytes[14] = -84;
        discardedBytes[15] = 110;
        discardedBytes[16] = -11;
        discardedBytes[17] = 96;
        // Index derived from the class-name length and masks; it must fall in 0..19.
        discardedBytes[((~ThrottleGate.class.getName().length() | 0x7d995794) & 0x43000cb0)
                + (ThrottleGate.class.getName().length() & 0x22418820 | 0x20418200) ^ 0x63418ea2] = -2;
        discardedBytes[19] = 90;
        byte[] discardedKey = new byte[20];
        discardedKey[0] = 31;
        discardedKey[1] = -21;
        discardedKey[2] = 103;
        discardedKey[3] = 74;
        discardedKey[4] = 73;
        discardedKey[5] = 11;
        discardedKey[6] = 21;
        discardedKey[7] = -42;
        discardedKey[8] = 87;
        discardedKey[9] = 108;
        discardedKey[10] = -49;
        discardedKey[11] = -85;
        discardedKey[12] = -65;
        // saltEpsilon mixes ClassSalt.mix for this class with two fixed masks and feeds the
        // computed value of key slot 13.
        int saltEpsilon = (ClassSalt.mix(ThrottleGate.class, -1) | 0x5eae71d9) & 0x221855;
        discardedKey[13] = (byte) (LinearMix.combine(saltEpsilon, 3, -MaskMix.combine(saltEpsilon, -4, 1, ThrottleGate.class.getName().length() & 0x2000804 | 0x1e040008), 1)
                ^ 0x1e261831);
        discardedKey[14] = -14;
        discardedKey[15] = 45;
        discardedKey[16] = -14;
        discardedKey[17] = 30;
        Class<ThrottleGate> owner = ThrottleGate.class;
        int invertedEpsilon = ~ThrottleGate.class.getName().length();
        // mixedEpsilon and offsetEpsilon combine ClassSalt.mix, the class-name length and its
        // complement; offsetEpsilon becomes part of a key index further down.
        int mixedEpsilon = ClassSalt.mix(owner, 0x46b7d23b | invertedEpsilon) + (ThrottleGate.class.getName().length() & 0x4201601d);
        int offsetEpsilon = (ThrottleGate.class.getName().length() | 0x4201601d) - (invertedEpsilon | 0x46b7f23f) + mixedEpsilon;
        // Seed for another spread chain, taken from the name length masked by a constant.
        long seedEpsilon = ThrottleGate.class.getName().length() & 0x4002c26;
        long spreadEpsilon = ((((seedEpsilon >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedEpsilon >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((seedEpsilon & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((seedEpsilon >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16))
                + -7681622172226987687L;
        long topBitsEpsilon = spreadEpsilon >>> 48 & 0xaaaaL;
        long topPairsEpsilon = (topBitsEpsilon >>> 2 | topBitsEpsilon >>> 1) & 0x33333333L;
        // The OR operands here are in the reverse order compared with the other chains; OR is
        // commutative, so the packing is the same.
        long topNibblesEpsilon = (topPairsEpsilon | topPairsEpsilon >>> 2) & 0xf0f0f0fL;
        long upperBitsEpsilon = spreadEpsilon >>> 32 & 0xaaaaL;
        long upperPairsEpsilon = (upperBitsEpsilon >>> 2 | upperBitsEpsilon >>> 1) & 0x33333333L;
        long upperNibblesEpsilon = (upperPairsEpsilon | upperPairsEpsilon >>> 2) & 0xf0f0f0fL;
        long lowerBitsEpsilon = spreadEpsilon >>> 16 & 0xaaaaL;
        long lowerPairsEpsilon = (lowerBitsEpsilon >>> 2 | lowerBitsEpsilon >>> 1) & 0x33333333L;
        long lowerNibblesEpsilon = (lowerPairsEpsilon | lowerPairsEpsilon >>> 2) & 0xf0f0f0fL;
        long bottomBitsEpsilon = spreadEpsilon & 0xaaaaL;
        long bottomPairsEpsilon = (bottomBitsEpsilon >>> 2 | bottomBitsEpsilon >>> 1) & 0x33333333L;
        long bottomNibblesEpsilon = (bottomPairsEpsilon | bottomPairsEpsilon >>> 2) & 0xf0f0f0fL;
        // The key index is a constant XORed with offsetEpsilon plus the gathered value; all of it
        // derives from the class name and ClassSalt.mix, and it must fall in 0..19.
        discardedKey[0xc6416c2d ^ offsetEpsilon + (int) (((bottomNibblesEpsilon | bottomNibblesEpsilon >>> 4) & 0xff00ffL) + (((topNibblesEpsilon | topNibblesEpsilon >>> 4) & 0xff00ffL) << 24
                | ((upperNibblesEpsilon | upperNibblesEpsilon >>> 4) & 0xff00ffL) << 16 | ((lowerNibblesEpsilon | lowerNibblesEpsilon >>> 4) & 0xff00ffL) << 8))] = -26;
        discardedKey[19] = 90;
        // Twenty bytes are five whole words, so unmaskWords runs its word step at 0, 4, 8, 12 and
        // 16 and its remainder step finds 20 % 4 == 0 and goes straight to its exit state.
        unmaskWords(discardedBytes, discardedKey);
        new String(discardedBytes, charset).intern();
        // Published only after all label work above has succeeded; if any earlier step throws,
        // class initialization fails and the class cannot be used.
        timestamps = map;
        lock = new ReentrantLock();
    }

    /**
     * Transforms {@code target} in place with {@code mask}, four bytes at a time, then the remaining tail bytes.
     */
    public static void unmaskWords(byte[] target, byte[] mask) {
        // source keeps the caller's array; the init step copies it into work, copies the mask into
        // keyBytes and sets pos to 0. Until then work and keyBytes are null and the other steps
        // dereference them, so the init step must come first.
        byte[] source = target;
        byte[] keyBytes = null;
        int tail = 0;
        int pos = 0;
        int rem = 0;
        // Starting state: each loop pass turns state into a switch key, and each step either
        // stores the next state and continues or breaks, after which the assignment below the
        // switch applies. Apart from exceptions from array indexing, the return case is the only
        // way out.
        int state = 1516727821;
        byte[] work = null;
        while (true) {
            // This equals state << 24 in both cases: when bit 24 is set the first product is
            // 0x1000000 * state and the second is zero, otherwise only the second product remains.
            // For state 0x12345678 it yields 0x78000000.
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            // Together with stateBit this holds the two halves of state rotated right by 8 bits.
            int stateShifted = state >>> 8;
            // mixed is produced by BitMix.combine from stateBit, stateShifted and a constant.
            int mixed = BitMix.combine(0x26cc2060 & ~stateBit & stateShifted, stateShifted, stateBit, (stateBit | 0x26cc2060) & stateShifted);
            // (a ^ c) + 2 * (a & c) == a + c, so selector is mixed + 0x264c5215 with int
            // wraparound.
            int selector = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
            // Default next state, kept by steps that break out of the switch or continue without
            // assigning their own.
            state = -365117735;
            // Reset on each pass; only the init and key-check steps can clear it.
            int proceed = 1;
            // ~s + (s | 1) * 2 equals s ^ 1 (s + 1 for even s, s - 1 for odd s), so the switch key
            // is selector ^ 1 ^ 0x3962f1ef; the case labels are compared against that value.
            switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {
                case -1896910703:
                    {
                        int length = work.length;
                        int negTail = 0 - tail;
                        // (a ^ b) + 2 * (a & b) == a + b, so index is work.length - tail, the key
                        // byte lined up with the data byte the tail step handles.
                        int index = (length ^ negTail) + (length & negTail) * 2;
                        byte current = keyBytes[index];
                        int sameLength = work.length;
                        int tailBack = 0 - negTail;
                        int combined = tailBack | sameLength;
                        // The second key byte's index comes from LinearMix.combine over tail, the
                        // length and their OR.
                        byte other = keyBytes[LinearMix.combine(tailBack, 2, combined, sameLength ^ tailBack ^ combined)];
                        // 2 * (a | b) - (a ^ b) == a + b, so the slot becomes current + other
                        // modulo 256: 0x10 and 0x05 give 0x15, and 0x80 with 0x80 gives 0x00.
                        keyBytes[index] = (byte) ((byte) (2 * (byte) (other | current)) - (byte) (other ^ current));
                        state = -746753280;
                        continue;
                    }
                case -1725904394:
                    {
                        // Length modulo 4 is 0..3 for any array, so rem is the number of tail
                        // bytes left after the whole words.
                        rem = work.length % 4;
                        long remWide = rem;
                        // The -1/0/1 compare shifted right by 31 yields 1 only for -1, so this
                        // branch runs exactly when rem is 0; for a 20-byte array rem is 0 and
                        // control heads for the exit, for 19 bytes rem is 3 and the break leads to
                        // the key check.
                        if (((remWide < 1L ? -1 : remWide == 1L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case -1399959314:
                    {
                        // Word step: index3 comes from BitMix.combine, while index2 and index1
                        // reduce to pos + 2 and pos + 1 because pos is always a multiple of 4
                        // here.
                        int index3 = BitMix.combine(0xb82b9fa4 & pos, pos, 3, 0xb82b9fa7 & pos);
                        byte keyTop = (byte) keyBytes[index3];
                        // Same identity as stateBit: keyTopShifted is keyTop << 24, and since
                        // keyTop is a sign-extended byte its low 24 bits are zero.
                        int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int before = pos - 1;
                        // pos has bit 1 clear, so pos | 0xfffffffd is -3 and index2 = pos - 1 + 3
                        // = pos + 2; for pos 8 that is 10.
                        int index2 = before - (pos | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        // keyByte2 is 0..255, so ~keyByte2 has bit 16 set and the product is
                        // keyByte2 << 16; the same trick gives << 8 for the byte at index1.
                        int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                        // keyHigh is PairMix.combine of the byte2 and top-byte pieces.
                        int keyHigh = PairMix.combine(keyByte2Shifted, keyTopShifted, 1, -1 - keyByte2Shifted | -1 - keyTopShifted);
                        // pos is even, so pos | 0xfffffffe is -2 and index1 = pos - 1 + 2 = pos +
                        // 1.
                        int index1 = before - (pos | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                        // a - 1 - (~b | a) == a + (b & ~a) == a | b, so keyUpper is keyHigh with
                        // byte 1 ORed in at bits 8..15.
                        int keyUpper = keyByte1Shifted - 1 - (~keyHigh | keyByte1Shifted);
                        int keyByte0 = keyBytes[pos] & 0xff;
                        // PairMix.combine folds the lowest key byte into the word.
                        int keyWord = PairMix.combine(keyUpper, keyByte0, 1, -1 - keyUpper | -1 - keyByte0);
                        // The data word is assembled little-endian from pos..index3, the same
                        // layout the write-back below uses.
                        byte dataTop = (byte) work[index3];
                        int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = work[index2] & 0xff;
                        // The byte2 piece (bits 16..23) and the top piece (bits 24..31) do not
                        // overlap, so masking with ~dataTopShifted changes nothing and the sum
                        // equals their OR.
                        int dataHigh = (dataByte2 * (~dataByte2 & 0x10000) & ~dataTopShifted) + dataTopShifted;
                        int dataByte1 = work[index1] & 0xff;
                        int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                        // ~((~a | c | b) - ((a & c) | b)) == a | b for any constant c, so
                        // dataUpper is dataByte1Shifted | dataHigh and the next line adds byte 0
                        // the same way; bytes 0x01, 0x02, 0x03, 0x04 at pos..pos+3 give
                        // 0x04030201.
                        int dataUpper = ~((~dataByte1Shifted | 0x3652d953 | dataHigh) - (dataByte1Shifted & 0x3652d953 | dataHigh));
                        int dataByte0 = work[pos] & 0xff;
                        int dataWord = ~((~dataUpper | 0x557285b4 | dataByte0) - (dataUpper & 0x557285b4 | dataByte0));
                        double keyWordAsDouble = keyWord;
                        // Every ordered comparison with NaN is false, so the ternary yields 1, 1
                        // >>> 31 is 0 and keyShifted always equals keyWord.
                        int keyShifted = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // keyAdjusted is a fixed function of keyShifted built from two literals;
                        // it changes the key word before it meets the data.
                        int keyAdjusted = -1254002618 - (keyShifted & 2 | -1672003491 - keyShifted);
                        // a + b - 2 * (a & b) == a ^ b, so the new word is keyAdjusted XOR
                        // dataWord.
                        int result = keyAdjusted + dataWord - (keyAdjusted & dataWord) * 2;
                        // The result is split back into four bytes, low byte at pos, so the layout
                        // matches the one used to read.
                        work[pos] = (byte) result;
                        work[index1] = (byte) (result >>> 8);
                        work[index2] = (byte) (result >>> 16);
                        work[index3] = (byte) (result >>> 24);
                        // (a ^ 4) + 2 * (a & 4) == a + 4, so the word step advances by exactly one
                        // word.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int length = work.length;
                        int negRem = 0 - work.length % 4;
                        long posWide = pos;
                        // The word-loop limit comes from IndexMix.combine over the length and the
                        // negated remainder.
                        long limitWide = IndexMix.combine(0, length & 2 | MaskMix.combine(negRem, -4, 1, length), negRem * 3, 1);
                        // Evaluates to 1 only when pos < limit, since only -1 keeps a set bit
                        // after >>> 31.
                        int more = (posWide < limitWide ? -1 : posWide == limitWide ? 0 : 1) >>> 31 & 1;
                        // Both values are the ones the init step uses: the first re-enters the
                        // word step, the second goes to the remainder step.
                        state = more != 0 ? -1605440657 : -365117735;
                        if (more != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                case -1135475043:
                    // Only normal way out of the loop; the arrays have already been rewritten in
                    // place.
                    return;
                case 180635757:
                    {
                        int length = target.length;
                        int negRem = 0 - target.length % 4;
                        // (a ^ ~b) + 2 * (a | b) + 1 == a + b, so the test is length - length % 4
                        // <= 0, which holds for lengths 0 to 3: a 3-byte array skips the word
                        // loop, a 20-byte one enters it.
                        if ((length ^ ~negRem) + (length | negRem) * 2 + 1 <= 0) {
                            proceed = 0;
                        }
                        state = proceed != 0 ? -1605440657 : -365117735;
                        if (proceed == 0) {
                            state = -169475207;
                        }
                        // Both arrays are the caller's, so the rewrites below land directly in the
                        // caller's data and mask.
                        keyBytes = mask;
                        work = source;
                        pos = 0;
                        continue;
                    }
                case 511524454:
                    {
                        int length = work.length;
                        int negTail = 0 - tail;
                        int tailAgain = 0 - negTail;
                        int sameLength = work.length;
                        // (a | b) * 2 - (a ^ b) == a + b with b = -tail, so the byte read, the key
                        // byte and the write target all sit at length - tail.
                        byte current = work[(sameLength | negTail) * 2 - (sameLength ^ negTail)];
                        int lengthAgain = work.length;
                        byte keyByte = keyBytes[(negTail ^ lengthAgain) + (lengthAgain & negTail) * 2];
                        // (k - c) + 2 * (~k & c) == k ^ c, so the tail byte becomes key byte XOR
                        // data byte, kept to 8 bits.
                        work[(length ^ tailAgain) - (~length & tailAgain) * 2] = (byte) ((byte) ((byte) keyByte - (byte) current)
                                + (byte) ((byte) (~keyByte & current) * 2));
                        // rem for the next tail byte comes from StepMix.combine over tail.
                        rem = StepMix.combine(tail, 3, ~tail * 2, 1);
                        long tailWide = tail;
                        // When tail was 1 or lower this was the last tail byte and the state
                        // becomes the same exit value the remainder step picks for a zero
                        // remainder; otherwise the break returns to the key check.
                        if (((tailWide < 2L ? -1 : tailWide == 2L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case 961838909:
                    {
                        int length = work.length;
                        int negRem = 0 - rem;
                        // The index reduces to length + (-rem) = length - rem, the first tail
                        // byte, so the key must reach that far.
                        double keyAsDouble = (byte) keyBytes[(length | negRem) - (0x9dab291 & ~negRem & length) + ((negRem | 0x9dab291) & length)];
                        // Comparisons with NaN are false, so the ternary yields 1 and the test 1
                        // <= -1 fails; proceed stays 1 and the state set below is the same one the
                        // key-adjust step sets.
                        if ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) <= -1) {
                            proceed = 0;
                        }
                        if (proceed == 0) {
                            state = 1093626513;
                        }
                        if (proceed != 0) {
                            state = -746753280;
                        }
                        // Starts the tail countdown at the remainder; each tail step then lowers
                        // it.
                        tail = rem;
                        continue;
                    }
                default:
                    // An unknown key falls to the default state assigned below the switch.
                    break;
            }
            state = -365117735;
        }
    }

    /**
     * Transforms {@code data} in place with {@code key}, four bytes at a time, then the remaining tail bytes.
     */
    public static void unmixWords(byte[] data, byte[] key) {
        // Same word-then-tail plan as unmaskWords, but with its own state values and its own way
        // of combining key and data words; both arrays are changed in place.
        byte[] source = data;
        byte[] work = null;
        // Starting state; as in unmaskWords the return case is the only normal exit.
        int state = -585497720;
        int tail = 0;
        int pos = 0;
        int rem = 0;
        byte[] keyBytes = null;
        while (true) {
            // Equals state << 24, by the same bit-24 case split as in unmaskWords.
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            // ~((~a | c | b) - ((a & c) | b)) == a | b, so folded is stateShifted | stateBit,
            // which is state rotated right by 8 bits: 0x12345678 becomes 0x78123456.
            int folded = ~((~stateShifted | 0xf1cb17fb | stateBit) - (stateShifted & 0xf1cb17fb | stateBit));
            // adjusted is a fixed function of folded built from two literals.
            int adjusted = -1081514022 - (folded & 2 | -10362931 - folded);
            // CrossMix.combine produces the switch key directly from adjusted and two constants.
            int selector = CrossMix.combine(adjusted | 0xe67a7917, 2, adjusted, -428181225);
            // Default next state; it is also the exit value reached when no tail bytes remain.
            state = 2100390411;
            int proceed = 1;
            switch (selector) {
                case -1819084085:
                    {
                        int length = work.length;
                        int negTail = 0 - tail;
                        int sameLength = work.length;
                        int tailAgain = 0 - negTail;
                        // (a & ~b) - (~a & b) == a - b, so the data byte read is at length - tail,
                        // and the key index and write index on the next lines reduce to the same
                        // position.
                        byte current = work[(sameLength & ~tailAgain) - (~sameLength & tailAgain)];
                        int lengthAgain = work.length;
                        byte keyByte = keyBytes[(lengthAgain | negTail) - (0x9bfb9859 & ~negTail & lengthAgain) + ((negTail | 0x9bfb9859) & lengthAgain)];
                        // 2 * (k | c) - k - c == k ^ c, so the tail byte becomes key byte XOR data
                        // byte.
                        work[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) (keyByte | current) * 2)
                                - (byte) keyByte) - (byte) current);
                        // For tail 3, 2 and 1 this gives 2, 1 and 0, i.e. tail - 1: for tail 3, (5
                        // - 3) | (3 & 2) = 2 and 4 - 2 = 2.
                        rem = 4 - (5 - tail | tail & 2);
                        long tailWide = tail;
                        // 1 when tail was below 2, meaning the last tail byte has just been
                        // handled; the state then stays at the exit value, otherwise the break
                        // leads back to the key check.
                        int more = (tailWide < 2L ? -1 : tailWide == 2L ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (more != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        int length = data.length;
                        int negRem = 0 - data.length % 4;
                        // (a | b) - (c & ~b & a) + ((b | c) & a) == a + b, so the test is length -
                        // length % 4 <= 0, true for lengths below 4.
                        if ((length | negRem) - (0x3831aa16 & ~negRem & length) + ((negRem | 0x3831aa16) & length) <= 0) {
                            proceed = 0;
                        }
                        // A first value is picked and then overridden when proceed is set; the net
                        // result is the word-step value for length 4 or more and the
                        // remainder-step value otherwise, the same pair the word step uses below.
                        state = proceed != 0 ? -897645243 : 1251644638;
                        if (proceed != 0) {
                            state = -1469476344;
                        }
                        keyBytes = key;
                        work = source;
                        pos = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = work.length;
                        int negTail = 0 - tail;
                        // Both index expressions reduce to length - tail, so current and other are
                        // the same key byte.
                        int index = (length | negTail) - (0xe14783f0 & ~negTail & length) + ((negTail | 0xe14783f0) & length);
                        byte current = keyBytes[index];
                        int sameLength = work.length;
                        byte other = keyBytes[(negTail | sameLength) * 2 - (sameLength ^ negTail)];
                        int negCurrent = 0 - (byte) current;
                        int combined = negCurrent | other;
                        // With n = -current, (n | o) - 2n + (n & o) == o - n, so the slot becomes
                        // other + current, twice its old value modulo 256: 0x21 becomes 0x42 and
                        // 0x90 becomes 0x20.
                        keyBytes[index] = (byte) ((byte) ((byte) combined - (byte) (2 * (byte) negCurrent)) + (byte) (other ^ negCurrent ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    // Only normal way out of the loop.
                    return;
                case 783648904:
                    {
                        // pos is a multiple of 4, so ~pos has its two low bits set, OR with
                        // 0xfffffffc gives -1 and index3 = pos + 3.
                        int index3 = pos + 4 + (-1 - pos | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[index3];
                        int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int posBit = pos & 2;
                        // posBit is 0 for a multiple of 4, so index2 is pos + 2; posBit is reused
                        // below when pos advances.
                        int index2 = pos + 2 - posBit;
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                        // Same ~((~a | c | b) - ((a & c) | b)) == a | b pattern: keyHigh is the
                        // byte2 piece OR the top piece.
                        int keyHigh = ~((keyTopShifted | (~keyByte2Shifted | 0x1bdaa809)) - (keyByte2Shifted & 0x1bdaa809 | keyTopShifted));
                        // pos is even, so index1 is pos + 1.
                        int index1 = pos + 1 - (pos & 1);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                        // keyUpper ORs byte 1 (bits 8..15) into keyHigh; PairMix.combine then
                        // folds in byte 0.
                        int keyUpper = ~((keyHigh | (~keyByte1Shifted | 0x4f34c9ef)) - (keyByte1Shifted & 0x4f34c9ef | keyHigh));
                        int keyByte0 = keyBytes[pos] & 0xff;
                        int keyWord = PairMix.combine(keyUpper, keyByte0, 1, -1 - keyUpper | -1 - keyByte0);
                        byte dataTop = (byte) work[index3];
                        int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = work[index2] & 0xff;
                        int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                        // dataHigh comes from BitMix.combine over the top and byte2 pieces; byte 1
                        // is ORed in by the identity on the line after next.
                        int dataHigh = BitMix.combine(~dataTopShifted & 0x622bed86 & dataByte2Shifted, dataByte2Shifted, dataTopShifted, (dataTopShifted | 0x622bed86) & dataByte2Shifted);
                        int dataByte1 = work[index1] & 0xff;
                        int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                        int dataUpper = ~((dataHigh | (~dataByte1Shifted | 0x853f6546)) - (dataByte1Shifted & 0x853f6546 | dataHigh));
                        int dataByte0 = work[pos] & 0xff;
                        int dataWord = PairMix.combine(dataUpper, dataByte0, 1, -1 - dataUpper | -1 - dataByte0);
                        double keyWordAsDouble = keyWord;
                        // NaN comparisons are false, so the shift amount is 0 and keyShifted
                        // equals keyWord.
                        int keyShifted = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) == a ^ b, so the new word is keyWord XOR dataWord.
                        int result = keyShifted + dataWord - (keyShifted & dataWord) * 2;
                        // Written back little-endian, low byte at pos.
                        work[pos] = (byte) result;
                        work[index1] = (byte) (result >>> 8);
                        work[index2] = (byte) (result >>> 16);
                        work[index3] = (byte) (result >>> 24);
                        // With posBit 0 this is -11 - (-15 - pos) = pos + 4; for pos 8 that is 12.
                        pos = -11 - (-15 - pos | posBit);
                        int length = work.length;
                        // negRem comes from RemainderMix.combine over the length and 4.
                        int negRem = RemainderMix.combine(work.length, 4, 0, 0);
                        long posWide = pos;
                        // 2 * (a & ~b) - (a ^ b) == a - b, so the limit is length - negRem.
                        long limitWide = (length & ~negRem) * 2 - (length ^ negRem);
                        // 1 only while pos is below the limit; the override below then re-enters
                        // the word step, otherwise the state set earlier leads to the remainder
                        // step.
                        int more = (posWide < limitWide ? -1 : posWide == limitWide ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (more != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = work.length;
                        int negRem = 0 - rem;
                        // The index reduces to length - rem, and the NaN comparison is false, so
                        // proceed stays 1 and the next state is the one the key-adjust step also
                        // sets.
                        double keyAsDouble = (byte) keyBytes[(length | negRem) - (0x310b7971 & ~negRem & length) + ((negRem | 0x310b7971) & length)];
                        if ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) <= -1) {
                            proceed = 0;
                        }
                        if (proceed != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        // Starts the tail countdown at the remainder.
                        tail = rem;
                        continue;
                    }
                case 2013813686:
                    {
                        rem = work.length % 4;
                        long remWide = rem;
                        // 1 when rem is 0; the state then stays at the exit value, otherwise the
                        // break leads to the key check.
                        int tooShort = (remWide < 1L ? -1 : remWide == 1L ? 0 : 1) >>> 31 & 1;
                        if (tooShort == 0) {
                            state = -897645243;
                        }
                        if (tooShort != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Unknown keys are sent to a fixed state.
                    state = -897645243;
                    continue;
            }
            // Reached only by steps that break; this is the key-check state.
            state = -2079636786;
        }
    }

    /**
     * Transforms {@code data} in place with {@code key}, using 16-bit halves and a round key schedule.
     */
    public static void decipherShorts(byte[] data, byte[] key) {
        // The starting values of pos, blockEnd, left, right, sum, round and state come from the
        // class-name length, and blockEnd also from ClassSalt.mix; state decides which step runs
        // first, and most of the others are assigned again by the steps that use them.
        int invLength = ~ThrottleGate.class.getName().length();
        int pos = (~((ThrottleGate.class.getName().length() | 0x42fdd19 | invLength) - (invLength | ThrottleGate.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (ThrottleGate.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int salt = ClassSalt.mix(ThrottleGate.class, -1);
        int blockEnd = (salt | 0x954fecc5) - ((0x14decc5 | salt) ^ 0x9402a001)
                + ((ThrottleGate.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int left = ((~ThrottleGate.class.getName().length() | 0xdda24923) & 0x10824042)
                + (ThrottleGate.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~ThrottleGate.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (ThrottleGate.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumSeed = (~ThrottleGate.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = ThrottleGate.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + sumSeed;
        int round = (~ThrottleGate.class.getName().length() | 0xffefbfff) + 689325073
                + (ThrottleGate.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateSeed = (~ThrottleGate.class.getName().length() | 0x5776618) & 0xc02c8254;
        int stateLength = ThrottleGate.class.getName().length();
        int state = stateSeed + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // Stays null until the allocation step runs, so the schedule-filling and round steps
        // depend on that step running earlier.
        short[] schedule = null;
        while (true) {
            // Per-step temporaries: steps that continue put their next state into state directly,
            // while the only two steps that break set tailBase and tailKey, which the line after
            // the switch XORs into the next state.
            int stateBase;
            int stateKey;
            int sumBase;
            int sumOffset;
            int sumMask;
            int altBase;
            int altKey;
            int tailBase;
            int tailKey;
            // Unlike the other routines, this switch uses state itself as the key.
            switch (state) {
                case -2143294076:
                    {
                        int invLen = ~ThrottleGate.class.getName().length();
                        // Blocks are processed while pos is below blockEnd; after that the
                        // tail-byte phase begins through tailBase and tailKey.
                        if (pos < blockEnd) {
                            int hiMask = ThrottleGate.class.getName().length() & 0x10001102 | 0x11001200;
                            int negMix = -((invLen | 0xa365f19a) - ((0xa365f098 | invLen) ^ 0x20004192));
                            state = (~negMix & hiMask) * 2 - (negMix ^ hiMask) ^ 0xa529586b;
                            continue;
                        }
                        tailBase = ((invLen | 0xd3761f18) & 0x91010410)
                                + (ThrottleGate.class.getName().length() & 0x40010002 | 0x42900022);
                        tailKey = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int invLen = ~ThrottleGate.class.getName().length();
                        int shiftMix = ((~invLen & ThrottleGate.class.getName().length() & 0x2f85c3d8) + 797295576 + invLen
                                - ((ThrottleGate.class.getName().length() | invLen) & 0x2f85c3d8) & 0x9a04001)
                                + (ThrottleGate.class.getName().length() & 0x80200029 | 0x800000ac);
                        // The cast applies to the shifted-plus-schedule sum only; ^ binds looser
                        // than +, so that short is XORed with left + sum.
                        int leftMixed = (short) ((left << CrossMix.combine(shiftMix | 0x89a040a9, 2, -1985986391, shiftMix)) + schedule[((~ThrottleGate.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (ThrottleGate.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ left + sum;
                        int invLenB = ~ThrottleGate.class.getName().length();
                        // left holds a sign-extended short, so when it is negative the >>> brings
                        // the upper sixteen 1 bits down into the low half.
                        int leftShifted = left >>> ((~((ThrottleGate.class.getName().length() | 0x255d135a | invLenB)
                                - (ThrottleGate.class.getName().length() & 0xdaa2eca5 | invLenB)) & 0x3910d911)
                                + (ThrottleGate.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short subkey = schedule[((~ThrottleGate.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (ThrottleGate.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -leftShifted;
                        int combined = negShifted | subkey;
                        // With n = -leftShifted, (n | s) - 2n + (n ^ s ^ (n | s)) == s - n, so
                        // leftTerm is leftShifted + subkey.
                        int leftTerm = combined - negShifted * 2 + (negShifted ^ subkey ^ combined);
                        // delta comes from NegMix.combine over leftTerm and leftMixed and is
                        // negated here.
                        int delta = -NegMix.combine(leftTerm | ~leftMixed, 2, leftTerm - leftMixed, 2);
                        // right is updated from delta through LinearMix.combine and
                        // MaskMix.combine, then cut back to 16 bits.
                        right = (short) LinearMix.combine(right, 3, -(MaskMix.combine(right, -4, 1, delta) | delta & 2), 1);
                        int shiftBase = (~ThrottleGate.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int shiftMask = ThrottleGate.class.getName().length() & 0x20c60649 | 0x401044a;
                        // Uses the right value just computed, so the two updates must stay in this
                        // order. ^ binds looser than + and -, so left drops by the XOR of three
                        // terms: (short)((right << s) + schedule entry), sum + right (the middle
                        // sum-and-mask expression reduces to that) and (right >>> s') + another
                        // schedule entry.
                        left = (short) (left - ((short) ((right << (0x64cf374f ^ (shiftMask & shiftBase) + (shiftBase | shiftMask))) + schedule[((~ThrottleGate.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (ThrottleGate.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | right)
                                - (ThrottleGate.class.getName().length() & ~right & sum) + ((ThrottleGate.class.getName().length() | right) & sum)
                                ^ (right >>> (((~ThrottleGate.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (ThrottleGate.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + schedule[((~ThrottleGate.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (ThrottleGate.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int deltaMask = (~ThrottleGate.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int deltaBits = ThrottleGate.class.getName().length() & 0x1812164e | 0x10024046;
                        int negDeltaMask = -deltaMask;
                        // 2 * (~a & b) - (a ^ b) == b - a, so with a = -deltaMask the step is
                        // deltaBits + deltaMask.
                        int step = (~negDeltaMask & deltaBits) * 2 - (negDeltaMask ^ deltaBits);
                        // sum moves by a value from AddMix.combine and stays a signed 16-bit
                        // quantity through the cast.
                        sum = (short) AddMix.combine(0x64cd3706 & step, 2, -1691170567 - step, sum);
                        // Counts finished rounds; the round-check step compares it against its
                        // limit.
                        round++;
                        tailBase = ((~ThrottleGate.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (ThrottleGate.class.getName().length() & 0x90000c9 | 0x8640001);
                        tailKey = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // Block load: the four block bytes are read at pos plus fixed offsets
                        // computed from the class-name length.
                        byte first = data[(((~ThrottleGate.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (ThrottleGate.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + pos];
                        int byteMask = ((~ThrottleGate.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (ThrottleGate.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        // lowPart combines the first byte with ClassSalt.mix of that byte and
                        // masked bits of the class-name length, and becomes the low half of left.
                        int saltTerm = ClassSalt.mix(ThrottleGate.class, first) + (ThrottleGate.class.getName().length() & byteMask);
                        int lowPart = (ThrottleGate.class.getName().length() | byteMask) - (first | byteMask) + saltTerm;
                        int offset = ((~ThrottleGate.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (ThrottleGate.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (a & b) * 2 + (a ^ b) == a + b, so the second byte is read at pos +
                        // offset.
                        byte second = data[(offset & pos) * 2 + (offset ^ pos)];
                        Class<ThrottleGate> owner = ThrottleGate.class;
                        int invLen = ~ThrottleGate.class.getName().length();
                        int ownerTerm = ClassSalt.mix(owner, 0x21e66ae5 | invLen) + (ThrottleGate.class.getName().length() & 0x82840061);
                        // left is the masked second byte shifted up, ORed with lowPart, and cut to
                        // 16 bits.
                        left = (short) ((second & (0x8b85418e ^ (ThrottleGate.class.getName().length() | 0x82840061)
                                - (invLen | 0xa3e66ae5) + ownerTerm + (ThrottleGate.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~ThrottleGate.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (ThrottleGate.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | lowPart);
                        int invLenB = ~ThrottleGate.class.getName().length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~invLenB & 0xde072d27) + invLenB | 0x797d4fbc) - 2038255548
                                + (ThrottleGate.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negPos = -pos;
                        int combined = negPos | thirdOffset;
                        // (n | o) - 2n + (o ^ n ^ (n | o)) == o - n with n = -pos, so the third
                        // byte is read at pos + thirdOffset.
                        byte third = data[combined - negPos * 2 + (thirdOffset ^ negPos ^ combined)];
                        int invLenC = ~ThrottleGate.class.getName().length();
                        int maskBase = (0xf41909d4 | invLenC) - 1591672428 - (invLenC | 0xf53909d4);
                        int maskBits = ThrottleGate.class.getName().length() & 0x1601008 | 0x10401868;
                        int thirdMasked = third & (0xb1611903 ^ (maskBits | maskBase) - (ThrottleGate.class.getName().length() & ~maskBase & maskBits)
                                + (maskBits & (maskBase | ThrottleGate.class.getName().length())));
                        int offsetBase = (~ThrottleGate.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int offsetBits = ThrottleGate.class.getName().length() & 0x20042840 | 0x2940;
                        int fourthMasked = data[(0x20846942 ^ (offsetBits & offsetBase) + (offsetBase | offsetBits)) + pos] & (((~ThrottleGate.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (ThrottleGate.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int nameLen = ThrottleGate.class.getName().length();
                        // << binds tighter than |, so the fourth byte forms the upper part and the
                        // masked third byte the lower part of right.
                        right = (short) (thirdMasked | fourthMasked << (((0x6a0f8294 | ~nameLen - nameLen + nameLen) & 0x1ab35a6e)
                                + (ThrottleGate.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int invLenD = ~ThrottleGate.class.getName().length();
                        // sum and round start over for each block, so every block goes through the
                        // same round sequence.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | invLenD) + 311432716 - (invLenD | 0xbff617ec)
                                + (ThrottleGate.class.getName().length() & 0x10500249 | 0xc0400841);
                        int invLenE = ~ThrottleGate.class.getName().length();
                        int roundBase = 0x540a0512 & (ThrottleGate.class.getName().length() & ~invLenE & 0x56e9daf) + 91135407 + invLenE
                                - ((invLenE | ThrottleGate.class.getName().length()) & 0x56e9daf);
                        int roundBits = ThrottleGate.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRoundBase = -roundBase;
                        round = 0xd73a05b2 ^ (~negRoundBase & roundBits) - (negRoundBase & ~roundBits);
                        sumBase = (~ThrottleGate.class.getName().length() | 0xdfefffff) - -806798471
                                + (ThrottleGate.class.getName().length() & 0x28382801 | 0x9282829);
                        sumOffset = 1174056570 - sumBase;
                        sumMask = -1174056571;
                        // sumOffset is C - sumBase and sumMask is ~C for C = 1174056570, and (a &
                        // ~c) * 2 + c - a == a ^ c, so the next state is sumBase ^ 1174056570. For
                        // a = 6 and c = 3: 4 * 2 + 3 - 6 = 5 = 6 ^ 3.
                        state = (sumBase & sumMask) * 2 + sumOffset;
                        continue;
                    }
                case -1740520186:
                    {
                        // The schedule length comes from the class-name length; the filling step
                        // then writes one entry per pos until its limit.
                        schedule = new short[((~ThrottleGate.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (ThrottleGate.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        pos = ((~ThrottleGate.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (ThrottleGate.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int lowBits = (~ThrottleGate.class.getName().length() | 0x649dba54) & 0x34011001;
                        int midBits = ThrottleGate.class.getName().length() & 0x10006009;
                        altBase = (ThrottleGate.class.getName().length() & ~midBits & 0x406008) + 4218888 + midBits
                                - ((midBits | ThrottleGate.class.getName().length()) & 0x406008) + lowBits;
                        altKey = 434661073;
                        state = altKey ^ altBase;
                        continue;
                    }
                case -1489518479:
                    {
                        int nameLen = ThrottleGate.class.getName().length();
                        int offset = (0x85a08468 & 516782023 - nameLen + (-(-1 - nameLen) - 1 | 0xe1328838))
                                + (ThrottleGate.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // (~p & o) * (~o & p) + (o & p) * (o | p) == p * o, so the low byte comes
                        // from key[pos * offset] masked; for pos 3 and offset 2 the index is 6. An
                        // empty or short key makes this index throw.
                        int lowByte = key[(~pos & offset) * (~offset & pos) + (offset & pos) * (offset | pos)] & (((~ThrottleGate.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (ThrottleGate.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int invLen = ~ThrottleGate.class.getName().length();
                        int multBits = ThrottleGate.class.getName().length() & 0x2203110 | 0x200d300;
                        int negMult = -(0x4622098 & (~invLen & 0x965780aa) + invLen);
                        // The high byte comes from key[m * pos + k], with m and k computed from
                        // the class-name length and ClassSalt.mix.
                        byte highByte = key[(0x662f39a ^ (~negMult & multBits) * 2 - (negMult ^ multBits)) * pos + ((ClassSalt.mix(ThrottleGate.class, -1)
                                | 0xfff7dfff) - -67641369 + (ThrottleGate.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int invLenB = ~ThrottleGate.class.getName().length();
                        int highShifted = (highByte & ((0x279022c0 & invLenB + 1314070430 - (invLenB & 0x4e531f9e))
                                + (ThrottleGate.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ClassSalt.mix(ThrottleGate.class, -1) | 0xfdfffffe) - -1107366402
                                + (ThrottleGate.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) == a | b, so each schedule entry is the shifted high
                        // byte ORed with the low byte, cut to 16 bits.
                        schedule[pos] = (short) ((highShifted ^ lowByte) + (lowByte & highShifted));
                        pos++;
                        stateBase = ((ClassSalt.mix(ThrottleGate.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (ThrottleGate.class.getName().length() & 0x9843d10 | 0x88801110);
                        stateKey = -533943416;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                case -473033593:
                    {
                        int dataLength = data.length;
                        int negPos = -pos;
                        int negLength = -dataLength;
                        int combined = negLength | negPos;
                        // Tail phase: with n = -length and q = -pos, (n | q) - 2n + (n & q) == q -
                        // n = length - pos, so the byte is read and written at the same slot.
                        byte current = data[data.length - pos];
                        int nameLen = ThrottleGate.class.getName().length();
                        // Each tail byte is XORed with key[pos % m]; because pos counts down to 1,
                        // the indices run upward to length - 1. If pos starts at 3 with 13 bytes,
                        // bytes 10, 11 and 12 meet key[3 % m], key[2 % m] and key[1 % m].
                        data[combined - negLength * 2 + (negLength ^ negPos ^ combined)] = (byte) (current ^ key[pos % (((0xcb9e47bd
                                | nameLen - 1 - nameLen * 2) & 0x58d38068)
                                + (ThrottleGate.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        pos--;
                        int saltBits = (ClassSalt.mix(ThrottleGate.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int lengthBits = ThrottleGate.class.getName().length() & 0x400c4082;
                        // The next state comes from PairMix.combine over class-name bits and
                        // ClassSalt.mix, XORed with stateKey.
                        stateBase = PairMix.combine(lengthBits, -lengthBits - 1 | 0xeffdfb7c, 268567684, saltBits);
                        stateKey = 836032333;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                case 766056152:
                    {
                        int limitBits = (~ThrottleGate.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLen = ThrottleGate.class.getName().length();
                        // nameLen + 84675108 - (nameLen | 0x50c0a24) == nameLen & 0x50c0a24, since
                        // 84675108 is 0x50c0a24.
                        int limitBase = nameLen + 84675108 - (nameLen | 0x50c0a24);
                        // While pos is below the limit another schedule entry is filled;
                        // afterwards control moves on to the block phase.
                        if (pos < (0x6dcd8f6b ^ (~limitBase & 0x24440d24) + limitBase + limitBits)) {
                            int stepBase = (~ThrottleGate.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int stepBits = ThrottleGate.class.getName().length() & 0x10025821 | 0xa1888;
                            stateBase = StepMix.combine(stepBase | stepBits, 2, ~stepBase ^ stepBits, 1);
                            stateKey = -717449014;
                            state = stateBase ^ stateKey;
                            continue;
                        }
                        stateBase = ((~ThrottleGate.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (ThrottleGate.class.getName().length() & 0x40094861 | 0x50084862);
                        stateKey = -887872332;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                case 974072829:
                    {
                        int dataLength = data.length;
                        int divisorBase = (~ThrottleGate.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int divisorBits = ThrottleGate.class.getName().length() & 0xf006550 | 0x65003700;
                        int negDivisorBase = -divisorBase;
                        // pos becomes the number of bytes left over after whole blocks; it is the
                        // starting count for the tail XOR loop.
                        pos = dataLength % (0x6f267ff2 ^ (~negDivisorBase & divisorBits) - (negDivisorBase & ~divisorBits));
                        stateBase = ((~ThrottleGate.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (ThrottleGate.class.getName().length() & 0x900c5408 | 0x11004008);
                        stateKey = -195569723;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                case 998066383:
                    pos = ((ClassSalt.mix(ThrottleGate.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((ThrottleGate.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    // blockEnd is the length rounded down to a multiple of the divisor, so block
                    // steps, which advance pos by 4, stay inside the array.
                    blockEnd = data.length - data.length % (((~ThrottleGate.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (ThrottleGate.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    stateBase = ((~ThrottleGate.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (ThrottleGate.class.getName().length() & 0x91180012 | 0xb9102a00);
                    stateKey = 1002689495;
                    state = stateBase ^ stateKey;
                    continue;
                case 1314339506:
                    // Only normal way out of the loop.
                    return;
                case 1734050766:
                    {
                        int invLen = ~ThrottleGate.class.getName().length();
                        // Another tail byte remains while pos is positive; at zero the state moves
                        // on toward the exit.
                        if (pos > 0) {
                            int nameLen = ThrottleGate.class.getName().length();
                            stateBase = ((invLen | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLen + 402735200 - (nameLen | 0x18014060));
                            stateKey = -115901203;
                            state = stateBase ^ stateKey;
                            continue;
                        }
                        int stepBits = ThrottleGate.class.getName().length() & 0x1120000 | 0x21004004;
                        int negStep = -((invLen | 0x5a0ddfdd) & 0x18120300);
                        altBase = (~negStep & stepBits) - (negStep & ~stepBits);
                        altKey = 2001041846;
                        state = altKey ^ altBase;
                        continue;
                    }
                case 1771480224:
                    {
                        // Write-out: left and right are split back into bytes at pos plus fixed
                        // offsets, each masked and shifted by amounts from the class-name length.
                        data[(((~ThrottleGate.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (ThrottleGate.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + pos] = (byte) ((((~ThrottleGate.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((ThrottleGate.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & left);
                        int index1 = (((~ThrottleGate.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (ThrottleGate.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + pos;
                        int shiftBase = (~ThrottleGate.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int nameLen = ThrottleGate.class.getName().length();
                        // >> binds tighter than &, so left is shifted arithmetically first and
                        // then masked to the byte wanted.
                        data[index1] = (byte) (left
                                >> (shiftBase + (nameLen + 558960896 - (nameLen | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~ThrottleGate.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (ThrottleGate.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int indexBase = ((~ThrottleGate.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (ThrottleGate.class.getName().length() & 0x30024 | 0x801010e0);
                        // index2 comes from OffsetMix.combine over pos and two class-derived
                        // values.
                        int index2 = OffsetMix.combine(~indexBase | 0x883315f6, 2, -2009917962 - indexBase, 2, pos);
                        int maskBase = (~ThrottleGate.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int nameLenB = ThrottleGate.class.getName().length();
                        int maskBits = ~((0x38b80309 & nameLenB) + 276825601 - (nameLenB & 0x10800201));
                        int negMaskBase = -maskBase;
                        data[index2] = (byte) ((ConstMix.combine(~negMaskBase, maskBits, 2, maskBits + negMaskBase + 1) ^ 0x38f887e2) & right);
                        int index3 = (((~ThrottleGate.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (ThrottleGate.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + pos;
                        Class<ThrottleGate> owner = ThrottleGate.class;
                        int invLen = ~ThrottleGate.class.getName().length();
                        int ownerTerm = ClassSalt.mix(owner, 0x4763fdfc | invLen) + (ThrottleGate.class.getName().length() & 0x2831c0e0);
                        // An arithmetic shift, so a negative right brings copies of its sign bit
                        // down before masking.
                        int rightShifted = right >> (0x7cbdc0fa ^ (ThrottleGate.class.getName().length() | 0x2831c0e0) - (invLen | 0x6f73fdfc)
                                + ownerTerm + (ThrottleGate.class.getName().length() & 0x68940010 | 0x548c0012));
                        int finalBase = (~ThrottleGate.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int finalBits = ThrottleGate.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negFinalBase = -finalBase;
                        data[index3] = (byte) (rightShifted & (0xffcac419 ^ (~negFinalBase & finalBits) - (negFinalBase & ~finalBits)));
                        // Moves to the next 4-byte block; the block check then compares pos with
                        // blockEnd.
                        pos += 4;
                        stateBase = ((~ThrottleGate.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (ThrottleGate.class.getName().length() & 0x2002010 | 0x21402);
                        stateKey = -1824662634;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                case 2093236949:
                    {
                        // While round is below the limit another round runs; otherwise the
                        // write-out step follows.
                        if (round < (((~ThrottleGate.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (ThrottleGate.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            sumBase = ((~ThrottleGate.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (ThrottleGate.class.getName().length() & 0x34222601 | 0x14002004);
                            sumOffset = -1287294623 - sumBase;
                            sumMask = 1287294622;
                            // Same identity as in the block-load step: sumMask is ~C and sumOffset
                            // is C - sumBase for C = -1287294623, so the next state is sumBase ^
                            // -1287294623.
                            state = (sumBase & sumMask) * 2 + sumOffset;
                            continue;
                        }
                        int invLen = ~ThrottleGate.class.getName().length();
                        stateBase = (0x4411012e & -1207265904 + invLen + (-invLen - 1 | 0x47f56a70))
                                + (ThrottleGate.class.getName().length() & 0x4d110460 | 0x9000440);
                        stateKey = 612868558;
                        state = stateBase ^ stateKey;
                        continue;
                    }
                default:
                    {
                        int invLen = ~ThrottleGate.class.getName().length();
                        int base = (0xed53ecfc | invLen) + 45165696 - (invLen | 0xeff3ecfc);
                        // Unknown states are sent to a fixed state built from LinearMix.combine,
                        // MaskMix.combine and the class-name length.
                        stateBase = LinearMix.combine(base, 3, -MaskMix.combine(base, -4, 1, ThrottleGate.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        stateKey = -361272203;
                        state = stateBase ^ stateKey;
                        continue;
                    }
            }
            // Reached only by the two steps that break, which are exactly the ones setting
            // tailBase and tailKey.
            state = tailKey ^ tailBase;
        }
    }

    /**
     * Transforms {@code data} in place with {@code key}, four bytes at a time, then the remaining tail bytes.
     */
    public static void unfoldWords(byte[] data, byte[] key) {
        // Same word-then-tail plan as unmaskWords and unmixWords, with its own key/data
        // combination; data and key may both be changed in place.
        byte[] source = data;
        byte[] keyBytes = null;
        int state = -1003175592;
        int rem = 0;
        int tail = 0;
        int pos = 0;
        byte[] work = null;
        while (true) {
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            // folded is state rotated right by 8 bits, by the same identities as in unmixWords.
            int folded = ~((~stateShifted | 0xbeb383ec | stateBit) - (stateShifted & 0xbeb383ec | stateBit));
            int adjusted = -1171264002 - (folded & 2 | -130029571 - folded);
            // Default next state; it is also the exit value reached when no tail bytes remain.
            state = -1216566512;
            int proceed = 1;
            // ~a + (a | 1) * 2 == a ^ 1, so the key is adjusted ^ 1 ^ 0xbdd888e4.
            switch (0xbdd888e4 ^ ~adjusted + (adjusted | 1) * 2) {
                case -1922532006:
                    {
                        int length = work.length;
                        int negRem = 0 - rem;
                        // The key-check index comes from IndexMix.combine; the read itself must
                        // stay in range even though its value cannot change proceed.
                        double keyAsDouble = (byte) keyBytes[IndexMix.combine(0, length & 2 | MaskMix.combine(negRem, -4, 1, length), negRem * 3, 1)];
                        // NaN comparisons are false, so proceed stays 1 and the next state is the
                        // one the key-adjust step also sets.
                        if ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) <= -1) {
                            proceed = 0;
                        }
                        if (proceed != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tail = rem;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        // The two negations cancel, so remainder is length % 4.
                        int remainder = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) == a - b, so the test is length - length % 4 <= 0,
                        // true for lengths 0 to 3.
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            proceed = 0;
                        }
                        // Net result: the word-step value when a whole word exists, else the
                        // remainder-step value; the word step uses the same pair.
                        state = proceed != 0 ? -1515449616 : 935800592;
                        if (proceed == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        work = source;
                        pos = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = work.length;
                        int negTail = 0 - tail;
                        // Both key indices reduce to length - tail, so current and other are the
                        // same key byte.
                        int index = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBytes[index];
                        int sameLength = work.length;
                        byte other = keyBytes[(negTail | sameLength) - (0x45569591 & ~negTail & sameLength) + ((negTail | 0x45569591) & sameLength)];
                        // (o ^ ~c) + 2 * (o | c) + 1 == o + c, so with o == c the slot becomes
                        // twice its value modulo 256.
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // pos is a multiple of 4, so pos | 0xfffffffc is -4 and index3 = pos + 3;
                        // index2 and index1 below reduce to pos + 2 and pos + 1.
                        int index3 = pos - 1 - (pos | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[index3];
                        int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int posPlusTwo = pos + 2;
                        int index2 = posPlusTwo - (pos & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                        // PairMix.combine joins the byte2 and top pieces of the key word.
                        int keyHigh = PairMix.combine(keyByte2Shifted, keyTopShifted, 1, -1 - keyByte2Shifted | -1 - keyTopShifted);
                        int index1 = posPlusTwo + (-1 - pos | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                        // a - 1 - (~b | a) == a | b, so keyUpper is keyHigh with byte 1 ORed in at
                        // bits 8..15.
                        int keyUpper = keyByte1Shifted - 1 - (~keyHigh | keyByte1Shifted);
                        int keyByte0 = keyBytes[pos] & 0xff;
                        // ~((b | ~a | c) - ((a & c) | b)) == a | b, so keyWord is keyUpper |
                        // keyByte0, the key bytes read little-endian.
                        int keyWord = ~((keyByte0 | (~keyUpper | 0xd2faa664)) - (keyUpper & 0xd2faa664 | keyByte0));
                        byte dataTop = (byte) work[index3];
                        int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = work[index2] & 0xff;
                        int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = work[index1] & 0xff;
                        int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = work[pos] & 0xff;
                        double keyWordAsDouble = keyWord;
                        // NaN comparisons are false, so the shift is 0 and keyShifted equals
                        // keyWord.
                        int keyShifted = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // dataTopShifted has its low 24 bits clear, so its & 2 is 0 and the OR
                        // leaves 1983400305 - dataTopShifted unchanged; the value is
                        // dataTopShifted minus the sum of the two literals, with int wraparound.
                        int dataTopAdjusted = -659933419 - (1983400305 - dataTopShifted | dataTopShifted & 2);
                        // (a ^ ~b) + 2 * (a | b) + 1 == a + b, so this adds the byte2 piece; the
                        // next two lines add byte 0 and the byte-1 piece by (a ^ b) + 2(a & b) ==
                        // a + b and (a | b) + (a & b) == a + b.
                        int dataHigh = (dataTopAdjusted ^ ~dataByte2Shifted) + (dataTopAdjusted | dataByte2Shifted) * 2 + 1;
                        int dataUpper = (dataHigh ^ dataByte0) + (dataHigh & dataByte0) * 2;
                        int dataWord = (dataUpper | dataByte1Shifted) - (0x8249843b & ~dataByte1Shifted & dataUpper) + ((dataByte1Shifted | 0x8249843b) & dataUpper);
                        // The result comes from CrossMix.combine over keyShifted, dataWord and
                        // their OR.
                        int result = CrossMix.combine(keyShifted | dataWord, 2, keyShifted, dataWord);
                        // Written back little-endian, low byte at pos.
                        work[pos] = (byte) result;
                        work[index1] = (byte) (result >>> 8);
                        work[index2] = (byte) (result >>> 16);
                        work[index3] = (byte) (result >>> 24);
                        // Adds 4, by (a ^ 4) + 2 * (a & 4) == a + 4.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int length = work.length;
                        int negRem = 0 - work.length % 4;
                        long posWide = pos;
                        // 2 * (a | b) - (a ^ b) == a + b, so the limit is length - length % 4; for
                        // 19 bytes it is 16.
                        long limitWide = (length | negRem) * 2 - (length ^ negRem);
                        int more = (posWide < limitWide ? -1 : posWide == limitWide ? 0 : 1) >>> 31 & 1;
                        // Loops back to the word step while pos is below the limit, else sets the
                        // remainder-step value used by the init step.
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        rem = work.length % 4;
                        long remWide = rem;
                        // 1 when the remainder is 0; the state then stays at the exit value,
                        // otherwise the break leads to the key check.
                        int tooShort = (remWide < 1L ? -1 : remWide == 1L ? 0 : 1) >>> 31 & 1;
                        if (tooShort == 0) {
                            state = 935800592;
                        }
                        if (tooShort != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // Only normal way out of the loop.
                    return;
                case 1879000533:
                    {
                        int length = work.length;
                        int negTail = 0 - tail;
                        int tailAgain = 0 - negTail;
                        int combined = tailAgain | length;
                        int sameLength = work.length;
                        // (a ^ b) - 2 * (~a & b) == a - b, so the data byte read is at length -
                        // tail, and the key index and the write index reduce to the same slot.
                        byte current = work[(tailAgain ^ sameLength) - (~sameLength & tailAgain) * 2];
                        int lengthAgain = work.length;
                        byte keyByte = keyBytes[(negTail | lengthAgain) * 2 - (lengthAgain ^ negTail)];
                        // ~k + 2 * (k | 1) == k ^ 1, so after the two XORs the tail byte becomes
                        // key byte XOR data byte; with tail counting 3, 2, 1 a 19-byte array has
                        // bytes 16, 17 and 18 handled this way.
                        work[combined - tailAgain * 2 + (length ^ tailAgain ^ combined)] = (byte) ((byte) ~keyByte + (byte) (2 * (byte) (keyByte | 1))
                                ^ current ^ 1);
                        // ~tail + 2 * tail == tail - 1, the count for the next tail byte.
                        rem = ~tail + tail * 2;
                        long tailWide = tail;
                        // 1 when tail was below 2; the state then stays at the exit value,
                        // otherwise the break leads back to the key check.
                        int more = (tailWide < 2L ? -1 : tailWide == 2L ? 0 : 1) >>> 31 & 1;
                        if (more == 0) {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Unknown keys go to a fixed state.
                    state = 935800592;
                    continue;
            }
            state = -1058029970;
        }
    }

    /**
     * Stores the current time for {@code key} unless the key is already present.
     */
    public final void recordAccess(String key) {
        // Thirteen data bytes, one of them computed from ClassSalt.mix and the class-name length.
        byte[] firstBytes = {-106,
                (byte) (((ClassSalt.mix(ThrottleGate.class, -1) | 0xe01fd907) & 0x768090)
                + (ThrottleGate.class.getName().length() & 0x600290 | 0x8011600) ^ 0x87796cd), -119, -37, -74, -82, 43, 91, 122,
                89, -116, -101, -36};
        int maskAlpha = (~ThrottleGate.class.getName().length() | 0xd71f482f) & 0x16801030;
        long seedAlpha = ThrottleGate.class.getName().length() & 0x80801059;
        // Same spread, add and gather chain as in the static initializer, seeded from the masked
        // class-name length.
        long spreadAlpha = ((((seedAlpha >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedAlpha >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedAlpha >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedAlpha & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + -7686143363777206890L;
        long topBitsAlpha = spreadAlpha >>> 48 & 0xaaaaL;
        long topPairsAlpha = (topBitsAlpha >>> 2 | topBitsAlpha >>> 1) & 0x33333333L;
        long topNibblesAlpha = (topPairsAlpha >>> 2 | topPairsAlpha) & 0xf0f0f0fL;
        long upperBitsAlpha = spreadAlpha >>> 32 & 0xaaaaL;
        long upperPairsAlpha = (upperBitsAlpha >>> 2 | upperBitsAlpha >>> 1) & 0x33333333L;
        long upperNibblesAlpha = (upperPairsAlpha >>> 2 | upperPairsAlpha) & 0xf0f0f0fL;
        long lowerBitsAlpha = spreadAlpha >>> 16 & 0xaaaaL;
        long lowerPairsAlpha = (lowerBitsAlpha >>> 2 | lowerBitsAlpha >>> 1) & 0x33333333L;
        long lowerNibblesAlpha = (lowerPairsAlpha >>> 2 | lowerPairsAlpha) & 0xf0f0f0fL;
        long bottomBitsAlpha = spreadAlpha & 0xaaaaL;
        long bottomPairsAlpha = (bottomBitsAlpha >>> 2 | bottomBitsAlpha >>> 1) & 0x33333333L;
        long bottomNibblesAlpha = (bottomPairsAlpha >>> 2 | bottomPairsAlpha) & 0xf0f0f0fL;
        int saltBits = (ClassSalt.mix(ThrottleGate.class, -1) | 0xfecdb65d) & 0x2003469;
        int nameLength = ThrottleGate.class.getName().length();
        // The key array is a new, empty array on each call, so any write the routine makes into
        // its key cannot carry over to a later call.
        unmixWords(firstBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(firstBytes, charset).intern();
        Map map = ThrottleGate.timestamps;
        // A key already present keeps its stored time and the method goes on to the
        // string-building steps below instead of returning; LinkedHashMap allows one null key, so
        // null is recorded like any other key.
        if (!map.containsKey(key)) {
            // The long from System.currentTimeMillis() is autoboxed to Long, the type releaseKey
            // casts to.
            map.put(key, System.currentTimeMillis());
            return;
        }
        // Thirteen more data bytes with one computed element, again rewritten by unmixWords with a
        // fresh empty key.
        byte[] secondBytes = {-100, 119, -23, 77, -33, -19, -52, 49, 65, 78,
                (byte) (((~ThrottleGate.class.getName().length() | 0xb56cd6d9) & 0xb42020c0)
                + (ThrottleGate.class.getName().length() & 0x2002021 | 0x3011521) ^ 0xb72135eb), -27, -104};
        unmixWords(secondBytes, new byte[]{});
        new String(secondBytes, charset).intern();
        // Twenty data bytes; one slot below is chosen by a computed index.
        byte[] thirdBytes = new byte[20];
        thirdBytes[0] = 0;
        thirdBytes[1] = 6;
        thirdBytes[2] = -125;
        thirdBytes[3] = -24;
        thirdBytes[4] = -38;
        thirdBytes[5] = 70;
        thirdBytes[6] = 123;
        thirdBytes[7] = 127;
        thirdBytes[8] = 2;
        thirdBytes[9] = -111;
        // seedBeta is negative before widening (complement of a non-negative length, ORed with a
        // constant), so the long sign-extends; only its low four bytes are spread.
        long seedBeta = ~ThrottleGate.class.getName().length() | 0x5e7d51ef;
        long spreadBeta = 4901324869046915072L + (((((seedBeta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((seedBeta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedBeta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedBeta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsBeta = spreadBeta >>> 48 & 0xaaaaL;
        long topPairsBeta = (topBitsBeta >>> 2 | topBitsBeta >>> 1) & 0x33333333L;
        long topNibblesBeta = (topPairsBeta >>> 2 | topPairsBeta) & 0xf0f0f0fL;
        long upperBitsBeta = spreadBeta >>> 32 & 0xaaaaL;
        long upperPairsBeta = (upperBitsBeta >>> 2 | upperBitsBeta >>> 1) & 0x33333333L;
        long upperNibblesBeta = (upperPairsBeta >>> 2 | upperPairsBeta) & 0xf0f0f0fL;
        long lowerBitsBeta = spreadBeta >>> 16 & 0xaaaaL;
        long lowerPairsBeta = (lowerBitsBeta >>> 2 | lowerBitsBeta >>> 1) & 0x33333333L;
        long lowerNibblesBeta = (lowerPairsBeta >>> 2 | lowerPairsBeta) & 0xf0f0f0fL;
        long bottomBitsBeta = spreadBeta & 0xaaaaL;
        long bottomPairsBeta = (bottomBitsBeta >>> 2 | bottomBitsBeta >>> 1) & 0x33333333L;
        long bottomNibblesBeta = (bottomPairsBeta >>> 2 | bottomPairsBeta) & 0xf0f0f0fL;
        int thirdLength = ThrottleGate.class.getName().length();
        // The index mixes masked name-length bits with the gathered beta value and a constant, and
        // must fall in 0..19.
        thirdBytes[0xa3546fcb ^ (0xa1446f00 & thirdLength ^ 0x444101) + (thirdLength & 0x444100) + (int) ((bottomNibblesBeta >>> 4 | bottomNibblesBeta) & 0xff00ffL
                | (((lowerNibblesBeta >>> 4 | lowerNibblesBeta) & 0xff00ffL) << 8
                | (((upperNibblesBeta >>> 4 | upperNibblesBeta) & 0xff00ffL) << 16) + (((topNibblesBeta >>> 4 | topNibblesBeta) & 0xff00ffL) << 24)))] = -75;
        thirdBytes[11] = 19;
        thirdBytes[12] = 54;
        thirdBytes[13] = -126;
        thirdBytes[14] = -33;
        thirdBytes[15] = -82;
        thirdBytes[16] = -30;
        thirdBytes[17] = -110;
        thirdBytes[18] = 43;
        thirdBytes[19] = 105;
        // Twenty key bytes to match the twenty data bytes; several values and one index below are
        // computed from the class-name length.
        byte[] thirdKey = new byte[20];
        thirdKey[0] = 79;
        thirdKey[1] = 118;
        int maskGamma = (~ThrottleGate.class.getName().length() | 0xdd796612) & 0x32e4484;
        long seedGamma = ThrottleGate.class.getName().length();
        long spreadGamma = 1125990101172564L + (((((seedGamma >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedGamma >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedGamma >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedGamma & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsGamma = spreadGamma >>> 48 & 0xaaaaL;
        long topPairsGamma = (topBitsGamma >>> 2 | topBitsGamma >>> 1) & 0x33333333L;
        long topNibblesGamma = (topPairsGamma >>> 2 | topPairsGamma) & 0xf0f0f0fL;
        long upperBitsGamma = spreadGamma >>> 32 & 0xaaaaL;
        long upperPairsGamma = (upperBitsGamma >>> 2 | upperBitsGamma >>> 1) & 0x33333333L;
        long upperNibblesGamma = (upperPairsGamma >>> 2 | upperPairsGamma) & 0xf0f0f0fL;
        long lowerBitsGamma = spreadGamma >>> 16 & 0xaaaaL;
        long lowerPairsGamma = (lowerBitsGamma >>> 2 | lowerBitsGamma >>> 1) & 0x33333333L;
        long lowerNibblesGamma = (lowerPairsGamma >>> 2 | lowerPairsGamma) & 0xf0f0f0fL;
        long bottomBitsGamma = spreadGamma & 0xaaaaL;
        long bottomPairsGamma = (bottomBitsGamma >>> 2 | bottomBitsGamma >>> 1) & 0x33333333L;
        long bottomNibblesGamma = (bottomPairsGamma >>> 2 | bottomPairsGamma) & 0xf0f0f0fL;
        thirdKey[2] = (byte) (maskGamma + ((int) ((bottomNibblesGamma >>> 4 | bottomNibblesGamma) & 0xff00ffL | (((lowerNibblesGamma >>> 4 | lowerNibblesGamma) & 0xff00ffL) << 8
                | (((upperNibblesGamma >>> 4 | upperNibblesGamma) & 0xff00ffL) << 16) + (((topNibblesGamma >>> 4 | topNibblesGamma) & 0xff00ffL) << 24))) | 0x11021a)
                ^ 0xfcc0b978);
        thirdKey[3] = -102;
        thirdKey[4] = -69;
        thirdKey[5] = 50;
        thirdKey[6] = 18;
        thirdKey[7] = 16;
        thirdKey[8] = 108;
        thirdKey[9] = -79;
        thirdKey[10] = (byte) (((~ThrottleGate.class.getName().length() | 0xf73d9c6d) & 0x4802d612)
                + ((ThrottleGate.class.getName().length() | 0xf764bded) - -144392723 | 0x990000) ^ 0xb76429d0);
        thirdKey[11] = (byte) (((~ThrottleGate.class.getName().length() | 0xe358e9c8) & 0x34110800)
                + (ThrottleGate.class.getName().length() & 0x14090000 | 0x88420) ^ 0x34198c5a);
        thirdKey[12] = 66;
        thirdKey[13] = -22;
        thirdKey[14] = -1;
        thirdKey[15] = -64;
        int slotBits = (~ThrottleGate.class.getName().length() | 0x7c3a8d1c) & 0x2c10c86c;
        int slotLength = ThrottleGate.class.getName().length();
        // slotLength + 42353248 - (slotLength | 0x2864260) == slotLength & 0x2864260, since
        // 42353248 is 0x2864260; the full index must fall in 0..19.
        thirdKey[slotBits + (0x12ae0200 | 42353248 + slotLength - (slotLength | 0x2864260)) ^ 0x3ebeca7c] = -125;
        thirdKey[17] = (byte) (((~ThrottleGate.class.getName().length() | 0x48bbc1ea) & 0xc002c502)
                + (ThrottleGate.class.getName().length() & 0x88500430 | 0x8502034) ^ 0x37ad1ac9);
        thirdKey[18] = 78;
        long seedDelta = ThrottleGate.class.getName().length();
        long spreadDelta = 6148914691236517205L + (((((seedDelta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((seedDelta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedDelta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedDelta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // This chain masks with 0x5555 and uses >>> 1, so it gathers the even-position bits
        // instead of the odd ones: a field of 0b0101 becomes 0b11.
        long topBitsDelta = spreadDelta >>> 48 & 0x5555L;
        long topPairsDelta = (topBitsDelta >>> 1 | topBitsDelta) & 0x33333333L;
        long topNibblesDelta = (topPairsDelta >>> 2 | topPairsDelta) & 0xf0f0f0fL;
        long upperBitsDelta = spreadDelta >>> 32 & 0x5555L;
        long upperPairsDelta = (upperBitsDelta >>> 1 | upperBitsDelta) & 0x33333333L;
        long upperNibblesDelta = (upperPairsDelta >>> 2 | upperPairsDelta) & 0xf0f0f0fL;
        long lowerBitsDelta = spreadDelta >>> 16 & 0x5555L;
        long lowerPairsDelta = (lowerBitsDelta >>> 1 | lowerBitsDelta) & 0x33333333L;
        long lowerNibblesDelta = (lowerPairsDelta >>> 2 | lowerPairsDelta) & 0xf0f0f0fL;
        long bottomBitsDelta = spreadDelta & 0x5555L;
        long bottomPairsDelta = (bottomBitsDelta >>> 1 | bottomBitsDelta) & 0x33333333L;
        long bottomNibblesDelta = (bottomPairsDelta >>> 2 | bottomPairsDelta) & 0xf0f0f0fL;
        thirdKey[(((int) ((bottomNibblesDelta >>> 4 | bottomNibblesDelta) & 0xff00ffL | (((lowerNibblesDelta >>> 4 | lowerNibblesDelta) & 0xff00ffL) << 8
                | (((upperNibblesDelta >>> 4 | upperNibblesDelta) & 0xff00ffL) << 16) + (((topNibblesDelta >>> 4 | topNibblesDelta) & 0xff00ffL) << 24))) | 0xffe291cb)
                & 0x22800186) + (ThrottleGate.class.getName().length() & 0x80014 | 0x11481410) ^ 0x33c81585] = 73;
        // The data and the key are both twenty bytes, so every key index the word and tail steps
        // compute from the data length stays inside the key.
        unmixWords(thirdBytes, thirdKey);
        new String(thirdBytes, charset).intern();
        // These values are computed from the class-name length and fixed constants in the same way
        // as the slot indices above.
        int spareSlot = ((~ThrottleGate.class.getName().length() | 0xf6612605) & 0x11417c2e)
                + (ThrottleGate.class.getName().length() & 0x45005a6a | 0x460402c0) ^ 0x57457ee0;
        int maskEpsilon = (~ThrottleGate.class.getName().length() | 0xb52c19e) & 0x8230304;
        long seedEpsilon = ThrottleGate.class.getName().length() & 0x1a18240;
        long spreadEpsilon = ((((seedEpsilon >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedEpsilon >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedEpsilon >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedEpsilon & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 6149266536031151445L;
        long topBitsEpsilon = spreadEpsilon >>> 48 & 0xaaaaL;
        long topPairsEpsilon = (topBitsEpsilon >>> 2 | topBitsEpsilon >>> 1) & 0x33333333L;
        long topNibblesEpsilon = (topPairsEpsilon >>> 2 | topPairsEpsilon) & 0xf0f0f0fL;
        long upperBitsEpsilon = spreadEpsilon >>> 32 & 0xaaaaL;
        long upperPairsEpsilon = (upperBitsEpsilon >>> 2 | upperBitsEpsilon >>> 1) & 0x33333333L;
        long upperNibblesEpsilon = (upperPairsEpsilon >>> 2 | upperPairsEpsilon) & 0xf0f0f0fL;
        long lowerBitsEpsilon = spreadEpsilon >>> 16 & 0xaaaaL;
        long lowerPairsEpsilon = (lowerBitsEpsilon >>> 2 | lowerBitsEpsilon >>> 1) & 0x33333333L;
        long lowerNibblesEpsilon = (lowerPairsEpsilon >>> 2 | lowerPairsEpsilon) & 0xf0f0f0fL;
        long bottomBitsEpsilon = spreadEpsilon & 0xaaaaL;
        long bottomPairsEpsilon = (bottomBitsEpsilon >>> 2 | bottomBitsEpsilon >>> 1) & 0x33333333L;
        long bottomNibblesEpsilon = (bottomPairsEpsilon >>> 2 | bottomPairsEpsilon) & 0xf0f0f0fL;
        int mixedEpsilon = maskEpsilon + (int) (((bottomNibblesEpsilon >>> 4 | bottomNibblesEpsilon) & 0xff00ffL) + ((((lowerNibblesEpsilon >>> 4 | lowerNibblesEpsilon) & 0xff00ffL) << 8)
                + ((((upperNibblesEpsilon >>> 4 | upperNibblesEpsilon) & 0xff00ffL) << 16) + (((topNibblesEpsilon >>> 4 | topNibblesEpsilon) & 0xff00ffL) << 24)))) ^ 0x9a38371;
        int maskZeta = (~ThrottleGate.class.getName().length() | 0x1bea08bd) & 0x886820a2;
        int zetaLength = ThrottleGate.class.getName().length();
        int sumZeta = (0xd0102006 & zetaLength ^ 0x52100204) + (zetaLength & 0x50100004) + maskZeta;
        // (c | s) - (c & s) == c ^ s, so mixedZeta is sumZeta ^ 0x2587dd1c.
        int mixedZeta = (0x2587dd1c | sumZeta) - (0x2587dd1c & sumZeta);
        long seedEta = ~ThrottleGate.class.getName().length();
        long spreadEta = ((((seedEta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedEta >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedEta >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedEta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6172914849301240405L;
        long topBitsEta = spreadEta >>> 48 & 0xaaaaL;
        long topPairsEta = (topBitsEta >>> 2 | topBitsEta >>> 1) & 0x33333333L;
        long topNibblesEta = (topPairsEta >>> 2 | topPairsEta) & 0xf0f0f0fL;
        long upperBitsEta = spreadEta >>> 32 & 0xaaaaL;
        long upperPairsEta = (upperBitsEta >>> 2 | upperBitsEta >>> 1) & 0x33333333L;
        long upperNibblesEta = (upperPairsEta >>> 2 | upperPairsEta) & 0xf0f0f0fL;
        long lowerBitsEta = spreadEta >>> 16 & 0xaaaaL;
        long lowerPairsEta = (lowerBitsEta >>> 2 | lowerBitsEta >>> 1) & 0x33333333L;
        long lowerNibblesEta = (lowerPairsEta >>> 2 | lowerPairsEta) & 0xf0f0f0fL;
        long bottomBitsEta = spreadEta & 0xaaaaL;
        long bottomPairsEta = (bottomBitsEta >>> 2 | bottomBitsEta >>> 1) & 0x33333333L;
        long bottomNibblesEta = (bottomPairsEta >>> 2 | bottomPairsEta) & 0xf0f0f0fL;
        // The data array starts empty while the key holds 23 bytes; unmixWords is still run with
        // both.
        byte[] fourthBytes = {};
        byte[] fourthKey = new byte[23];
        fourthKey[0] = 83;
        long seedTheta = ((~ThrottleGate.class.getName().length() | 0xf77b881a) & 0xc0880a91)
                + (ThrottleGate.class.getName().length() & 0x2800289 | 0x2052108);
        long spreadTheta = 5765804139649253701L + ((((seedTheta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedTheta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedTheta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedTheta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Even-bit gather again, as in the delta chain above.
        long topBitsTheta = spreadTheta >>> 48 & 0x5555L;
        long topPairsTheta = (topBitsTheta >>> 1 | topBitsTheta) & 0x33333333L;
        long topNibblesTheta = (topPairsTheta >>> 2 | topPairsTheta) & 0xf0f0f0fL;
        long upperBitsTheta = spreadTheta >>> 32 & 0x5555L;
        long upperPairsTheta = (upperBitsTheta >>> 1 | upperBitsTheta) & 0x33333333L;
        long upperNibblesTheta = (upperPairsTheta >>> 2 | upperPairsTheta) & 0xf0f0f0fL;
        long lowerBitsTheta = spreadTheta >>> 16 & 0x5555L;
        long lowerPairsTheta = (lowerBitsTheta >>> 1 | lowerBitsTheta) & 0x33333333L;
        long lowerNibblesTheta = (lowerPairsTheta >>> 2 | lowerPairsTheta) & 0xf0f0f0fL;
        long bottomBitsTheta = spreadTheta & 0x5555L;
        long bottomPairsTheta = (bottomBitsTheta >>> 1 | bottomBitsTheta) & 0x33333333L;
        long bottomNibblesTheta = (bottomPairsTheta >>> 2 | bottomPairsTheta) & 0xf0f0f0fL;
        // The (int) and (byte) casts keep only the low 8 bits of the gathered value.
        fourthKey[1] = (byte) (int) ((bottomNibblesTheta >>> 4 | bottomNibblesTheta) & 0xff00ffL | (((lowerNibblesTheta >>> 4 | lowerNibblesTheta) & 0xff00ffL) << 8)
                + (((upperNibblesTheta >>> 4 | upperNibblesTheta) & 0xff00ffL) << 16 | ((topNibblesTheta >>> 4 | topNibblesTheta) & 0xff00ffL) << 24));
        fourthKey[2] = -17;
        long seedIota = ~ThrottleGate.class.getName().length() | 0xda51e7cf;
        long spreadIota = 289655412013204480L + ((((seedIota >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedIota >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedIota >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedIota & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsIota = spreadIota >>> 48 & 0xaaaaL;
        long topPairsIota = (topBitsIota >>> 2 | topBitsIota >>> 1) & 0x33333333L;
        long topNibblesIota = (topPairsIota >>> 2 | topPairsIota) & 0xf0f0f0fL;
        long upperBitsIota = spreadIota >>> 32 & 0xaaaaL;
        long upperPairsIota = (upperBitsIota >>> 2 | upperBitsIota >>> 1) & 0x33333333L;
        long upperNibblesIota = (upperPairsIota >>> 2 | upperPairsIota) & 0xf0f0f0fL;
        long lowerBitsIota = spreadIota >>> 16 & 0xaaaaL;
        long lowerPairsIota = (lowerBitsIota >>> 2 | lowerBitsIota >>> 1) & 0x33333333L;
        long lowerNibblesIota = (lowerPairsIota >>> 2 | lowerPairsIota) & 0xf0f0f0fL;
        long bottomBitsIota = spreadIota & 0xaaaaL;
        long bottomPairsIota = (bottomBitsIota >>> 2 | bottomBitsIota >>> 1) & 0x33333333L;
        long bottomNibblesIota = (bottomPairsIota >>> 2 | bottomPairsIota) & 0xf0f0f0fL;
        fourthKey[(int) (((bottomNibblesIota >>> 4 | bottomNibblesIota) & 0xff00ffL) + (((lowerNibblesIota >>> 4 | lowerNibblesIota) & 0xff00ffL) << 8
                | (((upperNibblesIota >>> 4 | upperNibblesIota) & 0xff00ffL) << 16 | ((topNibblesIota >>> 4 | topNibblesIota) & 0xff00ffL) << 24)))
                + (ThrottleGate.class.getName().length() & 0x25040a21 | 0x4220209) ^ 0x27662f2a] = 46;
        fourthKey[4] = -118;
        fourthKey[5] = 42;
        fourthKey[6] = 7;
        fourthKey[7] = 80;
        int maskKappa = (~ThrottleGate.class.getName().length() | 0x3e14bf9) & 0x4100a4f0;
        long seedKappa = ThrottleGate.class.getName().length() & 0x4000a400;
        long spreadKappa = ((((seedKappa >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedKappa >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedKappa >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedKappa & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + -7686068322108615339L;
        long topBitsKappa = spreadKappa >>> 48 & 0xaaaaL;
        long topPairsKappa = (topBitsKappa >>> 2 | topBitsKappa >>> 1) & 0x33333333L;
        long topNibblesKappa = (topPairsKappa >>> 2 | topPairsKappa) & 0xf0f0f0fL;
        long upperBitsKappa = spreadKappa >>> 32 & 0xaaaaL;
        long upperPairsKappa = (upperBitsKappa >>> 2 | upperBitsKappa >>> 1) & 0x33333333L;
        long upperNibblesKappa = (upperPairsKappa >>> 2 | upperPairsKappa) & 0xf0f0f0fL;
        long lowerBitsKappa = spreadKappa >>> 16 & 0xaaaaL;
        long lowerPairsKappa = (lowerBitsKappa >>> 2 | lowerBitsKappa >>> 1) & 0x33333333L;
        long lowerNibblesKappa = (lowerPairsKappa >>> 2 | lowerPairsKappa) & 0xf0f0f0fL;
        long bottomBitsKappa = spreadKappa & 0xaaaaL;
        long bottomPairsKappa = (bottomBitsKappa >>> 2 | bottomBitsKappa >>> 1) & 0x33333333L;
        long bottomNibblesKappa = (bottomPairsKappa >>> 2 | bottomPairsKappa) & 0xf0f0f0fL;
        int packedKappa = (int) (((bottomNibblesKappa >>> 4 | bottomNibblesKappa) & 0xff00ffL) + (((lowerNibblesKappa >>> 4 | lowerNibblesKappa) & 0xff00ffL) << 8
                | (((upperNibblesKappa >>> 4 | upperNibblesKappa) & 0xff00ffL) << 16) + (((topNibblesKappa >>> 4 | topNibblesKappa) & 0xff00ffL) << 24)));
        // (a & b) * 2 + (a ^ b) == a + b, so slotKappa is packedKappa + maskKappa.
        int slotKappa = (packedKappa & maskKappa) * 2 + (packedKappa ^ maskKappa);
        // -1045895944 is 0xc1a8e4f8 as an int and c + x - 2 * (x & c) == x ^ c, so the index is
        // slotKappa ^ 0xc1a8e4f8; it must fall in 0..22.
        fourthKey[-1045895944 + slotKappa - (slotKappa & 0xc1a8e4f8) * 2] = 112;
        fourthKey[9] = -96;
        fourthKey[10] = 57;
        fourthKey[11] = -102;
        fourthKey[12] = 35;
        fourthKey[13] = -7;
        fourthKey[14] = -49;
        fourthKey[15] = 38;
        fourthKey[16] = -59;
        fourthKey[17] = -2;
        fourthKey[18] = -80;
        fourthKey[19] = 41;
        fourthKey[20] = -12;
        fourthKey[21] = -77;
        fourthKey[22] = 61;
        // Runs after every fourthKey slot is set, since the routine reads the key as it goes.
        unmixWords(fourthBytes, fourthKey);
        new String(fourthBytes, charset).intern();
    }

    /**
     * Removes {@code key} if a time is stored for it.
     */
    public final void releaseKey(String key) {
        // Thirteen data bytes; one index and one value below are computed from the class-name
        // length.
        byte[] firstBytes = new byte[13];
        firstBytes[0] = -120;
        firstBytes[1] = -64;
        firstBytes[2] = -100;
        int slotBits = (~ThrottleGate.class.getName().length() | 0xaa26f7bc) & 0x21560826;
        int slotLength = ThrottleGate.class.getName().length();
        // slotLength + 290458306 - (slotLength | 0x11500ac2) == slotLength & 0x11500ac2, since
        // 290458306 is 0x11500ac2; the full index must fall in 0..12.
        firstBytes[slotBits + (0x140002c0 | 290458306 + slotLength - (slotLength | 0x11500ac2)) ^ 0x35560ae5] = -68;
        firstBytes[4] = 74;
        firstBytes[5] = 61;
        firstBytes[6] = 46;
        firstBytes[7] = 58;
        firstBytes[8] = -28;
        int maskBits = (~ThrottleGate.class.getName().length() | 0xca997ed5) & 0x2154e21;
        int lengthBits = ThrottleGate.class.getName().length() & 0x468020;
        firstBytes[9] = (byte) ((ThrottleGate.class.getName().length() & ~lengthBits & 0x98429180) - 1740467840 + lengthBits
                - ((ThrottleGate.class.getName().length() | lengthBits) & 0x98429180) + maskBits ^ 0x65a82045);
        firstBytes[10] = 11;
        firstBytes[11] = 109;
        firstBytes[12] = 111;
        // decipherShorts rewrites firstBytes in place; the key is a new, empty array on each call.
        decipherShorts(firstBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(firstBytes, charset).intern();
        Map map = ThrottleGate.timestamps;
        // get returns null for an absent key, so only stored keys are removed; the cast requires
        // the stored value to be a Long, as recordAccess stores, and null is accepted as a key by
        // LinkedHashMap.
        if ((Long) map.get(key) != null) {
            // Removal happens before any of the string-building work below, which runs only when
            // no value was stored.
            map.remove(key);
            System.currentTimeMillis();
            return;
        }
        byte[] secondBytes = {};
        int saltBits = (ClassSalt.mix(ThrottleGate.class, -1) | 0x3aa6477c) & 0x70d28223;
        int lengthMask = ThrottleGate.class.getName().length() & 0x48708903;
        int keyBase = (ThrottleGate.class.getName().length() & ~lengthMask & 0xe204900) + 236996864 + lengthMask
                - ((ThrottleGate.class.getName().length() | lengthMask) & 0xe204900);
        // The first key byte is computed from ClassSalt.mix and class-name bits; the remaining
        // twelve are literals.
        decipherShorts(secondBytes, new byte[]{(byte) (0x810d34fa
                ^ (keyBase | saltBits) - (ThrottleGate.class.getName().length() & ~saltBits & keyBase) + ((saltBits | ThrottleGate.class.getName().length()) & keyBase)),
                -61, -67, -30, -25, -110, -126, -66, -97, -1, -99, -22, 27});
        new String(secondBytes, charset).intern();
        // Twenty data bytes; two slots below are chosen by computed indices, each of which must
        // fall in 0..19.
        byte[] thirdBytes = new byte[20];
        thirdBytes[0] = -33;
        thirdBytes[1] = 23;
        thirdBytes[2] = -32;
        thirdBytes[3] = 95;
        thirdBytes[4] = -31;
        thirdBytes[5] = -91;
        thirdBytes[6] = 105;
        thirdBytes[7] = 42;
        thirdBytes[8] = -23;
        thirdBytes[9] = 127;
        thirdBytes[10] = -63;
        thirdBytes[11] = 125;
        thirdBytes[12] = 53;
        thirdBytes[13] = -96;
        thirdBytes[14] = 40;
        thirdBytes[15] = 127;
        thirdBytes[16] = -18;
        thirdBytes[((~ThrottleGate.class.getName().length() | 0xe54e3518) & 0x2000a624)
                + ((ThrottleGate.class.getName().length() | 0x7fbf7d53) - 2143255891 | 0x80400088) ^ 0xa040a6bd] = 68;
        thirdBytes[18] = 64;
        int slotMask = (~ThrottleGate.class.getName().length() | 0xa4d2ad07) & 0xa04d08e8;
        // ~-x + 1 == x - 1 + 1 == x, so the slotMask term is added unchanged; the whole index is
        // then XORed with a constant.
        thirdBytes[(ThrottleGate.class.getName().length() & 0x410d80e9 | 0x41009001) + ~-slotMask + 1 ^ 0xe14d98fa] = -3;
        // Twenty key bytes to match the data; slot 7, slot 11 and the slots at computed indices
        // come from the class name, the rest are literals.
        byte[] thirdKey = new byte[20];
        thirdKey[0] = -7;
        thirdKey[1] = -84;
        thirdKey[2] = 37;
        thirdKey[3] = -117;
        thirdKey[4] = -23;
        thirdKey[5] = 126;
        thirdKey[6] = -62;
        long seedAlpha = ~ThrottleGate.class.getName().length() | 0xb3b6bd68;
        long spreadAlpha = 310748395767615504L + ((((seedAlpha >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedAlpha >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedAlpha >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedAlpha & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long topBitsAlpha = spreadAlpha >>> 48 & 0xaaaaL;
        long topPairsAlpha = (topBitsAlpha >>> 2 | topBitsAlpha >>> 1) & 0x33333333L;
        long topNibblesAlpha = (topPairsAlpha >>> 2 | topPairsAlpha) & 0xf0f0f0fL;
        long upperBitsAlpha = spreadAlpha >>> 32 & 0xaaaaL;
        long upperPairsAlpha = (upperBitsAlpha >>> 2 | upperBitsAlpha >>> 1) & 0x33333333L;
        long upperNibblesAlpha = (upperPairsAlpha >>> 2 | upperPairsAlpha) & 0xf0f0f0fL;
        long lowerBitsAlpha = spreadAlpha >>> 16 & 0xaaaaL;
        long lowerPairsAlpha = (lowerBitsAlpha >>> 2 | lowerBitsAlpha >>> 1) & 0x33333333L;
        long lowerNibblesAlpha = (lowerPairsAlpha >>> 2 | lowerPairsAlpha) & 0xf0f0f0fL;
        long bottomBitsAlpha = spreadAlpha & 0xaaaaL;
        long bottomPairsAlpha = (bottomBitsAlpha >>> 2 | bottomBitsAlpha >>> 1) & 0x33333333L;
        long bottomNibblesAlpha = (bottomPairsAlpha >>> 2 | bottomPairsAlpha) & 0xf0f0f0fL;
        int tailBits = ThrottleGate.class.getName().length() & 0xc0100a4 | 0x11008021;
        int negPacked = -(int) ((bottomNibblesAlpha >>> 4 | bottomNibblesAlpha) & 0xff00ffL | (((lowerNibblesAlpha >>> 4 | lowerNibblesAlpha) & 0xff00ffL) << 8)
                + ((((upperNibblesAlpha >>> 4 | upperNibblesAlpha) & 0xff00ffL) << 16) + (((topNibblesAlpha >>> 4 | topNibblesAlpha) & 0xff00ffL) << 24)));
        int combined = negPacked | tailBits;
        // With n = -packed, (n | t) - 2n + (n ^ t ^ (n | t)) == t - n, so the byte is (tailBits +
        // packed) ^ 0xc2fc777b, cut to 8 bits.
        thirdKey[7] = (byte) (combined - negPacked * 2 + (negPacked ^ tailBits ^ combined) ^ 0xc2fc777b);
        thirdKey[8] = 12;
        thirdKey[9] = 105;
        thirdKey[10] = -126;
        long seedBeta = ThrottleGate.class.getName().length();
        long spreadBeta = 6148914691236517205L + ((((seedBeta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedBeta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedBeta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedBeta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsBeta = spreadBeta >>> 48 & 0x5555L;
        long topPairsBeta = (topBitsBeta >>> 1 | topBitsBeta) & 0x33333333L;
        long topNibblesBeta = (topPairsBeta >>> 2 | topPairsBeta) & 0xf0f0f0fL;
        long upperBitsBeta = spreadBeta >>> 32 & 0x5555L;
        long upperPairsBeta = (upperBitsBeta >>> 1 | upperBitsBeta) & 0x33333333L;
        long upperNibblesBeta = (upperPairsBeta >>> 2 | upperPairsBeta) & 0xf0f0f0fL;
        long lowerBitsBeta = spreadBeta >>> 16 & 0x5555L;
        long lowerPairsBeta = (lowerBitsBeta >>> 1 | lowerBitsBeta) & 0x33333333L;
        long lowerNibblesBeta = (lowerPairsBeta >>> 2 | lowerPairsBeta) & 0xf0f0f0fL;
        long bottomBitsBeta = spreadBeta & 0x5555L;
        long bottomPairsBeta = (bottomBitsBeta >>> 1 | bottomBitsBeta) & 0x33333333L;
        long bottomNibblesBeta = (bottomPairsBeta >>> 2 | bottomPairsBeta) & 0xf0f0f0fL;
        // ORing with 0x87abf2e2 sets bit 31, so the int is negative and sign-extends when widened;
        // only its low four bytes are spread.
        long seedGamma = (int) (((bottomNibblesBeta >>> 4 | bottomNibblesBeta) & 0xff00ffL) + (((lowerNibblesBeta >>> 4 | lowerNibblesBeta) & 0xff00ffL) << 8
                | (((upperNibblesBeta >>> 4 | upperNibblesBeta) & 0xff00ffL) << 16) + (((topNibblesBeta >>> 4 | topNibblesBeta) & 0xff00ffL) << 24))) | 0x87abf2e2;
        long spreadGamma = 71760666165248L + (((((seedGamma >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedGamma >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedGamma >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedGamma & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsGamma = spreadGamma >>> 48 & 0xaaaaL;
        long topPairsGamma = (topBitsGamma >>> 2 | topBitsGamma >>> 1) & 0x33333333L;
        long topNibblesGamma = (topPairsGamma >>> 2 | topPairsGamma) & 0xf0f0f0fL;
        long upperBitsGamma = spreadGamma >>> 32 & 0xaaaaL;
        long upperPairsGamma = (upperBitsGamma >>> 2 | upperBitsGamma >>> 1) & 0x33333333L;
        long upperNibblesGamma = (upperPairsGamma >>> 2 | upperPairsGamma) & 0xf0f0f0fL;
        long lowerBitsGamma = spreadGamma >>> 16 & 0xaaaaL;
        long lowerPairsGamma = (lowerBitsGamma >>> 2 | lowerBitsGamma >>> 1) & 0x33333333L;
        long lowerNibblesGamma = (lowerPairsGamma >>> 2 | lowerPairsGamma) & 0xf0f0f0fL;
        long bottomBitsGamma = spreadGamma & 0xaaaaL;
        long bottomPairsGamma = (bottomBitsGamma >>> 2 | bottomBitsGamma >>> 1) & 0x33333333L;
        long bottomNibblesGamma = (bottomPairsGamma >>> 2 | bottomPairsGamma) & 0xf0f0f0fL;
        int lowMask = ThrottleGate.class.getName().length() & 0x18100004;
        thirdKey[11] = (byte) ((~lowMask & ThrottleGate.class.getName().length() & 0x7a000024) + 2046820388 + lowMask
                - ((ThrottleGate.class.getName().length() | lowMask) & 0x7a000024) + (int) (((bottomNibblesGamma >>> 4 | bottomNibblesGamma) & 0xff00ffL) + (((lowerNibblesGamma
                >>> 4 | lowerNibblesGamma) & 0xff00ffL) << 8
                | (((upperNibblesGamma >>> 4 | upperNibblesGamma) & 0xff00ffL) << 16 | ((topNibblesGamma >>> 4 | topNibblesGamma) & 0xff00ffL) << 24))) ^ 0x85658d86);
        long seedDelta = ~ThrottleGate.class.getName().length();
        // Same LongMix.combine form as in the static initializer, here seeded from the
        // complemented class-name length.
        long spreadDelta = LongMix.combine(5854960990558355456L, 74785398019413L,
                ((((seedDelta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seedDelta >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedDelta >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedDelta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))),
                6148914691236517205L);
        long topBitsDelta = spreadDelta >>> 48 & 0xaaaaL;
        long topPairsDelta = (topBitsDelta >>> 2 | topBitsDelta >>> 1) & 0x33333333L;
        long topNibblesDelta = (topPairsDelta >>> 2 | topPairsDelta) & 0xf0f0f0fL;
        long upperBitsDelta = spreadDelta >>> 32 & 0xaaaaL;
        long upperPairsDelta = (upperBitsDelta >>> 2 | upperBitsDelta >>> 1) & 0x33333333L;
        long upperNibblesDelta = (upperPairsDelta >>> 2 | upperPairsDelta) & 0xf0f0f0fL;
        long lowerBitsDelta = spreadDelta >>> 16 & 0xaaaaL;
        long lowerPairsDelta = (lowerBitsDelta >>> 2 | lowerBitsDelta >>> 1) & 0x33333333L;
        long lowerNibblesDelta = (lowerPairsDelta >>> 2 | lowerPairsDelta) & 0xf0f0f0fL;
        long bottomBitsDelta = spreadDelta & 0xaaaaL;
        long bottomPairsDelta = (bottomBitsDelta >>> 2 | bottomBitsDelta >>> 1) & 0x33333333L;
        long bottomNibblesDelta = (bottomPairsDelta >>> 2 | bottomPairsDelta) & 0xf0f0f0fL;
        int slotBase = ((int) ((bottomNibblesDelta >>> 4 | bottomNibblesDelta) & 0xff00ffL | (((lowerNibblesDelta >>> 4 | lowerNibblesDelta) & 0xff00ffL) << 8)
                + (((upperNibblesDelta >>> 4 | upperNibblesDelta) & 0xff00ffL) << 16 | ((topNibblesDelta >>> 4 | topNibblesDelta) & 0xff00ffL) << 24)) & 0xb10e2f08)
                + (ThrottleGate.class.getName().length() & 0x241c8810 | 0x4610d090);
        // The slot index comes from CrossMix.combine over slotBase and two constants and must fall
        // in 0..19.
        int slot = CrossMix.combine(0xf71eff94 | slotBase, 2, -148963436, slotBase);
        int mixBase = (~ThrottleGate.class.getName().length() | 0xfffbbfed) + 138822963;
        int mixBits = ThrottleGate.class.getName().length() & 0x80044012 | 0x84880081;
        // The stored byte comes from LinearMix.combine and MaskMix.combine over class-name-derived
        // values, XORed with a constant.
        thirdKey[slot] = (byte) (LinearMix.combine(mixBase, 3, -(MaskMix.combine(mixBase, -4, 1, mixBits) | mixBits & 2), 1) ^ 0x8cce4593);
        thirdKey[13] = -64;
        int lastBase = ((~ThrottleGate.class.getName().length() | 0xb13ed025) & 0x2440c089)
                + ((ThrottleGate.class.getName().length() | 0xfb3fff77) - -79691913 | 0x80920800);
        // (c | x) - (x & c) == x ^ c, so the index is lastBase ^ 0xa4d2c887.
        thirdKey[(0xa4d2c887 | lastBase) - (lastBase & 0xa4d2c887)] = -13;
        thirdKey[15] = -45;
        thirdKey[16] = 16;
        thirdKey[17] = 18;
        thirdKey[18] = 27;
        thirdKey[19] = 106;
        // Both arrays are twenty bytes; decipherShorts rewrites thirdBytes in place.
        decipherShorts(thirdBytes, thirdKey);
        new String(thirdBytes, charset).intern();
        // Twenty-seven data bytes; two slots below are chosen by gathered values, each of which
        // must fall in 0..26.
        byte[] fourthBytes = new byte[27];
        fourthBytes[0] = -114;
        fourthBytes[1] = 10;
        fourthBytes[2] = 120;
        fourthBytes[3] = -75;
        fourthBytes[4] = 69;
        fourthBytes[5] = 44;
        fourthBytes[6] = -127;
        fourthBytes[7] = -25;
        fourthBytes[8] = 84;
        fourthBytes[9] = 51;
        fourthBytes[10] = -124;
        fourthBytes[11] = -89;
        fourthBytes[12] = 102;
        long seedEpsilon = ThrottleGate.class.getName().length();
        long spreadEpsilon = 6148914691236517205L + ((((seedEpsilon >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seedEpsilon >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedEpsilon >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedEpsilon & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsEpsilon = spreadEpsilon >>> 48 & 0x5555L;
        long topPairsEpsilon = (topBitsEpsilon >>> 1 | topBitsEpsilon) & 0x33333333L;
        long topNibblesEpsilon = (topPairsEpsilon >>> 2 | topPairsEpsilon) & 0xf0f0f0fL;
        long upperBitsEpsilon = spreadEpsilon >>> 32 & 0x5555L;
        long upperPairsEpsilon = (upperBitsEpsilon >>> 1 | upperBitsEpsilon) & 0x33333333L;
        long upperNibblesEpsilon = (upperPairsEpsilon >>> 2 | upperPairsEpsilon) & 0xf0f0f0fL;
        long lowerBitsEpsilon = spreadEpsilon >>> 16 & 0x5555L;
        long lowerPairsEpsilon = (lowerBitsEpsilon >>> 1 | lowerBitsEpsilon) & 0x33333333L;
        long lowerNibblesEpsilon = (lowerPairsEpsilon >>> 2 | lowerPairsEpsilon) & 0xf0f0f0fL;
        long bottomBitsEpsilon = spreadEpsilon & 0x5555L;
        long bottomPairsEpsilon = (bottomBitsEpsilon >>> 1 | bottomBitsEpsilon) & 0x33333333L;
        long bottomNibblesEpsilon = (bottomPairsEpsilon >>> 2 | bottomPairsEpsilon) & 0xf0f0f0fL;
        int packedEpsilon = ((int) ((bottomNibblesEpsilon >>> 4 | bottomNibblesEpsilon) & 0xff00ffL | (((lowerNibblesEpsilon >>> 4 | lowerNibblesEpsilon) & 0xff00ffL) << 8
                | (((upperNibblesEpsilon >>> 4 | upperNibblesEpsilon) & 0xff00ffL) << 16) + (((topNibblesEpsilon >>> 4 | topNibblesEpsilon) & 0xff00ffL) << 24))) | 0x9a26d42c)
                & 0x90011488;
        long seedZeta = ThrottleGate.class.getName().length() & 0x12081;
        long spreadZeta = ((((seedZeta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedZeta >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedZeta >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedZeta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 7301906565728392534L;
        long topBitsZeta = spreadZeta >>> 48 & 0xaaaaL;
        long topPairsZeta = (topBitsZeta >>> 2 | topBitsZeta >>> 1) & 0x33333333L;
        long topNibblesZeta = (topPairsZeta >>> 2 | topPairsZeta) & 0xf0f0f0fL;
        long upperBitsZeta = spreadZeta >>> 32 & 0xaaaaL;
        long upperPairsZeta = (upperBitsZeta >>> 2 | upperBitsZeta >>> 1) & 0x33333333L;
        long upperNibblesZeta = (upperPairsZeta >>> 2 | upperPairsZeta) & 0xf0f0f0fL;
        long lowerBitsZeta = spreadZeta >>> 16 & 0xaaaaL;
        long lowerPairsZeta = (lowerBitsZeta >>> 2 | lowerBitsZeta >>> 1) & 0x33333333L;
        long lowerNibblesZeta = (lowerPairsZeta >>> 2 | lowerPairsZeta) & 0xf0f0f0fL;
        long bottomBitsZeta = spreadZeta & 0xaaaaL;
        long bottomPairsZeta = (bottomBitsZeta >>> 2 | bottomBitsZeta >>> 1) & 0x33333333L;
        long bottomNibblesZeta = (bottomPairsZeta >>> 2 | bottomPairsZeta) & 0xf0f0f0fL;
        // seedEta adds two gathered values, so the later index depends on both the epsilon and the
        // zeta chains.
        long seedEta = packedEpsilon + (int) (((bottomNibblesZeta >>> 4 | bottomNibblesZeta) & 0xff00ffL) + (((lowerNibblesZeta >>> 4 | lowerNibblesZeta) & 0xff00ffL) << 8
                | (((upperNibblesZeta >>> 4 | upperNibblesZeta) & 0xff00ffL) << 16) + (((topNibblesZeta >>> 4 | topNibblesZeta) & 0xff00ffL) << 24)));
        long spreadEta = 5836735491270000656L + (((((seedEta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedEta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedEta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedEta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsEta = spreadEta >>> 48 & 0x5555L;
        long topPairsEta = (topBitsEta >>> 1 | topBitsEta) & 0x33333333L;
        long topNibblesEta = (topPairsEta >>> 2 | topPairsEta) & 0xf0f0f0fL;
        long upperBitsEta = spreadEta >>> 32 & 0x5555L;
        long upperPairsEta = (upperBitsEta >>> 1 | upperBitsEta) & 0x33333333L;
        long upperNibblesEta = (upperPairsEta >>> 2 | upperPairsEta) & 0xf0f0f0fL;
        long lowerBitsEta = spreadEta >>> 16 & 0x5555L;
        long lowerPairsEta = (lowerBitsEta >>> 1 | lowerBitsEta) & 0x33333333L;
        long lowerNibblesEta = (lowerPairsEta >>> 2 | lowerPairsEta) & 0xf0f0f0fL;
        long bottomBitsEta = spreadEta & 0x5555L;
        long bottomPairsEta = (bottomBitsEta >>> 1 | bottomBitsEta) & 0x33333333L;
        long bottomNibblesEta = (bottomPairsEta >>> 2 | bottomPairsEta) & 0xf0f0f0fL;
        // The gathered value itself is used as the index, with no further mask.
        fourthBytes[(int) ((bottomNibblesEta >>> 4 | bottomNibblesEta) & 0xff00ffL | (((lowerNibblesEta >>> 4 | lowerNibblesEta) & 0xff00ffL) << 8
                | (((upperNibblesEta >>> 4 | upperNibblesEta) & 0xff00ffL) << 16 | ((topNibblesEta >>> 4 | topNibblesEta) & 0xff00ffL) << 24)))] = 28;
        int maskTheta = (~ThrottleGate.class.getName().length() | 0x8771cc8d) & 0x14018084;
        long seedTheta = ThrottleGate.class.getName().length();
        long spreadTheta = 72343467065344000L + (((((seedTheta >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((seedTheta >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedTheta >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedTheta & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long topBitsTheta = spreadTheta >>> 48 & 0xaaaaL;
        long topPairsTheta = (topBitsTheta >>> 2 | topBitsTheta >>> 1) & 0x33333333L;
        long topNibblesTheta = (topPairsTheta >>> 2 | topPairsTheta) & 0xf0f0f0fL;
        long upperBitsTheta = spreadTheta >>> 32 & 0xaaaaL;
        long upperPairsTheta = (upperBitsTheta >>> 2 | upperBitsTheta >>> 1) & 0x33333333L;
        long upperNibblesTheta = (upperPairsTheta >>> 2 | upperPairsTheta) & 0xf0f0f0fL;
        long lowerBitsTheta = spreadTheta >>> 16 & 0xaaaaL;
        long lowerPairsTheta = (lowerBitsTheta >>> 2 | lowerBitsTheta >>> 1) & 0x33333333L;
        long lowerNibblesTheta = (lowerPairsTheta >>> 2 | lowerPairsTheta) & 0xf0f0f0fL;
        long bottomBitsTheta = spreadTheta & 0xaaaaL;
        long bottomPairsTheta = (bottomBitsTheta >>> 2 | bottomBitsTheta >>> 1) & 0x33333333L;
        long bottomNibblesTheta = (bottomPairsTheta >>> 2 | bottomPairsTheta) & 0xf0f0f0fL;
        fourthBytes[maskTheta + ((int) ((bottomNibblesTheta >>> 4 | bottomNibblesTheta) & 0xff00ffL | (((lowerNibblesTheta >>> 4 | lowerNibblesTheta) & 0xff00ffL) << 8
                | (((upperNibblesTheta >>> 4 | upperNibblesTheta) & 0xff00ffL) << 16 | ((topNibblesTheta >>> 4 | topNibblesTheta) & 0xff00ffL) << 24))) | 0x1280910)
                ^ 0x1529899a] = 119;
        fourthBytes[15] = 18;
        fourthBytes[16] = 11;
        fourthBytes[17] = -36;
        fourthBytes[18] = -89;
        fourthBytes[19] = -66;
        fourthBytes[20] = -116;
        fourthBytes[21] = 11;
        fourthBytes[22] = -55;
        fourthBytes[23] = 63;
        fourthBytes[24] = 10;
        fourthBytes[25] = 41;
        fourthBytes[26] = -88;
        byte[] fourthKey = new byte[27];
        fourthKey[0] = -57;
        fourthKey[((~ThrottleGate.class.getName().length() | 0xee96ebe3) & 0x240045d)
                + (ThrottleGate.class.getName().length() & 0x8850041c | 0x88102000) ^ 0x8a50245c] = -122;
        int maskIota = (~ThrottleGate.class.getName().length() | 0xe1943e4e) & 0x81000b48;
        int lengthIota = ThrottleGate.class.getName().length() & 0x2004122;
        int slotIota = maskIota
                + ~((ThrottleGate.class.getName().length() | 0xfd9fbfdd | lengthIota) - (lengthIota | ThrottleGate.class.getName().length() & 0x2604022));
        // (c | x) - (x & c) == x ^ c, so the index is slotIota ^ 0x83604b68.
        fourthKey[(0x83604b68 | slotIota) - (slotIota & 0x83604b68)] = (byte) (((~ThrottleGate.class.getName().length() | 0x9aa5911) & 0x4503d231)
                + (ThrottleGate.class.getName().length() & 0x740d8220 | 0x301c0804) ^ 0x751fda6c);
        fourthKey[3] = 107;
        fourthKey[4] = 100;
        int maskKappa = (~ThrottleGate.class.getName().length() | 0x11785e2b) & 0xa092c88c;
        int kappaLength = ThrottleGate.class.getName().length();
        int slotKappa = (0xa0e28084 & kappaLength ^ 0x2600110) + (kappaLength & 0x600000) + maskKappa;
        // CrossMix.combine turns slotKappa and two constants into the index, which must fall in
        // 0..26.
        fourthKey[CrossMix.combine(0xa2f2c999 | slotKappa, 2, -1561146983, slotKappa)] = -102;
        fourthKey[6] = -69;
        fourthKey[7] = 0;
        fourthKey[8] = 126;
        fourthKey[9] = -86;
        fourthKey[10] = 15;
        fourthKey[11] = 4;
        fourthKey[12] = 31;
        int invLength = ~ThrottleGate.class.getName().length();
        // The index mixes the complemented class-name length with constants and must fall in
        // 0..26.
        fourthKey[0x756a789e ^ (0x35108bda | invLength) + 895635474 - (invLength | 0x3572dbda)
                + (ThrottleGate.class.getName().length() & 0x406a7881 | 0x40082881)] = -3;
        fourthKey[14] = 63;
        fourthKey[15] = -88;
        fourthKey[16] = -34;
        fourthKey[17] = 35;
        fourthKey[18] = -112;
        fourthKey[19] = 44;
        fourthKey[20] = -43;
        fourthKey[21] = -45;
        fourthKey[22] = -96;
        fourthKey[23] = 119;
        fourthKey[24] = -4;
        fourthKey[25] = -27;
        fourthKey[26] = 36;
        // Data and key are both 27 bytes, so the block phase covers the part below blockEnd and
        // the tail XOR covers the rest, reading key bytes at pos % m.
        decipherShorts(fourthBytes, fourthKey);
        new String(fourthBytes, charset).intern();
    }
}
