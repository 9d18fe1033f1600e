/*
 * Rebuilds byte arrays into strings at run time and answers one Binder transaction with a stored
 * or fallback bundle. Class initialization builds a 37-byte input and a 37-byte key. Some of their
 * bytes and indices are computed from the length of this class's own name. Both go to
 * transformBytes, which combines them in place, and the result is kept as an interned UTF-8
 * string. onTransact acts only on API level 29 and up with transaction code 1: it takes a bundle
 * from ProxyRegistry.registry or builds one with decoded text, checks the caller's interface
 * token, writes the bundle into the reply and returns a flag computed from the code. Many derived
 * values come from one bit pattern: spread the bits of a 32-bit value onto alternate positions of
 * a long, combine it with a constant, then pack one set of alternate bits back into an int.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import java.util.List;
import uz.myid.android.sdk.CollectionsKt2;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HeaderContentWithModifiers {
    /**
     * Assigned once, near the end of the static block, from the bytes that transformBytes
     * produced. It is interned, so an equal string from the pool is the same instance.
     */
    public static final String CIPHER_NAME;
    /**
     * Created only after CIPHER_NAME has been assigned. Code that reaches INSTANCE after class
     * initialization therefore also finds CIPHER_NAME set.
     */
    public static final HeaderContentWithModifiers INSTANCE;

    // Builds the encoded bytes and the key, decodes them and keeps the result as CIPHER_NAME.
    static {
        // Every input is the length of this class's own name, so for a given name this byte is a
        // constant. Renaming the class to a name of a different length changes data[18] and with
        // it the decoded string.
        int data18 = ((~HeaderContentWithModifiers.class.getName().length() | 0x332920de) & 0xa218432a)
                + (HeaderContentWithModifiers.class.getName().length() & 0x8010c321 | 0x10248401) ^ 0xb23cc730;
        long nameLength0 = HeaderContentWithModifiers.class.getName().length();
        // Each byte of nameLength0 is multiplied by 0x0101010101010101 to copy it into all eight
        // bytes. The 0x8040201008040201 mask keeps bit i of byte i. The second multiply and the
        // shift by 49 move bit i to bit 2i of a 16-bit lane; for example, byte 5 (binary 101)
        // becomes binary 10001. The four lanes sit at shifts 48, 32, 16 and 0, and
        // 0x5555555555555555, which has every even bit set, is added to the result.
        long spread0 = 6148914691236517205L + (((((nameLength0 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((nameLength0 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameLength0 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((nameLength0 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Reads the sum back one 16-bit lane at a time. The 0x5555 mask keeps the even bits. The
        // next two lines fold them into pairs and then nibbles, and the (x >>> 4 | x) step below
        // finishes packing them into 8 contiguous bits.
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
        // Reassembles the four packed lanes into one int: the bottom lane goes to bits 0 to 7 and
        // the top lane to bits 24 to 31. Each lane holds only 8 bits after packing, so the shifted
        // parts never overlap and the + acts like |.
        int compacted0 = (int) (((bottom0Nibbles >>> 4 | bottom0Nibbles) & 0xff00ffL) + ((((lower0Nibbles >>> 4 | lower0Nibbles) & 0xff00ffL) << 8)
                + ((((upper0Nibbles >>> 4 | upper0Nibbles) & 0xff00ffL) << 16) + (((top0Nibbles >>> 4 | top0Nibbles) & 0xff00ffL) << 24))));
        // Mixes the packed value with a masked name length. The result is used only to derive
        // data[32].
        int data32Seed = (0xc2c00327 & compacted0 - 610020380 - (compacted0 & 0xdba3d3e4))
                + (HeaderContentWithModifiers.class.getName().length() & 0x442083 | 0x12420d8);
        // Holds 37 entries, the same count as key, because transformBytes reads key at every index
        // of data. Entries 18 and 32 are the computed bytes above; all others are literals.
        byte[] data = {-47, 88, 67, 55, 2, 36, -123, -13, -26, 20, -126, 18, 57, -95, -103, 109, -128, -41, (byte) data18, 105,
                -47, 60, -39, -23, -75, -43, -1, -51, 35, -123, -64, 69,
                (byte) ((data32Seed & 0xc3e423e4) * 2 + (1008458779 - data32Seed)), 5, 67, -122, 115};
        // Must be at least data.length long, because transformBytes reads key[i] for each index i
        // of data.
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
        // offset1 depends only on the name length through notLength1, so it is fixed for a given
        // class name. It is added to the packed value that becomes key[19].
        int offset1 = 0x80b2834a & (~notLength1 & 0x4e7c1e5e) + notLength1;
        long masked1 = maskedLength1;
        // LongMixer.mix receives two constants, the spread of maskedLength1 and the even-bit
        // constant. Its result is then packed from the odd lanes below.
        long spread1 = LongMixer.mix(5629499534213120L, 4630528001L,
                ((((masked1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((masked1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((masked1 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((masked1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        // The 0xaaaa mask keeps the odd bits. Shifting the lane right by one before the pair fold
        // moves them onto even positions, so the packing then runs exactly as in the even-lane
        // version above.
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
        // Adds offset1 to the packed odd-lane value and XORs the sum with a constant. Only the low
        // 8 bits survive the byte cast.
        key[19] = (byte) (0x86b3e3d7 ^ offset1 + (int) (((bottom1Nibbles >>> 4 | bottom1Nibbles) & 0xff00ffL) + ((((lower1Nibbles >>> 4 | lower1Nibbles) & 0xff00ffL)
                << 8) + ((((upper1Nibbles >>> 4 | upper1Nibbles) & 0xff00ffL) << 16) + (((top1Nibbles >>> 4 | top1Nibbles) & 0xff00ffL) << 24)))));
        // Like data[18], this byte depends only on the class name length.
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
        // The index is computed from the name length rather than written as a literal. It must
        // fall inside the 37-entry array; otherwise class initialization throws
        // ArrayIndexOutOfBoundsException, which reaches callers as ExceptionInInitializerError.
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
        // IntMixer.mix receives maskedLength3, its bitwise complement (-x - 1 equals ~x) OR-ed
        // with a constant, a constant and a value derived from notLength3. Its result is XORed
        // with a constant, and the low byte becomes key[28].
        key[28] = (byte) (IntMixer.mix(maskedLength3, -maskedLength3 - 1 | 0xd2f7ffed, 755499027, 0x21626c9 & (~notLength3 & 0xbf7edf21) + notLength3) ^ 0x2f1e268c);
        int base29 = (~HeaderContentWithModifiers.class.getName().length() | 0x77df41b7) & 0x8a381001;
        long masked4 = HeaderContentWithModifiers.class.getName().length() & 0x88a01000;
        // The same spread-and-pack steps as above, this time applied to a masked name length that
        // is passed through LongMixer.mix.
        long spread4 = LongMixer.mix(0L, 70369818198016L,
                (((masked4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((masked4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((masked4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((masked4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top4 = spread4 >>> 48 & 0xaaaaL;
        long top4Pairs = (top4 >>> 2 | top4 >>> 1) & 0x33333333L;
        // This lane folds in the opposite operand order, which gives the same result because | is
        // commutative.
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
        // Like key[21], the index is derived from the name length and must stay inside 0 to 36.
        key[base29 + (int) (((bottom4Nibbles | bottom4Nibbles >>> 4) & 0xff00ffL) + (((top4Nibbles | top4Nibbles >>> 4) & 0xff00ffL) << 24
                | ((upper4Nibbles | upper4Nibbles >>> 4) & 0xff00ffL) << 16 | ((lower4Nibbles | lower4Nibbles >>> 4) & 0xff00ffL) << 8)) ^ 0x8ab8929c] = -85;
        key[30] = -77;
        int mix31 = ((~HeaderContentWithModifiers.class.getName().length() | 0x56d63ddd) & 0x900809d2)
                + ((HeaderContentWithModifiers.class.getName().length() | 0x7da7fdfd) - 2108161533 | 0xb500220);
        // mix31 comes only from the name length, and the low 8 bits of this expression become
        // key[31].
        key[31] = (byte) (-1688728622 + mix31 - (mix31 & 0x9b580bd2) * 2);
        key[32] = -120;
        key[33] = 108;
        key[34] = 45;
        key[35] = -13;
        Class<HeaderContentWithModifiers> ownClass = HeaderContentWithModifiers.class;
        int notLength36 = ~HeaderContentWithModifiers.class.getName().length();
        // Adds a masked name length to what ClassNames.subtractNameLength returns for this class
        // and the masked complement. Only the low 8 bits of the full expression on the next line
        // reach key[36].
        int mix36 = ClassNames.subtractNameLength(ownClass, 0x4d0f777e | notLength36) + (HeaderContentWithModifiers.class.getName().length() & 0xba94024);
        key[36] = (byte) (0x8ffd427f ^ (HeaderContentWithModifiers.class.getName().length() | 0xba94024) - (notLength36 | 0x4faf777e) + mix36
                + (HeaderContentWithModifiers.class.getName().length() & 0x2a00210 | 0x84540250));
        // Runs after every key entry is set. data is overwritten in place, so from here on it
        // holds the combined bytes and no longer the encoded ones.
        transformBytes(data, key);
        Charset charset = StandardCharsets.UTF_8;
        // The combined bytes are read as UTF-8. Any byte sequence that is not valid UTF-8 becomes
        // the replacement character instead of throwing.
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
        // Starting state. Each pass rotates state right by 8 bits, maps it to a case label, and
        // the case sets the next state. This starting value selects the setup case 585276366.
        int state = -1850458006;
        byte[] dataBytes = null;
        while (true) {
            int high = state >>> 8;
            int flag = 1;
            // mixed ends up equal to state rotated right by 8. The product term is always state <<
            // 24, whichever value bit 24 holds, and high - 1 - (~x | high) reduces to high | x.
            int mixed = high - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | high);
            // With the constants here, state 1985663266 maps to case -360299937, 614229416 maps to
            // 1733787683, and -1396193641 maps to the return case 399486784.
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            // Preset exit state. A case that leaves the switch without a continue ends the loop on
            // the next pass.
            state = -1396193641;
            // ~selector + (selector | 1) * 2 equals selector ^ 1: odd 7 gives -8 + 14 = 6, and
            // even 6 gives -7 + 14 = 7. The switch key is therefore selector ^ 0xaebb822a.
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                // Reached only through state 427928065. The next case sets that state only when
                // its comparison result is -1 or less.
                case -1940167324:
                    {
                        byte value = keyBytes[index];
                        int negated = 0 - (byte) value;
                        keyBytes[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        state = 614229416;
                        continue;
                    }
                // Reached from state 1985663266. It moves index to nextIndex and sets 614229416,
                // so the following pass combines that byte.
                case -360299937:
                    {
                        double keyValue = (byte) keyBytes[nextIndex];
                        // Both comparisons with NaN are false in Java. The expression therefore
                        // evaluates to 1 and flag keeps its value of 1.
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
                // First case to run. A null data throws NullPointerException on data.length. An
                // empty array goes straight to the exit state. Otherwise control moves to state
                // 1985663266 with nextIndex 0, so processing starts at byte 0.
                case 585276366:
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
                        byte keyValue = keyBytes[index];
                        // (k + d) - 2 * (k & d) equals k ^ d, because the sum counts shared bits
                        // twice. For example, k = 5 and d = 3 give 8 - 2 * 1 = 6, which is 5 ^ 3.
                        // Each data byte is XORed with the key byte at the same index, so running
                        // the method twice with the same key restores the input.
                        dataBytes[index] = (byte) ((byte) ((byte) keyValue + (byte) dataValue) - (byte) ((byte) (keyValue & dataValue) * 2));
                        // (index ^ 1) + (index & 1) * 2 is always index + 1: even 4 gives 5 + 0,
                        // and odd 5 gives 4 + 2 = 6.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long next = nextIndex;
                        long length = dataBytes.length;
                        // Bit 31 of the three-way result is set only for -1, that is, when
                        // nextIndex < length. The loop continues through state 1985663266 until
                        // the last byte is done, then breaks to the exit state.
                        if (((next < length ? -1 : next == length ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            // Reached by the cases that break, including default for an unmatched key, and ends
            // the method on the next pass.
            state = -1396193641;
        }
    }

    public static final String sharedText;

    /**
     * Handles only transaction code 1 on API level 29 and higher. Any other call returns false
     * without reading data or writing to reply.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        byte[] tagBytes = {29, -22, -62, -9};
        encryptBlock(tagBytes, new byte[]{121, -117, -74, -106, 43, -58, 77, -36});
        Charset charset = StandardCharsets.UTF_8;
        new String(tagBytes, charset).intern();
        if (Build.VERSION.SDK_INT >= 29 && code == 1) {
            // Uses the bundle held by ProxyRegistry.registry when there is one. A fallback is
            // built only when that call returns null.
            ItemBundle bundle = ProxyRegistry.registry.getBundle();
            if (bundle == null) {
                List list = CollectionsKt2.defaultList();
                // Inside this branch code is always 1, so notCode is -2. Every size, index and
                // byte derived from code below therefore comes out the same on each call.
                int notCode = ~code;
                // Encoded text; some sizes, indices and values are derived from the code
                byte[] textBytes = new byte[((notCode | 0xdb15ec62) & 0x5002268d) + (code & 0x8202029d | 0x82010010) ^ 0xd2032681];
                textBytes[0] = 36;
                textBytes[1] = -73;
                textBytes[2] = -67;
                textBytes[3] = 66;
                textBytes[4] = -104;
                textBytes[5] = -43;
                textBytes[6] = -40;
                textBytes[7] = -120;
                textBytes[8] = 59;
                textBytes[9] = 63;
                textBytes[10] = 57;
                textBytes[11] = 101;
                textBytes[12] = 91;
                // -1 - code is the same as ~code, which is -2 here.
                int negCode = -1 - code;
                int indexMask = ~((code | 0x643efd99 | negCode) - (code & 0x9bc10266 | negCode)) & 0x10a04961;
                // Spread each byte of the code so that its bits sit on even positions
                long codeLong = code;
                long spread0 = ((codeLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
                long spread1 = (((codeLong >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 16;
                long spread01 = spread1 + spread0;
                long spread2 = (((codeLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 32;
                long spread3 = (((codeLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48;
                // Adds a constant to the spread code. The odd lanes of the sum are packed back
                // into unpackedA, and the | below sets fixed bits on top.
                long sumA = 285874386436097L + (spread3 | (spread2 | spread01));
                long laneA3 = sumA >>> 48 & 0xaaaaL;
                long foldA3 = (laneA3 >>> 2 | laneA3 >>> 1) & 0x33333333L;
                long packA3 = (foldA3 >>> 2 | foldA3) & 0xf0f0f0fL;
                long laneA2 = sumA >>> 32 & 0xaaaaL;
                long foldA2 = (laneA2 >>> 2 | laneA2 >>> 1) & 0x33333333L;
                long packA2 = (foldA2 >>> 2 | foldA2) & 0xf0f0f0fL;
                long laneA1 = sumA >>> 16 & 0xaaaaL;
                long foldA1 = (laneA1 >>> 2 | laneA1 >>> 1) & 0x33333333L;
                long packA1 = (foldA1 >>> 2 | foldA1) & 0xf0f0f0fL;
                long laneA0 = sumA & 0xaaaaL;
                long foldA0 = (laneA0 >>> 2 | laneA0 >>> 1) & 0x33333333L;
                long packA0 = (foldA0 >>> 2 | foldA0) & 0xf0f0f0fL;
                int unpackedA = (int) (((packA0 >>> 4 | packA0) & 0xff00ffL) + ((((packA1 >>> 4 | packA1) & 0xff00ffL) << 8)
                        + ((((packA2 >>> 4 | packA2) & 0xff00ffL) << 16) + (((packA3 >>> 4 | packA3) & 0xff00ffL) << 24))))
                        | 0x1109000;
                // IntBits.combine and IntBlend.combine mix indexMask and unpackedA into one value.
                // On the next line, (0x11b0d96c | x) - (x & 0x11b0d96c) equals x ^ 0x11b0d96c,
                // which gives the index that receives 68.
                int mixedIndex = IntBits.combine(indexMask, 3, -(IntBlend.combine(indexMask, -4, 1, unpackedA) | unpackedA & 2), 1);
                textBytes[(0x11b0d96c | mixedIndex) - (mixedIndex & 0x11b0d96c)] = 68;
                textBytes[14] = -3;
                // Reuses the four spread lanes of code with the all-even-bits constant. Its even
                // lanes are packed into the base of indexB.
                long sumB = 6148914691236517205L + (spread2 + (spread1 | spread0) + spread3);
                long laneB3 = sumB >>> 48 & 0x5555L;
                long foldB3 = (laneB3 >>> 1 | laneB3) & 0x33333333L;
                long packB3 = (foldB3 >>> 2 | foldB3) & 0xf0f0f0fL;
                long laneB2 = sumB >>> 32 & 0x5555L;
                long foldB2 = (laneB2 >>> 1 | laneB2) & 0x33333333L;
                long packB2 = (foldB2 >>> 2 | foldB2) & 0xf0f0f0fL;
                long laneB1 = sumB >>> 16 & 0x5555L;
                long foldB1 = (laneB1 >>> 1 | laneB1) & 0x33333333L;
                long packB1 = (foldB1 >>> 2 | foldB1) & 0xf0f0f0fL;
                long laneB0 = sumB & 0x5555L;
                long foldB0 = (laneB0 >>> 1 | laneB0) & 0x33333333L;
                long packB0 = (foldB0 >>> 2 | foldB0) & 0xf0f0f0fL;
                int indexB = ((int) (((packB0 >>> 4 | packB0) & 0xff00ffL) + (((packB1 >>> 4 | packB1) & 0xff00ffL) << 8
                        | (((packB2 >>> 4 | packB2) & 0xff00ffL) << 16) + (((packB3 >>> 4 | packB3) & 0xff00ffL) << 24)))
                        | 0xfefbb3f5) - -84180235 + (-1861858278 + code - (0x91064c1a | code) | 0x90020030) ^ 0x95067d35;
                int codeAgain = ~notCode;
                // seedC is spread and packed in the same way, and the packed value then becomes
                // the byte stored at indexB.
                long seedC = -1667924822 - (0x9c957cab | codeAgain);
                long sumC = 1446782480945251392L + (((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedC >>> 16 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedC >>> 8 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedC
                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                long laneC3 = sumC >>> 48 & 0xaaaaL;
                long foldC3 = (laneC3 >>> 2 | laneC3 >>> 1) & 0x33333333L;
                long packC3 = (foldC3 >>> 2 | foldC3) & 0xf0f0f0fL;
                long laneC2 = sumC >>> 32 & 0xaaaaL;
                long foldC2 = (laneC2 >>> 2 | laneC2 >>> 1) & 0x33333333L;
                long packC2 = (foldC2 >>> 2 | foldC2) & 0xf0f0f0fL;
                long laneC1 = sumC >>> 16 & 0xaaaaL;
                long foldC1 = (laneC1 >>> 2 | laneC1 >>> 1) & 0x33333333L;
                long packC1 = (foldC1 >>> 2 | foldC1) & 0xf0f0f0fL;
                long laneC0 = sumC & 0xaaaaL;
                long foldC0 = (laneC0 >>> 2 | laneC0 >>> 1) & 0x33333333L;
                long packC0 = (foldC0 >>> 2 | foldC0) & 0xf0f0f0fL;
                textBytes[indexB] = (byte) ((int) (((packC0 >>> 4 | packC0) & 0xff00ffL) + (((packC1 >>> 4 | packC1) & 0xff00ffL) << 8
                        | (((packC2 >>> 4 | packC2) & 0xff00ffL) << 16) + (((packC3 >>> 4 | packC3) & 0xff00ffL) << 24)))
                        + (0xe2008404 & code | 0x80800484) ^ 0x196f5b15);
                textBytes[16] = 125;
                textBytes[17] = -85;
                textBytes[18] = 119;
                textBytes[19] = 24;
                textBytes[20] = -94;
                textBytes[21] = 96;
                textBytes[22] = 78;
                textBytes[23] = -94;
                textBytes[24] = 67;
                textBytes[25] = 106;
                textBytes[26] = 2;
                textBytes[27] = -44;
                // The size comes from the same kind of masked arithmetic on code. Together with
                // textBytes, this array is passed to encryptBlock.
                byte[] keyBytes = new byte[((0x761a9996 | notCode) & 0x24820315) + (0x80a00201 & code | 0xc1285000) ^ 0xe5aa5309];
                keyBytes[0] = 106;
                keyBytes[1] = -40;
                // The index is derived from code (codeAgain equals code). The value -99 goes
                // wherever it lands.
                keyBytes[(0x4ec01409 & 469625424 - (codeAgain | 0x1bfdea51)) + (0xc4003c0a & code | 0xa0002806) ^ 0xeec03c0d] = -99;
                long seedD = 0x6ae236e2 | notCode;
                long sumD = 4617667361766446144L + (((((seedD >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedD >>> 16 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedD >>> 8 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((seedD
                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                long laneD3 = sumD >>> 48 & 0xaaaaL;
                long foldD3 = (laneD3 >>> 2 | laneD3 >>> 1) & 0x33333333L;
                long packD3 = (foldD3 >>> 2 | foldD3) & 0xf0f0f0fL;
                long laneD2 = sumD >>> 32 & 0xaaaaL;
                long foldD2 = (laneD2 >>> 2 | laneD2 >>> 1) & 0x33333333L;
                long packD2 = (foldD2 >>> 2 | foldD2) & 0xf0f0f0fL;
                long laneD1 = sumD >>> 16 & 0xaaaaL;
                long foldD1 = (laneD1 >>> 2 | laneD1 >>> 1) & 0x33333333L;
                long packD1 = (foldD1 >>> 2 | foldD1) & 0xf0f0f0fL;
                long laneD0 = sumD & 0xaaaaL;
                long foldD0 = (laneD0 >>> 2 | laneD0 >>> 1) & 0x33333333L;
                long packD0 = (foldD0 >>> 2 | foldD0) & 0xf0f0f0fL;
                // seedD is spread, offset by a constant and packed from its odd lanes. A masked
                // code and an XOR then turn the packed value into this index.
                keyBytes[(int) (((packD0 >>> 4 | packD0) & 0xff00ffL) + (((packD1 >>> 4 | packD1) & 0xff00ffL) << 8
                        | (((packD2 >>> 4 | packD2) & 0xff00ffL) << 16 | ((packD3 >>> 4 | packD3) & 0xff00ffL) << 24)))
                        + (0x95040108 & code | 0x10254090) ^ 0x97a571fb] = 50;
                keyBytes[4] = -22;
                long notCodeLong = notCode;
                long sumE = ((((notCodeLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                        >>> 49 & 0x5555L) << 48) + ((((notCodeLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((notCodeLong >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((notCodeLong & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                        + 7321276665233319513L;
                long laneE3 = sumE >>> 48 & 0xaaaaL;
                long foldE3 = (laneE3 >>> 2 | laneE3 >>> 1) & 0x33333333L;
                long packE3 = (foldE3 >>> 2 | foldE3) & 0xf0f0f0fL;
                long laneE2 = sumE >>> 32 & 0xaaaaL;
                long foldE2 = (laneE2 >>> 2 | laneE2 >>> 1) & 0x33333333L;
                long packE2 = (foldE2 >>> 2 | foldE2) & 0xf0f0f0fL;
                long laneE1 = sumE >>> 16 & 0xaaaaL;
                long foldE1 = (laneE1 >>> 2 | laneE1 >>> 1) & 0x33333333L;
                long packE1 = (foldE1 >>> 2 | foldE1) & 0xf0f0f0fL;
                long laneE0 = sumE & 0xaaaaL;
                long foldE0 = (laneE0 >>> 2 | laneE0 >>> 1) & 0x33333333L;
                long packE0 = (foldE0 >>> 2 | foldE0) & 0xf0f0f0fL;
                // The spread of notCode plus a constant is packed, masked with 0x46375084 and
                // XORed to form this index.
                keyBytes[((int) (((packE0 >>> 4 | packE0) & 0xff00ffL) + (((packE1 >>> 4 | packE1) & 0xff00ffL) << 8
                        | (((packE2 >>> 4 | packE2) & 0xff00ffL) << 16 | ((packE3 >>> 4 | packE3) & 0xff00ffL) << 24))) & 0x46375084)
                        + (0x4267054 & code | 0x90002250) ^ 0xd63772d1] = -80;
                // Depends only on code through masked terms. The byte cast keeps the low 8 bits.
                keyBytes[6] = (byte) (((notCode | 0x5e59c894) & 0x11902598) + (0x9846d08 & code | 0x8244800) ^ 0xe64b922c);
                keyBytes[7] = -25;
                keyBytes[8] = 90;
                keyBytes[9] = 91;
                keyBytes[10] = 25;
                keyBytes[11] = 23;
                keyBytes[12] = 62;
                keyBytes[13] = 55;
                keyBytes[14] = -120;
                keyBytes[15] = -43;
                keyBytes[16] = 9;
                keyBytes[17] = -117;
                keyBytes[18] = 22;
                keyBytes[19] = 110;
                keyBytes[20] = -61;
                keyBytes[21] = 9;
                keyBytes[22] = 34;
                keyBytes[23] = -61;
                keyBytes[24] = 33;
                keyBytes[25] = 6;
                // LongBits.combine receives three constants and the combined spread lanes of code.
                // The even lanes of its result are packed into unpackedF.
                long mixedF = LongBits.combine(93823560581120L, 1431655765L, 6148820866244280320L, spread3 | spread01 + spread2);
                long laneF3 = mixedF >>> 48 & 0x5555L;
                long foldF3 = (laneF3 >>> 1 | laneF3) & 0x33333333L;
                long packF3 = (foldF3 >>> 2 | foldF3) & 0xf0f0f0fL;
                long laneF2 = mixedF >>> 32 & 0x5555L;
                long foldF2 = (laneF2 >>> 1 | laneF2) & 0x33333333L;
                long packF2 = (foldF2 >>> 2 | foldF2) & 0xf0f0f0fL;
                long laneF1 = mixedF >>> 16 & 0x5555L;
                long foldF1 = (laneF1 >>> 1 | laneF1) & 0x33333333L;
                long packF1 = (foldF1 >>> 2 | foldF1) & 0xf0f0f0fL;
                long laneF0 = mixedF & 0x5555L;
                long foldF0 = (laneF0 >>> 1 | laneF0) & 0x33333333L;
                long packF0 = (foldF0 >>> 2 | foldF0) & 0xf0f0f0fL;
                // The (int) cast keeps the low 32 bits, sign-extended into the long. The byte
                // extraction below reads only those low 32 bits, so the sign extension has no
                // effect on it.
                long unpackedF = (int) (((packF0 >>> 4 | packF0) & 0xff00ffL) + (((packF1 >>> 4 | packF1) & 0xff00ffL) << 8
                        | (((packF2 >>> 4 | packF2) & 0xff00ffL) << 16) + (((packF3 >>> 4 | packF3) & 0xff00ffL) << 24)));
                // unpackedF is spread again lane by lane and passed through LongBits.combine with
                // two constants and the even-bit constant. The odd lanes of the result are packed
                // for keyBytes[26].
                long mixedG = LongBits.combine(4613093393310941184L, 93734444553301L,
                        (((unpackedF >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48 | ((((unpackedF >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((unpackedF >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((unpackedF & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                        6148914691236517205L);
                long laneG3 = mixedG >>> 48 & 0xaaaaL;
                long foldG3 = (laneG3 >>> 2 | laneG3 >>> 1) & 0x33333333L;
                long packG3 = (foldG3 >>> 2 | foldG3) & 0xf0f0f0fL;
                long laneG2 = mixedG >>> 32 & 0xaaaaL;
                long foldG2 = (laneG2 >>> 2 | laneG2 >>> 1) & 0x33333333L;
                long packG2 = (foldG2 >>> 2 | foldG2) & 0xf0f0f0fL;
                long laneG1 = mixedG >>> 16 & 0xaaaaL;
                long foldG1 = (laneG1 >>> 2 | laneG1 >>> 1) & 0x33333333L;
                long packG1 = (foldG1 >>> 2 | foldG1) & 0xf0f0f0fL;
                long laneG0 = mixedG & 0xaaaaL;
                long foldG0 = (laneG0 >>> 2 | laneG0 >>> 1) & 0x33333333L;
                long packG0 = (foldG0 >>> 2 | foldG0) & 0xf0f0f0fL;
                // Masks the packed value with 0x88182900, adds a masked code and XORs a constant.
                // The low byte becomes keyBytes[26].
                keyBytes[26] = (byte) (((int) (((packG0 >>> 4 | packG0) & 0xff00ffL) + ((((packG1 >>> 4 | packG1) & 0xff00ffL) << 8)
                        + ((((packG2 >>> 4 | packG2) & 0xff00ffL) << 16) + (((packG3 >>> 4 | packG3) & 0xff00ffL) << 24))))
                        & 0x88182900) + (0x8202000 & code | 0x1208088) ^ 0x8938a9ef);
                keyBytes[27] = -6;
                // textBytes is read as UTF-8 right after this call, and no return value is used.
                encryptBlock(textBytes, keyBytes);
                String decoded = new String(textBytes, charset).intern();
                // The fallback bundle takes false, the default list and the decoded text. It is
                // kept only in this local variable and is not stored back into
                // ProxyRegistry.registry.
                bundle = new ItemBundle(false, list, decoded);
            }
            // Declared again because the earlier notCode exists only inside the null branch. Its
            // value is again -2.
            int notCode = ~code;
            // byte12 becomes entry 12 of descriptorBytes. Since code is 1, it is the same on every
            // call.
            int byte12 = (0x9d7f4a14 | notCode) + 1176573619 - (0xdf7f5eb7 | notCode)
                    + (1108499627 + code - (0x42125cab | code) | 0x10124808) ^ 0x56335e9b;
            long codeLong = code;
            long spread01 = ((((codeLong >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 16)
                    + (((codeLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
            long spread2 = (((codeLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32;
            long spread3 = (((codeLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48;
            // Adds the all-even-bits constant to the spread code. The even lanes are packed into
            // byte18, entry 18 of descriptorBytes.
            long sumA = 6148914691236517205L + (spread3 + (spread2 + spread01));
            long laneA3 = sumA >>> 48 & 0x5555L;
            long foldA3 = (laneA3 >>> 1 | laneA3) & 0x33333333L;
            long packA3 = (foldA3 >>> 2 | foldA3) & 0xf0f0f0fL;
            long laneA2 = sumA >>> 32 & 0x5555L;
            long foldA2 = (laneA2 >>> 1 | laneA2) & 0x33333333L;
            long packA2 = (foldA2 >>> 2 | foldA2) & 0xf0f0f0fL;
            long laneA1 = sumA >>> 16 & 0x5555L;
            long foldA1 = (laneA1 >>> 1 | laneA1) & 0x33333333L;
            long packA1 = (foldA1 >>> 2 | foldA1) & 0xf0f0f0fL;
            long laneA0 = sumA & 0x5555L;
            long foldA0 = (laneA0 >>> 1 | laneA0) & 0x33333333L;
            long packA0 = (foldA0 >>> 2 | foldA0) & 0xf0f0f0fL;
            int byte18 = (((int) ((packA0 >>> 4 | packA0) & 0xff00ffL | (((packA1 >>> 4 | packA1) & 0xff00ffL) << 8)
                    + (((packA2 >>> 4 | packA2) & 0xff00ffL) << 16 | ((packA3 >>> 4 | packA3) & 0xff00ffL) << 24)) | 0xa1bcd0f6)
                    & 0xb25c0406) + (0x13400f00 & code | 0x1a02b08) ^ 0xb3fc2f26;
            long notCodeLong = notCode;
            // The spread of notCode plus a constant is packed from its odd lanes. The masked
            // result is the first part of entry 23.
            long sumB = ((((notCodeLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((notCodeLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((notCodeLong >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((notCodeLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + -7681336294577444502L;
            long laneB3 = sumB >>> 48 & 0xaaaaL;
            long foldB3 = (laneB3 >>> 2 | laneB3 >>> 1) & 0x33333333L;
            long packB3 = (foldB3 >>> 2 | foldB3) & 0xf0f0f0fL;
            long laneB2 = sumB >>> 32 & 0xaaaaL;
            long foldB2 = (laneB2 >>> 2 | laneB2 >>> 1) & 0x33333333L;
            long packB2 = (foldB2 >>> 2 | foldB2) & 0xf0f0f0fL;
            long laneB1 = sumB >>> 16 & 0xaaaaL;
            long foldB1 = (laneB1 >>> 2 | laneB1 >>> 1) & 0x33333333L;
            long packB1 = (foldB1 >>> 2 | foldB1) & 0xf0f0f0fL;
            long laneB0 = sumB & 0xaaaaL;
            long foldB0 = (laneB0 >>> 2 | laneB0 >>> 1) & 0x33333333L;
            long packB0 = (foldB0 >>> 2 | foldB0) & 0xf0f0f0fL;
            int partial23 = (int) (((packB0 >>> 4 | packB0) & 0xff00ffL) + ((((packB1 >>> 4 | packB1) & 0xff00ffL) << 8)
                    + ((((packB2 >>> 4 | packB2) & 0xff00ffL) << 16) + (((packB3 >>> 4 | packB3) & 0xff00ffL) << 24)))) & 0x2160e5;
            // Shared by sumC here and sumD further down, which both combine it with spread3.
            long spread012 = spread2 | spread01;
            long sumC = 72057662758469632L + (spread3 + spread012);
            long laneC3 = sumC >>> 48 & 0xaaaaL;
            long foldC3 = (laneC3 >>> 2 | laneC3 >>> 1) & 0x33333333L;
            long packC3 = (foldC3 >>> 2 | foldC3) & 0xf0f0f0fL;
            long laneC2 = sumC >>> 32 & 0xaaaaL;
            long foldC2 = (laneC2 >>> 2 | laneC2 >>> 1) & 0x33333333L;
            long packC2 = (foldC2 >>> 2 | foldC2) & 0xf0f0f0fL;
            long laneC1 = sumC >>> 16 & 0xaaaaL;
            long foldC1 = (laneC1 >>> 2 | laneC1 >>> 1) & 0x33333333L;
            long packC1 = (foldC1 >>> 2 | foldC1) & 0xf0f0f0fL;
            long laneC0 = sumC & 0xaaaaL;
            long foldC0 = (laneC0 >>> 2 | laneC0 >>> 1) & 0x33333333L;
            long packC0 = (foldC0 >>> 2 | foldC0) & 0xf0f0f0fL;
            // Encoded interface descriptor, decoded in place before the check
            byte[] descriptorBytes = {-120, 17, 31, 66, -40, 87, 3, -62, 38, 64, -71, -37, (byte) byte12, 71, -53, -77, 10, -19,
                    (byte) byte18, -121, 92, -12, -126,
                    (byte) (partial23 + ((int) ((packC0 >>> 4 | packC0) & 0xff00ffL | (((packC1 >>> 4 | packC1) & 0xff00ffL) << 8)
                    + ((((packC2 >>> 4 | packC2) & 0xff00ffL) << 16) + (((packC3 >>> 4 | packC3) & 0xff00ffL) << 24))) | 0x51149c00)
                    ^ 0xaeca0311), 60, 4, -83, -100, -13, -35, -48, -114, 106, -96, 39, -108, 30};
            // Has 37 entries, matching the 37 in descriptorBytes.
            byte[] keyBytes = new byte[37];
            int negCode = -1 - code;
            // The only key byte before index 19 that is derived from code; entries 1 to 18 are
            // literals.
            keyBytes[0] = (byte) (((0x6478de7 | negCode) & 0x40244855) + (code & 0xe0a84210 | 0xa0980200) ^ 0x1f43b5bc);
            keyBytes[1] = 97;
            keyBytes[2] = 111;
            keyBytes[3] = 108;
            keyBytes[4] = -84;
            keyBytes[5] = 54;
            keyBytes[6] = 111;
            keyBytes[7] = -79;
            keyBytes[8] = 67;
            keyBytes[9] = 35;
            keyBytes[10] = -105;
            keyBytes[11] = -87;
            keyBytes[12] = 65;
            keyBytes[13] = 52;
            keyBytes[14] = -69;
            keyBytes[15] = -99;
            keyBytes[16] = 121;
            keyBytes[17] = -120;
            keyBytes[18] = 75;
            int mixedBase = ((negCode | 0x7f9dcfd1) & 0x2e902780) + (0x202803 & code | 0x80291827);
            // (a | b) - (b & a) equals a ^ b, so index19 is mixedBase ^ 0xaeb93fb4.
            int index19 = (0xaeb93fb4 | mixedBase) - (mixedBase & 0xaeb93fb4);
            int part19 = (0xd8c6b753 | notCode) & 0xa5c1c003;
            long sumD = 293015730213879808L + (spread3 | spread012);
            long laneD3 = sumD >>> 48 & 0xaaaaL;
            long foldD3 = (laneD3 >>> 2 | laneD3 >>> 1) & 0x33333333L;
            long packD3 = (foldD3 >>> 2 | foldD3) & 0xf0f0f0fL;
            long laneD2 = sumD >>> 32 & 0xaaaaL;
            long foldD2 = (laneD2 >>> 2 | laneD2 >>> 1) & 0x33333333L;
            long packD2 = (foldD2 >>> 2 | foldD2) & 0xf0f0f0fL;
            long laneD1 = sumD >>> 16 & 0xaaaaL;
            long foldD1 = (laneD1 >>> 2 | laneD1 >>> 1) & 0x33333333L;
            long packD1 = (foldD1 >>> 2 | foldD1) & 0xf0f0f0fL;
            long laneD0 = sumD & 0xaaaaL;
            long foldD0 = (laneD0 >>> 2 | laneD0 >>> 1) & 0x33333333L;
            long packD0 = (foldD0 | foldD0 >>> 2) & 0xf0f0f0fL;
            // part19 plus the packed odd lanes of sumD, with fixed bits set and XORed with a
            // constant. The low byte is stored at index19.
            keyBytes[index19] = (byte) (part19 + ((int) (((packD0 | packD0 >>> 4) & 0xff00ffL) + ((((packD1 >>> 4 | packD1) & 0xff00ffL) << 8)
                    + (((packD2 >>> 4 | packD2) & 0xff00ffL) << 16 | ((packD3 >>> 4 | packD3) & 0xff00ffL) << 24))) | 0x2c1280)
                    ^ 0x5a122d71);
            keyBytes[20] = 46;
            keyBytes[21] = -99;
            keyBytes[22] = -10;
            keyBytes[23] = -115;
            keyBytes[24] = 18;
            keyBytes[25] = 118;
            keyBytes[26] = -62;
            keyBytes[27] = -13;
            keyBytes[28] = -121;
            keyBytes[29] = -13;
            keyBytes[30] = -93;
            keyBytes[31] = -21;
            keyBytes[32] = 6;
            // Another index computed from code and notCode; the byte -55 is stored there.
            keyBytes[0xe46076b1 ^ (0xe0002690 | code) - (0xe0282e92 | notCode) + ((0x282e12 | notCode) - code + (0xe0002690 & code))
                    + (0xe4404080 & code | 0x4605000)] = -55;
            keyBytes[34] = 73;
            keyBytes[35] = -31;
            keyBytes[36] = 102;
            encryptBlock(descriptorBytes, keyBytes);
            // Parcel.enforceInterface checks that the interface token the caller wrote into data
            // matches this string, and throws SecurityException if it does not. On a mismatch,
            // nothing is written to reply.
            data.enforceInterface(new String(descriptorBytes, charset).intern());
            // writeNoException must come before the payload, because the reader of a reply checks
            // the exception header first. Both writes are skipped when reply is null.
            if (reply != null) {
                reply.writeNoException();
            }
            if (reply != null) {
                // bundle is never null here: it came either from the registry or from the fallback
                // built above.
                bundle.writeToParcel(reply);
            }
            // seedE is derived from code and notCode, then spread and offset by a constant. Its
            // even lanes are packed for the return value.
            long seedE = ((0x8ab6ca6d | notCode) & 0x896e00c) + (code & 0x40402c02 | 0x46600c12);
            long sumE = 1176658948452778325L + (((((seedE >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seedE >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedE >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seedE & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long laneE3 = sumE >>> 48 & 0x5555L;
            long foldE3 = (laneE3 | laneE3 >>> 1) & 0x33333333L;
            long packE3 = (foldE3 | foldE3 >>> 2) & 0xf0f0f0fL;
            long laneE2 = sumE >>> 32 & 0x5555L;
            long foldE2 = (laneE2 | laneE2 >>> 1) & 0x33333333L;
            long packE2 = (foldE2 | foldE2 >>> 2) & 0xf0f0f0fL;
            long laneE1 = sumE >>> 16 & 0x5555L;
            long foldE1 = (laneE1 | laneE1 >>> 1) & 0x33333333L;
            long packE1 = (foldE1 | foldE1 >>> 2) & 0xf0f0f0fL;
            long laneE0 = sumE & 0x5555L;
            long foldE0 = (laneE0 | laneE0 >>> 1) & 0x33333333L;
            long packE0 = (foldE0 | foldE0 >>> 2) & 0xf0f0f0fL;
            // Only bit 0 of the packed value decides the result. Because code is 1 in this branch,
            // the returned boolean is the same on every call.
            return ((int) (((packE0 | packE0 >>> 4) & 0xff00ffL) + ((((packE1 | packE1 >>> 4) & 0xff00ffL) << 8)
                    + ((((packE2 | packE2 >>> 4) & 0xff00ffL) << 16) + (((packE3 | packE3 >>> 4) & 0xff00ffL) << 24)))) & 1) != 0;
        }
        // Reached for any code other than 1 and for API levels below 29.
        return false;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check at run time and the given throwable is thrown as
        // it is, whether checked or not. The method never returns normally.
        throw (T) thrown;
    }
}
