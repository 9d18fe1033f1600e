package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HeaderContentWithModifiers {
    public static final String CIPHER_NAME;
    public static final HeaderContentWithModifiers INSTANCE;

    // Builds the encoded bytes and the key, decodes them and keeps the result as CIPHER_NAME.
    static {
        // Like data[32] and key[19], key[20], key[28], key[31] and key[36], this byte depends on
        // the length of the fully qualified class name. Renaming the class or moving its package
        // changes the decoded CIPHER_NAME.
        int data18 = ((~HeaderContentWithModifiers.class.getName().length() | 0x332920de) & 0xa218432a)
                + (HeaderContentWithModifiers.class.getName().length() & 0x8010c321 | 0x10248401) ^ 0xb23cc730;
        long nameLength0 = HeaderContentWithModifiers.class.getName().length();
        // Multiplying each byte by 0x0101010101010101, masking with 0x8040201008040201 and
        // multiplying by 0x0102040810204081 moves that byte's 8 bits onto the even positions of a
        // 16-bit lane. Adding 0x5555555555555555 makes each even bit x+1 without carrying into the
        // next pair. So the even bits become ~x and the odd bits keep x.
        long spread0 = 6148914691236517205L + (((((nameLength0 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((nameLength0 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameLength0 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((nameLength0 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top0 = spread0 >>> 48 & 0x5555L;
        long top0Pairs = (top0 >>> 1 | top0) & 0x33333333L;
        long top0Nibbles = (top0Pairs >>> 2 | top0Pairs) & 0xf0f0f0fL;
        long upper0 = spread0 >>> 32 & 0x5555L;
        long upper0Pairs = (upper0 >>> 1 | upper0) & 0x33333333L;
        long upper0Nibbles = (upper0Pairs >>> 2 | upper0Pairs) & 0xf0f0f0fL;
        long lower0 = spread0 >>> 16 & 0x5555L;
        long lower0Pairs = (lower0 >>> 1 | lower0) & 0x33333333L;
        long lower0Nibbles = (lower0Pairs >>> 2 | lower0Pairs) & 0xf0f0f0fL;
        long bottom0 = spread0 & 0x5555L;
        long bottom0Pairs = (bottom0 >>> 1 | bottom0) & 0x33333333L;
        long bottom0Nibbles = (bottom0Pairs >>> 2 | bottom0Pairs) & 0xf0f0f0fL;
        // Gathers the even bits of each 16-bit lane back into a byte, so compacted0 equals ~(int)
        // nameLength0. For a 34-character name it is ~34 = -35.
        int compacted0 = (int) (((bottom0Nibbles >>> 4 | bottom0Nibbles) & 0xff00ffL) + ((((lower0Nibbles >>> 4 | lower0Nibbles) & 0xff00ffL) << 8)
                + ((((upper0Nibbles >>> 4 | upper0Nibbles) & 0xff00ffL) << 16) + (((top0Nibbles >>> 4 | top0Nibbles) & 0xff00ffL) << 24))));
        int data32Seed = (0xc2c00327 & compacted0 - 610020380 - (compacted0 & 0xdba3d3e4))
                + (HeaderContentWithModifiers.class.getName().length() & 0x442083 | 0x12420d8);
        // Entries 18 and 32 are filled from name-derived values; the cast keeps only their low 8
        // bits.
        byte[] data = {-47, 88, 67, 55, 2, 36, -123, -13, -26, 20, -126, 18, 57, -95, -103, 109, -128, -41, (byte) data18, 105,
                -47, 60, -39, -23, -75, -43, -1, -51, 35, -123, -64, 69,
                (byte) ((data32Seed & 0xc3e423e4) * 2 + (1008458779 - data32Seed)), 5, 67, -122, 115};
        // Key length matches the 37 data bytes, because transformBytes reads one key byte per data
        // byte.
        byte[] key = new byte[37];
        key[0] = -80;
        key[1] = 40;
        key[2] = 51;
        key[3] = 25;
        key[4] = 118;
        key[5] = 69;
        key[6] = -23;
        key[7] = -128;
        key[8] = -125;
        key[9] = 119;
        key[10] = -84;
        key[11] = 96;
        key[12] = 88;
        key[13] = -46;
        key[14] = -23;
        key[15] = 67;
        key[16] = -13;
        key[17] = -78;
        key[18] = 120;
        int notLength1 = ~HeaderContentWithModifiers.class.getName().length();
        int maskedLength1 = HeaderContentWithModifiers.class.getName().length() & 0x8683c181;
        int offset1 = 0x80b2834a & (~notLength1 & 0x4e7c1e5e) + notLength1;
        long masked1 = maskedLength1;
        long spread1 = LongMixer.mix(5629499534213120L, 4630528001L,
                ((((masked1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((masked1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((masked1 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((masked1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top1 = spread1 >>> 48 & 0xaaaaL;
        long top1Pairs = (top1 >>> 2 | top1 >>> 1) & 0x33333333L;
        long top1Nibbles = (top1Pairs >>> 2 | top1Pairs) & 0xf0f0f0fL;
        long upper1 = spread1 >>> 32 & 0xaaaaL;
        long upper1Pairs = (upper1 >>> 2 | upper1 >>> 1) & 0x33333333L;
        long upper1Nibbles = (upper1Pairs >>> 2 | upper1Pairs) & 0xf0f0f0fL;
        long lower1 = spread1 >>> 16 & 0xaaaaL;
        long lower1Pairs = (lower1 >>> 2 | lower1 >>> 1) & 0x33333333L;
        long lower1Nibbles = (lower1Pairs >>> 2 | lower1Pairs) & 0xf0f0f0fL;
        long bottom1 = spread1 & 0xaaaaL;
        long bottom1Pairs = (bottom1 >>> 2 | bottom1 >>> 1) & 0x33333333L;
        long bottom1Nibbles = (bottom1Pairs >>> 2 | bottom1Pairs) & 0xf0f0f0fL;
        key[19] = (byte) (0x86b3e3d7 ^ offset1 + (int) (((bottom1Nibbles >>> 4 | bottom1Nibbles) & 0xff00ffL) + ((((lower1Nibbles >>> 4 | lower1Nibbles) & 0xff00ffL)
                << 8) + ((((upper1Nibbles >>> 4 | upper1Nibbles) & 0xff00ffL) << 16) + (((top1Nibbles >>> 4 | top1Nibbles) & 0xff00ffL) << 24)))));
        key[20] = (byte) (((~HeaderContentWithModifiers.class.getName().length() | 0x6acd00ba) & 0x601010b2)
                + (HeaderContentWithModifiers.class.getName().length() & 0x80101c08 | 0x840a0c08) ^ 0x1be5e319);
        int base21 = (~HeaderContentWithModifiers.class.getName().length() | 0x2aaeebd) & 0x6129868;
        long nameLength2 = HeaderContentWithModifiers.class.getName().length();
        long spread2 = 5769112222190096384L + ((((nameLength2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((nameLength2 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((nameLength2 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((nameLength2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long top2 = spread2 >>> 48 & 0xaaaaL;
        long top2Pairs = (top2 >>> 2 | top2 >>> 1) & 0x33333333L;
        long top2Nibbles = (top2Pairs >>> 2 | top2Pairs) & 0xf0f0f0fL;
        long upper2 = spread2 >>> 32 & 0xaaaaL;
        long upper2Pairs = (upper2 >>> 2 | upper2 >>> 1) & 0x33333333L;
        long upper2Nibbles = (upper2Pairs >>> 2 | upper2Pairs) & 0xf0f0f0fL;
        long lower2 = spread2 >>> 16 & 0xaaaaL;
        long lower2Pairs = (lower2 >>> 2 | lower2 >>> 1) & 0x33333333L;
        long lower2Nibbles = (lower2Pairs >>> 2 | lower2Pairs) & 0xf0f0f0fL;
        long bottom2 = spread2 & 0xaaaaL;
        long bottom2Pairs = (bottom2 >>> 2 | bottom2 >>> 1) & 0x33333333L;
        long bottom2Nibbles = (bottom2Pairs >>> 2 | bottom2Pairs) & 0xf0f0f0fL;
        // key[21] is written only through this computed index, which also depends on the name
        // length. If the index lands elsewhere, key[21] stays 0 and another slot is overwritten or
        // an out-of-range index throws.
        key[base21 + ((int) (((bottom2Nibbles >>> 4 | bottom2Nibbles) & 0xff00ffL) + ((((lower2Nibbles >>> 4 | lower2Nibbles) & 0xff00ffL) << 8)
                + ((((upper2Nibbles >>> 4 | upper2Nibbles) & 0xff00ffL) << 16) + (((top2Nibbles >>> 4 | top2Nibbles) & 0xff00ffL) << 24)))) | 0xc0002580)
                ^ 0xc612bdfd] = 85;
        key[22] = -83;
        key[23] = -112;
        key[24] = -101;
        key[25] = -89;
        key[26] = -112;
        key[27] = -94;
        int notLength3 = ~HeaderContentWithModifiers.class.getName().length();
        int maskedLength3 = HeaderContentWithModifiers.class.getName().length() & 0x40020c8;
        key[28] = (byte) (IntMixer.mix(maskedLength3, -maskedLength3 - 1 | 0xd2f7ffed, 755499027, 0x21626c9 & (~notLength3 & 0xbf7edf21) + notLength3) ^ 0x2f1e268c);
        int base29 = (~HeaderContentWithModifiers.class.getName().length() | 0x77df41b7) & 0x8a381001;
        long masked4 = HeaderContentWithModifiers.class.getName().length() & 0x88a01000;
        long spread4 = LongMixer.mix(0L, 70369818198016L,
                (((masked4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((masked4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((masked4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((masked4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top4 = spread4 >>> 48 & 0xaaaaL;
        long top4Pairs = (top4 >>> 2 | top4 >>> 1) & 0x33333333L;
        long top4Nibbles = (top4Pairs | top4Pairs >>> 2) & 0xf0f0f0fL;
        long upper4 = spread4 >>> 32 & 0xaaaaL;
        long upper4Pairs = (upper4 >>> 2 | upper4 >>> 1) & 0x33333333L;
        long upper4Nibbles = (upper4Pairs | upper4Pairs >>> 2) & 0xf0f0f0fL;
        long lower4 = spread4 >>> 16 & 0xaaaaL;
        long lower4Pairs = (lower4 >>> 2 | lower4 >>> 1) & 0x33333333L;
        long lower4Nibbles = (lower4Pairs | lower4Pairs >>> 2) & 0xf0f0f0fL;
        long bottom4 = spread4 & 0xaaaaL;
        long bottom4Pairs = (bottom4 >>> 2 | bottom4 >>> 1) & 0x33333333L;
        long bottom4Nibbles = (bottom4Pairs | bottom4Pairs >>> 2) & 0xf0f0f0fL;
        // key[29] is written only through this computed index, which depends on the name length in
        // the same way as key[21].
        key[base29 + (int) (((bottom4Nibbles | bottom4Nibbles >>> 4) & 0xff00ffL) + (((top4Nibbles | top4Nibbles >>> 4) & 0xff00ffL) << 24
                | ((upper4Nibbles | upper4Nibbles >>> 4) & 0xff00ffL) << 16 | ((lower4Nibbles | lower4Nibbles >>> 4) & 0xff00ffL) << 8)) ^ 0x8ab8929c] = -85;
        key[30] = -77;
        int mix31 = ((~HeaderContentWithModifiers.class.getName().length() | 0x56d63ddd) & 0x900809d2)
                + ((HeaderContentWithModifiers.class.getName().length() | 0x7da7fdfd) - 2108161533 | 0xb500220);
        key[31] = (byte) (-1688728622 + mix31 - (mix31 & 0x9b580bd2) * 2);
        key[32] = -120;
        key[33] = 108;
        key[34] = 45;
        key[35] = -13;
        Class<HeaderContentWithModifiers> ownClass = HeaderContentWithModifiers.class;
        int notLength36 = ~HeaderContentWithModifiers.class.getName().length();
        int mix36 = ClassNames.subtractNameLength(ownClass, 0x4d0f777e | notLength36) + (HeaderContentWithModifiers.class.getName().length() & 0xba94024);
        key[36] = (byte) (0x8ffd427f ^ (HeaderContentWithModifiers.class.getName().length() | 0xba94024) - (notLength36 | 0x4faf777e) + mix36
                + (HeaderContentWithModifiers.class.getName().length() & 0x2a00210 | 0x84540250));
        transformBytes(data, key);
        Charset charset = StandardCharsets.UTF_8;
        // Interning makes CIPHER_NAME the same String instance as any other interned string with
        // equal content.
        CIPHER_NAME = new String(data, charset).intern();
        INSTANCE = new HeaderContentWithModifiers();
    }

    /**
     * Decodes {@code data} in place using {@code key}.
     */
    public static void transformBytes(byte[] data, byte[] key) {
        byte[] keyBytes = null;
        int index = 0;
        int nextIndex = 0;
        int state = -1850458006;
        byte[] dataBytes = null;
        while (true) {
            int high = state >>> 8;
            int flag = 1;
            int mixed = high - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | high);
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            // Case labels are not state values. Each pass maps state to a label through the
            // arithmetic above, so a state constant and the label it reaches must change together.
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                case -1940167324:
                    {
                        byte value = keyBytes[index];
                        int negated = 0 - (byte) value;
                        // (a & ~b) - (~a & b) equals a - b. With b = -value this stores 2 * value
                        // truncated to a byte, so 100 becomes -56.
                        keyBytes[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double keyValue = (byte) keyBytes[nextIndex];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        index = nextIndex;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // Empty data touches no byte. The state set here is the same value the loop
                    // gets after the last byte.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    dataBytes = data;
                    keyBytes = key;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte dataValue = dataBytes[index];
                        // The key is indexed by data positions, so it needs at least data.length
                        // entries. A shorter key throws ArrayIndexOutOfBoundsException.
                        byte keyValue = keyBytes[index];
                        // a + b - 2*(a & b) equals a ^ b, so each data byte is XORed with the key
                        // byte at the same index. For example, data 0x0F with key 0x3C gives 0x33.
                        dataBytes[index] = (byte) ((byte) ((byte) keyValue + (byte) dataValue) - (byte) ((byte) (keyValue & dataValue) * 2));
                        // This always yields index + 1. Index 4 gives 5 + 0 = 5, and index 5 gives
                        // 4 + 2 = 6.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long next = nextIndex;
                        long length = dataBytes.length;
                        // The shifted sign bit is 1 only when the comparison gave -1, so the loop
                        // goes on only while next < length.
                        if (((next < length ? -1 : next == length ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }
}
