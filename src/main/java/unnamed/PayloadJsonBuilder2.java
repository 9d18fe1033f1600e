/*
 * Builds an org.json JSONObject from an IdentificationCaptureResult, with one entry for each of
 * its title, subtitle and details that is non-null. Each entry name is made at call time: a byte
 * array goes through scramble with a key array of matching length and is decoded as UTF-8. The
 * static initializer fills keyA, keyB and keyC the same way but with unscramble, then creates
 * INSTANCE. Both transforms run a switch-driven state loop that combines whole four-byte words
 * first and then the length % 4 trailing bytes. Many entries and indices come from the class
 * name's length, so renaming the class or package changes them.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields; toJsonObject works only on locals and the argument, so one instance
 * such as INSTANCE can serve every caller.
 */
public final class PayloadJsonBuilder2 {

    /**
     * Assigned exactly once in the static initializer, from keyAData after unscramble, decoded as
     * UTF-8 and interned; toJsonObject does not read it.
     */
    public static final String keyA;
    /**
     * Built like keyA from the eight-byte keyBData and keyBKey pair.
     */
    public static final String keyB;
    /**
     * Built like keyA from the nine-byte keyCData and keyCKey pair.
     */
    public static final String keyC;

    /**
     * Assigned as the last step of the static initializer, after all three key strings are set.
     */
    public static final PayloadJsonBuilder2 INSTANCE;

