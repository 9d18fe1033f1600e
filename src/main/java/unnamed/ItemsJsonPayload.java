/*
 * Wraps a list of items and, as a JsonHandler, puts a JSON array into a given object under a key
 * that handle decodes at run time from two byte arrays with transformBytesReverse. transformBytes
 * and transformBytesReverse are loops driven by an int state: each pass turns the current state
 * into a case label, the chosen case performs one step and sets the next state, and a dedicated
 * case returns. Both write their result into the data array passed in and can also rewrite bytes
 * of the key array. For that reason every caller passes key arrays it does not reuse afterwards.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uz.myid.android.sdk.NullCheck;

public final class ItemsJsonPayload implements JsonHandler {

    /**
     * Holds the reference passed to the constructor, not a copy, so later changes to the caller's
     * list show up here; the field is a raw List although the constructor takes List<ItemType>.
     */
    public final List items;

    /**
     * items is stored without any check, and only as the last step, after the string decode has
     * run.
     */
    public ItemsJsonPayload(final List<ItemType> items) {
        // Decodes and interns a constant string; the result is not used.
        byte[] encoded = new byte[17];
        encoded[0] = 66;
        encoded[1] = -98;
        encoded[2] = 33;
        encoded[3] = 56;
        encoded[4] = 35;
        encoded[5] = 70;
        encoded[6] = 59;
        encoded[7] = 31;
        encoded[8] = -21;
        encoded[9] = 116;
        encoded[10] = -106;
        encoded[11] = 17;
        encoded[12] = -107;
        encoded[13] = -55;
        encoded[14] = 55;
        encoded[15] = -9;
        // seed, and everything derived from it below, depends only on the length of the class's
        // fully qualified name, so renaming or moving the class can change the index written at
        // the end of this block.
        long seed = ~ItemsJsonPayload.class.getName().length() | 0x6ce7c25f;
        // Each byte of seed is spread by the multiply-and-mask step so that bit i lands on bit 2i
        // of a 16-bit lane; the four lanes sit at bit offsets 48, 32, 16 and 0 and are added to a
        // constant.
        long spread = 4688251610207420672L + ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Each lane keeps alternate bits of its 16-bit group of spread, and the pair and nibble
        // steps pack them back toward the low end to form one part of the index.
        long lane48Bits = spread >>> 48 & 0xaaaaL;
        long lane48Pairs = (lane48Bits >>> 2 | lane48Bits >>> 1) & 0x33333333L;
        long lane48Nibbles = (lane48Pairs >>> 2 | lane48Pairs) & 0xf0f0f0fL;
        long lane32Bits = spread >>> 32 & 0xaaaaL;
        long lane32Pairs = (lane32Bits >>> 2 | lane32Bits >>> 1) & 0x33333333L;
        long lane32Nibbles = (lane32Pairs >>> 2 | lane32Pairs) & 0xf0f0f0fL;
        long lane16Bits = spread >>> 16 & 0xaaaaL;
        long lane16Pairs = (lane16Bits >>> 2 | lane16Bits >>> 1) & 0x33333333L;
        long lane16Nibbles = (lane16Pairs >>> 2 | lane16Pairs) & 0xf0f0f0fL;
        long lane0Bits = spread & 0xaaaaL;
        long lane0Pairs = (lane0Bits >>> 2 | lane0Bits >>> 1) & 0x33333333L;
        long lane0Nibbles = (lane0Pairs >>> 2 | lane0Pairs) & 0xf0f0f0fL;
        Class<ItemsJsonPayload> type = ItemsJsonPayload.class;
        int nameLength = ItemsJsonPayload.class.getName().length();
        // salt comes from NameSalt.derive and enters the index expression below together with the
        // name length.
        int salt = NameSalt.derive(type, nameLength) + (ItemsJsonPayload.class.getName().length() & 0x9008a5c0);
        encoded[(int) (((lane0Nibbles >>> 4 | lane0Nibbles) & 0xff00ffL) + ((((lane16Nibbles >>> 4 | lane16Nibbles) & 0xff00ffL) << 8)
                + (((lane32Nibbles >>> 4 | lane32Nibbles) & 0xff00ffL) << 16 | ((lane48Nibbles >>> 4 | lane48Nibbles) & 0xff00ffL) << 24)))
                + ((ItemsJsonPayload.class.getName().length() | 0x9008a5c0) - (nameLength | 0x9008a5c0) + salt | 0x880c0) ^ 0x9428a5c0] = -98;
        // The key is 17 bytes, the same as encoded; transformBytes reads key at the same positions
        // it writes in data, so a shorter key would throw ArrayIndexOutOfBoundsException.
        byte[] encodedKey = new byte[17];
        encodedKey[0] = 47;
        encodedKey[1] = -1;
        encodedKey[2] = 77;
        encodedKey[3] = 79;
        encodedKey[4] = 66;
        encodedKey[5] = 52;
        encodedKey[6] = 94;
        encodedKey[7] = 92;
        encodedKey[8] = -118;
        encodedKey[9] = 0;
        encodedKey[10] = -13;
        encodedKey[11] = 118;
        // This block uses the mask 0x5555 on keySpread, selecting the even bits, where the block
        // above used 0xaaaa.
        int invertedLength = ~ItemsJsonPayload.class.getName().length();
        long keySeed = (0xeb348340 & (~invertedLength & 0x12594f41) + invertedLength) + (ItemsJsonPayload.class.getName().length() & 0xe9258000 | 0x92824);
        long keySpread = 6072265519174849600L + (((((keySeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((keySeed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((keySeed & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((keySeed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)));
        long keyLane48Bits = keySpread >>> 48 & 0x5555L;
        long keyLane48Pairs = (keyLane48Bits | keyLane48Bits >>> 1) & 0x33333333L;
        long keyLane48Nibbles = (keyLane48Pairs | keyLane48Pairs >>> 2) & 0xf0f0f0fL;
        long keyLane32Bits = keySpread >>> 32 & 0x5555L;
        long keyLane32Pairs = (keyLane32Bits | keyLane32Bits >>> 1) & 0x33333333L;
        long keyLane32Nibbles = (keyLane32Pairs | keyLane32Pairs >>> 2) & 0xf0f0f0fL;
        long keyLane16Bits = keySpread >>> 16 & 0x5555L;
        long keyLane16Pairs = (keyLane16Bits | keyLane16Bits >>> 1) & 0x33333333L;
        long keyLane16Nibbles = (keyLane16Pairs | keyLane16Pairs >>> 2) & 0xf0f0f0fL;
        long keyLane0Bits = keySpread & 0x5555L;
        long keyLane0Pairs = (keyLane0Bits | keyLane0Bits >>> 1) & 0x33333333L;
        long keyLane0Nibbles = (keyLane0Pairs | keyLane0Pairs >>> 2) & 0xf0f0f0fL;
        // Writes -6 at an index derived from keySeed, which again depends only on the class name
        // length.
        encodedKey[(int) (((keyLane48Nibbles | keyLane48Nibbles >>> 4) & 0xff00ffL) << 24 | ((keyLane32Nibbles | keyLane32Nibbles >>> 4) & 0xff00ffL) << 16
                | ((keyLane16Nibbles | keyLane16Nibbles >>> 4) & 0xff00ffL) << 8 | (keyLane0Nibbles | keyLane0Nibbles >>> 4) & 0xff00ffL)] = -6;
        encodedKey[13] = -69;
        encodedKey[14] = 94;
        encodedKey[15] = -110;
        encodedKey[16] = -19;
        // transformBytes rewrites encoded in place and may also rewrite bytes of encodedKey; both
        // arrays are local to the constructor.
        transformBytes(encoded, encodedKey);
        Charset charset = StandardCharsets.UTF_8;
        new String(encoded, charset).intern();
        this.items = items;
    }

    /**
     * Builds the array from items and puts it into paramsJson under the decoded key; a
     * JSONException from put propagates to the caller.
     */
    @Override
    public void handle(final JSONObject paramsJson) throws JSONException {
        // Decodes and interns a constant string; the result is not used.
        byte[] unusedName = {-116, 45, 72, -43};
        int sizeMask = (~ItemsJsonPayload.class.getName().length() | 0x5cade47f) & 0x208b0583;
        Class<ItemsJsonPayload> type = ItemsJsonPayload.class;
        int nameLength = ItemsJsonPayload.class.getName().length();
        int salt = NameSalt.derive(type, nameLength) + (ItemsJsonPayload.class.getName().length() & 0xa4120180);
        // The length of unusedKey comes from the class name length and NameSalt.derive, not from a
        // literal.
        byte[] unusedKey = new byte[sizeMask
                + (0x86140044 | (ItemsJsonPayload.class.getName().length() | 0xa4120180) - (nameLength | 0xa4120180) + salt)
                ^ 0xa69f05cf];
        unusedKey[0] = -26;
        int indexSeed = ((~ItemsJsonPayload.class.getName().length() | 0x5a93577b) & 0x4261a41)
                + (ItemsJsonPayload.class.getName().length() & 0x425090a | 0x51010a);
        // IndexMixer.compute picks the slot that receives 94; indexSeed again depends only on the
        // class name length.
        unusedKey[IndexMixer.compute(~indexSeed | 0x4771b4a, 2, 74914634 - indexSeed, 2)] = 94;
        unusedKey[2] = 39;
        unusedKey[3] = -69;
        unusedKey[4] = 99;
        unusedKey[5] = -29;
        unusedKey[6] = -47;
        unusedKey[7] = -86;
        // transformBytesReverse reads key[i] for each data index i, so the key must be at least as
        // long as the data, here four bytes.
        transformBytesReverse(unusedName, unusedKey);
        Charset charset = StandardCharsets.UTF_8;
        new String(unusedName, charset).intern();

        JSONArray itemsArray = new JSONArray();
        for (Object item : items) {
            NullCheck.failIfNonNull(item);
            itemsArray.put(createItem(null));
        }

        // keyMask and classNameLength feed only the second byte of itemsKey; the other fourteen of
        // its fifteen bytes are literals.
        int keyMask = (~ItemsJsonPayload.class.getName().length() | 0x5197469d) & 0x40a16600;
        int classNameLength = ItemsJsonPayload.class.getName().length();
        byte[] itemsKey = {119, (byte) (0x61e16767 ^ (0x202101 & classNameLength) + 557842693 - (classNameLength & 0x101) + keyMask), 8,
                -107, -118, 96, -112, 80, -55, 12, -39, 84, -90, 118, 105};
        // Decodes itemsKey in place against a 15-byte key of equal length; the key array is a
        // fresh temporary, so any rewrite of its bytes during decoding is discarded.
        transformBytesReverse(itemsKey, new byte[]{26, 3, 100, -30, -21, 18, -11, 0, -88, 111, -78, 53, -63, 19, 26});

        // The decoded bytes are read as UTF-8 and interned; JSONObject.put replaces any value
        // already stored under that name in paramsJson.
        paramsJson.put(new String(itemsKey, StandardCharsets.UTF_8).intern(), itemsArray);
    }

    public final JSONObject createItem(final ItemType item) {
        throw null;
    }

    // Decodes the buffer in place against the key, four bytes at a time with a byte-wise tail.
    private static void transformBytes(byte[] encrypted, byte[] keyData) {
        byte[] source = encrypted;
        byte[] data = null;
        // state picks the step to run; it is reset to 2100390411 at the top of each pass, so a
        // case that sets no state of its own resumes from that value.
        int state = -585497720;
        int tailIndex = 0;
        int wordIndex = 0;
        int remainder = 0;
        byte[] key = null;
        while (true) {
            // low works out to state << 24 whichever way bit 24 is set, and high is state >>> 8;
            // with the constants they give the value StateSelector.select maps to a case label.
            int low = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int high = state >>> 8;
            int folded = ~((~high | 0xf1cb17fb | low) - (high & 0xf1cb17fb | low));
            int mixed = -1081514022 - (folded & 2 | -10362931 - folded);
            int selector = StateSelector.select(mixed | 0xe67a7917, 2, mixed, -428181225);
            state = 2100390411;
            int flag = 1;
            switch (selector) {
                case -1819084085:
                    {
                        // Tail step: with negTail = -tailIndex, every index here reduces to
                        // data.length - tailIndex, and (k | d) * 2 - k - d equals k ^ d, so for 17
                        // bytes and tailIndex 1 this XORs data[16] with key[16].
                        int length = data.length;
                        int negTail = 0 - tailIndex;
                        int lengthForData = data.length;
                        int offset = 0 - negTail;
                        byte dataByte = data[(lengthForData & ~offset) - (~lengthForData & offset)];
                        int lengthForKey = data.length;
                        byte keyByte = key[(lengthForKey | negTail) - (0x9bfb9859 & ~negTail & lengthForKey) + ((negTail | 0x9bfb9859) & lengthForKey)];
                        data[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) (keyByte | dataByte) * 2)
                                - (byte) keyByte) - (byte) dataByte);
                        // remainder becomes tailIndex - 1 for tailIndex 1 to 3: tailIndex 3 gives
                        // 4 - (2 | 2) = 2, and tailIndex 1 gives 4 - (4 | 0) = 0.
                        remainder = 4 - (5 - tailIndex | tailIndex & 2);
                        long tail = tailIndex;
                        // below is 1 once tailIndex is under 2, meaning data.length - 1 was just
                        // handled; otherwise the switch exits and the state after it, -2079636786,
                        // applies.
                        int below = (tail < 2L ? -1 : tail == 2L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        // Init: the size test reduces to length - length % 4 <= 0, which holds for
                        // fewer than four bytes. 17 bytes give 16, so flag stays 1 and the state
                        // becomes -1469476344; 3 bytes give 0, which sets state 1251644638.
                        int length = encrypted.length;
                        int negRemainder = 0 - encrypted.length % 4;
                        if ((length | negRemainder) - (0x3831aa16 & ~negRemainder & length) + ((negRemainder | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        // key and data start null, so any step that reads them before this case
                        // would throw NullPointerException; wordIndex starts at 0.
                        key = keyData;
                        data = source;
                        wordIndex = 0;
                        continue;
                    }
                case -477594107:
                    {
                        // Both key reads use index data.length - tailIndex, and the stored value
                        // reduces to other + current, so that key byte is doubled modulo 256, for
                        // example 3 to 6 and 100 to -56.
                        int length = data.length;
                        int negTail = 0 - tailIndex;
                        int keyPos = (length | negTail) - (0xe14783f0 & ~negTail & length) + ((negTail | 0xe14783f0) & length);
                        byte current = key[keyPos];
                        int lengthForOther = data.length;
                        byte other = key[(negTail | lengthForOther) * 2 - (lengthForOther ^ negTail)];
                        int negCurrent = 0 - (byte) current;
                        int combined = negCurrent | other;
                        key[keyPos] = (byte) ((byte) ((byte) combined - (byte) (2 * (byte) negCurrent)) + (byte) (other ^ negCurrent ^ combined));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // pos1, pos2 and pos3 reduce to wordIndex + 1, + 2 and + 3 while wordIndex
                        // is a multiple of 4; wordIndex 8 gives 9, 10 and 11.
                        int pos3 = wordIndex + 4 + (-1 - wordIndex | 0xfffffffc);
                        byte keyTop = (byte) key[pos3];
                        // keyTopBits is keyTop << 24 for either sign, and keyShifted2 is keyByte2
                        // << 16 because bit 16 of ~keyByte2 is set for 0 to 255; keyUpper is their
                        // sum, and keyPartial adds keyByte1 << 8 the same way.
                        int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int evenBit = wordIndex & 2;
                        int pos2 = wordIndex + 2 - evenBit;
                        int keyByte2 = key[pos2] & 0xff;
                        int keyShifted2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyTopBits | (~keyShifted2 | 0x1bdaa809)) - (keyShifted2 & 0x1bdaa809 | keyTopBits));
                        int pos1 = wordIndex + 1 - (wordIndex & 1);
                        int keyByte1 = key[pos1] & 0xff;
                        int keyShifted1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyPartial = ~((keyUpper | (~keyShifted1 | 0x4f34c9ef)) - (keyShifted1 & 0x4f34c9ef | keyUpper));
                        int keyByte0 = key[wordIndex] & 0xff;
                        // WordMixer.combine folds in keyByte0; the data word below is assembled
                        // from the same four positions in the same order.
                        int keyWord = WordMixer.combine(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                        byte dataTop = (byte) data[pos3];
                        int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = data[pos2] & 0xff;
                        int dataShifted2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = BitMerge.merge(~dataTopBits & 0x622bed86 & dataShifted2, dataShifted2, dataTopBits, (dataTopBits | 0x622bed86) & dataShifted2);
                        int dataByte1 = data[pos1] & 0xff;
                        int dataShifted1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = ~((dataUpper | (~dataShifted1 | 0x853f6546)) - (dataShifted1 & 0x853f6546 | dataUpper));
                        int dataByte0 = data[wordIndex] & 0xff;
                        int dataWord = WordMixer.combine(dataPartial, dataByte0, 1, -1 - dataPartial | -1 - dataByte0);
                        double keyWordValue = keyWord;
                        // Any comparison with NaN is false, so the ternary yields 1, 1 >>> 31 is
                        // 0, and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) equals a ^ b, so word is the XOR of the two words;
                        // it goes back with its low byte at wordIndex and its top byte at pos3.
                        int word = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        data[wordIndex] = (byte) word;
                        data[pos1] = (byte) (word >>> 8);
                        data[pos2] = (byte) (word >>> 16);
                        data[pos3] = (byte) (word >>> 24);
                        // With evenBit 0 this is -11 - (-15 - wordIndex) = wordIndex + 4, for
                        // example 0 to 4.
                        wordIndex = -11 - (-15 - wordIndex | evenBit);
                        int length = data.length;
                        int alignment = LengthMath.compute(data.length, 4, 0, 0);
                        long next = wordIndex;
                        // limit reduces to length - alignment, since (a & ~b) * 2 - (a ^ b) equals
                        // a - b; words continue while wordIndex is below limit, otherwise state
                        // 1251644638.
                        long limit = (length & ~alignment) * 2 - (length ^ alignment);
                        int more = (next < limit ? -1 : next == limit ? 0 : 1) >>> 31 & 1;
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
                        int length = data.length;
                        int negRemainder = 0 - remainder;
                        // The key index reduces to data.length - remainder; comparisons with NaN
                        // are false, so flag is never cleared here and the state is always
                        // -1057239115.
                        double keyValue = (byte) key[(length | negRemainder) - (0x310b7971 & ~negRemainder & length) + ((negRemainder | 0x310b7971) & length)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case 2013813686:
                    {
                        // remainder counts the bytes after the last full word, for example 1 for
                        // 17 bytes; when it is 0 the loop continues with state 2100390411,
                        // otherwise the switch exits and -2079636786 applies.
                        remainder = data.length % 4;
                        long rest = remainder;
                        int below = (rest < 1L ? -1 : rest == 1L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = -897645243;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any label without a case sets -897645243 and loops again.
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    // XORs the buffer in place with the key, byte by byte.
    private static void transformBytesReverse(byte[] encrypted, byte[] keyData) {
        byte[] key = null;
        int index = 0;
        int nextIndex = 0;
        // Each pass resets state to -1396193641 before the switch, and a case that leaves by break
        // ends with that same value.
        int state = -1850458006;
        byte[] data = null;
        while (true) {
            int high = state >>> 8;
            int flag = 1;
            // folded and mixed come only from state and constants, so the switch label depends
            // only on the state left by the previous step.
            int folded = high - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | high);
            int mixed = -1700147435 - (folded & 2 | 2028104049 - folded);
            state = -1396193641;
            switch (0xaebb822b ^ ~mixed + (mixed | 1) * 2) {
                case -1940167324:
                    {
                        // negKey is -keyByte, and (a & ~b) - (~a & b) equals a - b, so key[index]
                        // becomes keyByte * 2 modulo 256, for example 3 to 6, in the caller's key
                        // array.
                        byte keyByte = key[index];
                        int negKey = 0 - (byte) keyByte;
                        key[index] = (byte) ((byte) (keyByte & ~negKey) - (byte) (~keyByte & negKey));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        // Comparisons with NaN are false, so flag stays 1 and the state is always
                        // 614229416; index then takes nextIndex.
                        double keyValue = (byte) key[nextIndex];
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
                    // Init: data and key are bound and nextIndex starts at 0; an empty buffer
                    // clears flag and leaves state -1396193641 instead of 1985663266.
                    if (encrypted.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    data = encrypted;
                    key = keyData;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte dataByte = data[index];
                        byte keyByte = key[index];
                        // k + d - 2 * (k & d) equals k ^ d: key 0x0F with data 0x35 gives 15 + 53
                        // - 10 = 58, which is 0x3A.
                        data[index] = (byte) ((byte) ((byte) keyByte + (byte) dataByte) - (byte) ((byte) (keyByte & dataByte) * 2));
                        // nextIndex is always index + 1: an even index gives index ^ 1 = index + 1
                        // plus 0, an odd one index - 1 plus 2, for example 5 to 6; below
                        // data.length the state becomes 1985663266.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long next = nextIndex;
                        long limit = data.length;
                        if (((next < limit ? -1 : next == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    // Unmatched labels leave the switch and take state -1396193641.
                    break;
            }
            state = -1396193641;
        }
    }
}
