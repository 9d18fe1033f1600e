/*
 * Turns a caller's text into an int by calling a static String method on a class found at run
 * time, whose class and method names come from byte arrays that decipher rewrites in place using
 * paired key arrays. decodeToInt fills each data and key array from literals plus a few slots
 * whose index or value is computed from the length of this class's own name. It then runs decipher
 * on the pair and reads the bytes as UTF-8. The class must be resolved with Class.forName before
 * getMethod can look up the method, which takes one String, and only then is that method invoked
 * with the caller's text. decipher keeps no state between calls, but it writes to the data array
 * and may also write to the key array, so both must be treated as changed after a call.
 */
package unnamed;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.text.StringsKt;

/**
 * Has no field besides INSTANCE, so every call works only on its arguments and on arrays built
 * fresh inside the method.
 */
public final class StringDecoder2 {
    /**
     * Shared instance of the class; both methods are static, so callers can reach them without it.
     */
    public static final StringDecoder2 INSTANCE = new StringDecoder2();

    // Resolves a class and one of its static String methods by decoded names, calls it with the
    // given text and parses the result as an int; returns 0 when the lookup or the call fails.
    // Each seed/spread block spreads the bits of a value, adds a constant and gathers bits back
    // to derive an array index or byte value.
    public static final int decodeToInt(String raw) {
        // Slot 1 is the only slot from 0 to 11 that no literal assignment sets. The computed index
        // on the assignment below must stay within 0 to 11. This code runs before the try, so an
        // ArrayIndexOutOfBoundsException here would leave decodeToInt instead of turning into 0.
        byte[] firstBytes = new byte[12];
        firstBytes[0] = 87;
        // The complement of a name length n is -(n+1), computed as an int and then sign-extended,
        // so the upper 32 bits of the long are all ones. The spread reads only the bytes at shifts
        // 0, 8, 16 and 24, so those upper bits never reach it. For n = 10 the low byte is 0xF5.
        long seed1 = ~StringDecoder2.class.getName().length();
        // Each of the four low bytes goes through a multiply, a mask and a second multiply.
        // Multiplying by the byte-repeat constant copies the byte into all eight byte positions,
        // and the diagonal mask keeps a different bit from each copy. The second multiply with the
        // shift by 49 collects those bits, and & 0x5555 leaves them in the even positions of a
        // 16-bit lane. Lanes sit at shifts 48, 32, 16 and 0, and the added constant can carry from
        // one lane into the next.
        long spread1 = ((((seed1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed1 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + -7612585691392350634L;
        // Gathering reads the odd positions of each 16-bit lane (mask 0xaaaa). Shifting by 1 and 2
        // and masking with 0x33333333 moves those bits into 2-bit groups at 0-1, 4-5, 8-9 and
        // 12-13, the next step joins the groups into nibbles, and the packing step makes one byte
        // per lane. Before the add, the seed bits sat only in even positions, so these odd bits
        // come from the constant and from carries.
        long topBits1 = spread1 >>> 48 & 0xaaaaL;
        long topPairs1 = (topBits1 >>> 2 | topBits1 >>> 1) & 0x33333333L;
        long topNibbles1 = (topPairs1 >>> 2 | topPairs1) & 0xf0f0f0fL;
        long upperBits1 = spread1 >>> 32 & 0xaaaaL;
        long upperPairs1 = (upperBits1 >>> 2 | upperBits1 >>> 1) & 0x33333333L;
        long upperNibbles1 = (upperPairs1 >>> 2 | upperPairs1) & 0xf0f0f0fL;
        long lowerBits1 = spread1 >>> 16 & 0xaaaaL;
        long lowerPairs1 = (lowerBits1 >>> 2 | lowerBits1 >>> 1) & 0x33333333L;
        long lowerNibbles1 = (lowerPairs1 >>> 2 | lowerPairs1) & 0xf0f0f0fL;
        long bottomBits1 = spread1 & 0xaaaaL;
        long bottomPairs1 = (bottomBits1 >>> 2 | bottomBits1 >>> 1) & 0x33333333L;
        long bottomNibbles1 = (bottomPairs1 >>> 2 | bottomPairs1) & 0xf0f0f0fL;
        // selfClass and nameLength are only passed to ClassMixer.mix and used in classTermSum.
        Class<StringDecoder2> selfClass = StringDecoder2.class;
        int nameLength = StringDecoder2.class.getName().length();
        int classTerm = ClassMixer.mix(selfClass, nameLength) + (StringDecoder2.class.getName().length() & 0x24104c00);
        // Both ORs read the same name length, so (length | 0x24104c00) and (nameLength |
        // 0x24104c00) cancel and classTermSum equals classTerm.
        int classTermSum = (StringDecoder2.class.getName().length() | 0x24104c00) - (nameLength | 0x24104c00) + classTerm;
        // The four gathered bytes are packed at shifts 0, 8, 16 and 24 into one 32-bit value. That
        // value is masked with 0x5a05151, combined with the classTermSum expression and XORed with
        // a constant to give the index that receives -89.
        firstBytes[((int) (((bottomNibbles1 >>> 4 | bottomNibbles1) & 0xff00ffL) + ((((lowerNibbles1 >>> 4 | lowerNibbles1) & 0xff00ffL) << 8)
                + ((((upperNibbles1 >>> 4 | upperNibbles1) & 0xff00ffL) << 16) + (((topNibbles1 >>> 4 | topNibbles1) & 0xff00ffL) << 24)))) & 0x5a05151)
                + ~((StringDecoder2.class.getName().length() | 0xcfa6f3f7 | classTermSum) - (StringDecoder2.class.getName().length() & 0x30590c08 | classTermSum))
                ^ 0x35f95d58] = -89;
        firstBytes[2] = -13;
        firstBytes[3] = -4;
        // Same spread and gather as above, but with a different added constant. Its packed result
        // only feeds the computed value of firstBytes[4].
        long seed2 = ~StringDecoder2.class.getName().length();
        long spread2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 7325499060736661145L;
        long topBits2 = spread2 >>> 48 & 0xaaaaL;
        long topPairs2 = (topBits2 >>> 2 | topBits2 >>> 1) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upperBits2 = spread2 >>> 32 & 0xaaaaL;
        long upperPairs2 = (upperBits2 >>> 2 | upperBits2 >>> 1) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lowerBits2 = spread2 >>> 16 & 0xaaaaL;
        long lowerPairs2 = (lowerBits2 >>> 2 | lowerBits2 >>> 1) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottomBits2 = spread2 & 0xaaaaL;
        long bottomPairs2 = (bottomBits2 >>> 2 | bottomBits2 >>> 1) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 >>> 2 | bottomPairs2) & 0xf0f0f0fL;
        int nameLength2 = StringDecoder2.class.getName().length();
        // Only the low 8 bits of the int survive the byte cast, so the high bits of the constants
        // and of the packed value do not change the stored byte.
        firstBytes[4] = (byte) (0xc1977012 ^ (0x382002a4 & nameLength2 ^ 0xa0086c0) + (nameLength2 & 0x8000280) + ((int) ((bottomNibbles2 >>> 4
                | bottomNibbles2) & 0xff00ffL | (((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8)
                + (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16 | ((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24)) & 0x34680926));
        firstBytes[5] = 53;
        firstBytes[6] = 50;
        firstBytes[7] = 61;
        firstBytes[8] = 118;
        firstBytes[9] = 127;
        firstBytes[10] = -90;
        firstBytes[11] = -114;
        // In decipher, each key byte read sits at the position of the data byte being changed, so
        // a key must be at least as long as its data. Here slot 0 is the only slot that no literal
        // sets.
        byte[] firstKey = new byte[12];
        int inverseMask1 = (~StringDecoder2.class.getName().length() | 0xaad7920e) & 0x46862e14;
        // Only the bits of the length under mask 0x4400bd19 survive. For a name shorter than 256
        // characters, that leaves bits 0, 3 and 4. A length of 22 (binary 10110) gives 16.
        long seed3 = StringDecoder2.class.getName().length() & 0x4400bd19;
        long spread3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + -7686143362955057770L;
        long topBits3 = spread3 >>> 48 & 0xaaaaL;
        long topPairs3 = (topBits3 >>> 2 | topBits3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upperBits3 = spread3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upperBits3 >>> 2 | upperBits3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lowerBits3 = spread3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lowerBits3 >>> 2 | lowerBits3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottomBits3 = spread3 & 0xaaaaL;
        long bottomPairs3 = (bottomBits3 >>> 2 | bottomBits3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 >>> 2 | bottomPairs3) & 0xf0f0f0fL;
        // The index adds inverseMask1 to the packed gathered value and XORs the sum with a
        // constant. Because + binds tighter than ^, the XOR applies to the whole sum.
        firstKey[inverseMask1 + (int) ((bottomNibbles3 >>> 4 | bottomNibbles3) & 0xff00ffL | (((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8)
                + ((((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16) + (((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24))) ^ 0xc686bf5d] = -117;
        firstKey[1] = -26;
        firstKey[2] = 10;
        firstKey[3] = 47;
        firstKey[4] = -3;
        firstKey[5] = 81;
        firstKey[6] = -48;
        firstKey[7] = -26;
        firstKey[8] = 84;
        firstKey[9] = 12;
        firstKey[10] = 117;
        firstKey[11] = -108;
        decipher(firstBytes, firstKey);
        Charset utf8 = StandardCharsets.UTF_8;
        new String(firstBytes, utf8).intern();
        // Everything from resolving the class to parsing the result sits in this try. A missing
        // class or method, a failing call, a bad computed index or unparsable text all end in the
        // return 0 below instead of an exception.
        try {
            // Slot 21 is the only slot from 0 to 26 that no literal sets, and its value is written
            // through the computed index below.
            byte[] classNameBytes = new byte[27];
            classNameBytes[0] = 95;
            classNameBytes[1] = -89;
            classNameBytes[2] = 108;
            classNameBytes[3] = 3;
            classNameBytes[4] = 6;
            classNameBytes[5] = -62;
            classNameBytes[6] = -58;
            classNameBytes[7] = -14;
            classNameBytes[8] = 111;
            classNameBytes[9] = 77;
            classNameBytes[10] = 114;
            classNameBytes[11] = 5;
            classNameBytes[12] = 103;
            classNameBytes[13] = 28;
            classNameBytes[14] = -10;
            classNameBytes[15] = -30;
            classNameBytes[16] = 49;
            classNameBytes[17] = -51;
            classNameBytes[18] = 20;
            classNameBytes[19] = 46;
            classNameBytes[20] = -83;
            int inverseMask2 = (~StringDecoder2.class.getName().length() | 0xba96f9d0) & 0x5a582909;
            // lengthMask2 keeps the bits of the length under 0x4048009d, which are bits 0, 2, 3, 4
            // and 7 of its low byte.
            int lengthMask2 = StringDecoder2.class.getName().length() & 0x4048009d;
            // An index outside 0 to 26 here throws inside the try, so decodeToInt would return 0
            // without ever resolving a class.
            classNameBytes[0x7eda2988 ^ (~lengthMask2 & 0x24820094) + lengthMask2 + inverseMask2] = 44;
            classNameBytes[22] = -92;
            classNameBytes[23] = 76;
            classNameBytes[24] = -116;
            classNameBytes[25] = -83;
            classNameBytes[26] = 112;
            // No literal sets slots 4, 6, 9 and 20; they are written through computed indexes,
            // while 14, 15 and 16 get computed values.
            byte[] classNameKey = new byte[27];
            classNameKey[0] = 98;
            classNameKey[1] = -5;
            classNameKey[2] = -70;
            classNameKey[3] = 23;
            long seed4 = ~StringDecoder2.class.getName().length();
            long spread4 = ((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed4 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 7590353561799255638L;
            long topBits4 = spread4 >>> 48 & 0xaaaaL;
            long topPairs4 = (topBits4 >>> 2 | topBits4 >>> 1) & 0x33333333L;
            long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
            long upperBits4 = spread4 >>> 32 & 0xaaaaL;
            long upperPairs4 = (upperBits4 >>> 2 | upperBits4 >>> 1) & 0x33333333L;
            long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
            long lowerBits4 = spread4 >>> 16 & 0xaaaaL;
            long lowerPairs4 = (lowerBits4 >>> 2 | lowerBits4 >>> 1) & 0x33333333L;
            long lowerNibbles4 = (lowerPairs4 >>> 2 | lowerPairs4) & 0xf0f0f0fL;
            long bottomBits4 = spread4 & 0xaaaaL;
            long bottomPairs4 = (bottomBits4 >>> 2 | bottomBits4 >>> 1) & 0x33333333L;
            long bottomNibbles4 = (bottomPairs4 >>> 2 | bottomPairs4) & 0xf0f0f0fL;
            int packed4 = (int) (((bottomNibbles4 >>> 4 | bottomNibbles4) & 0xff00ffL) + (((lowerNibbles4 >>> 4 | lowerNibbles4) & 0xff00ffL) << 8
                    | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16 | ((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24)));
            // packedSum4 on the next line reduces to packed4 & 0x709190c0. (length | M) equals
            // length + M - (length & M), so the length terms cancel, and M + packed4 - (packed4 |
            // M) is packed4 & M.
            int packedTerm4 = packed4 - StringDecoder2.class.getName().length() + (StringDecoder2.class.getName().length() & 0x709190c0);
            int packedSum4 = (StringDecoder2.class.getName().length() | 0x709190c0) - (packed4 | 0x709190c0) + packedTerm4;
            // For a name shorter than 128 characters, the mask 0x10838a80 leaves nothing, so
            // lengthMask4 is 0.
            int lengthMask4 = StringDecoder2.class.getName().length() & 0x10838a80;
            classNameKey[BitMixer.mix(lengthMask4, -lengthMask4 - 1 | 0xfbfdf5fe, 67242498, packedSum4) ^ 0x74939ac5] = -59;
            classNameKey[5] = -58;
            long seed5 = ~StringDecoder2.class.getName().length();
            long spread5 = ((((seed5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((seed5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed5 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seed5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + -6220995650236343723L;
            long topBits5 = spread5 >>> 48 & 0xaaaaL;
            long topPairs5 = (topBits5 >>> 2 | topBits5 >>> 1) & 0x33333333L;
            long topNibbles5 = (topPairs5 >>> 2 | topPairs5) & 0xf0f0f0fL;
            long upperBits5 = spread5 >>> 32 & 0xaaaaL;
            long upperPairs5 = (upperBits5 >>> 2 | upperBits5 >>> 1) & 0x33333333L;
            long upperNibbles5 = (upperPairs5 >>> 2 | upperPairs5) & 0xf0f0f0fL;
            long lowerBits5 = spread5 >>> 16 & 0xaaaaL;
            long lowerPairs5 = (lowerBits5 >>> 2 | lowerBits5 >>> 1) & 0x33333333L;
            long lowerNibbles5 = (lowerPairs5 >>> 2 | lowerPairs5) & 0xf0f0f0fL;
            long bottomBits5 = spread5 & 0xaaaaL;
            long bottomPairs5 = (bottomBits5 >>> 2 | bottomBits5 >>> 1) & 0x33333333L;
            long bottomNibbles5 = (bottomPairs5 >>> 2 | bottomPairs5) & 0xf0f0f0fL;
            classNameKey[((int) ((bottomNibbles5 >>> 4 | bottomNibbles5) & 0xff00ffL | (((lowerNibbles5 >>> 4 | lowerNibbles5) & 0xff00ffL) << 8)
                    + (((upperNibbles5 >>> 4 | upperNibbles5) & 0xff00ffL) << 16 | ((topNibbles5 >>> 4 | topNibbles5) & 0xff00ffL) << 24)) & 0x8a0880a3)
                    + (StringDecoder2.class.getName().length() & 0x1c0043 | 0x40140540) ^ 0xca1c85e5] = 92;
            classNameKey[7] = 123;
            classNameKey[8] = 124;
            int inverseMask6 = (~StringDecoder2.class.getName().length() | 0xb0f630a6) & 0x5002ba06;
            // The mask 0x49058a00 has an empty low byte, so for a name shorter than 256 characters
            // seed6 is 0 and spread6 is just the added constant.
            long seed6 = StringDecoder2.class.getName().length() & 0x49058a00;
            long spread6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6171784606377137493L;
            long topBits6 = spread6 >>> 48 & 0xaaaaL;
            long topPairs6 = (topBits6 >>> 2 | topBits6 >>> 1) & 0x33333333L;
            long topNibbles6 = (topPairs6 >>> 2 | topPairs6) & 0xf0f0f0fL;
            long upperBits6 = spread6 >>> 32 & 0xaaaaL;
            long upperPairs6 = (upperBits6 >>> 2 | upperBits6 >>> 1) & 0x33333333L;
            long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
            long lowerBits6 = spread6 >>> 16 & 0xaaaaL;
            long lowerPairs6 = (lowerBits6 >>> 2 | lowerBits6 >>> 1) & 0x33333333L;
            long lowerNibbles6 = (lowerPairs6 >>> 2 | lowerPairs6) & 0xf0f0f0fL;
            long bottomBits6 = spread6 & 0xaaaaL;
            long bottomPairs6 = (bottomBits6 >>> 2 | bottomBits6 >>> 1) & 0x33333333L;
            long bottomNibbles6 = (bottomPairs6 >>> 2 | bottomPairs6) & 0xf0f0f0fL;
            classNameKey[inverseMask6 + (int) ((bottomNibbles6 >>> 4 | bottomNibbles6) & 0xff00ffL | (((lowerNibbles6 >>> 4 | lowerNibbles6) & 0xff00ffL) << 8
                    | (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16) + (((topNibbles6 >>> 4 | topNibbles6) & 0xff00ffL) << 24))) ^ 0x5d87fa0f] = 72;
            classNameKey[10] = -54;
            classNameKey[11] = 52;
            classNameKey[12] = 114;
            classNameKey[13] = 121;
            long seed7 = ~StringDecoder2.class.getName().length();
            long spread7 = ((((seed7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((seed7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed7 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seed7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 6515201601499145833L;
            long topBits7 = spread7 >>> 48 & 0xaaaaL;
            long topPairs7 = (topBits7 >>> 2 | topBits7 >>> 1) & 0x33333333L;
            long topNibbles7 = (topPairs7 >>> 2 | topPairs7) & 0xf0f0f0fL;
            long upperBits7 = spread7 >>> 32 & 0xaaaaL;
            long upperPairs7 = (upperBits7 >>> 2 | upperBits7 >>> 1) & 0x33333333L;
            long upperNibbles7 = (upperPairs7 >>> 2 | upperPairs7) & 0xf0f0f0fL;
            long lowerBits7 = spread7 >>> 16 & 0xaaaaL;
            long lowerPairs7 = (lowerBits7 >>> 2 | lowerBits7 >>> 1) & 0x33333333L;
            long lowerNibbles7 = (lowerPairs7 >>> 2 | lowerPairs7) & 0xf0f0f0fL;
            long bottomBits7 = spread7 & 0xaaaaL;
            long bottomPairs7 = (bottomBits7 >>> 2 | bottomBits7 >>> 1) & 0x33333333L;
            long bottomNibbles7 = (bottomPairs7 >>> 2 | bottomPairs7) & 0xf0f0f0fL;
            int packed7 = (int) ((bottomNibbles7 >>> 4 | bottomNibbles7) & 0xff00ffL | (((lowerNibbles7 >>> 4 | lowerNibbles7) & 0xff00ffL) << 8
                    | (((upperNibbles7 >>> 4 | upperNibbles7) & 0xff00ffL) << 16 | ((topNibbles7 >>> 4 | topNibbles7) & 0xff00ffL) << 24))) & 0xa076689a;
            int nameLength3 = StringDecoder2.class.getName().length();
            // -2110387640 is 0x82360a48 read as a signed int, so M + n - (n | M) reduces to n & M.
            // lengthTerm7 is therefore 0x1b009240 | (n & 0x82360a48).
            int lengthTerm7 = 0x1b009240 | -2110387640 + nameLength3 - (nameLength3 | 0x82360a48);
            // (a | b) * 2 - (a ^ b) equals a + b, so the stored byte is the low 8 bits of
            // 0xbb76fac6 ^ (lengthTerm7 + packed7).
            classNameKey[14] = (byte) (0xbb76fac6 ^ (lengthTerm7 | packed7) * 2 - (packed7 ^ lengthTerm7));
            int invertedLength = ~StringDecoder2.class.getName().length();
            // -invertedLength - 1 is the length n itself, and 630561676 is the negation of
            // 0xda6a6474 as a signed int. The sum therefore reduces to ~(n & 0xda6a6474) before
            // the final mask.
            int invertedTerm = 0x1070231 & 630561676 + invertedLength + (-invertedLength - 1 | 0xda6a6474);
            int lengthBits = StringDecoder2.class.getName().length() & 0x220030 | 0x700140;
            // By the same (a | b) * 2 - (a ^ b) = a + b rule, the byte is the low 8 bits of
            // 0x1770351 ^ (lengthBits + invertedTerm).
            classNameKey[15] = (byte) (0x1770351 ^ (lengthBits | invertedTerm) * 2 - (invertedTerm ^ lengthBits));
            int nameLength4 = StringDecoder2.class.getName().length();
            // ~(~n - n + n) is just n. 2034792373 is one less than 0x794877b6, so the left part
            // reduces to 0x41d319 & ~(n & ~0x794877b6). 1073117046 equals 0x3ff67776, so the right
            // part reduces to (n & ~0x3ff67776) | 0xc0080884.
            int lengthSum = (0x41d319 & 2034792373 - (~(~nameLength4 - nameLength4 + nameLength4) | 0x794877b6))
                    + ((StringDecoder2.class.getName().length() | 0x3ff67776) - 1073117046 | 0xc0080884);
            // (~s & M) - (M & s) + s equals M + s - 2(M & s), which is s ^ M. The byte is
            // therefore lengthSum ^ 0x3fb62425, cut to 8 bits.
            classNameKey[16] = (byte) ((~lengthSum & 0x3fb62425) - (0x3fb62425 & lengthSum) + lengthSum);
            classNameKey[17] = -22;
            classNameKey[18] = -12;
            classNameKey[19] = -1;
            // This write fills slot 20, the last slot without a literal. The sum of the two masked
            // parts is XORed with 0xaa025d39 to give the index.
            classNameKey[((~StringDecoder2.class.getName().length() | 0xc946011e) & 0x8800492c)
                    + (StringDecoder2.class.getName().length() & 0x2025c21 | 0x22021401) ^ 0xaa025d39] = 33;
            classNameKey[21] = 127;
            classNameKey[22] = 100;
            classNameKey[23] = -37;
            classNameKey[24] = -27;
            classNameKey[25] = -56;
            classNameKey[26] = 3;
            decipher(classNameBytes, classNameKey);
            // Class.forName loads and initializes the named class. A name that does not resolve
            // throws ClassNotFoundException, which the catch turns into 0.
            Class<?> targetClass = Class.forName(new String(classNameBytes, utf8).intern());
            // Slot 10 is the only slot from 0 to 11 that no literal sets.
            byte[] secondBytes = new byte[12];
            secondBytes[0] = -21;
            secondBytes[1] = -51;
            secondBytes[2] = -60;
            secondBytes[3] = 56;
            secondBytes[4] = 127;
            secondBytes[5] = 35;
            secondBytes[6] = -27;
            secondBytes[7] = -125;
            secondBytes[8] = 14;
            secondBytes[9] = -17;
            int inverseMask8 = (~StringDecoder2.class.getName().length() | 0xb73fc536) & 0x20da510;
            int nameLength5 = StringDecoder2.class.getName().length();
            secondBytes[0x926df75a ^ (0x10407240 & nameLength5 ^ 0x90605240) + (nameLength5 & 0x10405240) + inverseMask8] = -83;
            secondBytes[11] = -114;
            int nameLength6 = StringDecoder2.class.getName().length();
            // ~n - n + n is just ~n.
            int invertedLength2 = ~nameLength6 - nameLength6 + nameLength6;
            // -142639125 is 0xf77f7feb read as a signed int, so subtracting it adds back the mask
            // and lengthOr reduces to n & ~0xf77f7feb.
            int lengthOr = (StringDecoder2.class.getName().length() | 0xf77f7feb) - -142639125;
            // The array length is computed, not a literal. A negative result throws
            // NegativeArraySizeException, which the catch turns into 0. A result below 12 leaves
            // the key shorter than secondBytes, so decipher could index past it.
            byte[] secondKey = new byte[0x1ac2c0d9
                    ^ (~lengthOr & 0x10808015) + lengthOr + ((0x534653e6 ^ invertedLength2) + (invertedLength2 & 0x534653e6) & 0xa4240c0)];
            secondKey[0] = -23;
            secondKey[((~StringDecoder2.class.getName().length() | 0x8d2fa4bc) & 0x4b050225)
                    + (StringDecoder2.class.getName().length() & 0xc2401203 | 0x80405402) ^ 0xcb455626] = -44;
            secondKey[2] = 68;
            secondKey[3] = -43;
            secondKey[4] = 66;
            secondKey[5] = 124;
            secondKey[6] = 50;
            secondKey[7] = -50;
            secondKey[8] = -100;
            secondKey[9] = -14;
            secondKey[10] = 49;
            long seed8 = ~StringDecoder2.class.getName().length();
            long spread8 = ((((seed8 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed8 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed8 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 7324443615536178586L;
            long topBits8 = spread8 >>> 48 & 0xaaaaL;
            long topPairs8 = (topBits8 >>> 2 | topBits8 >>> 1) & 0x33333333L;
            long topNibbles8 = (topPairs8 >>> 2 | topPairs8) & 0xf0f0f0fL;
            long upperBits8 = spread8 >>> 32 & 0xaaaaL;
            long upperPairs8 = (upperBits8 >>> 2 | upperBits8 >>> 1) & 0x33333333L;
            long upperNibbles8 = (upperPairs8 >>> 2 | upperPairs8) & 0xf0f0f0fL;
            long lowerBits8 = spread8 >>> 16 & 0xaaaaL;
            long lowerPairs8 = (lowerBits8 >>> 2 | lowerBits8 >>> 1) & 0x33333333L;
            long lowerNibbles8 = (lowerPairs8 >>> 2 | lowerPairs8) & 0xf0f0f0fL;
            long bottomBits8 = spread8 & 0xaaaaL;
            long bottomPairs8 = (bottomBits8 >>> 2 | bottomBits8 >>> 1) & 0x33333333L;
            long bottomNibbles8 = (bottomPairs8 >>> 2 | bottomPairs8) & 0xf0f0f0fL;
            int packed8 = (int) (((bottomNibbles8 >>> 4 | bottomNibbles8) & 0xff00ffL) + ((((lowerNibbles8 >>> 4 | lowerNibbles8) & 0xff00ffL) << 8)
                    + ((((upperNibbles8 >>> 4 | upperNibbles8) & 0xff00ffL) << 16) + (((topNibbles8 >>> 4 | topNibbles8) & 0xff00ffL) << 24))))
                    & 0x1bc82018;
            // The mask 0x13215090 keeps bits 4 and 7 of a length below 256. A length of 22 gives
            // 16.
            long seed9 = StringDecoder2.class.getName().length() & 0x13215090;
            // The spread of seed9 goes to LongMixer.mix along with three constants, and its result
            // takes the place of spread-plus-constant before the usual odd-bit gather.
            long spread9 = LongMixer.mix(0L, 4402626969616L,
                    (((seed9 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed9 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed9 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed9 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                    6148914691236517205L);
            long topBits9 = spread9 >>> 48 & 0xaaaaL;
            long topPairs9 = (topBits9 >>> 2 | topBits9 >>> 1) & 0x33333333L;
            long topNibbles9 = (topPairs9 >>> 2 | topPairs9) & 0xf0f0f0fL;
            long upperBits9 = spread9 >>> 32 & 0xaaaaL;
            long upperPairs9 = (upperBits9 >>> 2 | upperBits9 >>> 1) & 0x33333333L;
            long upperNibbles9 = (upperPairs9 >>> 2 | upperPairs9) & 0xf0f0f0fL;
            long lowerBits9 = spread9 >>> 16 & 0xaaaaL;
            long lowerPairs9 = (lowerBits9 >>> 2 | lowerBits9 >>> 1) & 0x33333333L;
            long lowerNibbles9 = (lowerPairs9 >>> 2 | lowerPairs9) & 0xf0f0f0fL;
            long bottomBits9 = spread9 & 0xaaaaL;
            long bottomPairs9 = (bottomBits9 >>> 2 | bottomBits9 >>> 1) & 0x33333333L;
            long bottomNibbles9 = (bottomPairs9 >>> 2 | bottomPairs9) & 0xf0f0f0fL;
            secondKey[packed8 + (int) ((bottomNibbles9 >>> 4 | bottomNibbles9) & 0xff00ffL | (((lowerNibbles9 >>> 4 | lowerNibbles9) & 0xff00ffL) << 8
                    | (((upperNibbles9 >>> 4 | upperNibbles9) & 0xff00ffL) << 16) + (((topNibbles9 >>> 4 | topNibbles9) & 0xff00ffL) << 24)))
                    ^ 0x1be97297] = -40;
            decipher(secondBytes, secondKey);
            new String(secondBytes, utf8).intern();
            // The middle byte is computed from the name length, and only its low 8 bits are kept.
            byte[] methodNameBytes = {-114,
                    (byte) (((~StringDecoder2.class.getName().length() | 0xb4d9377c) & 0x82882108)
                    + (StringDecoder2.class.getName().length() & 0x2000040 | 0xc0000c3) ^ 0x8e882198), -30};
            // With three data bytes, length minus length % 4 is 0, so decipher takes its flag-0
            // branch at the length check. The eight-byte key is longer than any position the data
            // reaches.
            decipher(methodNameBytes, new byte[]{-23, 54, -106, 65, 63, 15, -53, -63});
            // getMethod finds only public methods, inherited ones included, that take exactly one
            // String. Anything else throws NoSuchMethodException, which the catch turns into 0.
            Method method = targetClass.getMethod(new String(methodNameBytes, utf8).intern(), String.class);
            byte[] thirdBytes = new byte[14];
            long seed10 = StringDecoder2.class.getName().length();
            // Here the seed is the length itself, not its complement, and the constant is added
            // before the spread lanes.
            long spread10 = 6148914691236517205L + ((((seed10 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seed10 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed10 >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed10
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            // This block gathers the even positions (mask 0x5555), the same positions the seed
            // bits were spread into, so shifts of 1 and 0 build the 2-bit groups.
            long topBits10 = spread10 >>> 48 & 0x5555L;
            long topPairs10 = (topBits10 >>> 1 | topBits10) & 0x33333333L;
            long topNibbles10 = (topPairs10 >>> 2 | topPairs10) & 0xf0f0f0fL;
            long upperBits10 = spread10 >>> 32 & 0x5555L;
            long upperPairs10 = (upperBits10 >>> 1 | upperBits10) & 0x33333333L;
            long upperNibbles10 = (upperPairs10 >>> 2 | upperPairs10) & 0xf0f0f0fL;
            long lowerBits10 = spread10 >>> 16 & 0x5555L;
            long lowerPairs10 = (lowerBits10 >>> 1 | lowerBits10) & 0x33333333L;
            long lowerNibbles10 = (lowerPairs10 >>> 2 | lowerPairs10) & 0xf0f0f0fL;
            long bottomBits10 = spread10 & 0x5555L;
            long bottomPairs10 = (bottomBits10 >>> 1 | bottomBits10) & 0x33333333L;
            long bottomNibbles10 = (bottomPairs10 >>> 2 | bottomPairs10) & 0xf0f0f0fL;
            // Masking with 0x80e89 before the add, and the byte cast after the XOR, leave only a
            // few low bits of the packed value able to reach the stored byte.
            thirdBytes[0] = (byte) ((((int) ((bottomNibbles10 >>> 4 | bottomNibbles10) & 0xff00ffL | (((lowerNibbles10 >>> 4 | lowerNibbles10) & 0xff00ffL) << 8)
                    + (((upperNibbles10 >>> 4 | upperNibbles10) & 0xff00ffL) << 16 | ((topNibbles10 >>> 4 | topNibbles10) & 0xff00ffL) << 24)) | 0xf00f9ea)
                    & 0x80e89) + (StringDecoder2.class.getName().length() & 0x18a601 | 0x10a020) ^ 0xffe7516e);
            thirdBytes[1] = 108;
            thirdBytes[2] = -20;
            thirdBytes[3] = -111;
            thirdBytes[4] = 111;
            thirdBytes[5] = -78;
            thirdBytes[6] = -70;
            int inverseMask11 = (~StringDecoder2.class.getName().length() | 0xe3fe187f) & 0x9980069;
            long seed11 = StringDecoder2.class.getName().length();
            // The constant is added first, and the odd-bit gather below reads the result.
            long spread11 = 18018870644179216L + (((((seed11 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((seed11 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed11 >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed11
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
            long topBits11 = spread11 >>> 48 & 0xaaaaL;
            long topPairs11 = (topBits11 >>> 2 | topBits11 >>> 1) & 0x33333333L;
            long topNibbles11 = (topPairs11 >>> 2 | topPairs11) & 0xf0f0f0fL;
            long upperBits11 = spread11 >>> 32 & 0xaaaaL;
            long upperPairs11 = (upperBits11 >>> 2 | upperBits11 >>> 1) & 0x33333333L;
            long upperNibbles11 = (upperPairs11 >>> 2 | upperPairs11) & 0xf0f0f0fL;
            long lowerBits11 = spread11 >>> 16 & 0xaaaaL;
            long lowerPairs11 = (lowerBits11 >>> 2 | lowerBits11 >>> 1) & 0x33333333L;
            long lowerNibbles11 = (lowerPairs11 >>> 2 | lowerPairs11) & 0xf0f0f0fL;
            long bottomBits11 = spread11 & 0xaaaaL;
            long bottomPairs11 = (bottomBits11 >>> 2 | bottomBits11 >>> 1) & 0x33333333L;
            long bottomNibbles11 = (bottomPairs11 >>> 2 | bottomPairs11) & 0xf0f0f0fL;
            thirdBytes[7] = (byte) (inverseMask11 + ((int) (((bottomNibbles11 >>> 4 | bottomNibbles11) & 0xff00ffL) + (((lowerNibbles11 >>> 4 | lowerNibbles11) & 0xff00ffL) << 8
                    | (((upperNibbles11 >>> 4 | upperNibbles11) & 0xff00ffL) << 16 | ((topNibbles11 >>> 4 | topNibbles11) & 0xff00ffL) << 24))) | 0x4025c094)
                    ^ 0x49bdc0c2);
            thirdBytes[8] = -71;
            thirdBytes[9] = (byte) (((~StringDecoder2.class.getName().length() | 0x732f3e12) & 0xa9436122)
                    + (StringDecoder2.class.getName().length() & 0x8840416c | 0x24844c) ^ 0xa967e51d);
            thirdBytes[10] = -30;
            thirdBytes[11] = -19;
            long seed12 = StringDecoder2.class.getName().length();
            long spread12 = 6148914691236517205L + ((((seed12 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seed12 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed12 >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed12
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long topBits12 = spread12 >>> 48 & 0x5555L;
            long topPairs12 = (topBits12 >>> 1 | topBits12) & 0x33333333L;
            long topNibbles12 = (topPairs12 >>> 2 | topPairs12) & 0xf0f0f0fL;
            long upperBits12 = spread12 >>> 32 & 0x5555L;
            long upperPairs12 = (upperBits12 >>> 1 | upperBits12) & 0x33333333L;
            long upperNibbles12 = (upperPairs12 >>> 2 | upperPairs12) & 0xf0f0f0fL;
            long lowerBits12 = spread12 >>> 16 & 0x5555L;
            long lowerPairs12 = (lowerBits12 >>> 1 | lowerBits12) & 0x33333333L;
            long lowerNibbles12 = (lowerPairs12 >>> 2 | lowerPairs12) & 0xf0f0f0fL;
            long bottomBits12 = spread12 & 0x5555L;
            long bottomPairs12 = (bottomBits12 >>> 1 | bottomBits12) & 0x33333333L;
            long bottomNibbles12 = (bottomPairs12 >>> 2 | bottomPairs12) & 0xf0f0f0fL;
            // The int cast sign-extends into the long. The spread below reads only bits 0 to 31 of
            // packed12, so that sign extension has no effect.
            long packed12 = (int) ((bottomNibbles12 >>> 4 | bottomNibbles12) & 0xff00ffL | (((lowerNibbles12 >>> 4 | lowerNibbles12) & 0xff00ffL) << 8)
                    + (((upperNibbles12 >>> 4 | upperNibbles12) & 0xff00ffL) << 16 | ((topNibbles12 >>> 4 | topNibbles12) & 0xff00ffL) << 24));
            long spread13 = LongMixer.mix(76842668642009088L, 5502943957312L,
                    (((packed12 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((packed12 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((packed12 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((packed12 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long topBits13 = spread13 >>> 48 & 0xaaaaL;
            long topPairs13 = (topBits13 >>> 2 | topBits13 >>> 1) & 0x33333333L;
            long topNibbles13 = (topPairs13 >>> 2 | topPairs13) & 0xf0f0f0fL;
            long upperBits13 = spread13 >>> 32 & 0xaaaaL;
            long upperPairs13 = (upperBits13 >>> 2 | upperBits13 >>> 1) & 0x33333333L;
            long upperNibbles13 = (upperPairs13 >>> 2 | upperPairs13) & 0xf0f0f0fL;
            long lowerBits13 = spread13 >>> 16 & 0xaaaaL;
            long lowerPairs13 = (lowerBits13 >>> 2 | lowerBits13 >>> 1) & 0x33333333L;
            long lowerNibbles13 = (lowerPairs13 >>> 2 | lowerPairs13) & 0xf0f0f0fL;
            long bottomBits13 = spread13 & 0xaaaaL;
            long bottomPairs13 = (bottomBits13 >>> 2 | bottomBits13 >>> 1) & 0x33333333L;
            long bottomNibbles13 = (bottomPairs13 >>> 2 | bottomPairs13) & 0xf0f0f0fL;
            int packed13 = (int) (((bottomNibbles13 >>> 4 | bottomNibbles13) & 0xff00ffL) + ((((lowerNibbles13 >>> 4 | lowerNibbles13) & 0xff00ffL) << 8)
                    + ((((upperNibbles13 >>> 4 | upperNibbles13) & 0xff00ffL) << 16) + (((topNibbles13 >>> 4 | topNibbles13) & 0xff00ffL) << 24))))
                    & 0x15c20980;
            int lengthBits13 = StringDecoder2.class.getName().length() & 0x8c60a80 | 0x8041200;
            thirdBytes[12] = (byte) (ScaleMixer.mix(lengthBits13, ~packed13, 2, ~lengthBits13 - packed13 - 1) ^ 0x1dc61b80);
            // Slot 13 is the only slot from 0 to 13 that nothing else writes, so the computed
            // index must land there or throw inside the try.
            thirdBytes[((~StringDecoder2.class.getName().length() | 0x43ffeffe) & 0x52027208)
                    + (StringDecoder2.class.getName().length() & 0x100c1414 | 0x801c0494) ^ 0xd21e7691] = 115;
            // Slot 1 is the only slot from 0 to 13 that no literal sets. Slots 4 and 10 get
            // computed values.
            byte[] thirdKey = new byte[14];
            thirdKey[0] = 12;
            int nameLength7 = StringDecoder2.class.getName().length();
            // ~nameLength7 - nameLength7 + nameLength7 is ~n, so this is (0x2d9f8211 | ~n) &
            // 0x20f10405.
            int invertedMask14 = (0x2d9f8211 | ~nameLength7 - nameLength7 + nameLength7) & 0x20f10405;
            long seed14 = StringDecoder2.class.getName().length();
            long spread14 = 1152943495113081872L + (((((seed14 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seed14 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed14 >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed14
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long topBits14 = spread14 >>> 48 & 0xaaaaL;
            long topPairs14 = (topBits14 >>> 2 | topBits14 >>> 1) & 0x33333333L;
            long topNibbles14 = (topPairs14 >>> 2 | topPairs14) & 0xf0f0f0fL;
            long upperBits14 = spread14 >>> 32 & 0xaaaaL;
            long upperPairs14 = (upperBits14 >>> 2 | upperBits14 >>> 1) & 0x33333333L;
            long upperNibbles14 = (upperPairs14 >>> 2 | upperPairs14) & 0xf0f0f0fL;
            long lowerBits14 = spread14 >>> 16 & 0xaaaaL;
            long lowerPairs14 = (lowerBits14 >>> 2 | lowerBits14 >>> 1) & 0x33333333L;
            long lowerNibbles14 = (lowerPairs14 >>> 2 | lowerPairs14) & 0xf0f0f0fL;
            long bottomBits14 = spread14 & 0xaaaaL;
            long bottomPairs14 = (bottomBits14 >>> 2 | bottomBits14 >>> 1) & 0x33333333L;
            long bottomNibbles14 = (bottomPairs14 >>> 2 | bottomPairs14) & 0xf0f0f0fL;
            thirdKey[invertedMask14 + ((int) (((bottomNibbles14 >>> 4 | bottomNibbles14) & 0xff00ffL) + (((lowerNibbles14 >>> 4 | lowerNibbles14) & 0xff00ffL) << 8
                    | (((upperNibbles14 >>> 4 | upperNibbles14) & 0xff00ffL) << 16 | ((topNibbles14 >>> 4 | topNibbles14) & 0xff00ffL) << 24))) | 0x42004a20)
                    ^ 0x62f14e24] = 63;
            thirdKey[2] = 42;
            thirdKey[3] = -71;
            int nameLength8 = StringDecoder2.class.getName().length();
            int lengthBits15 = StringDecoder2.class.getName().length() & 0x10d4120 | 0x41190100;
            // nameLength8 - 1 - nameLength8 * 2 equals -n - 1, which is ~n.
            int negatedTerm15 = -((0xbb43324d | nameLength8 - 1 - nameLength8 * 2) & 0x1806406c);
            // (~t & L) - (t & ~L) equals L - t. The byte is therefore the low 8 bits of 0x591f411a
            // ^ (lengthBits15 - negatedTerm15), and subtracting the negated term adds back the
            // masked ~n.
            thirdKey[4] = (byte) (0x591f411a ^ (~negatedTerm15 & lengthBits15) - (negatedTerm15 & ~lengthBits15));
            thirdKey[5] = -44;
            thirdKey[6] = 68;
            thirdKey[7] = -51;
            thirdKey[8] = 57;
            thirdKey[9] = 73;
            int invertedLength3 = ~StringDecoder2.class.getName().length();
            int invertedTerm3 = (invertedLength3 | 0xceddbfbe) - ((0xce9dbe16 | invertedLength3) ^ 0xc0c415b8);
            long seed15 = StringDecoder2.class.getName().length();
            long spread15 = 19157890606650432L + (((((seed15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((seed15 >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed15 >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed15
                    & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
            long topBits15 = spread15 >>> 48 & 0xaaaaL;
            long topPairs15 = (topBits15 >>> 2 | topBits15 >>> 1) & 0x33333333L;
            long topNibbles15 = (topPairs15 >>> 2 | topPairs15) & 0xf0f0f0fL;
            long upperBits15 = spread15 >>> 32 & 0xaaaaL;
            long upperPairs15 = (upperBits15 >>> 2 | upperBits15 >>> 1) & 0x33333333L;
            long upperNibbles15 = (upperPairs15 >>> 2 | upperPairs15) & 0xf0f0f0fL;
            long lowerBits15 = spread15 >>> 16 & 0xaaaaL;
            long lowerPairs15 = (lowerBits15 >>> 2 | lowerBits15 >>> 1) & 0x33333333L;
            long lowerNibbles15 = (lowerPairs15 >>> 2 | lowerPairs15) & 0xf0f0f0fL;
            long bottomBits15 = spread15 & 0xaaaaL;
            long bottomPairs15 = (bottomBits15 >>> 2 | bottomBits15 >>> 1) & 0x33333333L;
            long bottomNibbles15 = (bottomPairs15 | bottomPairs15 >>> 2) & 0xf0f0f0fL;
            // The operands of the first OR are swapped compared with the other blocks. The value
            // is the same because OR is commutative.
            long packed15 = (int) ((bottomNibbles15 | bottomNibbles15 >>> 4) & 0xff00ffL | (((lowerNibbles15 >>> 4 | lowerNibbles15) & 0xff00ffL) << 8)
                    + (((upperNibbles15 >>> 4 | upperNibbles15) & 0xff00ffL) << 16 | ((topNibbles15 >>> 4 | topNibbles15) & 0xff00ffL) << 24));
            long spread16 = LongMixer.mix(91197892454252544L, 71569409L,
                    (((packed15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((packed15 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((packed15 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((packed15 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long topBits16 = spread16 >>> 48 & 0xaaaaL;
            long topPairs16 = (topBits16 >>> 2 | topBits16 >>> 1) & 0x33333333L;
            long topNibbles16 = (topPairs16 | topPairs16 >>> 2) & 0xf0f0f0fL;
            long upperBits16 = spread16 >>> 32 & 0xaaaaL;
            long upperPairs16 = (upperBits16 >>> 2 | upperBits16 >>> 1) & 0x33333333L;
            long upperNibbles16 = (upperPairs16 >>> 2 | upperPairs16) & 0xf0f0f0fL;
            long lowerBits16 = spread16 >>> 16 & 0xaaaaL;
            long lowerPairs16 = (lowerBits16 >>> 2 | lowerBits16 >>> 1) & 0x33333333L;
            long lowerNibbles16 = (lowerPairs16 >>> 2 | lowerPairs16) & 0xf0f0f0fL;
            long bottomBits16 = spread16 & 0xaaaaL;
            long bottomPairs16 = (bottomBits16 >>> 2 | bottomBits16 >>> 1) & 0x33333333L;
            long bottomNibbles16 = (bottomPairs16 | bottomPairs16 >>> 2) & 0xf0f0f0fL;
            // + binds tighter than ^, so the constant is XORed with the sum of invertedTerm3 and
            // the packed gather. The cast keeps the low 8 bits.
            thirdKey[10] = (byte) (0xdac43f83 ^ invertedTerm3 + (int) (((bottomNibbles16 | bottomNibbles16 >>> 4) & 0xff00ffL) + (((lowerNibbles16 >>> 4 | lowerNibbles16)
                    & 0xff00ffL) << 8
                    | (((upperNibbles16 >>> 4 | upperNibbles16) & 0xff00ffL) << 16) + (((topNibbles16 | topNibbles16 >>> 4) & 0xff00ffL) << 24))));
            thirdKey[11] = 126;
            thirdKey[12] = 46;
            thirdKey[13] = 90;
            decipher(thirdBytes, thirdKey);
            new String(thirdBytes, utf8).intern();
            // A null receiver works only for a static method; an instance method makes invoke
            // throw NullPointerException. Exceptions thrown by the target arrive wrapped in
            // InvocationTargetException. Both are caught and give 0.
            Object result = method.invoke(null, raw);
            String text;
            // A result that is not a String, including null, leaves text null and falls through to
            // return 0.
            if (result instanceof String) {
                text = (String) result;
            } else {
                text = null;
            }
            // Text is parsed only when it is non-null and StringsKt.t0 returns false for it.
            // parseInt accepts an optional sign and decimal digits, so "42" gives 42, while "4.2"
            // or " 42" throws NumberFormatException and ends in 0.
            if (text != null && !StringsKt.t0(text)) {
                return Integer.parseInt(text);
            }
        } catch (Exception ignored) {}
        // Reached when the call returned nothing parsable or when any step inside the try threw.
        return 0;
    }

    // Decodes the data array in place with the key, stepping through a flattened state machine.
    public static void decipher(byte[] stripped, byte[] key) {
        // bytes aliases the caller's array, so every write through dataBuf changes stripped
        // itself.
        byte[] bytes = stripped;
        byte[] keyBuf = null;
        // Each pass turns state into a dispatch value and then resets state to -1216566512 before
        // the switch. A case that only continues without assigning state runs the next pass from
        // that reset value.
        int state = -1003175592;
        // remainder, tailIndex, offset, keyBuf and dataBuf carry data between passes. dataBuf and
        // keyBuf stay null until the setup case at -1486048729 runs, so any case that reads them
        // before that throws NullPointerException.
        int remainder = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] dataBuf = null;
        while (true) {
            // The two-product form equals state << 24. If bit 24 is set, the first product is
            // 0x1000000 * state and the second is zero. Otherwise, the first is zero and the
            // second is state * 0x1000000.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateHigh = state >>> 8;
            int stateTerm = ~((~stateHigh | 0xbeb383ec | stateMix) - (stateHigh & 0xbeb383ec | stateMix));
            int stateKey = -1171264002 - (stateTerm & 2 | -130029571 - stateTerm);
            state = -1216566512;
            int flag = 1;
            // ~k + (k | 1) * 2 is k - 1 for odd k and k + 1 for even k. That value is XORed with
            // 0xbdd888e4 to choose the case.
            switch (0xbdd888e4 ^ ~stateKey + (stateKey | 1) * 2) {
                // Reads one key byte at an index built by IndexMixer and OffsetMixer. Every
                // comparison with NaN is false, so the ternary gives 1 and 1 <= -1 is false. flag
                // stays 1, state becomes 935800592, and tailIndex takes the current remainder.
                case -1922532006:
                    {
                        int length = dataBuf.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) keyBuf[IndexMixer.mix(0, length & 2 | OffsetMixer.mix(negRemainder, -4, 1, length), negRemainder * 3, 1)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                // 0 - (0 - x) is x, so tail is length % 4. (a & ~b) - (~a & b) equals a - b, so
                // the test is length - length % 4 <= 0. For a 12-byte array that is 12, which
                // keeps flag 1. For a 3-byte array it is 0, which sets flag 0 and state -10521562.
                case -1486048729:
                    {
                        int length = bytes.length;
                        int tail = 0 - (0 - bytes.length % 4);
                        if ((length & ~tail) - (~length & tail) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        // Sets up the working arrays and the word offset that the other cases
                        // read.
                        keyBuf = key;
                        dataBuf = bytes;
                        offset = 0;
                        continue;
                    }
                // (length | negTail) * 2 - (length ^ negTail) equals length - tailIndex. The
                // 0x45569591 terms in the second index cancel to the same sum, so current and next
                // are the same key byte c. c ^ ~c is -1, so the stored byte is (byte) (2c). For
                // example, 100 becomes -56.
                case -497756741:
                    {
                        int length = dataBuf.length;
                        int negTail = 0 - tailIndex;
                        int target = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBuf[target];
                        int lengthAgain = dataBuf.length;
                        byte next = keyBuf[(negTail | lengthAgain) - (0x45569591 & ~negTail & lengthAgain) + ((negTail | 0x45569591) & lengthAgain)];
                        keyBuf[target] = (byte) ((byte) ((byte) (next ^ ~current) + (byte) (2 * (byte) (next | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                // Works on a 4-byte group starting at offset, which stays a multiple of 4 because
                // it starts at 0 and grows by 4. Then offset | 0xfffffffc is -4, so index3 is
                // offset + 3. index2 is offset + 2, since offset & 2 is 0. ~offset is odd, so the
                // OR with 0xfffffffe is -1 and index1 is offset + 1.
                case 256719606:
                    {
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBuf[index3];
                        // Same two-product form as stateMix, giving keyByte3 << 24. keyByte2 and
                        // keyByte1 are at most 255, so bits 16 and 8 of their complements are set
                        // and the products are shifts by 16 and 8.
                        int keyPart3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlus2 = offset + 2;
                        int index2 = offsetPlus2 - (offset & 2);
                        int keyByte2 = keyBuf[index2] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyHigh = BitMixer.mix(keyPart2, keyPart3, 1, -1 - keyPart2 | -1 - keyPart3);
                        int index1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBuf[index1] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        // -1 - (~keyHigh | keyPart1) is keyHigh & ~keyPart1. Adding keyPart1
                        // therefore gives keyPart1 | keyHigh.
                        int keyUpper = keyPart1 - 1 - (~keyHigh | keyPart1);
                        int keyByte0 = keyBuf[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyUpper | 0xd2faa664)) - (keyUpper & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) dataBuf[index3];
                        int dataPart3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = dataBuf[index2] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = dataBuf[index1] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = dataBuf[offset] & 0xff;
                        double keyWordValue = keyWord;
                        // The NaN comparison yields 1, and 1 >>> 31 is 0, so shiftedKey equals
                        // keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // dataPart3 is a byte shifted by 24, so dataPart3 & 2 is 0. dataMix3 is
                        // then dataPart3 plus the fixed difference of the two constants, wrapping
                        // in 32 bits.
                        int dataMix3 = -659933419 - (1983400305 - dataPart3 | dataPart3 & 2);
                        // x ^ ~y is -(x ^ y) - 1, so this is 2(x | y) - (x ^ y), which equals
                        // dataMix3 + dataPart2. The next line adds dataByte0 by the rule a ^ b +
                        // 2(a & b) = a + b.
                        int dataMix2 = (dataMix3 ^ ~dataPart2) + (dataMix3 | dataPart2) * 2 + 1;
                        int dataMix1 = (dataMix2 ^ dataByte0) + (dataMix2 & dataByte0) * 2;
                        // The 0x8249843b terms cancel, leaving dataMix1 + dataPart1. dataWord is
                        // therefore the sum of the four shifted data bytes plus the offset from
                        // dataMix3.
                        int dataWord = (dataMix1 | dataPart1) - (0x8249843b & ~dataPart1 & dataMix1) + ((dataPart1 | 0x8249843b) & dataMix1);
                        int mixed = WordMixer.mix(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The mixed word is written back little-endian: its low byte goes to
                        // offset and its top byte to offset + 3.
                        dataBuf[offset] = (byte) mixed;
                        dataBuf[index1] = (byte) (mixed >>> 8);
                        dataBuf[index2] = (byte) (mixed >>> 16);
                        dataBuf[index3] = (byte) (mixed >>> 24);
                        // (x ^ 4) + 2(x & 4) equals x + 4, moving to the next group.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBuf.length;
                        int negTail = 0 - dataBuf.length % 4;
                        long offsetLong = offset;
                        // This is length + negTail, which is length - length % 4. For 14 bytes,
                        // groups run at 0, 4 and 8, and the test fails at offset 12.
                        long alignedLength = (length | negTail) * 2 - (length ^ negTail);
                        // The signed-compare form gives 1 exactly when offsetLong < alignedLength.
                        int more = (offsetLong < alignedLength ? -1 : offsetLong == alignedLength ? 0 : 1) >>> 31 & 1;
                        // With more groups left the loop resumes at -1515449616; after the last
                        // group it moves on with state -10521562.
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
                        // noTail is 1 only when remainder < 1, which means 0, because length % 4
                        // is never negative here. A 14-byte array has remainder 2, so it breaks to
                        // the assignment after the switch.
                        remainder = dataBuf.length % 4;
                        long remainderLong = remainder;
                        int noTail = (remainderLong < 1L ? -1 : remainderLong == 1L ? 0 : 1) >>> 31 & 1;
                        if (noTail == 0) {
                            state = 935800592;
                        }
                        if (noTail != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // The only exit from the loop. Results live in the arrays, since the method
                    // returns nothing.
                    return;
                case 1879000533:
                    {
                        // After cancelling, both reads and the write use index length - tailIndex.
                        // ~k + 2(k | 1) is k - 1 for odd k and k + 1 for even k, and + binds
                        // before ^, so the trailing ^ 1 restores k. The byte becomes dataByte ^
                        // keyByte. For k = 6 the steps are ~6 + 14 = 7, then 7 ^ 1 = 6.
                        int length = dataBuf.length;
                        int negTail = 0 - tailIndex;
                        int tailPos = 0 - negTail;
                        int mixedPos = tailPos | length;
                        int lengthAgain = dataBuf.length;
                        byte dataByte = dataBuf[(tailPos ^ lengthAgain) - (~lengthAgain & tailPos) * 2];
                        int lengthThird = dataBuf.length;
                        byte keyByte = keyBuf[(negTail | lengthThird) * 2 - (lengthThird ^ negTail)];
                        dataBuf[mixedPos - tailPos * 2 + (length ^ tailPos ^ mixedPos)] = (byte) ((byte) ~keyByte + (byte) (2 * (byte) (keyByte | 1))
                                ^ dataByte ^ 1);
                        // ~t + 2t is t - 1. The case at -1922532006 copies remainder into
                        // tailIndex. For a 14-byte array, a tailIndex of 2 targets position 12 and
                        // a tailIndex of 1 targets position 13.
                        remainder = ~tailIndex + tailIndex * 2;
                        long tailLong = tailIndex;
                        // lastByte is 1 when tailIndex < 2, that is when the byte just changed was
                        // at length - 1; the loop then continues from the reset state.
                        int lastByte = (tailLong < 2L ? -1 : tailLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (lastByte == 0) {
                            state = 935800592;
                        }
                        if (lastByte != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any dispatch value without its own case moves on with state 935800592.
                    state = 935800592;
                    continue;
            }
            // Reached only by a case that breaks instead of continuing: the remainder case when
            // length % 4 is not 0, and the tail case when tailIndex is 2 or more.
            state = -1058029970;
        }
    }
}