    // Decodes the key strings when the class is loaded; the masks depend on the class name length.
    static {
        // getName() returns the fully qualified name including the package, so this and every
        // later name-length expression shift if the class or package is renamed. keyAAdjust is
        // only used when byte 10 of keyAData is computed below.
        int keyAAdjust = (~PayloadJsonBuilder2.class.getName().length() | 0xec5f5f91) & 0x1142d080;
        long keyASeed = PayloadJsonBuilder2.class.getName().length() & 0x13108120;
        // Spreads each of the seed's low four bytes with a well-known multiply trick: bit i of a
        // byte lands on bit 2i of a 16-bit lane, giving lanes at bits 48, 32, 16 and 0. Adding the
        // 64-bit constant afterwards lets carries spill into the odd bits and into the next lane
        // up, so the gathered result is not just the seed. Bytes above the low 32 bits of the seed
        // are never read.
        long keyASpread = ((((keyASeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((keyASeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyASeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyASeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6150041690656102741L;
        // Gathers the odd bits of the top lane into one byte: the 0xaaaa mask keeps bits 1, 3 …
        // 15, and the three shift-and-mask steps pack them together. Example: keyAHi = 0x0008 (bit
        // 3) gives keyAHiPairs 0x2, then nibbles 0x2, so the byte is 0x02; keyAHi = 0xaaaa packs
        // to 0xff.
        long keyAHi = keyASpread >>> 48 & 0xaaaaL;
        long keyAHiPairs = (keyAHi >>> 2 | keyAHi >>> 1) & 0x33333333L;
        long keyAHiNibbles = (keyAHiPairs >>> 2 | keyAHiPairs) & 0xf0f0f0fL;
        // The same odd-bit gather is repeated for the lanes at bits 32, 16 and 0.
        long keyAMidHi = keyASpread >>> 32 & 0xaaaaL;
        long keyAMidHiPairs = (keyAMidHi >>> 2 | keyAMidHi >>> 1) & 0x33333333L;
        long keyAMidHiNibbles = (keyAMidHiPairs >>> 2 | keyAMidHiPairs) & 0xf0f0f0fL;
        long keyAMidLo = keyASpread >>> 16 & 0xaaaaL;
        long keyAMidLoPairs = (keyAMidLo >>> 2 | keyAMidLo >>> 1) & 0x33333333L;
        long keyAMidLoNibbles = (keyAMidLoPairs >>> 2 | keyAMidLoPairs) & 0xf0f0f0fL;
        long keyALo = keyASpread & 0xaaaaL;
        long keyALoPairs = (keyALo >>> 2 | keyALo >>> 1) & 0x33333333L;
        long keyALoNibbles = (keyALoPairs >>> 2 | keyALoPairs) & 0xf0f0f0fL;
        // Thirteen bytes to be transformed in place. Only byte 10 is computed: the four gathered
        // bytes are shifted into an int, keyAAdjust is added, the result is XORed with a constant,
        // and the (byte) cast keeps the low eight bits.
        byte[] keyAData = {6, 118, 74, -44, 11, 39, -6, -38, -26, -81,
                (byte) (keyAAdjust + (int) ((keyALoNibbles >>> 4 | keyALoNibbles) & 0xff00ffL
                | (((keyAMidLoNibbles >>> 4 | keyAMidLoNibbles) & 0xff00ffL) << 8
                | (((keyAMidHiNibbles >>> 4 | keyAMidHiNibbles) & 0xff00ffL) << 16
                | ((keyAHiNibbles >>> 4 | keyAHiNibbles) & 0xff00ffL) << 24))) ^ 0x1352d5a9), -80, 114};
        // Same length as keyAData. unscramble indexes the key at the same positions it touches in
        // the data, so the key must be at least as long as the data.
        byte[] keyAKey = new byte[13];
        keyAKey[0] = 73;
        keyAKey[1] = 79;
        keyAKey[2] = 14;
        keyAKey[3] = -52;
        keyAKey[4] = 87;
        keyAKey[5] = -123;
        // Second seed is the raw name length; its spread is gathered from the even bits (mask
        // 0x5555) rather than the odd ones.
        long keyAIdxSeed = PayloadJsonBuilder2.class.getName().length();
        long keyAIdxSpread = 6148914691236517205L + (((((keyAIdxSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((keyAIdxSeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyAIdxSeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyAIdxSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        // Even-bit gather: (x >>> 1 | x) & 0x3333 pairs bits 0 and 2, 4 and 6 and so on, then the
        // nibble and byte steps finish packing. Example: 0x5555 packs to 0xff, and 0x0004 (bit 2)
        // packs to 0x02.
        long keyAIdxHi = keyAIdxSpread >>> 48 & 0x5555L;
        long keyAIdxHiPairs = (keyAIdxHi >>> 1 | keyAIdxHi) & 0x33333333L;
        long keyAIdxHiNibbles = (keyAIdxHiPairs >>> 2 | keyAIdxHiPairs) & 0xf0f0f0fL;
        long keyAIdxMidHi = keyAIdxSpread >>> 32 & 0x5555L;
        long keyAIdxMidHiPairs = (keyAIdxMidHi >>> 1 | keyAIdxMidHi) & 0x33333333L;
        long keyAIdxMidHiNibbles = (keyAIdxMidHiPairs >>> 2 | keyAIdxMidHiPairs) & 0xf0f0f0fL;
        long keyAIdxMidLo = keyAIdxSpread >>> 16 & 0x5555L;
        long keyAIdxMidLoPairs = (keyAIdxMidLo >>> 1 | keyAIdxMidLo) & 0x33333333L;
        long keyAIdxMidLoNibbles = (keyAIdxMidLoPairs >>> 2 | keyAIdxMidLoPairs) & 0xf0f0f0fL;
        long keyAIdxLo = keyAIdxSpread & 0x5555L;
        long keyAIdxLoPairs = (keyAIdxLo >>> 1 | keyAIdxLo) & 0x33333333L;
        long keyAIdxLoNibbles = (keyAIdxLoPairs >>> 2 | keyAIdxLoPairs) & 0xf0f0f0fL;
        // The int result is OR-ed with a constant and then widened to long with sign extension;
        // the next spread reads only the low 32 bits, so the extended bits do not matter.
        long keyAIdxMixed = (int) ((keyAIdxLoNibbles >>> 4 | keyAIdxLoNibbles) & 0xff00ffL
                | (((keyAIdxMidLoNibbles >>> 4 | keyAIdxMidLoNibbles) & 0xff00ffL) << 8)
                + (((keyAIdxMidHiNibbles >>> 4 | keyAIdxMidHiNibbles) & 0xff00ffL) << 16
                | ((keyAIdxHiNibbles >>> 4 | keyAIdxHiNibbles) & 0xff00ffL) << 24)) | 0x3f1c8332;
        // A second spread of the mixed value. Its odd bits are gathered again below to give
        // keyAPos.
        long keyAPosSpread = 90353812262354944L + ((((keyAIdxMixed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((keyAIdxMixed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyAIdxMixed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyAIdxMixed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keyAPosHi = keyAPosSpread >>> 48 & 0xaaaaL;
        long keyAPosHiPairs = (keyAPosHi >>> 2 | keyAPosHi >>> 1) & 0x33333333L;
        long keyAPosHiNibbles = (keyAPosHiPairs >>> 2 | keyAPosHiPairs) & 0xf0f0f0fL;
        long keyAPosMidHi = keyAPosSpread >>> 32 & 0xaaaaL;
        long keyAPosMidHiPairs = (keyAPosMidHi >>> 2 | keyAPosMidHi >>> 1) & 0x33333333L;
        long keyAPosMidHiNibbles = (keyAPosMidHiPairs >>> 2 | keyAPosMidHiPairs) & 0xf0f0f0fL;
        long keyAPosMidLo = keyAPosSpread >>> 16 & 0xaaaaL;
        long keyAPosMidLoPairs = (keyAPosMidLo >>> 2 | keyAPosMidLo >>> 1) & 0x33333333L;
        long keyAPosMidLoNibbles = (keyAPosMidLoPairs >>> 2 | keyAPosMidLoPairs) & 0xf0f0f0fL;
        long keyAPosLo = keyAPosSpread & 0xaaaaL;
        long keyAPosLoPairs = (keyAPosLo >>> 2 | keyAPosLo >>> 1) & 0x33333333L;
        long keyAPosLoNibbles = (keyAPosLoPairs >>> 2 | keyAPosLoPairs) & 0xf0f0f0fL;
        // The gathered bytes are combined, and then a name-length mask term is added.
        int keyAPos = (int) ((keyAPosLoNibbles >>> 4 | keyAPosLoNibbles) & 0xff00ffL
                | (((keyAPosMidLoNibbles >>> 4 | keyAPosMidLoNibbles) & 0xff00ffL) << 8
                | (((keyAPosMidHiNibbles >>> 4 | keyAPosMidHiNibbles) & 0xff00ffL) << 16)
                + (((keyAPosHiNibbles >>> 4 | keyAPosHiNibbles) & 0xff00ffL) << 24)))
                + (PayloadJsonBuilder2.class.getName().length() & 0x4002048 | 0x6400004a);
        // (a | b) - (a & b) equals a ^ b, so the slot is keyAPos XOR the constant. It must fall in
        // 0..12; otherwise the array store throws during class initialization, which surfaces as
        // an ExceptionInInitializerError.
        keyAKey[(keyAPos | 0x7d0ca04c) - (keyAPos & 0x7d0ca04c)] = 116;
        // The remaining key slots are literals. Every slot must be set before unscramble runs,
        // because unset slots stay 0 and change the output.
        keyAKey[7] = -63;
        keyAKey[8] = 120;
        keyAKey[9] = -15;
        keyAKey[10] = 103;
        keyAKey[11] = -1;
        keyAKey[12] = 65;
        // Rewrites keyAData in place. One case of unscramble also writes into keyAKey, and neither
        // array is used after this.
        unscramble(keyAData, keyAKey);
        // One charset instance is shared by all three decodes below.
        Charset charset = StandardCharsets.UTF_8;
        // intern() returns the canonical pooled instance, so equal strings built elsewhere are the
        // same object.
        keyA = new String(keyAData, charset).intern();
        // Byte 5 is computed from two name-length mask terms that are added and then XORed with a
        // constant; the other seven bytes are literals.
        byte[] keyBData = {122, 81, 109, -47, 95,
                (byte) (((~PayloadJsonBuilder2.class.getName().length() | 0xcbe4383e) & 0x479f0382)
                + (PayloadJsonBuilder2.class.getName().length() & 0x41b23e8 | 0x80402068) ^ 0x3820dc67), -9, -16};
        // Eight slots to match keyBData. Slots 0–4 and 6–7 are literals, and one further slot is
        // written through the computed index further down.
        byte[] keyBKey = new byte[8];
        keyBKey[0] = 0;
        keyBKey[1] = 100;
        keyBKey[2] = -13;
        keyBKey[3] = -48;
        keyBKey[4] = 39;
        // ~n equals -n - 1, so keyBNegLength is the negated name length minus one.
        int keyBNegLength = ~PayloadJsonBuilder2.class.getName().length();
        // Adds the bits of the length that fall under the mask back onto keyBNegLength to form the
        // seed for the first spread.
        long keyBSeed = (~keyBNegLength & 0x1946e72c) + keyBNegLength;
        long keyBSpread = 4901042384949805060L + (((((keyBSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((keyBSeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((keyBSeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((keyBSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keyBHi = keyBSpread >>> 48 & 0xaaaaL;
        long keyBHiPairs = (keyBHi >>> 2 | keyBHi >>> 1) & 0x33333333L;
        long keyBHiNibbles = (keyBHiPairs >>> 2 | keyBHiPairs) & 0xf0f0f0fL;
        long keyBMidHi = keyBSpread >>> 32 & 0xaaaaL;
        long keyBMidHiPairs = (keyBMidHi >>> 2 | keyBMidHi >>> 1) & 0x33333333L;
        long keyBMidHiNibbles = (keyBMidHiPairs >>> 2 | keyBMidHiPairs) & 0xf0f0f0fL;
        long keyBMidLo = keyBSpread >>> 16 & 0xaaaaL;
        long keyBMidLoPairs = (keyBMidLo >>> 2 | keyBMidLo >>> 1) & 0x33333333L;
        long keyBMidLoNibbles = (keyBMidLoPairs >>> 2 | keyBMidLoPairs) & 0xf0f0f0fL;
        long keyBLo = keyBSpread & 0xaaaaL;
        long keyBLoPairs = (keyBLo >>> 2 | keyBLo >>> 1) & 0x33333333L;
        long keyBLoNibbles = (keyBLoPairs >>> 2 | keyBLoPairs) & 0xf0f0f0fL;
        // First of the two values passed to IntMixer.sum for the position seed; its lanes come
        // from the odd-bit gather of keyBSpread.
        int keyBLow = (int) ((keyBLoNibbles >>> 4 | keyBLoNibbles) & 0xff00ffL
                | (((keyBMidLoNibbles >>> 4 | keyBMidLoNibbles) & 0xff00ffL) << 8)
                + (((keyBMidHiNibbles >>> 4 | keyBMidHiNibbles) & 0xff00ffL) << 16
                | ((keyBHiNibbles >>> 4 | keyBHiNibbles) & 0xff00ffL) << 24));
        // The second value, keyBHigh, starts from the plain name length and goes through its own
        // spread and odd-bit gather.
        long keyBIdxSeed = PayloadJsonBuilder2.class.getName().length();
        long keyBIdxSpread = 4977603492446208004L + ((((keyBIdxSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((keyBIdxSeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyBIdxSeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyBIdxSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keyBIdxHi = keyBIdxSpread >>> 48 & 0xaaaaL;
        long keyBIdxHiPairs = (keyBIdxHi >>> 2 | keyBIdxHi >>> 1) & 0x33333333L;
        long keyBIdxHiNibbles = (keyBIdxHiPairs >>> 2 | keyBIdxHiPairs) & 0xf0f0f0fL;
        long keyBIdxMidHi = keyBIdxSpread >>> 32 & 0xaaaaL;
        long keyBIdxMidHiPairs = (keyBIdxMidHi >>> 2 | keyBIdxMidHi >>> 1) & 0x33333333L;
        long keyBIdxMidHiNibbles = (keyBIdxMidHiPairs >>> 2 | keyBIdxMidHiPairs) & 0xf0f0f0fL;
        long keyBIdxMidLo = keyBIdxSpread >>> 16 & 0xaaaaL;
        long keyBIdxMidLoPairs = (keyBIdxMidLo >>> 2 | keyBIdxMidLo >>> 1) & 0x33333333L;
        long keyBIdxMidLoNibbles = (keyBIdxMidLoPairs >>> 2 | keyBIdxMidLoPairs) & 0xf0f0f0fL;
        long keyBIdxLo = keyBIdxSpread & 0xaaaaL;
        long keyBIdxLoPairs = (keyBIdxLo >>> 2 | keyBIdxLo >>> 1) & 0x33333333L;
        long keyBIdxLoNibbles = (keyBIdxLoPairs >>> 2 | keyBIdxLoPairs) & 0xf0f0f0fL;
        int keyBHigh = (int) (((keyBIdxLoNibbles >>> 4 | keyBIdxLoNibbles) & 0xff00ffL)
                + (((keyBIdxMidLoNibbles >>> 4 | keyBIdxMidLoNibbles) & 0xff00ffL) << 8
                | (((keyBIdxMidHiNibbles >>> 4 | keyBIdxMidHiNibbles) & 0xff00ffL) << 16)
                + (((keyBIdxHiNibbles >>> 4 | keyBIdxHiNibbles) & 0xff00ffL) << 24)));
        // -keyBHigh - 1 is ~keyBHigh, so the second argument is ~keyBHigh | 0xabffff5f. The seed
        // is whatever IntMixer.sum returns for these four arguments.
        long keyBPosSeed = IntMixer.sum(keyBHigh, -keyBHigh - 1 | 0xabffff5f, 1409286305, keyBLow);
        // This spread is gathered from the even bits (mask 0x5555) to form the store index.
        long keyBPosSpread = 6130525083221967893L + ((((keyBPosSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((keyBPosSeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((keyBPosSeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((keyBPosSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long keyBPosHi = keyBPosSpread >>> 48 & 0x5555L;
        long keyBPosHiPairs = (keyBPosHi >>> 1 | keyBPosHi) & 0x33333333L;
        long keyBPosHiNibbles = (keyBPosHiPairs >>> 2 | keyBPosHiPairs) & 0xf0f0f0fL;
        long keyBPosMidHi = keyBPosSpread >>> 32 & 0x5555L;
        long keyBPosMidHiPairs = (keyBPosMidHi >>> 1 | keyBPosMidHi) & 0x33333333L;
        long keyBPosMidHiNibbles = (keyBPosMidHiPairs >>> 2 | keyBPosMidHiPairs) & 0xf0f0f0fL;
        long keyBPosMidLo = keyBPosSpread >>> 16 & 0x5555L;
        long keyBPosMidLoPairs = (keyBPosMidLo >>> 1 | keyBPosMidLo) & 0x33333333L;
        long keyBPosMidLoNibbles = (keyBPosMidLoPairs >>> 2 | keyBPosMidLoPairs) & 0xf0f0f0fL;
        long keyBPosLo = keyBPosSpread & 0x5555L;
        long keyBPosLoPairs = (keyBPosLo >>> 1 | keyBPosLo) & 0x33333333L;
        long keyBPosLoNibbles = (keyBPosLoPairs >>> 2 | keyBPosLoPairs) & 0xf0f0f0fL;
        // The gathered lanes form the slot index for the literal -7. It must be in 0..7, or class
        // initialization fails with an array index exception.
        keyBKey[(int) ((((keyBPosMidLoNibbles >>> 4 | keyBPosMidLoNibbles) & 0xff00ffL) << 8)
                + ((((keyBPosMidHiNibbles >>> 4 | keyBPosMidHiNibbles) & 0xff00ffL) << 16)
                + (((keyBPosHiNibbles >>> 4 | keyBPosHiNibbles) & 0xff00ffL) << 24))
                | (keyBPosLoNibbles >>> 4 | keyBPosLoNibbles) & 0xff00ffL)] = -7;
        keyBKey[6] = 111;
        keyBKey[7] = -74;
        // keyBKey has to be complete before this call, for the same reason as keyAKey.
        unscramble(keyBData, keyBKey);
        keyB = new String(keyBData, charset).intern();
        // Nine bytes. Slots 0–7 are literals, and one more slot is filled through the computed
        // index below.
        byte[] keyCData = new byte[9];
        keyCData[0] = -109;
        keyCData[1] = 33;
        keyCData[2] = 81;
        keyCData[3] = 6;
        keyCData[4] = -9;
        keyCData[5] = -16;
        keyCData[6] = 104;
        keyCData[7] = -57;
        Class<PayloadJsonBuilder2> ownerClass = PayloadJsonBuilder2.class;
        int keyCNegLength = ~PayloadJsonBuilder2.class.getName().length();
        // Combines the value ClassHasher.subtractNameLength returns for this class and a mask with
        // a masked name-length term.
        int keyCHash = ClassHasher.subtractNameLength(ownerClass, 0x7e95d2b | keyCNegLength)
                + (PayloadJsonBuilder2.class.getName().length() & 0x6382419);
        // Java gives ^ lower precedence than + and -, so the XOR constant applies to the whole sum
        // of the four terms. The index must land in 0..8.
        keyCData[0xa7b92d31 ^ (PayloadJsonBuilder2.class.getName().length() | 0x6382419) - (keyCNegLength | 0x7f97d3b) + keyCHash
                + (PayloadJsonBuilder2.class.getName().length() & 0x80902810 | 0xa1810920)] = 120;
        // Nine slots to match keyCData. Slot 0 and slots 2–8 are literals, and one more is set
        // through the computed index.
        byte[] keyCKey = new byte[9];
        keyCKey[0] = -37;
        int keyCLength = PayloadJsonBuilder2.class.getName().length();
        // keyCLength - 1 - keyCLength * 2 equals -keyCLength - 1, which is ~keyCLength. The seed
        // is therefore 0xf0bac7ca | ~length, widened to long with sign extension; only its low 32
        // bits are spread.
        long keyCSeed = 0xf0bac7ca | keyCLength - 1 - keyCLength * 2;
        long keyCSpread = 18032076662046724L + (((((keyCSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((keyCSeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyCSeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyCSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long keyCHi = keyCSpread >>> 48 & 0xaaaaL;
        long keyCHiPairs = (keyCHi >>> 2 | keyCHi >>> 1) & 0x33333333L;
        long keyCHiNibbles = (keyCHiPairs | keyCHiPairs >>> 2) & 0xf0f0f0fL;
        long keyCMidHi = keyCSpread >>> 32 & 0xaaaaL;
        long keyCMidHiPairs = (keyCMidHi >>> 2 | keyCMidHi >>> 1) & 0x33333333L;
        long keyCMidHiNibbles = (keyCMidHiPairs >>> 2 | keyCMidHiPairs) & 0xf0f0f0fL;
        long keyCMidLo = keyCSpread >>> 16 & 0xaaaaL;
        long keyCMidLoPairs = (keyCMidLo >>> 2 | keyCMidLo >>> 1) & 0x33333333L;
        long keyCMidLoNibbles = (keyCMidLoPairs >>> 2 | keyCMidLoPairs) & 0xf0f0f0fL;
        long keyCLo = keyCSpread & 0xaaaaL;
        long keyCLoPairs = (keyCLo >>> 2 | keyCLo >>> 1) & 0x33333333L;
        long keyCLoNibbles = (keyCLoPairs | keyCLoPairs >>> 2) & 0xf0f0f0fL;
        // The odd-bit gather of keyCSpread; this value is added into the store index below.
        int keyCLow = (int) ((((keyCMidLoNibbles >>> 4 | keyCMidLoNibbles) & 0xff00ffL) << 8)
                + ((((keyCMidHiNibbles >>> 4 | keyCMidHiNibbles) & 0xff00ffL) << 16)
                + (((keyCHiNibbles | keyCHiNibbles >>> 4) & 0xff00ffL) << 24))
                | (keyCLoNibbles | keyCLoNibbles >>> 4) & 0xff00ffL);
        long keyCIdxSeed = PayloadJsonBuilder2.class.getName().length();
        long keyCIdxSpread = 18032059482374144L + ((((keyCIdxSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((keyCIdxSeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keyCIdxSeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyCIdxSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keyCIdxHi = keyCIdxSpread >>> 48 & 0xaaaaL;
        long keyCIdxHiPairs = (keyCIdxHi >>> 2 | keyCIdxHi >>> 1) & 0x33333333L;
        long keyCIdxHiNibbles = (keyCIdxHiPairs | keyCIdxHiPairs >>> 2) & 0xf0f0f0fL;
        long keyCIdxMidHi = keyCIdxSpread >>> 32 & 0xaaaaL;
        long keyCIdxMidHiPairs = (keyCIdxMidHi >>> 2 | keyCIdxMidHi >>> 1) & 0x33333333L;
        long keyCIdxMidHiNibbles = (keyCIdxMidHiPairs | keyCIdxMidHiPairs >>> 2) & 0xf0f0f0fL;
        long keyCIdxMidLo = keyCIdxSpread >>> 16 & 0xaaaaL;
        long keyCIdxMidLoPairs = (keyCIdxMidLo >>> 2 | keyCIdxMidLo >>> 1) & 0x33333333L;
        long keyCIdxMidLoNibbles = (keyCIdxMidLoPairs | keyCIdxMidLoPairs >>> 2) & 0xf0f0f0fL;
        long keyCIdxLo = keyCIdxSpread & 0xaaaaL;
        long keyCIdxLoPairs = (keyCIdxLo >>> 2 | keyCIdxLo >>> 1) & 0x33333333L;
        long keyCIdxLoNibbles = (keyCIdxLoPairs | keyCIdxLoPairs >>> 2) & 0xf0f0f0fL;
        // The index is 0xac63303 XOR (keyCLow + (gathered value | 0x2801200)); the addition
        // happens before the XOR. It must be in 0..8.
        keyCKey[0xac63303 ^ keyCLow + ((int) (((keyCIdxLoNibbles | keyCIdxLoNibbles >>> 4) & 0xff00ffL)
                + ((((keyCIdxMidLoNibbles | keyCIdxMidLoNibbles >>> 4) & 0xff00ffL) << 8)
                + ((((keyCIdxMidHiNibbles | keyCIdxMidHiNibbles >>> 4) & 0xff00ffL) << 16)
                + (((keyCIdxHiNibbles | keyCIdxHiNibbles >>> 4) & 0xff00ffL) << 24)))) | 0x2801200)] = 127;
        keyCKey[2] = 31;
        keyCKey[3] = -115;
        keyCKey[4] = -127;
        keyCKey[5] = -55;
        keyCKey[6] = -10;
        keyCKey[7] = -90;
        keyCKey[8] = 28;
        // Runs only after both keyCData and keyCKey are fully filled.
        unscramble(keyCData, keyCKey);
        keyC = new String(keyCData, charset).intern();
        // Comes after keyA, keyB and keyC are assigned, so all static fields are set once class
        // initialization completes.
        INSTANCE = new PayloadJsonBuilder2();
    }

    /**
     * Transforms {@code data} in place with {@code key}: whole four-byte words first, then the trailing bytes.
     */
    public static void unscramble(byte[] data, byte[] key) {
        // Aliases the argument; dataBytes stays null until the setup case copies this reference
        // into it.
        byte[] source = data;
        byte[] keyBytes = null;
        // remainder holds length % 4 and later the count of trailing bytes still to do. offset is
        // the start of the current word, and tail is the trailing position counted back from the
        // end.
        int remainder = 0;
        int offset = 0;
        int tail = 0;
        // Starting state. Each round derives the switch selector from the current state, and every
        // case either sets the next state or leaves the fallback assigned below.
        int state = 1180709023;
        byte[] dataBytes = null;
        while (true) {
            // (s & bit) * (s | bit) + (s & ~bit) * (~s & bit) with bit 0x1000000 equals s << 24
            // whether or not bit 24 is set. Example: if bit 24 is clear, the first product is 0
            // and the second is s * 0x1000000.
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateLow = state >>> 8;
            int flag = 1;
            // The selector is built from the pair stateLow, stateHigh through IntMixer.sum.
            int mixedState = IntMixer.sum(stateLow, stateHigh, 1, -1 - stateLow | -1 - stateHigh);
            // (m ^ C) + (m & C) * 2 equals m + C, wrapping modulo 2^32.
            int adjustedState = (mixedState ^ 0xf3f8baed) + (mixedState & 0xf3f8baed) * 2;
            // The fallback next state for any case that continues without setting its own.
            state = 1621215041;
            switch (adjustedState - 814310662 - (adjustedState & 0xcf769afa) * 2) {
                // Reads the key byte at length - remainder, since (l & ~i) * 2 - (l ^ i) equals l
                // - i; for length 13 and remainder 1 that is index 12. It then records remainder
                // as tail, the first trailing byte to process.
                case -2000520841:
                    {
                        int length = dataBytes.length;
                        int index = 0 - (0 - remainder);
                        double value = (byte) keyBytes[(length & ~index) * 2 - (length ^ index)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        tail = remainder;
                        continue;
                    }
                // Word round. For offsets that are multiples of 4, offset | 0xfffffffc is -4, so
                // byte3Index works out to offset + 3.
                case -870579640:
                    {
                        int byte3Index = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[byte3Index];
                        // The pattern from the state step applied to a sign-extended byte gives
                        // keyByte3 << 24 in both branches. Example: keyByte3 = -1 sets bit 24, so
                        // the result is 0x1000000 * 0xffffffff = 0xff000000.
                        int keyPart3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        // With offset a multiple of 4, -1 - offset has its low two bits set, so
                        // the OR yields -1 and the index is offset + 2.
                        int byte2Index = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        // keyByte2 is at most 0xff, so ~keyByte2 always has bit 16 set and the
                        // product is keyByte2 << 16; keyPart1 below is keyByte1 << 8 for the same
                        // reason.
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        // ~((a | ~b | c) - ((b & c) | a)) equals a | b for any c: every bit of the
                        // subtrahend is also set in the minuend, so the subtraction borrows
                        // nothing. keyHigh is therefore keyPart3 | keyPart2.
                        int keyHigh = ~((keyPart3 | (~keyPart2 | 0xb46b5cf6)) - (keyPart2 & 0xb46b5cf6 | keyPart3));
                        // byte1Index is whatever IntBlender.blend returns for these arguments; the
                        // store of word >>> 8 below uses the same index.
                        int byte1Index = IntBlender.blend(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // a + b - (a & b) equals a | b, and (x & ~k) + k equals x | k, so keyWord
                        // is the four key bytes assembled little-endian: byte 0 lowest, byte 3
                        // highest.
                        int keyWord = (keyPart1 + keyHigh - (keyPart1 & keyHigh) & ~keyByte0) + keyByte0;
                        byte dataByte3 = (byte) dataBytes[byte3Index];
                        int dataPart3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = dataBytes[byte2Index] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        // The same a | b identity as keyHigh, so dataHigh is dataPart3 |
                        // dataPart2.
                        int dataHigh = ~((dataPart3 | (~dataPart2 | 0xaf2f3113)) - (dataPart2 & 0xaf2f3113 | dataPart3));
                        int dataByte1 = dataBytes[byte1Index] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataUpper = IntMixer.sum(dataPart1, dataHigh, 1, -1 - dataPart1 | -1 - dataHigh);
                        // a - 1 - (~b | a) equals a + (b & ~a), which is a | b; dataWord is
                        // dataUpper | dataByte0.
                        int dataWord = dataUpper - 1 - (~(dataBytes[offset] & 0xff) | dataUpper);
                        double keyValue = keyWord;
                        // Any comparison with NaN is false, so the ternary yields 1, and 1 >>> 31
                        // is 0; keyWord is shifted by zero bits.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // (x ^ C) + (x & C) * 2 equals x + C, wrapping modulo 2^32.
                        int offsetKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                        // a + b - 2 * (a & b) equals a ^ b, so word is offsetKey XOR dataWord.
                        int word = offsetKey + dataWord - (offsetKey & dataWord) * 2;
                        // Stores the result little-endian at the same four positions it was read
                        // from.
                        dataBytes[offset] = (byte) word;
                        dataBytes[byte1Index] = (byte) (word >>> 8);
                        dataBytes[byte2Index] = (byte) (word >>> 16);
                        dataBytes[byte3Index] = (byte) (word >>> 24);
                        // (o ^ 4) + (o & 4) * 2 equals o + 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBytes.length;
                        int folded = IntFolder.fold(dataBytes.length, 4, 0, 0);
                        long position = offset;
                        // (a & ~b) * 2 - (a ^ b) equals a - b, so limit is the data length minus
                        // what IntFolder.fold returns for (length, 4); word rounds continue while
                        // offset < limit.
                        long limit = (length & ~folded) * 2 - (length ^ folded);
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                        }
                        continue;
                    }
                case -97532338:
                    {
                        // The trailing-byte count. When it is 0, no trailing byte remains and the
                        // loop moves on; otherwise break sets the state at the bottom.
                        remainder = dataBytes.length % 4;
                        long remainderValue = remainder;
                        int belowOne = (remainderValue < 1L ? -1 : remainderValue == 1L ? 0 : 1) >>> 31 & 1;
                        if (belowOne != 0) {
                            state = 986083301;
                        }
                        if (belowOne != 0) {
                            continue;
                        }
                        break;
                    }
                // (n ^ c) + 2 * (n & c) equals n + c, so the key byte at targetIndex becomes
                // itself plus the byte at the other index, wrapping at 8 bits. This writes into
                // the caller's key array.
                case 298177592:
                    {
                        int length = dataBytes.length;
                        int negatedTail = 0 - tail;
                        int targetIndex = IndexCombiner.combine(0,
                                length & 2 | IndexMerger.merge(negatedTail, -4, 1, length), negatedTail * 3, 1);
                        byte current = keyBytes[targetIndex];
                        int otherLength = dataBytes.length;
                        int restoredTail = 0 - negatedTail;
                        int combined = restoredTail | otherLength;
                        byte neighbour = keyBytes[IndexSelector.select(restoredTail, 2, combined,
                                otherLength ^ restoredTail ^ combined)];
                        keyBytes[targetIndex] = (byte) ((byte) (neighbour ^ current) + (byte) (2 * (byte) (neighbour & current)));
                        state = 1565752577;
                        continue;
                    }
                // The only exit from the loop.
                case 373627814:
                    return;
                // Trailing-byte round. The three index expressions all reduce to length - tail,
                // and (k - d) + 2 * (~k & d) equals k ^ d, so the data byte at that position is
                // XORed with the key byte at the same position.
                case 975213712:
                    {
                        int length = dataBytes.length;
                        int negatedTail = 0 - tail;
                        int otherLength = dataBytes.length;
                        int invertedTail = ~negatedTail;
                        byte dataByte = dataBytes[(otherLength | negatedTail) - (0xd8e528c6 & invertedTail & otherLength)
                                + ((negatedTail | 0xd8e528c6) & otherLength)];
                        int lastLength = dataBytes.length;
                        byte keyByte = keyBytes[(lastLength ^ invertedTail) + (lastLength | negatedTail) * 2 + 1];
                        dataBytes[(length | negatedTail) * 2 - (length ^ negatedTail)] = (byte) ((byte) ((byte) keyByte
                                - (byte) dataByte) + (byte) ((byte) (~keyByte & dataByte) * 2));
                        // ~t + 2t equals t - 1. Example: tail 3 leaves remainder 2.
                        remainder = ~tail + tail * 2;
                        long tailValue = tail;
                        // When tail was 1 the last byte has been processed, so the state is set
                        // and the loop continues; otherwise break takes the state at the bottom.
                        int belowTwo = (tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1;
                        if (belowTwo != 0) {
                            state = 986083301;
                        }
                        if (belowTwo != 0) {
                            continue;
                        }
                        break;
                    }
                // Setup round. (l & ~r) - (~l & r) equals l - r, so this is length - length % 4. A
                // result ≤ 0 (for example length 3 gives 0) means there are no whole words, and
                // the word rounds are skipped.
                case 1548321255:
                    {
                        int length = data.length;
                        int leftover = 0 - (0 - data.length % 4);
                        if ((length & ~leftover) - (~length & leftover) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        // Binds the working arrays and resets offset. The word and trailing cases
                        // dereference dataBytes, so they can only follow this case.
                        keyBytes = key;
                        dataBytes = source;
                        offset = 0;
                        continue;
                    }
                default:
                    continue;
            }
            // Reached only through break: in the remainder case when trailing bytes exist, or in
            // the trailing-byte case when more than one remains.
            state = -1138188205;
        }
    }

    /**
     * Transforms {@code data} in place with {@code key}: whole four-byte words first, then the trailing bytes.
     */
    public static void scramble(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] dataBytes = null;
        // Starting state. The selector logic differs from unscramble, so the state constants of
        // the two methods do not correspond.
        int state = -585497720;
        int tail = 0;
        int offset = 0;
        int remainder = 0;
        byte[] keyBytes = null;
        while (true) {
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateLow = state >>> 8;
            // The a | b identity again, so mixedState is (state << 24) | (state >>> 8), which is
            // state rotated right by 8 bits.
            int mixedState = ~((~stateLow | 0xf1cb17fb | stateHigh) - (stateLow & 0xf1cb17fb | stateHigh));
            int adjustedState = -1081514022 - (mixedState & 2 | -10362931 - mixedState);
            // The switch value is whatever IntCombinerA.addProductSubtract returns for these
            // arguments.
            int nextState = IntCombinerA.addProductSubtract(adjustedState | 0xe67a7917, 2, adjustedState, -428181225);
            state = 2100390411;
            int flag = 1;
            switch (nextState) {
                // Trailing-byte round. Both indices reduce to length - tail, and 2 * (k | d) - k -
                // d equals k ^ d, so this also XORs the data byte with the matching key byte.
                case -1819084085:
                    {
                        int length = dataBytes.length;
                        int negatedTail = 0 - tail;
                        int otherLength = dataBytes.length;
                        int restoredTail = 0 - negatedTail;
                        byte dataByte = dataBytes[(otherLength & ~restoredTail) - (~otherLength & restoredTail)];
                        int lastLength = dataBytes.length;
                        byte keyByte = keyBytes[(lastLength | negatedTail) - (0x9bfb9859 & ~negatedTail & lastLength)
                                + ((negatedTail | 0x9bfb9859) & lastLength)];
                        dataBytes[(length | negatedTail) * 2 - (length ^ negatedTail)] = (byte) ((byte) ((byte) ((byte) (keyByte
                                | dataByte) * 2) - (byte) keyByte) - (byte) dataByte);
                        // Works out to tail - 1. Examples: tail 1 gives 4 - (4 | 0) = 0, tail 2
                        // gives 4 - (3 | 2) = 1, and tail 3 gives 4 - (2 | 2) = 2.
                        remainder = 4 - (5 - tail | tail & 2);
                        long tailValue = tail;
                        int belowTwo = (tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1;
                        if (belowTwo != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (belowTwo != 0) {
                            continue;
                        }
                        break;
                    }
                // Setup round. leftover is -(length % 4), and the compound expression reduces to
                // length + leftover, i.e. the bytes covered by whole words. If that is ≤ 0 the
                // next state is 1251644638; otherwise the second assignment to -1469476344 wins.
                case -1350640889:
                    {
                        int length = data.length;
                        int leftover = 0 - data.length % 4;
                        if ((length | leftover) - (0x3831aa16 & ~leftover & length) + ((leftover | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBytes = key;
                        dataBytes = source;
                        offset = 0;
                        continue;
                    }
                // Both index expressions reduce to length - tail, so current and neighbour are the
                // same byte. The update reduces to neighbour + current, which doubles that key
                // byte modulo 256. Example: 0x50 becomes 0xa0.
                case -477594107:
                    {
                        int length = dataBytes.length;
                        int negatedTail = 0 - tail;
                        int targetIndex = (length | negatedTail) - (0xe14783f0 & ~negatedTail & length)
                                + ((negatedTail | 0xe14783f0) & length);
                        byte current = keyBytes[targetIndex];
                        int otherLength = dataBytes.length;
                        byte neighbour = keyBytes[(negatedTail | otherLength) * 2 - (otherLength ^ negatedTail)];
                        int negatedCurrent = 0 - (byte) current;
                        int combined = negatedCurrent | neighbour;
                        keyBytes[targetIndex] = (byte) ((byte) ((byte) combined - (byte) (2 * (byte) negatedCurrent))
                                + (byte) (neighbour ^ negatedCurrent ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                // Word round. For offsets that are multiples of 4, offset & 1 and offset & 2 are
                // 0, so byte1Index is offset + 1, byte2Index is offset + 2, and the first index is
                // offset + 3.
                case 783648904:
                    {
                        int byte3Index = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[byte3Index];
                        int keyPart3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetBit = offset & 2;
                        int byte2Index = offset + 2 - offsetBit;
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        // The a | b identity once more: keyHigh is keyPart3 | keyPart2, and
                        // keyUpper below adds keyPart1 the same way.
                        int keyHigh = ~((keyPart3 | (~keyPart2 | 0x1bdaa809)) - (keyPart2 & 0x1bdaa809 | keyPart3));
                        int byte1Index = offset + 1 - (offset & 1);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyUpper = ~((keyHigh | (~keyPart1 | 0x4f34c9ef)) - (keyPart1 & 0x4f34c9ef | keyHigh));
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // The low key byte is merged in through IntMixer.sum, not through the OR
                        // identity used in unscramble.
                        int keyWord = IntMixer.sum(keyUpper, keyByte0, 1, -1 - keyUpper | -1 - keyByte0);
                        byte dataByte3 = (byte) dataBytes[byte3Index];
                        int dataPart3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = dataBytes[byte2Index] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        // dataHigh is whatever IntBlender.blend returns for the two high data
                        // lanes and these masks.
                        int dataHigh = IntBlender.blend(~dataPart3 & 0x622bed86 & dataPart2, dataPart2, dataPart3,
                                (dataPart3 | 0x622bed86) & dataPart2);
                        int dataByte1 = dataBytes[byte1Index] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataUpper = ~((dataHigh | (~dataPart1 | 0x853f6546)) - (dataPart1 & 0x853f6546 | dataHigh));
                        int dataByte0 = dataBytes[offset] & 0xff;
                        int dataWord = IntMixer.sum(dataUpper, dataByte0, 1, -1 - dataUpper | -1 - dataByte0);
                        double keyValue = keyWord;
                        // As in unscramble, the NaN comparison makes the shift amount 0.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // Unlike unscramble, no constant is added to the key word before the XOR.
                        int word = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        dataBytes[offset] = (byte) word;
                        dataBytes[byte1Index] = (byte) (word >>> 8);
                        dataBytes[byte2Index] = (byte) (word >>> 16);
                        dataBytes[byte3Index] = (byte) (word >>> 24);
                        // With offsetBit 0, -11 - (-15 - offset) equals offset + 4.
                        offset = -11 - (-15 - offset | offsetBit);
                        int length = dataBytes.length;
                        int folded = IntFolder.fold(dataBytes.length, 4, 0, 0);
                        long position = offset;
                        long limit = (length & ~folded) * 2 - (length ^ folded);
                        int belowLimit = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (belowLimit != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (belowLimit != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                // Reads the key byte at length - remainder and records remainder as the first tail
                // position; the flag test leaves flag at 1 for every byte value, because
                // comparisons with NaN are false.
                case 1758587480:
                    {
                        int length = dataBytes.length;
                        int negatedRemainder = 0 - remainder;
                        double value = (byte) keyBytes[(length | negatedRemainder) - (0x310b7971 & ~negatedRemainder & length)
                                + ((negatedRemainder | 0x310b7971) & length)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tail = remainder;
                        continue;
                    }
                case 2013813686:
                    {
                        // A nonzero count sets the state that leads to the trailing rounds; a zero
                        // count continues with the fallback state.
                        remainder = dataBytes.length % 4;
                        long remainderValue = remainder;
                        int belowOne = (remainderValue < 1L ? -1 : remainderValue == 1L ? 0 : 1) >>> 31 & 1;
                        if (belowOne == 0) {
                            state = -897645243;
                        }
                        if (belowOne != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Unlike unscramble, an unmatched selector forces this state instead of
                    // keeping the fallback.
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    /**
     * Creates a new JSONObject on each call and never reads the static key strings. Each present
     * field needs its own name, which is produced by filling a local data array and key array and
     * running scramble on them, so the key arrays scramble changes are never shared between calls.
     * Any JSONException from put propagates to the caller. The method reads no shared state, so
     * concurrent calls do not interfere.
     */
    public final JSONObject toJsonObject(IdentificationCaptureResult result) throws JSONException {
        // Eleven bytes, paired with the eleven-byte key array passed to scramble below.
        byte[] probeData = new byte[11];
        probeData[0] = 56;
        probeData[1] = -92;
        long negLength = ~PayloadJsonBuilder2.class.getName().length();
        // The spread of ~length is combined with three constants through BitMixer.sumLongs; only
        // its odd-bit lanes are gathered afterwards.
        long mixed = BitMixer.sumLongs(1459166279268040704L, 5502205756436L,
                (((negLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((negLength >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((negLength >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                >>> 49 & 0x5555L) << 16
                | ((negLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long probeHi = mixed >>> 48 & 0xaaaaL;
        long probeHiPairs = (probeHi >>> 2 | probeHi >>> 1) & 0x33333333L;
        long probeHiNibbles = (probeHiPairs >>> 2 | probeHiPairs) & 0xf0f0f0fL;
        long probeMidHi = mixed >>> 32 & 0xaaaaL;
        long probeMidHiPairs = (probeMidHi >>> 2 | probeMidHi >>> 1) & 0x33333333L;
        long probeMidHiNibbles = (probeMidHiPairs >>> 2 | probeMidHiPairs) & 0xf0f0f0fL;
        long probeMidLo = mixed >>> 16 & 0xaaaaL;
        long probeMidLoPairs = (probeMidLo >>> 2 | probeMidLo >>> 1) & 0x33333333L;
        long probeMidLoNibbles = (probeMidLoPairs >>> 2 | probeMidLoPairs) & 0xf0f0f0fL;
        long probeLo = mixed & 0xaaaaL;
        long probeLoPairs = (probeLo >>> 2 | probeLo >>> 1) & 0x33333333L;
        long probeLoNibbles = (probeLoPairs | probeLoPairs >>> 2) & 0xf0f0f0fL;
        int probeMask = (PayloadJsonBuilder2.class.getName().length() | 0xedb3ff7f) + 306970753 | 0xa00c0010;
        // The gathered lanes are masked and then negated to give probeOffset.
        int probeOffset = -((int) ((probeLoNibbles | probeLoNibbles >>> 4) & 0xff00ffL
                | (((probeMidLoNibbles >>> 4 | probeMidLoNibbles) & 0xff00ffL) << 8)
                + (((probeMidHiNibbles >>> 4 | probeMidHiNibbles) & 0xff00ffL) << 16
                | ((probeHiNibbles >>> 4 | probeHiNibbles) & 0xff00ffL) << 24)) & 0x1a4101a4);
        // (~o & m) - (o & ~m) is XORed with a constant, and the (byte) cast keeps the low eight
        // bits.
        probeData[2] = (byte) (0x45b2fe76 ^ (~probeOffset & probeMask) - (probeOffset & ~probeMask));
        probeData[3] = -18;
        probeData[4] = 15;
        probeData[5] = -115;
        probeData[6] = -69;
        probeData[7] = -40;
        probeData[8] = 4;
        // ^ has lower precedence than +, so the XOR applies to the sum of both mask terms; the
        // index must be in 0..10.
        probeData[((~PayloadJsonBuilder2.class.getName().length() | 0x58da94b7) & 0xd930904)
                + (PayloadJsonBuilder2.class.getName().length() & 0x25018940 | 0x2008c042) ^ 0x2d9bc94f] = -50;
        probeData[10] = -38;
        int probeKeyMask = (~PayloadJsonBuilder2.class.getName().length() | 0xe5fb752e) & 0x40c380c6;
        int probeKeyBits = PayloadJsonBuilder2.class.getName().length() & 0x10082c8 | 0x11042608;
        // (b & m) * 2 + (b ^ m) equals b + m, so key byte 2 is probeKeyBits + probeKeyMask XORed
        // with a constant.
        scramble(probeData, new byte[]{81, -64,
                (byte) ((probeKeyBits & probeKeyMask) * 2 + (probeKeyBits ^ probeKeyMask) ^ 0xae385969), -128, 123, -28,
                -35, -79, 97, -68, -87});
        Charset charset = StandardCharsets.UTF_8;
        new String(probeData, charset).intern();
        // A fresh object per call; the caller owns it.
        JSONObject json = new JSONObject();
        // append result title
        if (result.getTitle() != null) {
            // Nine data bytes to match the nine-slot key. Key slots 0–7 are literals, and one more
            // is written through the computed index.
            byte[] titleData = {64, 2, -92, 8, -109, 37, 47, 78, 104};
            byte[] titleKey = new byte[9];
            titleKey[0] = 33;
            titleKey[1] = 108;
            titleKey[2] = -64;
            titleKey[3] = 122;
            titleKey[4] = -4;
            titleKey[5] = 76;
            titleKey[6] = 75;
            titleKey[7] = 7;
            long titleSeed = ~PayloadJsonBuilder2.class.getName().length();
            long titleSpread = ((((titleSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((titleSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((titleSeed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((titleSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 7307554005278173545L;
            long titleHi = titleSpread >>> 48 & 0xaaaaL;
            long titleHiPairs = (titleHi >>> 2 | titleHi >>> 1) & 0x33333333L;
            long titleHiNibbles = (titleHiPairs >>> 2 | titleHiPairs) & 0xf0f0f0fL;
            long titleMidHi = titleSpread >>> 32 & 0xaaaaL;
            long titleMidHiPairs = (titleMidHi >>> 2 | titleMidHi >>> 1) & 0x33333333L;
            long titleMidHiNibbles = (titleMidHiPairs >>> 2 | titleMidHiPairs) & 0xf0f0f0fL;
            long titleMidLo = titleSpread >>> 16 & 0xaaaaL;
            long titleMidLoPairs = (titleMidLo >>> 2 | titleMidLo >>> 1) & 0x33333333L;
            long titleMidLoNibbles = (titleMidLoPairs >>> 2 | titleMidLoPairs) & 0xf0f0f0fL;
            long titleLo = titleSpread & 0xaaaaL;
            long titleLoPairs = (titleLo >>> 2 | titleLo >>> 1) & 0x33333333L;
            long titleLoNibbles = (titleLoPairs >>> 2 | titleLoPairs) & 0xf0f0f0fL;
            // The gathered lanes are masked and added to a name-length term, then XORed with a
            // constant; the result must lie in 0..8.
            titleKey[((int) (((titleLoNibbles >>> 4 | titleLoNibbles) & 0xff00ffL)
                    + (((titleMidLoNibbles >>> 4 | titleMidLoNibbles) & 0xff00ffL) << 8
                    | (((titleMidHiNibbles >>> 4 | titleMidHiNibbles) & 0xff00ffL) << 16
                    | ((titleHiNibbles >>> 4 | titleHiNibbles) & 0xff00ffL) << 24))) & 0x74904874)
                    + (PayloadJsonBuilder2.class.getName().length() & 0x30126110 | 0x2223109) ^ 0x76b27975] = 12;
            // Runs after titleKey is complete, and changes titleData in place.
            scramble(titleData, titleKey);
            // The name is decoded from the transformed bytes. The value comes from a second
            // getTitle call. JSONObject.put replaces an existing mapping of the same name, so if
            // two decoded names were equal, the later field would win.
            json.put(new String(titleData, charset).intern(), result.getTitle());
        }
        // append result subtitle
        if (result.getSubtitle() != null) {
            int subtitleLength = PayloadJsonBuilder2.class.getName().length();
            // The array length is computed from the name length. It must be at least 8, because
            // slots 0–7 are written, and no more than subtitleKey's 8, because scramble reads the
            // key at data positions.
            byte[] subtitleData = new byte[0xf60fb0bd ^ 33988611
                    - (~(PayloadJsonBuilder2.class.getName().length() & 0xe4048085) | 0x206a004)
                    + ((0x12cbfc32 | ~subtitleLength - subtitleLength + subtitleLength) & 0xf40910b1)];
            subtitleData[0] = -89;
            subtitleData[1] = -123;
            subtitleData[2] = 103;
            subtitleData[3] = -59;
            subtitleData[4] = 123;
            subtitleData[5] = 108;
            subtitleData[6] = -75;
            // Starts from the value ClassHasher.subtractNameLength returns, OR-ed with a constant;
            // only the low 32 bits are spread.
            long subtitleSeed = ClassHasher.subtractNameLength(PayloadJsonBuilder2.class, -1) | 0xb252e52f;
            long subtitleSpread = 4617619000417927168L + (((((subtitleSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((subtitleSeed >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((subtitleSeed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((subtitleSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
            long subtitleHi = subtitleSpread >>> 48 & 0xaaaaL;
            long subtitleHiPairs = (subtitleHi >>> 2 | subtitleHi >>> 1) & 0x33333333L;
            long subtitleHiNibbles = (subtitleHiPairs >>> 2 | subtitleHiPairs) & 0xf0f0f0fL;
            long subtitleMidHi = subtitleSpread >>> 32 & 0xaaaaL;
            long subtitleMidHiPairs = (subtitleMidHi >>> 2 | subtitleMidHi >>> 1) & 0x33333333L;
            long subtitleMidHiNibbles = (subtitleMidHiPairs >>> 2 | subtitleMidHiPairs) & 0xf0f0f0fL;
            long subtitleMidLo = subtitleSpread >>> 16 & 0xaaaaL;
            long subtitleMidLoPairs = (subtitleMidLo >>> 2 | subtitleMidLo >>> 1) & 0x33333333L;
            long subtitleMidLoNibbles = (subtitleMidLoPairs >>> 2 | subtitleMidLoPairs) & 0xf0f0f0fL;
            long subtitleLo = subtitleSpread & 0xaaaaL;
            long subtitleLoPairs = (subtitleLo >>> 2 | subtitleLo >>> 1) & 0x33333333L;
            long subtitleLoNibbles = (subtitleLoPairs >>> 2 | subtitleLoPairs) & 0xf0f0f0fL;
            // The last data byte is the gathered lanes plus a name-length term, XORed with a
            // constant and cut to a byte.
            subtitleData[7] = (byte) ((int) (((subtitleLoNibbles >>> 4 | subtitleLoNibbles) & 0xff00ffL)
                    + (((subtitleMidLoNibbles >>> 4 | subtitleMidLoNibbles) & 0xff00ffL) << 8
                    | (((subtitleMidHiNibbles >>> 4 | subtitleMidHiNibbles) & 0xff00ffL) << 16
                    | ((subtitleHiNibbles >>> 4 | subtitleHiNibbles) & 0xff00ffL) << 24)))
                    + (PayloadJsonBuilder2.class.getName().length() & 0x352010a1 | 0x38005021) ^ 0x409d8e3d);
            byte[] subtitleKey = new byte[8];
            int subtitleHash = (ClassHasher.subtractNameLength(PayloadJsonBuilder2.class, -1) | 0xfbdf7fe5) - -1144042651
                    + ((PayloadJsonBuilder2.class.getName().length() | 0xfbdf7fe1) + 69238815 | 0xa090005);
            // (h & m) * 2 + (K - h) gives key byte 0 from subtitleHash; the cast keeps the low
            // eight bits.
            subtitleKey[0] = (byte) ((subtitleHash & 0x4e39b4aa) * 2 + (-1312404651 - subtitleHash));
            // ~~x is x, so the seed is 1111142151 minus (name length | 0x423aaf08).
            long subtitleIdxSeed = 1111142151 - (~~PayloadJsonBuilder2.class.getName().length() | 0x423aaf08);
            long subtitleIdxSpread = 307370972078412800L + (((((subtitleIdxSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((subtitleIdxSeed >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((subtitleIdxSeed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((subtitleIdxSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long subtitleIdxHi = subtitleIdxSpread >>> 48 & 0xaaaaL;
            long subtitleIdxHiPairs = (subtitleIdxHi >>> 2 | subtitleIdxHi >>> 1) & 0x33333333L;
            long subtitleIdxHiNibbles = (subtitleIdxHiPairs >>> 2 | subtitleIdxHiPairs) & 0xf0f0f0fL;
            long subtitleIdxMidHi = subtitleIdxSpread >>> 32 & 0xaaaaL;
            long subtitleIdxMidHiPairs = (subtitleIdxMidHi >>> 2 | subtitleIdxMidHi >>> 1) & 0x33333333L;
            long subtitleIdxMidHiNibbles = (subtitleIdxMidHiPairs >>> 2 | subtitleIdxMidHiPairs) & 0xf0f0f0fL;
            long subtitleIdxMidLo = subtitleIdxSpread >>> 16 & 0xaaaaL;
            long subtitleIdxMidLoPairs = (subtitleIdxMidLo >>> 2 | subtitleIdxMidLo >>> 1) & 0x33333333L;
            long subtitleIdxMidLoNibbles = (subtitleIdxMidLoPairs >>> 2 | subtitleIdxMidLoPairs) & 0xf0f0f0fL;
            long subtitleIdxLo = subtitleIdxSpread & 0xaaaaL;
            long subtitleIdxLoPairs = (subtitleIdxLo >>> 2 | subtitleIdxLo >>> 1) & 0x33333333L;
            long subtitleIdxLoNibbles = (subtitleIdxLoPairs >>> 2 | subtitleIdxLoPairs) & 0xf0f0f0fL;
            int subtitleNameLength = PayloadJsonBuilder2.class.getName().length();
            int subtitlePos = (int) (((subtitleIdxLoNibbles >>> 4 | subtitleIdxLoNibbles) & 0xff00ffL)
                    + ((((subtitleIdxMidLoNibbles >>> 4 | subtitleIdxMidLoNibbles) & 0xff00ffL) << 8)
                    + ((((subtitleIdxMidHiNibbles >>> 4 | subtitleIdxMidHiNibbles) & 0xff00ffL) << 16)
                    + (((subtitleIdxHiNibbles >>> 4 | subtitleIdxHiNibbles) & 0xff00ffL) << 24))))
                    + (0x80640006 | (0xa8611064 | subtitleNameLength) - (subtitleNameLength ^ 0xa8611064));
            // (C | p) - (p & C) equals p ^ C, so the slot is subtitlePos XOR the constant; it must
            // be in 0..7.
            subtitleKey[(0xaa6fb067 | subtitlePos) - (subtitlePos & 0xaa6fb067)] = -32;
            long subtitleMaskSeed = ~PayloadJsonBuilder2.class.getName().length();
            long subtitleMaskSpread = ((((subtitleMaskSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((subtitleMaskSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((subtitleMaskSeed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((subtitleMaskSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 7324658845964741018L;
            long subtitleMaskHi = subtitleMaskSpread >>> 48 & 0xaaaaL;
            long subtitleMaskHiPairs = (subtitleMaskHi >>> 2 | subtitleMaskHi >>> 1) & 0x33333333L;
            long subtitleMaskHiNibbles = (subtitleMaskHiPairs >>> 2 | subtitleMaskHiPairs) & 0xf0f0f0fL;
            long subtitleMaskMidHi = subtitleMaskSpread >>> 32 & 0xaaaaL;
            long subtitleMaskMidHiPairs = (subtitleMaskMidHi >>> 2 | subtitleMaskMidHi >>> 1) & 0x33333333L;
            long subtitleMaskMidHiNibbles = (subtitleMaskMidHiPairs >>> 2 | subtitleMaskMidHiPairs) & 0xf0f0f0fL;
            long subtitleMaskMidLo = subtitleMaskSpread >>> 16 & 0xaaaaL;
            long subtitleMaskMidLoPairs = (subtitleMaskMidLo >>> 2 | subtitleMaskMidLo >>> 1) & 0x33333333L;
            long subtitleMaskMidLoNibbles = (subtitleMaskMidLoPairs >>> 2 | subtitleMaskMidLoPairs) & 0xf0f0f0fL;
            long subtitleMaskLo = subtitleMaskSpread & 0xaaaaL;
            long subtitleMaskLoPairs = (subtitleMaskLo >>> 2 | subtitleMaskLo >>> 1) & 0x33333333L;
            long subtitleMaskLoNibbles = (subtitleMaskLoPairs >>> 2 | subtitleMaskLoPairs) & 0xf0f0f0fL;
            // Key byte 2 is the masked gather plus a name-length term, XORed with a constant.
            subtitleKey[2] = (byte) (((int) (((subtitleMaskLoNibbles >>> 4 | subtitleMaskLoNibbles) & 0xff00ffL)
                    + ((((subtitleMaskMidLoNibbles >>> 4 | subtitleMaskMidLoNibbles) & 0xff00ffL) << 8)
                    + ((((subtitleMaskMidHiNibbles >>> 4 | subtitleMaskMidHiNibbles) & 0xff00ffL) << 16)
                    + (((subtitleMaskHiNibbles >>> 4 | subtitleMaskHiNibbles) & 0xff00ffL) << 24)))) & 0x440c4c00)
                    + (PayloadJsonBuilder2.class.getName().length() & 0x82012 | 0x240a052) ^ 0x464cec51);
            subtitleKey[3] = -84;
            subtitleKey[4] = 26;
            subtitleKey[5] = 40;
            subtitleKey[6] = -57;
            subtitleKey[7] = -15;
            // Runs only after all eight subtitleKey slots are assigned.
            scramble(subtitleData, subtitleKey);
            // The value comes from a second getSubtitle call.
            json.put(new String(subtitleData, charset).intern(), result.getSubtitle());
        }
        // append result details
        if (result.getDetails() != null) {
            // Thirteen data bytes to match detailsKey. Ten key slots are literals here, two more
            // follow, and one slot is written through detailsPos.
            byte[] detailsData = {-82, -50, -66, -38, -86, -72, -87, -100, -65, -10, -74, 39, -16};
            byte[] detailsKey = new byte[13];
            detailsKey[0] = -56;
            detailsKey[1] = -89;
            detailsKey[2] = -48;
            detailsKey[3] = -67;
            detailsKey[4] = -49;
            detailsKey[5] = -54;
            detailsKey[6] = -39;
            detailsKey[7] = -18;
            detailsKey[8] = -42;
            detailsKey[9] = -104;
            int detailsLength = PayloadJsonBuilder2.class.getName().length();
            // detailsLength - 1 - detailsLength * 2 equals ~detailsLength, so this is (0x1690f173
            // | ~length) & 0x2002fe04.
            int detailsMask = (0x1690f173 | detailsLength - 1 - detailsLength * 2) & 0x2002fe04;
            long detailsSeed = PayloadJsonBuilder2.class.getName().length();
            long detailsSpread = 288230393337086032L + (((((detailsSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((detailsSeed >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((detailsSeed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((detailsSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long detailsHi = detailsSpread >>> 48 & 0xaaaaL;
            long detailsHiPairs = (detailsHi >>> 2 | detailsHi >>> 1) & 0x33333333L;
            long detailsHiNibbles = (detailsHiPairs >>> 2 | detailsHiPairs) & 0xf0f0f0fL;
            long detailsMidHi = detailsSpread >>> 32 & 0xaaaaL;
            long detailsMidHiPairs = (detailsMidHi >>> 2 | detailsMidHi >>> 1) & 0x33333333L;
            long detailsMidHiNibbles = (detailsMidHiPairs >>> 2 | detailsMidHiPairs) & 0xf0f0f0fL;
            long detailsMidLo = detailsSpread >>> 16 & 0xaaaaL;
            long detailsMidLoPairs = (detailsMidLo >>> 2 | detailsMidLo >>> 1) & 0x33333333L;
            long detailsMidLoNibbles = (detailsMidLoPairs >>> 2 | detailsMidLoPairs) & 0xf0f0f0fL;
            long detailsLo = detailsSpread & 0xaaaaL;
            long detailsLoPairs = (detailsLo >>> 2 | detailsLo >>> 1) & 0x33333333L;
            long detailsLoNibbles = (detailsLoPairs >>> 2 | detailsLoPairs) & 0xf0f0f0fL;
            // detailsMask is added to the gathered lanes OR-ed with a constant, and the sum is
            // XORed with 0xa012fe07; the result must lie in 0..12.
            int detailsPos = detailsMask + ((int) (((detailsMidLoNibbles >>> 4 | detailsMidLoNibbles) & 0xff00ffL) << 8
                    | (((detailsMidHiNibbles >>> 4 | detailsMidHiNibbles) & 0xff00ffL) << 16
                    | ((detailsHiNibbles >>> 4 | detailsHiNibbles) & 0xff00ffL) << 24)
                    | (detailsLoNibbles >>> 4 | detailsLoNibbles) & 0xff00ffL) | 0x80100009) ^ 0xa012fe07;
            long detailsValueSeed = ~PayloadJsonBuilder2.class.getName().length() | 0xe8f56dba;
            long detailsValueSpread = 73469371285258256L + (((((detailsValueSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((detailsValueSeed >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((detailsValueSeed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((detailsValueSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long detailsValueHi = detailsValueSpread >>> 48 & 0xaaaaL;
            long detailsValueHiPairs = (detailsValueHi >>> 2 | detailsValueHi >>> 1) & 0x33333333L;
            long detailsValueHiNibbles = (detailsValueHiPairs | detailsValueHiPairs >>> 2) & 0xf0f0f0fL;
            long detailsValueMidHi = detailsValueSpread >>> 32 & 0xaaaaL;
            long detailsValueMidHiPairs = (detailsValueMidHi >>> 2 | detailsValueMidHi >>> 1) & 0x33333333L;
            long detailsValueMidHiNibbles = (detailsValueMidHiPairs | detailsValueMidHiPairs >>> 2) & 0xf0f0f0fL;
            long detailsValueMidLo = detailsValueSpread >>> 16 & 0xaaaaL;
            long detailsValueMidLoPairs = (detailsValueMidLo >>> 2 | detailsValueMidLo >>> 1) & 0x33333333L;
            long detailsValueMidLoNibbles = (detailsValueMidLoPairs | detailsValueMidLoPairs >>> 2) & 0xf0f0f0fL;
            long detailsValueLo = detailsValueSpread & 0xaaaaL;
            long detailsValueLoPairs = (detailsValueLo >>> 2 | detailsValueLo >>> 1) & 0x33333333L;
            long detailsValueLoNibbles = (detailsValueLoPairs | detailsValueLoPairs >>> 2) & 0xf0f0f0fL;
            // The value gathers the odd lanes of its own spread, XORs them with a constant, and
            // then adds a name-length term; the (byte) cast keeps the low eight bits.
            detailsKey[detailsPos] = (byte) (0xcc986144 ^ (int) ((detailsValueLoNibbles | detailsValueLoNibbles >>> 4) & 0xff00ffL
                    | (((detailsValueMidLoNibbles | detailsValueMidLoNibbles >>> 4) & 0xff00ffL) << 8)
                    + (((detailsValueHiNibbles | detailsValueHiNibbles >>> 4) & 0xff00ffL) << 24
                    | ((detailsValueMidHiNibbles | detailsValueMidHiNibbles >>> 4) & 0xff00ffL) << 16))
                    + (PayloadJsonBuilder2.class.getName().length() & 0x33001204 | 0x20468002));
            detailsKey[11] = 113;
            detailsKey[12] = -61;
            // detailsKey is complete only after slots 11 and 12 above are set.
            scramble(detailsData, detailsKey);
            // The value comes from a second getDetails call.
            json.put(new String(detailsData, charset).intern(), result.getDetails());
        }
        // Contains between zero and three entries, depending on which getters returned non-null.
        return json;
    }
}
