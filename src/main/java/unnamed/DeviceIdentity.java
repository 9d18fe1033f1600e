/*
 * Keeps a per-install identifier and a byte token through the getString, putString and
 * checkIfKeyContains methods inherited from KeyValueStore. Every key name is held as a byte array,
 * run through one of three in-place byte routines, then turned into an interned UTF-8 string at
 * the point of use. The static initializer and the constructor decode their keys with unmixBytes,
 * loadToken uses transformBlocks and saveToken uses mixBytes. The constructor reads the identifier
 * and, when getString gives null, creates a random UUID and writes it back; prefs is created last.
 * Each byte routine loops on a state value: one case combines a whole four-byte block with the key
 * as a little-endian word, and other cases handle the one to three bytes left after the last whole
 * block, one at a time.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The inherited getString, putString and checkIfKeyContains calls are the only storage access
 * here, and every key they receive is an interned string built from bytes at the call site.
 */
public final class DeviceIdentity extends KeyValueStore {
    /**
     * Built through the same decode-and-intern path as the other constants, from a zero-length
     * array and a zero-length key, so unmixBytes has nothing to combine.
     */
    public static final String EMPTY;
    /**
     * Decoded once in the static initializer from a 27-byte array with a 27-byte key, both partly
     * computed from this class's name length.
     */
    public static final String TOKEN_KEY;
    /**
     * Decoded from a 10-byte array with a zero-length key; one byte position is chosen at runtime
     * by IndexCalc.compute.
     */
    public static final String PREF_KEY;
    /**
     * Either the string getString returned in the constructor or a new random UUID string; being
     * final, it is assigned exactly once, on one branch of the null check.
     */
    public final String installId;
    /**
     * Created at the end of the constructor from the same Context; getStoredKey returns its
     * filePath field.
     */
    public final AssetFileLoader prefs;

    static {
        // A zero-length array and key still pass through unmixBytes, so EMPTY comes from the same
        // path as the other keys.
        byte[] emptyBytes = {};
        unmixBytes(emptyBytes, new byte[]{});
        // UTF-8 is used for every byte-to-string conversion in this class; decoding the same bytes
        // with another charset would give different key strings.
        Charset charset = StandardCharsets.UTF_8;
        EMPTY = new String(emptyBytes, charset).intern();
        // Literal indices below cover every position except 4 and 25; the two computed indices
        // must land in 0..26 or the store throws ArrayIndexOutOfBoundsException.
        byte[] tokenKeyBytes = new byte[27];
        tokenKeyBytes[0] = -122;
        tokenKeyBytes[1] = 94;
        tokenKeyBytes[2] = 91;
        // Depends only on getName().length(), which includes the package, so renaming or moving
        // the class changes this byte; the cast keeps the low 8 bits.
        tokenKeyBytes[3] = (byte) (((~DeviceIdentity.class.getName().length() | 0x8654d767) & 0x180607)
                + (DeviceIdentity.class.getName().length() & 0x2888000 | 0xe848000) ^ 0xf16379c2);
        // ClassHash.compute and the name length together form the index that receives 99, so both
        // depend on this class's identity.
        int classHash = ClassHash.compute(DeviceIdentity.class, -1);
        int length = DeviceIdentity.class.getName().length();
        tokenKeyBytes[0x14d1b6b4 ^ (0xc1a420 & length ^ 0x10901000) + (length & 0x800000)
                + (classHash + (-classHash - 1 | 0x59eded2d) - 1508764973 & 0x441a6b0)] = 99;
        tokenKeyBytes[5] = -29;
        tokenKeyBytes[6] = 112;
        tokenKeyBytes[7] = 92;
        tokenKeyBytes[8] = 111;
        tokenKeyBytes[9] = -93;
        tokenKeyBytes[10] = 51;
        tokenKeyBytes[11] = -82;
        tokenKeyBytes[12] = -42;
        tokenKeyBytes[13] = 126;
        tokenKeyBytes[14] = 94;
        tokenKeyBytes[15] = 65;
        tokenKeyBytes[16] = 91;
        tokenKeyBytes[17] = 110;
        tokenKeyBytes[18] = -117;
        tokenKeyBytes[19] = 96;
        tokenKeyBytes[20] = 105;
        tokenKeyBytes[21] = -111;
        tokenKeyBytes[22] = 105;
        tokenKeyBytes[23] = 23;
        tokenKeyBytes[24] = 57;
        int i1 = (~DeviceIdentity.class.getName().length() | 0x8f2b85b) & 0x86bc0052;
        // l is the 32-bit input to the bit-spreading sequence that follows.
        long l = (DeviceIdentity.class.getName().length() | 0x69f3ffff) - 1777598463;
        // For each byte of l, multiplying by 0x0101010101010101, masking with 0x8040201008040201,
        // multiplying by 0x0102040810204081, shifting by 49 and masking with 0x5555 moves the
        // byte's 8 bits onto the even positions of a 16-bit lane. The lanes sit at offsets 48, 32,
        // 16 and 0, and a 64-bit constant is then added.
        long l1 = ((((l >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((l >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((l >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((l & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 7662124170596668758L;
        // From here each 16-bit lane is masked with 0xaaaa to keep its odd bits, then shifted and
        // folded with the 0x33333333 and 0x0f0f0f0f masks so those eight bits collapse into one
        // byte.
        long l3 = l1 >>> 48 & 0xaaaaL;
        long l5 = (l3 >>> 2 | l3 >>> 1) & 0x33333333L;
        long l6 = (l5 >>> 2 | l5) & 0xf0f0f0fL;
        long l7 = l1 >>> 32 & 0xaaaaL;
        long l8 = (l7 >>> 2 | l7 >>> 1) & 0x33333333L;
        long l9 = (l8 >>> 2 | l8) & 0xf0f0f0fL;
        long l10 = l1 >>> 16 & 0xaaaaL;
        long l11 = (l10 >>> 2 | l10 >>> 1) & 0x33333333L;
        long l12 = (l11 >>> 2 | l11) & 0xf0f0f0fL;
        long l13 = l1 & 0xaaaaL;
        long l14 = (l13 >>> 2 | l13 >>> 1) & 0x33333333L;
        long l15 = (l14 >>> 2 | l14) & 0xf0f0f0fL;
        // The collapsed lanes are reassembled with lane 0 in the low byte and lane 48 in the top
        // byte, added to i1 and XORed with a constant, giving the second runtime index.
        tokenKeyBytes[i1 + (int) ((l15 >>> 4 | l15) & 0xff00ffL | (((l12 >>> 4 | l12) & 0xff00ffL) << 8
                | (((l9 >>> 4 | l9) & 0xff00ffL) << 16 | ((l6 >>> 4 | l6) & 0xff00ffL) << 24))) ^ 0xf6bd424a] = 79;
        tokenKeyBytes[26] = -45;
        // The same spread, add and collapse sequence runs on l16 with a different constant; its
        // result feeds i2, which becomes key byte 8 after the byte cast.
        long l16 = ~DeviceIdentity.class.getName().length() | 0xe546e15e;
        long l17 = 1445660153328173332L + (((((l16 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((l16 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((l16 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((l16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long l18 = l17 >>> 48 & 0xaaaaL;
        long l19 = (l18 >>> 2 | l18 >>> 1) & 0x33333333L;
        long l20 = (l19 >>> 2 | l19) & 0xf0f0f0fL;
        long l21 = l17 >>> 32 & 0xaaaaL;
        long l22 = (l21 >>> 2 | l21 >>> 1) & 0x33333333L;
        long l23 = (l22 >>> 2 | l22) & 0xf0f0f0fL;
        long l24 = l17 >>> 16 & 0xaaaaL;
        long l25 = (l24 >>> 2 | l24 >>> 1) & 0x33333333L;
        long l26 = (l25 >>> 2 | l25) & 0xf0f0f0fL;
        long l27 = l17 & 0xaaaaL;
        long l28 = (l27 >>> 2 | l27 >>> 1) & 0x33333333L;
        long l29 = (l28 >>> 2 | l28) & 0xf0f0f0fL;
        int i2 = (int) ((l29 >>> 4 | l29) & 0xff00ffL | (((l26 >>> 4 | l26) & 0xff00ffL) << 8
                | (((l23 >>> 4 | l23) & 0xff00ffL) << 16 | ((l20 >>> 4 | l20) & 0xff00ffL) << 24)))
                + (DeviceIdentity.class.getName().length() & 0x80291c00 | 0x80810a60) ^ 0xe4a91e6e;
        int i3 = (~DeviceIdentity.class.getName().length() | 0x7e6be4ae) & 0x8033c83;
        int i4 = DeviceIdentity.class.getName().length() & 0x40e01901 | 0x40f08120;
        int i5 = -i3;
        // (~i5 & i4) * 2 - (i5 ^ i4) equals i4 - i5, which is i4 + i3 because i5 is -i3; the sum
        // XORed with a constant becomes key byte 9.
        int i6 = (~i5 & i4) * 2 - (i5 ^ i4) ^ 0xb70c4204;
        // A third spread and collapse pass on l30; its value plus a name-length term, XORed with a
        // constant, becomes the last key byte, index 26.
        long l30 = ~DeviceIdentity.class.getName().length() | 0xf91c8fb;
        long l31 = 1152992152524951552L + (((((l30 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((l30 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((l30 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((l30 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long l32 = l31 >>> 48 & 0xaaaaL;
        long l33 = (l32 >>> 2 | l32 >>> 1) & 0x33333333L;
        long l34 = (l33 >>> 2 | l33) & 0xf0f0f0fL;
        long l35 = l31 >>> 32 & 0xaaaaL;
        long l36 = (l35 >>> 2 | l35 >>> 1) & 0x33333333L;
        long l37 = (l36 >>> 2 | l36) & 0xf0f0f0fL;
        long l38 = l31 >>> 16 & 0xaaaaL;
        long l39 = (l38 >>> 2 | l38 >>> 1) & 0x33333333L;
        long l40 = (l39 >>> 2 | l39) & 0xf0f0f0fL;
        long l41 = l31 & 0xaaaaL;
        long l42 = (l41 >>> 2 | l41 >>> 1) & 0x33333333L;
        long l43 = (l42 >>> 2 | l42) & 0xf0f0f0fL;
        // The key has 27 entries, the same length as tokenKeyBytes, and its bytes 8, 9 and 26 are
        // computed above.
        unmixBytes(tokenKeyBytes, new byte[]{-6, -10, 64, -121, 40, 90, 51, 32, (byte) i2, (byte) i6, 104, -87, -100,
                -38, 70, 26, 81, -39, 3, 13, 40, -60, 32, 73, 77, 42,
                (byte) ((int) (((l43 >>> 4 | l43) & 0xff00ffL) + (((l40 >>> 4 | l40) & 0xff00ffL) << 8
                | (((l37 >>> 4 | l37) & 0xff00ffL) << 16 | ((l34 >>> 4 | l34) & 0xff00ffL) << 24)))
                + (DeviceIdentity.class.getName().length() & 0xc0080400 | 0x84022000) ^ 0x3b74dbf7)});
        // intern() returns the pooled instance, so equal key text built anywhere else in the
        // process is the identical String object.
        TOKEN_KEY = new String(tokenKeyBytes, charset).intern();
        byte[] prefKeyBytes = new byte[10];
        // i7 comes from the name length; literal indices cover 1 to 9, so the IndexCalc.compute
        // result must fall in 0..9.
        int i7 = ((~DeviceIdentity.class.getName().length() | 0x89f5b3f7) & 0x48b02045)
                + (DeviceIdentity.class.getName().length() & 0xc0030200 | 0xa0078228);
        prefKeyBytes[IndexCalc.compute(~i7 | 0xe8b7a26d, 2, -390618515 - i7, 2)] = -63;
        prefKeyBytes[1] = 81;
        prefKeyBytes[2] = -127;
        prefKeyBytes[3] = 85;
        prefKeyBytes[4] = 78;
        prefKeyBytes[5] = 13;
        prefKeyBytes[6] = 14;
        prefKeyBytes[7] = -85;
        prefKeyBytes[8] = -56;
        prefKeyBytes[9] = 108;
        // A zero-length key here, unlike the 27-byte one used for TOKEN_KEY.
        unmixBytes(prefKeyBytes, new byte[]{});
        PREF_KEY = new String(prefKeyBytes, charset).intern();
    }

    /**
     * Reads the stored identifier, or creates and stores one, then creates prefs. The read key and
     * the write key are built from separate byte arrays.
     */
    public DeviceIdentity(Context context) {
        super(context);
        // Read key: indices 0 to 6, 8 and 9 are literals, so the IndexCalc.compute result must be
        // 7 or another index inside 0..9.
        byte[] idKeyBytes = new byte[10];
        idKeyBytes[0] = -100;
        idKeyBytes[1] = 22;
        idKeyBytes[2] = -120;
        idKeyBytes[3] = -45;
        idKeyBytes[4] = -77;
        idKeyBytes[5] = -87;
        idKeyBytes[6] = -119;
        int i = ((~DeviceIdentity.class.getName().length() | 0xb7f22eab) & 0xe5f0090)
                + (DeviceIdentity.class.getName().length() & 0x980d0918 | 0x90004d08);
        idKeyBytes[IndexCalc.compute(~i | 0x9e5f4d9f, 2, -1637921377 - i, 2)] = 10;
        idKeyBytes[8] = -128;
        idKeyBytes[9] = -82;
        // Only the first key byte is computed, from the name length; the other nine are literals.
        unmixBytes(idKeyBytes, new byte[]{(byte) ((~DeviceIdentity.class.getName().length() | 0xff7fdbfb) - 2122291579
                + (DeviceIdentity.class.getName().length() & 0x4822404 | 0x6121100) ^ 0x87927788), 73, 17, -113, -23,
                -105, 0, 87, -55, -54});
        Charset charset = StandardCharsets.UTF_8;
        // The decoded, interned key goes to getString, and a null result takes the branch that
        // generates a new identifier.
        String storedId = getString(new String(idKeyBytes, charset).intern());
        if (storedId == null) {
            // No stored id yet: create a random one and persist it.
            String newId = installId = UUID.randomUUID().toString();
            int i1 = ~DeviceIdentity.class.getName().length();
            // (i1 ^ c) + (i1 & c) equals i1 | c, because the XOR part and the AND part share no
            // set bits; the result is then masked.
            int i2 = (i1 ^ 0xd461a57a) + (i1 & 0xd461a57a) & 0x84600612;
            // The 0x208 mask keeps only bits 3 and 9 of the name length, so l has at most two set
            // bits before the spread, add and collapse sequence.
            long l = DeviceIdentity.class.getName().length() & 0x208;
            long l1 = ((((l >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((l >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((l >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((l & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 7302189143375041941L;
            long l3 = l1 >>> 48 & 0xaaaaL;
            long l5 = (l3 >>> 2 | l3 >>> 1) & 0x33333333L;
            long l6 = (l5 >>> 2 | l5) & 0xf0f0f0fL;
            long l7 = l1 >>> 32 & 0xaaaaL;
            long l8 = (l7 >>> 2 | l7 >>> 1) & 0x33333333L;
            long l9 = (l8 >>> 2 | l8) & 0xf0f0f0fL;
            long l10 = l1 >>> 16 & 0xaaaaL;
            long l11 = (l10 >>> 2 | l10 >>> 1) & 0x33333333L;
            long l12 = (l11 >>> 2 | l11) & 0xf0f0f0fL;
            long l13 = l1 & 0xaaaaL;
            long l14 = (l13 >>> 2 | l13 >>> 1) & 0x33333333L;
            long l15 = (l14 >>> 2 | l14) & 0xf0f0f0fL;
            // Write key: ten bytes, with indices 3 and 9 computed and the others literal.
            byte[] storeKeyBytes = {-106, -10, -83,
                    (byte) (i2 + (int) ((l15 >>> 4 | l15) & 0xff00ffL | (((l12 >>> 4 | l12) & 0xff00ffL) << 8)
                    + (((l9 >>> 4 | l9) & 0xff00ffL) << 16 | ((l6 >>> 4 | l6) & 0xff00ffL) << 24)) ^ 0xc5f10e2b), 111,
                    -76, 6, 118, -87,
                    (byte) (((~DeviceIdentity.class.getName().length() | 0xd3b5f939) & 0x72041218)
                    + (DeviceIdentity.class.getName().length() & 0xa0004300 | 0x8021c105) ^ 0xf225d309)};
            unmixBytes(storeKeyBytes, new byte[]{});
            // Writes newId, the same string just assigned to installId, under the decoded write
            // key.
            putString(new String(storeKeyBytes, charset).intern(), newId);
        } else {
            installId = storedId;
        }
        // Runs on both branches, after installId is settled.
        prefs = new AssetFileLoader(context);
    }

    // Rewrites data in place, four bytes at a time, using key; the loop is a flattened state machine.
    private static void transformBlocks(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] dataRef = null;
        // Starting state; each pass derives a case selector from state, and each case sets the
        // next state.
        int state = -585497720;
        // i2 is the offset of the current whole block; i3 receives length % 4 and i1 indexes
        // trailing bytes counted back from the end.
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        byte[] keyRef = null;
        while (true) {
            // The selector is a fixed function of state, mixed through the 0x1000000 bit term,
            // state >>> 8, constants and LinearOps.mulMinus, so a given state always picks the
            // same case.
            int i4 = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int i5 = state >>> 8;
            int i6 = ~((~i5 | 0xf1cb17fb | i4) - (i5 & 0xf1cb17fb | i4));
            int i7 = -1081514022 - (i6 & 2 | -10362931 - i6);
            int selector = LinearOps.mulMinus(i7 | 0xe67a7917, 2, i7, -428181225);
            // Defaults for this pass: a case that leaves state alone continues with 2100390411,
            // and i8 == 1 selects each case's first branch.
            state = 2100390411;
            int i8 = 1;
            switch (selector) {
                // Trailing byte: both data indices reduce to length - i1 (for example (length1 &
                // ~i10) - (~length1 & i10) is length1 - i10), the key index does too, and 2(b1 |
                // b) - b1 - b equals b1 ^ b. With length 10 and i1 = 2, byte 8 is XORed with key
                // byte 8.
                case -1819084085:
                    {
                        int length = dataRef.length;
                        int i9 = 0 - i1;
                        int length1 = dataRef.length;
                        int i10 = 0 - i9;
                        byte b = dataRef[(length1 & ~i10) - (~length1 & i10)];
                        int length2 = dataRef.length;
                        byte b1 = keyRef[(length2 | i9) - (0x9bfb9859 & ~i9 & length2) + ((i9 | 0x9bfb9859) & length2)];
                        dataRef[(length | i9) * 2 - (length ^ i9)] = (byte) ((byte) ((byte) ((byte) (b1 | b) * 2)
                                - (byte) b1) - (byte) b);
                        i3 = 4 - (5 - i1 | i1 & 2);
                        long l = i1;
                        // When i1 is 1 the byte just done was length - 1, and the loop continues
                        // with the same state the no-tail case leads to.
                        int i11 = (l < 2L ? -1 : l == 2L ? 0 : 1) >>> 31 & 1;
                        if (i11 != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (i11 != 0) {
                            continue;
                        }
                        break;
                    }
                // (length | i9) - (c & ~i9 & length) + ((i9 | c) & length) reduces to length + i9,
                // that is length - length % 4, the bytes in whole blocks; 10 gives 8. At zero the
                // flag clears and the next state matches the one the block case picks when its
                // loop ends.
                case -1350640889:
                    {
                        int length = data.length;
                        int i9 = 0 - data.length % 4;
                        if ((length | i9) - (0x3831aa16 & ~i9 & length) + ((i9 | 0x3831aa16) & length) <= 0) {
                            i8 = 0;
                        }
                        state = i8 != 0 ? -897645243 : 1251644638;
                        if (i8 != 0) {
                            state = -1469476344;
                        }
                        // The arrays and the block offset are bound only here, so every other case
                        // depends on this case running first.
                        keyRef = key;
                        dataRef = source;
                        i2 = 0;
                        continue;
                    }
                // Both key indices reduce to length - i1, so b1 equals b; with i11 = -b the
                // expression is (x | y) - 2y + (x & y) = x - y = 2b. This doubles one key byte in
                // place modulo 256 (3 becomes 6, -128 becomes 0), changing the caller's key array.
                case -477594107:
                    {
                        int length = dataRef.length;
                        int i9 = 0 - i1;
                        int i10 = (length | i9) - (0xe14783f0 & ~i9 & length) + ((i9 | 0xe14783f0) & length);
                        byte b = keyRef[i10];
                        int length1 = dataRef.length;
                        byte b1 = keyRef[(i9 | length1) * 2 - (length1 ^ i9)];
                        int i11 = 0 - (byte) b;
                        int i12 = i11 | b1;
                        keyRef[i10] = (byte) ((byte) ((byte) i12 - (byte) (2 * (byte) i11)) + (byte) (b1 ^ i11 ^ i12));
                        state = -1057239115;
                        continue;
                    }
                // The only exit from the loop.
                case 769572960:
                    return;
                case 783648904:
                    {
                        // With i2 a multiple of 4, (-1 - i2 | 0xfffffffc) is -1, so i9 is i2 + 3;
                        // likewise i12 is i2 + 2 and i16 is i2 + 1. keyWord and dataWord are built
                        // from these four bytes with byte i2 lowest.
                        int i9 = i2 + 4 + (-1 - i2 | 0xfffffffc);
                        byte b = (byte) keyRef[i9];
                        int i10 = (b & 0x1000000) * (b | 0x1000000) + (b & 0xfeffffff) * (~b & 0x1000000);
                        int i11 = i2 & 2;
                        int i12 = i2 + 2 - i11;
                        int i13 = keyRef[i12] & 0xff;
                        int i14 = i13 * (~i13 & 0x10000);
                        int i15 = ~((i10 | (~i14 | 0x1bdaa809)) - (i14 & 0x1bdaa809 | i10));
                        int i16 = i2 + 1 - (i2 & 1);
                        int i17 = keyRef[i16] & 0xff;
                        int i18 = i17 * (~i17 & 0x100);
                        int i19 = ~((i15 | (~i18 | 0x4f34c9ef)) - (i18 & 0x4f34c9ef | i15));
                        int i20 = keyRef[i2] & 0xff;
                        int keyWord = IntSum.sum(i19, i20, 1, -1 - i19 | -1 - i20);
                        byte b1 = (byte) dataRef[i9];
                        int i21 = (b1 & 0x1000000) * (b1 | 0x1000000) + (b1 & 0xfeffffff) * (~b1 & 0x1000000);
                        int i22 = dataRef[i12] & 0xff;
                        int i23 = i22 * (~i22 & 0x10000);
                        int partial = IntSumDiff.sumDiff(~i21 & 0x622bed86 & i23, i23, i21, (i21 | 0x622bed86) & i23);
                        int i24 = dataRef[i16] & 0xff;
                        int i25 = i24 * (~i24 & 0x100);
                        int i26 = ~((partial | (~i25 | 0x853f6546)) - (i25 & 0x853f6546 | partial));
                        int i27 = dataRef[i2] & 0xff;
                        int dataWord = IntSum.sum(i26, i27, 1, -1 - i26 | -1 - i27);
                        double d = keyWord;
                        // Any comparison with NaN is false, so the ternary yields 1, 1 >>> 31 is 0
                        // and the shift leaves keyWord unchanged.
                        int i28 = keyWord << ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2(a & b) equals a ^ b, so the block becomes dataWord XOR
                        // keyWord, written back low byte first; data word 5 with key word 3 gives
                        // 6.
                        int i29 = i28 + dataWord - (i28 & dataWord) * 2;
                        dataRef[i2] = (byte) i29;
                        dataRef[i16] = (byte) (i29 >>> 8);
                        dataRef[i12] = (byte) (i29 >>> 16);
                        dataRef[i9] = (byte) (i29 >>> 24);
                        // With i11 = 0 this is -11 + 15 + i2, the next block offset i2 + 4.
                        i2 = -11 - (-15 - i2 | i11);
                        int length = dataRef.length;
                        int tail = BlockCalc.compute(dataRef.length, 4, 0, 0);
                        long l = i2;
                        // 2(a & ~b) - (a ^ b) equals a - b, so blocks continue while i2 is below
                        // length minus BlockCalc's result.
                        long l1 = (length & ~tail) * 2 - (length ^ tail);
                        int i30 = (l < l1 ? -1 : l == l1 ? 0 : 1) >>> 31 & 1;
                        if (i30 != 0) {
                            state = -897645243;
                        } else {
                            state = 1251644638;
                        }
                        if (i30 != 0) {
                            state = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = dataRef.length;
                        int i9 = 0 - i3;
                        // Index reduces to length - i3, the first trailing byte. The NaN
                        // comparison gives 1, never <= -1, so i8 stays 1 and the next state is
                        // always -1057239115.
                        double d = (byte) keyRef[(length | i9) - (0x310b7971 & ~i9 & length) + ((i9 | 0x310b7971) & length)];
                        if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
                            i8 = 0;
                        }
                        if (i8 != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        i1 = i3;
                        continue;
                    }
                case 2013813686:
                    {
                        // Trailing count, 0 to 3. With none, the pass continues with its default
                        // state, the same state the last trailing byte leads to.
                        i3 = dataRef.length % 4;
                        long l = i3;
                        int i9 = (l < 1L ? -1 : l == 1L ? 0 : 1) >>> 31 & 1;
                        if (i9 == 0) {
                            state = -897645243;
                        }
                        if (i9 != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any selector not listed leads to -897645243.
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    // Decodes data in place, four bytes at a time, using key; the loop is a flattened state machine.
    public static void unmixBytes(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] keyRef = null;
        // i is the trailing-byte index counted back from the end, i1 the block offset and i2 the
        // trailing count; the arrays are bound by the start case.
        int i = 0;
        int i1 = 0;
        int i2 = 0;
        int state = 1516727821;
        byte[] dataRef = null;
        while (true) {
            int i4 = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int i5 = state >>> 8;
            // The selector comes from state through IntSumDiff.sumDiff and constant mixing; a
            // selector with no case falls to the default and takes the state set after the switch.
            int mixed = IntSumDiff.sumDiff(0x26cc2060 & ~i4 & i5, i5, i4, (i4 | 0x26cc2060) & i5);
            int i6 = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
            state = -365117735;
            int i7 = 1;
            switch (~i6 + (i6 | 1) * 2 ^ 0x3962f1ef) {
                // i9 is length + i8, so length - i, and 2(b1 | b) - (b1 ^ b) equals b1 + b. The
                // key byte at length - i gains another key byte, chosen by IndexMath.combine,
                // modulo 256, so the caller's key array changes.
                case -1896910703:
                    {
                        int length = dataRef.length;
                        int i8 = 0 - i;
                        int i9 = (length ^ i8) + (length & i8) * 2;
                        byte b = keyRef[i9];
                        int length1 = dataRef.length;
                        int i10 = 0 - i8;
                        int i11 = i10 | length1;
                        byte b1 = keyRef[IndexMath.combine(i10, 2, i11, length1 ^ i10 ^ i11)];
                        keyRef[i9] = (byte) ((byte) (2 * (byte) (b1 | b)) - (byte) (b1 ^ b));
                        state = -746753280;
                        continue;
                    }
                case -1725904394:
                    {
                        // Trailing count, length % 4; zero leads straight to -458924450, the state
                        // the last trailing byte also leads to.
                        i2 = dataRef.length % 4;
                        long l = i2;
                        if (((l < 1L ? -1 : l == 1L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case -1399959314:
                    {
                        // With i1 a multiple of 4, i10 = i1 - 1 - (i1 | 0xfffffffd) is i1 + 2 and
                        // i13 is i1 + 1; keyWord and the data word are built with byte i1 lowest
                        // and written back low byte first.
                        int index3 = IntSumDiff.sumDiff(0xb82b9fa4 & i1, i1, 3, 0xb82b9fa7 & i1);
                        byte b = (byte) keyRef[index3];
                        int i8 = (b & 0x1000000) * (b | 0x1000000) + (b & 0xfeffffff) * (~b & 0x1000000);
                        int i9 = i1 - 1;
                        int i10 = i9 - (i1 | 0xfffffffd);
                        int i11 = keyRef[i10] & 0xff;
                        int i12 = i11 * (~i11 & 0x10000);
                        int partial = IntSum.sum(i12, i8, 1, -1 - i12 | -1 - i8);
                        int i13 = i9 - (i1 | 0xfffffffe);
                        int i14 = keyRef[i13] & 0xff;
                        int i15 = i14 * (~i14 & 0x100);
                        int i16 = i15 - 1 - (~partial | i15);
                        int i17 = keyRef[i1] & 0xff;
                        int keyWord = IntSum.sum(i16, i17, 1, -1 - i16 | -1 - i17);
                        byte b1 = (byte) dataRef[index3];
                        int i18 = (b1 & 0x1000000) * (b1 | 0x1000000) + (b1 & 0xfeffffff) * (~b1 & 0x1000000);
                        int i19 = dataRef[i10] & 0xff;
                        int i20 = (i19 * (~i19 & 0x10000) & ~i18) + i18;
                        int i21 = dataRef[i13] & 0xff;
                        int i22 = i21 * (~i21 & 0x100);
                        int i23 = ~((~i22 | 0x3652d953 | i20) - (i22 & 0x3652d953 | i20));
                        int i24 = dataRef[i1] & 0xff;
                        int i25 = ~((~i23 | 0x557285b4 | i24) - (i23 & 0x557285b4 | i24));
                        double d = keyWord;
                        // The NaN comparison yields 1, so the shift amount is 0 and keyWord is
                        // used unchanged.
                        int i26 = keyWord << ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) >>> 31);
                        int i27 = -1254002618 - (i26 & 2 | -1672003491 - i26);
                        // a + b - 2(a & b) is a ^ b, so the data word is XORed with i27, a value
                        // derived from keyWord.
                        int i28 = i27 + i25 - (i27 & i25) * 2;
                        dataRef[i1] = (byte) i28;
                        dataRef[i13] = (byte) (i28 >>> 8);
                        dataRef[i10] = (byte) (i28 >>> 16);
                        dataRef[index3] = (byte) (i28 >>> 24);
                        // (i1 ^ 4) + (i1 & 4) * 2 equals i1 + 4, the next block.
                        i1 = (i1 ^ 4) + (i1 & 4) * 2;
                        int length = dataRef.length;
                        int i29 = 0 - dataRef.length % 4;
                        long l = i1;
                        long l1 = IndexMixer.mix(0, length & 2 | IntCombinerA.addProductSubtract(i29, -4, 1, length), i29 * 3, 1);
                        int i30 = (l < l1 ? -1 : l == l1 ? 0 : 1) >>> 31 & 1;
                        state = i30 != 0 ? -1605440657 : -365117735;
                        if (i30 != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                case -1135475043:
                    return;
                case 180635757:
                    {
                        // (length ^ ~i8) + (length | i8) * 2 + 1 equals length + i8, that is
                        // length - length % 4; when it is zero (length under 4) the block case is
                        // bypassed.
                        int length = data.length;
                        int i8 = 0 - data.length % 4;
                        if ((length ^ ~i8) + (length | i8) * 2 + 1 <= 0) {
                            i7 = 0;
                        }
                        state = i7 != 0 ? -1605440657 : -365117735;
                        if (i7 == 0) {
                            state = -169475207;
                        }
                        keyRef = key;
                        dataRef = source;
                        i1 = 0;
                        continue;
                    }
                case 511524454:
                    {
                        // All three indices reduce to length - i, and (b1 - b) + 2(~b1 & b) equals
                        // b1 ^ b. With length 7 and i = 3, data byte 4 is XORed with key byte 4.
                        int length = dataRef.length;
                        int i8 = 0 - i;
                        int i9 = 0 - i8;
                        int length1 = dataRef.length;
                        byte b = dataRef[(length1 | i8) * 2 - (length1 ^ i8)];
                        int length2 = dataRef.length;
                        byte b1 = keyRef[(i8 ^ length2) + (length2 & i8) * 2];
                        dataRef[(length ^ i9) - (~length & i9) * 2] = (byte) ((byte) ((byte) b1 - (byte) b)
                                + (byte) ((byte) (~b1 & b) * 2));
                        // StepCalc.compute gives the next trailing count; when i was 1, position
                        // length - 1 was just done and the state matches the no-tail path.
                        i2 = StepCalc.compute(i, 3, ~i * 2, 1);
                        long l = i;
                        if (((l < 2L ? -1 : l == 2L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case 961838909:
                    {
                        int length = dataRef.length;
                        int i8 = 0 - i2;
                        // Index reduces to length - i2; the NaN comparison never gives a value <=
                        // -1, so i7 stays 1 and the next state is always -746753280.
                        double d = (byte) keyRef[(length | i8) - (0x9dab291 & ~i8 & length) + ((i8 | 0x9dab291) & length)];
                        if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
                            i7 = 0;
                        }
                        if (i7 == 0) {
                            state = 1093626513;
                        }
                        if (i7 != 0) {
                            state = -746753280;
                        }
                        i = i2;
                        continue;
                    }
                default:
                    break;
            }
            state = -365117735;
        }
    }

    // Encodes data in place, four bytes at a time, using key; the loop is a flattened state machine.
    public static void mixBytes(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] keyRef = null;
        // i3 is the block offset, i1 the trailing count and i2 the trailing index from the end;
        // the arrays are bound by the start case.
        int state = -1003175592;
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        byte[] dataRef = null;
        while (true) {
            int i4 = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int i5 = state >>> 8;
            int i6 = ~((~i5 | 0xbeb383ec | i4) - (i5 & 0xbeb383ec | i4));
            int i7 = -1171264002 - (i6 & 2 | -130029571 - i6);
            state = -1216566512;
            int i8 = 1;
            // The selector is the state mixed with constants; unmatched selectors go to the
            // default, which sets 935800592.
            switch (0xbdd888e4 ^ ~i7 + (i7 | 1) * 2) {
                case -1922532006:
                    {
                        int length = dataRef.length;
                        int i9 = 0 - i1;
                        // The key byte loaded here only feeds the NaN comparison, which never
                        // yields <= -1, so the next state is always 935800592.
                        double d = (byte) keyRef[IndexMixer.mix(0, length & 2 | IntCombinerA.addProductSubtract(i9, -4, 1, length), i9 * 3, 1)];
                        if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
                            i8 = 0;
                        }
                        if (i8 != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        i2 = i1;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        // i9 is data.length % 4 after the double negation, and (length & ~i9) -
                        // (~length & i9) is length - i9; zero or less bypasses the block case.
                        int i9 = 0 - (0 - data.length % 4);
                        if ((length & ~i9) - (~length & i9) <= 0) {
                            i8 = 0;
                        }
                        state = i8 != 0 ? -1515449616 : 935800592;
                        if (i8 == 0) {
                            state = -10521562;
                        }
                        keyRef = key;
                        dataRef = source;
                        i3 = 0;
                        continue;
                    }
                case -497756741:
                    {
                        // Both indices reduce to length - i2, so b1 equals b. b ^ ~b is -1, so the
                        // value is -1 + 2b + 1 = 2b, doubling that key byte in place modulo 256.
                        int length = dataRef.length;
                        int i9 = 0 - i2;
                        int i10 = (length | i9) * 2 - (length ^ i9);
                        byte b = keyRef[i10];
                        int length1 = dataRef.length;
                        byte b1 = keyRef[(i9 | length1) - (0x45569591 & ~i9 & length1) + ((i9 | 0x45569591) & length1)];
                        keyRef[i10] = (byte) ((byte) ((byte) (b1 ^ ~b) + (byte) (2 * (byte) (b1 | b))) + 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // For i3 a multiple of 4, i9 is i3 + 3, i12 is i3 + 2 and i15 is i3 + 1;
                        // key and data bytes are assembled with byte i3 lowest and combined by
                        // LinearOps.mulMinus.
                        int i9 = i3 - 1 - (i3 | 0xfffffffc);
                        byte b = (byte) keyRef[i9];
                        int i10 = (b & 0x1000000) * (b | 0x1000000) + (b & 0xfeffffff) * (~b & 0x1000000);
                        int i11 = i3 + 2;
                        int i12 = i11 - (i3 & 2);
                        int i13 = keyRef[i12] & 0xff;
                        int i14 = i13 * (~i13 & 0x10000);
                        int partial = IntSum.sum(i14, i10, 1, -1 - i14 | -1 - i10);
                        int i15 = i11 + (-1 - i3 | 0xfffffffe);
                        int i16 = keyRef[i15] & 0xff;
                        int i17 = i16 * (~i16 & 0x100);
                        int i18 = i17 - 1 - (~partial | i17);
                        int i19 = keyRef[i3] & 0xff;
                        int i20 = ~((i19 | (~i18 | 0xd2faa664)) - (i18 & 0xd2faa664 | i19));
                        byte b1 = (byte) dataRef[i9];
                        int i21 = (b1 & 0x1000000) * (b1 | 0x1000000) + (b1 & 0xfeffffff) * (~b1 & 0x1000000);
                        int i22 = dataRef[i12] & 0xff;
                        int i23 = i22 * (~i22 & 0x10000);
                        int i24 = dataRef[i15] & 0xff;
                        int i25 = i24 * (~i24 & 0x100);
                        int i26 = dataRef[i3] & 0xff;
                        double d = i20;
                        // The NaN comparison gives 1, so i20 is shifted by 0.
                        int i27 = i20 << ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) >>> 31);
                        int i28 = -659933419 - (1983400305 - i21 | i21 & 2);
                        int i29 = (i28 ^ ~i23) + (i28 | i23) * 2 + 1;
                        int i30 = (i29 ^ i26) + (i29 & i26) * 2;
                        int i31 = (i30 | i25) - (0x8249843b & ~i25 & i30) + ((i25 | 0x8249843b) & i30);
                        int combined = LinearOps.mulMinus(i27 | i31, 2, i27, i31);
                        dataRef[i3] = (byte) combined;
                        dataRef[i15] = (byte) (combined >>> 8);
                        dataRef[i12] = (byte) (combined >>> 16);
                        dataRef[i9] = (byte) (combined >>> 24);
                        // (i3 ^ 4) + (i3 & 4) * 2 equals i3 + 4.
                        i3 = (i3 ^ 4) + (i3 & 4) * 2;
                        int length = dataRef.length;
                        int i32 = 0 - dataRef.length % 4;
                        long l = i3;
                        // (length | i32) * 2 - (length ^ i32) is length - length % 4; with length
                        // 10, blocks at 0 and 4 are processed and bytes 8 and 9 are left to the
                        // trailing cases.
                        long l1 = (length | i32) * 2 - (length ^ i32);
                        int i33 = (l < l1 ? -1 : l == l1 ? 0 : 1) >>> 31 & 1;
                        if (i33 != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (i33 != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // Trailing count; zero continues with this pass's default state, the one
                        // the last trailing byte also leads to.
                        i1 = dataRef.length % 4;
                        long l = i1;
                        int i9 = (l < 1L ? -1 : l == 1L ? 0 : 1) >>> 31 & 1;
                        if (i9 == 0) {
                            state = 935800592;
                        }
                        if (i9 != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // The only exit from the loop.
                    return;
                case 1879000533:
                    {
                        // Source, key and destination indices all reduce to length - i2 (length ^
                        // i10 ^ i11 is length & i10). ~b1 + 2(b1 | 1) equals b1 ^ 1 (5 gives 4, 4
                        // gives 5), and XOR with b and 1 leaves b1 ^ b.
                        int length = dataRef.length;
                        int i9 = 0 - i2;
                        int i10 = 0 - i9;
                        int i11 = i10 | length;
                        int length1 = dataRef.length;
                        byte b = dataRef[(i10 ^ length1) - (~length1 & i10) * 2];
                        int length2 = dataRef.length;
                        byte b1 = keyRef[(i9 | length2) * 2 - (length2 ^ i9)];
                        dataRef[i11 - i10 * 2 + (length ^ i10 ^ i11)] = (byte) ((byte) ~b1 + (byte) (2 * (byte) (b1 | 1))
                                ^ b ^ 1);
                        // ~i2 + 2 * i2 is i2 - 1, the next trailing count; when i2 was 1, position
                        // length - 1 has just been done.
                        i1 = ~i2 + i2 * 2;
                        long l = i2;
                        int i12 = (l < 2L ? -1 : l == 2L ? 0 : 1) >>> 31 & 1;
                        if (i12 == 0) {
                            state = 935800592;
                        }
                        if (i12 != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = 935800592;
                    continue;
            }
            state = -1058029970;
        }
    }

    /**
     * Returns the filePath field of the AssetFileLoader made in the constructor, not a value from
     * the key-value store.
     */
    public String getStoredKey() {
        return prefs.filePath;
    }

    public byte[] loadToken() {
        // The size comes from a name-length expression; indices 0 to 4 are set, so it must be at
        // least 5.
        byte[] flagKeyBytes = new byte[0xf38ad445 ^ ((~DeviceIdentity.class.getName().length() | 0x3f49ca70) & 0x4188c440)
                + (DeviceIdentity.class.getName().length() & 0xf2800400 | 0xb2021000)];
        flagKeyBytes[0] = -18;
        flagKeyBytes[1] = -31;
        flagKeyBytes[2] = 118;
        flagKeyBytes[3] = -73;
        flagKeyBytes[4] = -78;
        transformBlocks(flagKeyBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // When checkIfKeyContains is false, the result is a new two-byte array of zeros rather
        // than null.
        if (!checkIfKeyContains(new String(flagKeyBytes, charset).intern())) {
            return new byte[2];
        }
        byte[] valueKeyBytes = {};
        // The value key is built by passing a zero-length array through transformBlocks with a
        // zero-length key.
        transformBlocks(valueKeyBytes, new byte[]{});
        // Decoded with NO_WRAP, the flag saveToken encodes with; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return Base64.decode(getString(new String(valueKeyBytes, charset).intern()), Base64.NO_WRAP);
    }

    /**
     * Encodes token as unwrapped Base64 and writes it through putString under a key produced with
     * mixBytes.
     */
    public void saveToken(byte[] token) {
        byte[] keyBytes = {};
        long l = ~DeviceIdentity.class.getName().length();
        // The same spread, add and collapse sequence as in the static initializer, here on the
        // complement of the name length; the masked result feeds key byte 3.
        long l1 = ((((l >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((l >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((l >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((l & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 7686055403043056025L;
        long l3 = l1 >>> 48 & 0xaaaaL;
        long l5 = (l3 >>> 2 | l3 >>> 1) & 0x33333333L;
        long l6 = (l5 | l5 >>> 2) & 0xf0f0f0fL;
        long l7 = l1 >>> 32 & 0xaaaaL;
        long l8 = (l7 >>> 2 | l7 >>> 1) & 0x33333333L;
        long l9 = (l8 >>> 2 | l8) & 0xf0f0f0fL;
        long l10 = l1 >>> 16 & 0xaaaaL;
        long l11 = (l10 >>> 2 | l10 >>> 1) & 0x33333333L;
        long l12 = (l11 >>> 2 | l11) & 0xf0f0f0fL;
        long l13 = l1 & 0xaaaaL;
        long l14 = (l13 >>> 2 | l13 >>> 1) & 0x33333333L;
        long l15 = (l14 | l14 >>> 2) & 0xf0f0f0fL;
        // keyBytes has zero length, so length - length % 4 is 0 and mixBytes bypasses its block
        // case.
        mixBytes(keyBytes, new byte[]{-36, 88, -28,
                (byte) (0xee31cbeb ^ ((int) ((l15 | l15 >>> 4) & 0xff00ffL | (((l12 >>> 4 | l12) & 0xff00ffL) << 8
                | (((l9 >>> 4 | l9) & 0xff00ffL) << 16 | ((l6 >>> 4 | l6) & 0xff00ffL) << 24))) & 0xa0300b68)
                + (DeviceIdentity.class.getName().length() & 0xc200c880 | 0x4e01c080)), -104, 103, 86, 43});
        Charset charset = StandardCharsets.UTF_8;
        // NO_WRAP yields a single line without terminators.
        putString(new String(keyBytes, charset).intern(), Base64.encodeToString(token, Base64.NO_WRAP));
    }
}
