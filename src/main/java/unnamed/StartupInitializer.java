/*
 * Publishes whether the device has a secure lock: initialize asks the KeyguardGate held in
 * provider and hands the boolean to the inherited publish method. Before the superclass
 * constructor runs, decodeConstants fills small byte arrays, transforms each in place with
 * buildTable, and interns the UTF-8 strings made from them, then passes the caller's BitWriter on
 * unchanged. mixBytes and buildTable are static in-place byte transforms, each written as a loop
 * over a switch on an int state, where cases update shared locals and pick the next state until a
 * returning case ends the call. Many indexes, masks and bounds come from the length of this
 * class's fully qualified name, so moving or renaming the class changes every one of them.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The superclass takes the writer and listener and supplies publish, which initialize calls
 * unqualified.
 */
public final class StartupInitializer extends ComponentInitializer {
    /**
     * Assigned once in the constructor and read only in initialize; being final, the gate can't be
     * replaced after construction.
     */
    public final KeyguardGate provider;

    /**
     * Java requires the super call to come first, so the constant work sits inside its argument
     * expression and finishes before provider is assigned.
     */
    public StartupInitializer(KeyguardGate keyguardGate, BitWriter writer, ResponseListener listener) {
        // decodeConstants returns its own argument, so the superclass receives the very same
        // BitWriter; the call matters only for the strings it interns on the way.
        super(decodeConstants(writer), listener);
        this.provider = keyguardGate;
    }

    // Decodes and interns constant strings before the superclass constructor runs.
    private static BitWriter decodeConstants(BitWriter writer) {
        // Slots 0, 1 and 3 to 6 get literal values and one more write goes through a computed
        // index; an index outside 0 to 6 would throw ArrayIndexOutOfBoundsException before the
        // superclass constructor runs.
        byte[] first = new byte[7];
        first[0] = -104;
        first[1] = 72;
        // getName() returns the fully qualified name, so base depends on both package and class
        // name, and every index built from it moves if either is renamed.
        int base = (~StartupInitializer.class.getName().length() | 0xdba425f8) & 0xcb8090c2;
        // Masking with 0xb003 leaves at most the low 16 bits set, so the two upper lanes of the
        // spread below are always zero.
        long nameBits = StartupInitializer.class.getName().length() & 0xb003;
        // Each low byte of nameBits goes through the same multiply-and-mask step: times
        // 0x0101010101010101, masked with 0x8040201008040201, times a second constant, shifted
        // right 49 and masked with 0x5555, which spreads the byte's 8 bits onto the even positions
        // of a 16-bit lane. The four lanes are packed at shifts 48, 32, 16 and 0 and handed to
        // LongMix with the two long constants.
        long spread = LongMix.apply(0L, 23094107308049L,
                (((nameBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((nameBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((nameBits >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                >>> 49 & 0x5555L) << 16
                | ((nameBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        // This and the following steps undo the spread on each 16-bit lane, but from the odd
        // positions: 0xaaaa keeps odd bits, the first step moves them down into pairs, and the
        // next gathers pairs into nibbles. Example: a lane of 0xaaaa gives 0x7fff, then 0x3333,
        // then 0x0f0f, and 0x00ff once the final nibble step runs inside the index expression.
        long high = spread >>> 48 & 0xaaaaL;
        long highPairs = (high >>> 2 | high >>> 1) & 0x33333333L;
        long highNibbles = (highPairs >>> 2 | highPairs) & 0xf0f0f0fL;
        long upper = spread >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = spread >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long low = spread & 0xaaaaL;
        long lowPairs = (low >>> 2 | low >>> 1) & 0x33333333L;
        long lowNibbles = (lowPairs >>> 2 | lowPairs) & 0xf0f0f0fL;
        // The four compacted lanes occupy separate bytes, so the + and | between them act alike
        // and lane k becomes byte k of an int; that int is added to base and XORed with the
        // constant to form the index for the write.
        first[base + (int) (((lowNibbles >>> 4 | lowNibbles) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((highNibbles >>> 4 | highNibbles) & 0xff00ffL) << 24))) ^ 0xcbf1b4c5] = -17;
        first[3] = -73;
        first[4] = 51;
        first[5] = 18;
        first[6] = 29;
        // Six slots of firstKey get literal values; the other two writes use indexes computed from
        // the name length alone.
        byte[] firstKey = new byte[8];
        firstKey[0] = -97;
        firstKey[1] = 111;
        firstKey[2] = 119;
        firstKey[3] = 84;
        firstKey[4] = -52;
        firstKey[5] = -112;
        // The index depends only on the name length; a different length could land this write on a
        // slot that already holds a literal, or outside 0 to 7 and throw.
        firstKey[((~StartupInitializer.class.getName().length() | 0xaeebcff) & 0x8406cf0)
                + (StartupInitializer.class.getName().length() & 0x205105 | 0x1030910d) ^ 0x1870fdfb] = -75;
        // keyMask and nameLength together yield the index of the second computed slot of firstKey.
        int keyMask = (~StartupInitializer.class.getName().length() | 0x5a8dde46) & 0x60b4080d;
        int nameLength = StartupInitializer.class.getName().length();
        firstKey[(nameLength & 0x20320009 ^ 0x1024102) + (nameLength & 0x20000) + keyMask ^ 0x61b64908] = -117;
        // buildTable rewrites first in place using firstKey, so the String below is built from the
        // transformed bytes rather than the literals.
        buildTable(first, firstKey);
        Charset charset = StandardCharsets.UTF_8;
        // The interned String is discarded; its only lasting effect is an entry in the JVM string
        // pool. new String(byte[], Charset) substitutes malformed UTF-8 sequences instead of
        // throwing.
        new String(first, charset).intern();
        // second has length 0, so all the values in this step sit in secondKey: slots 0 to 4 and 6
        // are literals, slot 5 gets a value computed from the name length, and one write uses a
        // computed index.
        byte[] second = {};
        byte[] secondKey = new byte[8];
        secondKey[0] = -46;
        secondKey[1] = 0;
        secondKey[2] = -81;
        secondKey[3] = 121;
        secondKey[4] = -108;
        int inverted = ~StartupInitializer.class.getName().length();
        // The int expression depends only on the name length; the byte cast keeps its low 8 bits.
        secondKey[5] = (byte) ((0x2549c0a1 & (StartupInitializer.class.getName().length() & ~inverted & 0x6c331cbd) + 1815289021 + inverted
                - ((StartupInitializer.class.getName().length() | inverted) & 0x6c331cbd))
                + (StartupInitializer.class.getName().length() & 0x816ac000 | 0x88221006) ^ 0xad6bd0d7);
        secondKey[6] = 54;
        int secondLength = StartupInitializer.class.getName().length();
        // secondLength - 1 - secondLength * 2 equals ~secondLength (for 10: 10 - 1 - 20 = -11 =
        // ~10), so seed is 0x375755f3 | ~length; widening to long sign-extends it, but the spread
        // below reads only its four low bytes.
        long seed = 0x375755f3 | secondLength - 1 - secondLength * 2;
        // The same per-byte spread as for nameBits, here over all four bytes of seed; the constant
        // is added instead of passed to a mixer, so carries from that addition can cross lane
        // boundaries before the odd bits are taken out.
        long spreadSeed = 356246066626565L + (((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((seed >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // The odd-bit compaction is repeated per lane; in two of the lanes the operands of | are
        // swapped, which changes nothing.
        long seedHigh = spreadSeed >>> 48 & 0xaaaaL;
        long seedHighPairs = (seedHigh >>> 2 | seedHigh >>> 1) & 0x33333333L;
        long seedHighNibbles = (seedHighPairs | seedHighPairs >>> 2) & 0xf0f0f0fL;
        long seedUpper = spreadSeed >>> 32 & 0xaaaaL;
        long seedUpperPairs = (seedUpper >>> 2 | seedUpper >>> 1) & 0x33333333L;
        long seedUpperNibbles = (seedUpperPairs >>> 2 | seedUpperPairs) & 0xf0f0f0fL;
        long seedLower = spreadSeed >>> 16 & 0xaaaaL;
        long seedLowerPairs = (seedLower >>> 2 | seedLower >>> 1) & 0x33333333L;
        long seedLowerNibbles = (seedLowerPairs >>> 2 | seedLowerPairs) & 0xf0f0f0fL;
        long seedLow = spreadSeed & 0xaaaaL;
        long seedLowPairs = (seedLow >>> 2 | seedLow >>> 1) & 0x33333333L;
        long seedLowNibbles = (seedLowPairs | seedLowPairs >>> 2) & 0xf0f0f0fL;
        int thirdLength = StartupInitializer.class.getName().length();
        // Because x | c equals (x ^ c) + (x & c), common is thirdLength & 0x4a00c04; a length of
        // 4, for instance, gives 4.
        int common = (thirdLength | 0x4a00c04) - (thirdLength ^ 0x4a00c04);
        // The lanes are recombined exactly as for the first array's index, then joined with common
        // and XORed with the constant to pick the last secondKey slot.
        secondKey[0xdb10f00 ^ (~common & 0xc100604) + common + (int) (((seedLowNibbles | seedLowNibbles >>> 4) & 0xff00ffL) + (((seedHighNibbles | seedHighNibbles >>> 4)
                & 0xff00ffL) << 24 | ((seedUpperNibbles >>> 4 | seedUpperNibbles) & 0xff00ffL) << 16 | ((seedLowerNibbles >>> 4 | seedLowerNibbles) & 0xff00ffL) << 8))] = -3;
        // second is empty, so buildTable is handed a zero-length data array together with
        // secondKey.
        buildTable(second, secondKey);
        new String(second, charset).intern();
        // Slots 1 to 7 of third are literals; the first write uses an index computed from the name
        // length.
        byte[] third = new byte[8];
        third[0x91b17d62 ^ ((~StartupInitializer.class.getName().length() | 0x30f856b5) & 0x81a15160)
                + (StartupInitializer.class.getName().length() & 0x91012d40 | 0x10102c02)] = 98;
        third[1] = -85;
        third[2] = -67;
        third[3] = -3;
        third[4] = -25;
        third[5] = 41;
        third[6] = 34;
        third[7] = -81;
        // For this array the key passed to buildTable is empty.
        buildTable(third, new byte[]{});
        new String(third, charset).intern();
        // Nothing in this method reads or modifies writer; it is returned exactly as received.
        return writer;
    }

    @Override
    public void initialize(Context context) {
        // Both arrays given to mixBytes here have length 0.
        byte[] bytes = {};
        mixBytes(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(bytes, charset).intern();
        // The published value comes only from hasSecureLock on the gate set in the constructor;
        // the byte steps before it do not feed into it.
        publish(this.provider.hasSecureLock());
    }

    // Transforms data in place, word by word, using the key bytes; runs as a flattened state machine.
    public static void mixBytes(byte[] data, byte[] key) {
        // source aliases data and later becomes target, so every write lands in the caller's
        // array; keyBytes aliases key, and one case writes into it too, so the caller's key can
        // change as well.
        byte[] source = data;
        byte[] keyBytes = null;
        // Each iteration turns state into a selector rather than switching on it directly; cases
        // that continue without assigning state resume from the value set just before the switch.
        int state = -1003175592;
        int remainder = 0;
        int tail = 0;
        int offset = 0;
        byte[] target = null;
        while (true) {
            // For any int the sum equals state << 24: with bit 24 set the first product is state *
            // 0x1000000 and the second is 0; with it clear the roles swap and the value is the
            // same.
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            // The subtraction wrapped in ~ reduces to shifted | stateBit, so folded is state
            // rotated right by 8 bits; for example 0x11223344 becomes 0x44112233.
            int folded = ~((~shifted | 0xbeb383ec | stateBit) - (shifted & 0xbeb383ec | stateBit));
            int selector = -1171264002 - (folded & 2 | -130029571 - folded);
            // Set before the switch so that any case which continues without picking a state moves
            // on from this value.
            state = -1216566512;
            int flag = 1;
            // ~selector + (selector | 1) * 2 equals selector ^ 1 (an odd x gives x - 1, an even x
            // gives x + 1), so the switch key is selector ^ 1 ^ 0xbdd888e4.
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                case -1922532006:
                    {
                        // Reads one key byte at an index produced by IndexMix and TermMix from the
                        // target length and the negated remainder, then copies remainder into tail
                        // for the tail cases.
                        int length = target.length;
                        int negTail = 0 - remainder;
                        double value = keyBytes[IndexMix.apply(0, length & 2 | TermMix.apply(negTail, -4, 1, length), negTail * 3, 1)];
                        // Every comparison with NaN is false, so the conditional yields 1 and the
                        // test 1 <= -1 leaves flag at 1.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tail = remainder;
                        continue;
                    }
                case -1486048729:
                    {
                        // The word and tail cases dereference target and keyBytes, which stay null
                        // until this case assigns them along with offset 0.
                        int length = data.length;
                        // 0 - (0 - x) is x, so adjust is data.length % 4.
                        int adjust = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests length - length % 4 <=
                        // 0, which holds only for fewer than 4 bytes: length 3 gives 0 and clears
                        // flag, while length 6 gives 4 and keeps it.
                        if ((length & ~adjust) - (~length & adjust) <= 0) {
                            flag = 0;
                        }
                        // flag picks between two next states, and when flag is 0 the second
                        // assignment overrides the first.
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        // Both key indexes reduce to length - tail: 2(a | b) - (a ^ b) is a + b,
                        // and the second index is the same sum written with a mask, so current and
                        // other read the same key byte.
                        int length = target.length;
                        int negTail = 0 - tail;
                        int index = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBytes[index];
                        int lengthAgain = target.length;
                        byte other = keyBytes[(negTail | lengthAgain) - (0x45569591 & ~negTail & lengthAgain) + ((negTail | 0x45569591) & lengthAgain)];
                        // With other equal to current, (a ^ ~b) + 2(a | b) + 1 is a + b, so the
                        // key byte is doubled modulo 256 in place; 0x41 becomes 0x82 and 0x90
                        // becomes 0x20.
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // When offset is a multiple of 4 this gives offset + 3; for offset 8, 8 |
                        // 0xfffffffc is -4, and 8 - 1 + 4 = 11.
                        int pos3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = keyBytes[pos3];
                        // The same identity as for stateBit makes keyHigh keyByte3 << 24; the
                        // byte's sign extension is shifted out.
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlus2 = offset + 2;
                        // Equals offset + 2 whenever bit 1 of offset is clear, as it is for
                        // multiples of 4.
                        int pos2 = offsetPlus2 - (offset & 2);
                        int keyByte2 = keyBytes[pos2] & 0xff;
                        // keyByte2 lies in 0 to 255, so bit 16 of ~keyByte2 is set and keyMid is
                        // keyByte2 << 16; the same reasoning makes keyLow equal keyByte1 << 8.
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyPartial = CombineMix.apply(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        // -1 - offset is ~offset, and ~offset | 0xfffffffe is -1 for an even
                        // offset, so pos1 is offset + 1; offset 8 gives 10 - 1 = 9.
                        int pos1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[pos1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        // -1 - (~keyPartial | keyLow) equals keyPartial & ~keyLow, so keyUpper is
                        // keyLow | keyPartial.
                        int keyUpper = keyLow - 1 - (~keyPartial | keyLow);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // The subtraction inside ~ reduces to keyUpper | keyByte0, so the byte at
                        // offset fills in the word built from the three bytes above it.
                        int keyWord = ~((keyByte0 | (~keyUpper | 0xd2faa664)) - (keyUpper & 0xd2faa664 | keyByte0));
                        byte dataByte3 = target[pos3];
                        // The data bytes at the same four positions are widened the same way:
                        // dataHigh is dataByte3 << 24, dataMid is dataByte2 << 16 and dataLow is
                        // dataByte1 << 8.
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[pos2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = target[pos1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        double keyValue = keyWord;
                        // Comparisons with NaN are false, so the conditional yields 1, 1 >>> 31 is
                        // 0, and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPartial = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        // (a ^ ~b) + 2(a | b) + 1 equals a + b, so dataUpper is dataPartial +
                        // dataMid; the next two lines use (a ^ b) + 2(a & b) = a + b and a masked
                        // form of the same sum to add dataByte0 and then dataLow.
                        int dataUpper = (dataPartial ^ ~dataMid) + (dataPartial | dataMid) * 2 + 1;
                        int dataCombined = (dataUpper ^ dataByte0) + (dataUpper & dataByte0) * 2;
                        int dataWord = (dataCombined | dataLow) - (0x8249843b & ~dataLow & dataCombined) + ((dataLow | 0x8249843b) & dataCombined);
                        int mixed = SumMix.apply(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The mixed word goes back lowest byte first into offset, pos1, pos2 and
                        // pos3, the same positions the data word was read from.
                        target[offset] = (byte) mixed;
                        target[pos1] = (byte) (mixed >>> 8);
                        target[pos2] = (byte) (mixed >>> 16);
                        target[pos3] = (byte) (mixed >>> 24);
                        // (a ^ b) + 2(a & b) is a + b, so offset advances by 4; 4 becomes 0 + 8 =
                        // 8.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long current = offset;
                        // 2(a | b) - (a ^ b) is a + b, so limit is length - length % 4: length 10
                        // gives 8, the words cover bytes 0 to 7 and 2 bytes remain.
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        // The comparison yields -1, 0 or 1, and >>> 31 & 1 keeps 1 only for -1, so
                        // below is 1 exactly when offset < limit.
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        // When no further whole word fits, this state replaces the one picked
                        // above before the loop continues.
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // remainder counts the bytes after the last whole word; below is 1 only
                        // when that count is 0, and then the case continues from the default
                        // state.
                        remainder = target.length % 4;
                        long remainderValue = remainder;
                        int below = (remainderValue < 1L ? -1 : remainderValue == 1L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        // break reaches the assignment after the switch, so the next state is the
                        // one set there, not the one assigned in this case.
                        break;
                    }
                case 1870596681:
                    // The only way out of the loop.
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negTail = 0 - tail;
                        // tailIndex equals tail again; all three array indexes below reduce to
                        // length - tail, so length 10 with tail 2 gives position 8.
                        int tailIndex = 0 - negTail;
                        int combined = tailIndex | length;
                        int lengthAgain = target.length;
                        // (t ^ L) - 2(t & ~L) is L - t, the same position the write below targets.
                        byte current = target[(tailIndex ^ lengthAgain) - (~lengthAgain & tailIndex) * 2];
                        int lengthThird = target.length;
                        byte keyValue = keyBytes[(negTail | lengthThird) * 2 - (lengthThird ^ negTail)];
                        // Since + binds tighter than ^, the value is (~k + 2(k | 1)) ^ current ^
                        // 1, and ~k + 2(k | 1) is k ^ 1, so the byte becomes current ^ k: the data
                        // byte XORed with the key byte at the same index, e.g. 0x5a with key 0x0f
                        // gives 0x55.
                        target[combined - tailIndex * 2 + (length ^ tailIndex ^ combined)] = (byte) ((byte) ~keyValue + (byte) (2 * (byte) (keyValue | 1))
                                ^ current ^ 1);
                        // ~tail + 2 * tail is tail - 1, so remainder counts down; once the first
                        // case copies it into tail, the next position lies one byte nearer the
                        // end.
                        remainder = ~tail + tail * 2;
                        long tailValue = tail;
                        // below is 1 when tail < 2, i.e. after the last remaining byte, and the
                        // case then continues from the default state; otherwise it leaves through
                        // break.
                        int below = (tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any key that matches no case sends the loop back to this fixed state.
                    state = 935800592;
                    continue;
            }
            state = -1058029970;
        }
    }

    // Block transform of data in place with a key schedule built from key; runs as a flattened state machine.
    private static void buildTable(byte[] data, byte[] key) {
        // The starting values of index, limit, left, right, sum, round and state all derive from
        // the name length; table stays null until the allocating case runs, so a case indexing it
        // before then would throw NullPointerException.
        int inverted = ~StartupInitializer.class.getName().length();
        int index = (~((StartupInitializer.class.getName().length() | 0x42fdd19 | inverted) - (inverted | StartupInitializer.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (StartupInitializer.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // ClassMix receives the class object itself together with -1.
        int classValue = ClassMix.apply(StartupInitializer.class, -1);
        int limit = (classValue | 0x954fecc5) - ((0x14decc5 | classValue) ^ 0x9402a001)
                + ((StartupInitializer.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int left = ((~StartupInitializer.class.getName().length() | 0xdda24923) & 0x10824042)
                + (StartupInitializer.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~StartupInitializer.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (StartupInitializer.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumMask = (~StartupInitializer.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = StartupInitializer.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + sumMask;
        int round = (~StartupInitializer.class.getName().length() | 0xffefbfff) + 689325073
                + (StartupInitializer.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateMask = (~StartupInitializer.class.getName().length() | 0x5776618) & 0xc02c8254;
        int stateLength = StartupInitializer.class.getName().length();
        int state = stateMask + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        short[] table = null;
        while (true) {
            int stateLeft;
            int stateRight;
            int addend;
            int offsetTerm;
            int bias;
            int altLeft;
            int altRight;
            int finalLeft;
            int finalRight;
            // Unlike mixBytes this switches on state directly; each case either continues with a
            // new state or breaks, and a break leads to finalRight ^ finalLeft.
            switch (state) {
                case -2143294076:
                    {
                        int notLength = ~StartupInitializer.class.getName().length();
                        // While index is below limit another whole block remains; otherwise the
                        // case breaks, supplying finalLeft and finalRight for the next state.
                        if (index < limit) {
                            int lowBits = StartupInitializer.class.getName().length() & 0x10001102 | 0x11001200;
                            int negTerm = -((notLength | 0xa365f19a) - ((0xa365f098 | notLength) ^ 0x20004192));
                            state = (~negTerm & lowBits) * 2 - (negTerm ^ lowBits) ^ 0xa529586b;
                            continue;
                        }
                        finalLeft = ((notLength | 0xd3761f18) & 0x91010410)
                                + (StartupInitializer.class.getName().length() & 0x40010002 | 0x42900022);
                        finalRight = -375509041;
                        break;
                    }
                case -2038999444:
                    {
                        int notLength = ~StartupInitializer.class.getName().length();
                        int shiftTerm = ((~notLength & StartupInitializer.class.getName().length() & 0x2f85c3d8) + 797295576 + notLength
                                - ((StartupInitializer.class.getName().length() | notLength) & 0x2f85c3d8) & 0x9a04001)
                                + (StartupInitializer.class.getName().length() & 0x80200029 | 0x800000ac);
                        // By precedence this is (short)((left << s) + one table entry) ^ (left +
                        // sum), with s from SumMix and the name length.
                        int mixLeft = (short) ((left << SumMix.apply(shiftTerm | 0x89a040a9, 2, -1985986391, shiftTerm)) + table[((~StartupInitializer.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (StartupInitializer.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ left + sum;
                        int invertedLength = ~StartupInitializer.class.getName().length();
                        int shiftedLeft = left >>> ((~((StartupInitializer.class.getName().length() | 0x255d135a | invertedLength)
                                - (StartupInitializer.class.getName().length() & 0xdaa2eca5 | invertedLength)) & 0x3910d911)
                                + (StartupInitializer.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyPart = table[((~StartupInitializer.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (StartupInitializer.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shiftedLeft;
                        int orPart = negShifted | keyPart;
                        // orPart + (negShifted & keyPart) - 2 * negShifted reduces to keyPart -
                        // negShifted, i.e. keyPart + shiftedLeft.
                        int sumPart = orPart - negShifted * 2 + (negShifted ^ keyPart ^ orPart);
                        int negMix = -ProductMix.apply(sumPart | ~mixLeft, 2, sumPart - mixLeft, 2);
                        // right is updated from its own value and negMix through the mixers and
                        // cut to 16 bits by the short cast.
                        right = (short) TripleMix.apply(right, 3, -(TermMix.apply(right, -4, 1, negMix) | negMix & 2), 1);
                        int highMask = (~StartupInitializer.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int lowMask = StartupInitializer.class.getName().length() & 0x20c60649 | 0x401044a;
                        // By precedence left becomes left - (A ^ (sum + right) ^ ((right >>> s) +
                        // t)), with A being right shifted left plus one table entry and t another
                        // entry; the masked middle term reduces to sum + right, and the result is
                        // cut to 16 bits.
                        left = (short) (left - ((short) ((right << (0x64cf374f ^ (lowMask & highMask) + (highMask | lowMask))) + table[((~StartupInitializer.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (StartupInitializer.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | right)
                                - (StartupInitializer.class.getName().length() & ~right & sum) + ((StartupInitializer.class.getName().length() | right) & sum)
                                ^ (right >>> (((~StartupInitializer.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (StartupInitializer.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + table[((~StartupInitializer.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (StartupInitializer.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int deltaMask = (~StartupInitializer.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int deltaBits = StartupInitializer.class.getName().length() & 0x1812164e | 0x10024046;
                        int negDeltaMask = -deltaMask;
                        int step = (~negDeltaMask & deltaBits) * 2 - (negDeltaMask ^ deltaBits);
                        // sum is recomputed by MaskMix from its old value and a step built from
                        // the name length, then cut to 16 bits; round counts the rounds done on
                        // the current block.
                        sum = (short) MaskMix.apply(0x64cd3706 & step, 2, -1691170567 - step, sum);
                        round++;
                        finalLeft = ((~StartupInitializer.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (StartupInitializer.class.getName().length() & 0x90000c9 | 0x8640001);
                        finalRight = 1965034008;
                        break;
                    }
                case -1809249287:
                    {
                        // This case loads one block at index: left takes two data bytes, the
                        // second masked and shifted above the first, and ClassMix adds terms from
                        // the class and the byte.
                        byte byte0 = data[(((~StartupInitializer.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (StartupInitializer.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int mask0 = ((~StartupInitializer.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (StartupInitializer.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int classTerm = ClassMix.apply(StartupInitializer.class, byte0) + (StartupInitializer.class.getName().length() & mask0);
                        int low0 = (StartupInitializer.class.getName().length() | mask0) - (byte0 | mask0) + classTerm;
                        int offset1 = ((~StartupInitializer.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (StartupInitializer.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        // (o & i) * 2 + (o ^ i) is o + i, so byte1 is read at offset1 + index.
                        byte byte1 = data[(offset1 & index) * 2 + (offset1 ^ index)];
                        Class<StartupInitializer> type = StartupInitializer.class;
                        int notLength = ~StartupInitializer.class.getName().length();
                        int classShift = ClassMix.apply(type, 0x21e66ae5 | notLength) + (StartupInitializer.class.getName().length() & 0x82840061);
                        left = (short) ((byte1 & (0x8b85418e ^ (StartupInitializer.class.getName().length() | 0x82840061)
                                - (notLength | 0xa3e66ae5) + classShift + (StartupInitializer.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~StartupInitializer.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (StartupInitializer.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | low0);
                        int invLength = ~StartupInitializer.class.getName().length();
                        int offset2 = 0x8ea7bb41 ^ ((~invLength & 0xde072d27) + invLength | 0x797d4fbc) - 2038255548
                                + (StartupInitializer.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int orIndex = negIndex | offset2;
                        // (n | o) + (n & o) - 2n is o - n, so with n = -index the position is
                        // offset2 + index.
                        byte byte2 = data[orIndex - negIndex * 2 + (offset2 ^ negIndex ^ orIndex)];
                        int flipped = ~StartupInitializer.class.getName().length();
                        int maskHigh = (0xf41909d4 | flipped) - 1591672428 - (flipped | 0xf53909d4);
                        int maskLow = StartupInitializer.class.getName().length() & 0x1601008 | 0x10401868;
                        int low2 = byte2 & (0xb1611903 ^ (maskLow | maskHigh) - (StartupInitializer.class.getName().length() & ~maskHigh & maskLow)
                                + (maskLow & (maskHigh | StartupInitializer.class.getName().length())));
                        int offsetHigh = (~StartupInitializer.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int offsetLow = StartupInitializer.class.getName().length() & 0x20042840 | 0x2940;
                        int high3 = data[(0x20846942 ^ (offsetLow & offsetHigh) + (offsetHigh | offsetLow)) + index] & (((~StartupInitializer.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (StartupInitializer.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int length = StartupInitializer.class.getName().length();
                        // right is assembled from two more bytes of the block in the same way;
                        // both halves are held as 16-bit shorts.
                        right = (short) (low2 | high3 << (((0x6a0f8294 | ~length - length + length) & 0x1ab35a6e)
                                + (StartupInitializer.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int flippedSum = ~StartupInitializer.class.getName().length();
                        // sum and round are reset here, so every block starts its rounds from the
                        // same values.
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | flippedSum) + 311432716 - (flippedSum | 0xbff617ec)
                                + (StartupInitializer.class.getName().length() & 0x10500249 | 0xc0400841);
                        int flippedRound = ~StartupInitializer.class.getName().length();
                        int roundBase = 0x540a0512 & (StartupInitializer.class.getName().length() & ~flippedRound & 0x56e9daf) + 91135407 + flippedRound
                                - ((flippedRound | StartupInitializer.class.getName().length()) & 0x56e9daf);
                        int roundBits = StartupInitializer.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRoundBase = -roundBase;
                        round = 0xd73a05b2 ^ (~negRoundBase & roundBits) - (negRoundBase & ~roundBits);
                        addend = (~StartupInitializer.class.getName().length() | 0xdfefffff) - -806798471
                                + (StartupInitializer.class.getName().length() & 0x28382801 | 0x9282829);
                        offsetTerm = 1174056570 - addend;
                        bias = -1174056571;
                        // offsetTerm is the constant minus addend and bias is the constant's
                        // complement, so 2(addend & bias) + offsetTerm equals addend ^ 1174056570.
                        state = (addend & bias) * 2 + offsetTerm;
                        continue;
                    }
                case -1740520186:
                    {
                        // Allocates the key table once per call; its length comes from the name
                        // length and bounds every index the fill case writes.
                        table = new short[((~StartupInitializer.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (StartupInitializer.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~StartupInitializer.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (StartupInitializer.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int sizeMask = (~StartupInitializer.class.getName().length() | 0x649dba54) & 0x34011001;
                        int sizeBits = StartupInitializer.class.getName().length() & 0x10006009;
                        altLeft = (StartupInitializer.class.getName().length() & ~sizeBits & 0x406008) + 4218888 + sizeBits
                                - ((sizeBits | StartupInitializer.class.getName().length()) & 0x406008) + sizeMask;
                        altRight = 434661073;
                        state = altRight ^ altLeft;
                        continue;
                    }
                case -1489518479:
                    {
                        int length = StartupInitializer.class.getName().length();
                        int keyOffset = (0x85a08468 & 516782023 - length + (-(-1 - length) - 1 | 0xe1328838))
                                + (StartupInitializer.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        // (~i & k)(~k & i) + (k & i)(k | i) equals k * i, so the low byte is read
                        // from key at keyOffset * index; key must be long enough for each index
                        // the fill reaches, or this throws.
                        int lowByte = key[(~index & keyOffset) * (~keyOffset & index) + (keyOffset & index) * (keyOffset | index)] & (((~StartupInitializer.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (StartupInitializer.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int notLength = ~StartupInitializer.class.getName().length();
                        int factorBits = StartupInitializer.class.getName().length() & 0x2203110 | 0x200d300;
                        int negFactor = -(0x4622098 & (~notLength & 0x965780aa) + notLength);
                        byte highByte = key[(0x662f39a ^ (~negFactor & factorBits) * 2 - (negFactor ^ factorBits)) * index + ((ClassMix.apply(StartupInitializer.class, -1)
                                | 0xfff7dfff) - -67641369 + (StartupInitializer.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int invLength = ~StartupInitializer.class.getName().length();
                        int highPart = (highByte & ((0x279022c0 & invLength + 1314070430 - (invLength & 0x4e531f9e))
                                + (StartupInitializer.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ClassMix.apply(StartupInitializer.class, -1) | 0xfdfffffe) - -1107366402
                                + (StartupInitializer.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        // (a ^ b) + (a & b) equals a | b, so each entry is highPart | lowByte.
                        table[index] = (short) ((highPart ^ lowByte) + (lowByte & highPart));
                        index++;
                        stateLeft = ((ClassMix.apply(StartupInitializer.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (StartupInitializer.class.getName().length() & 0x9843d10 | 0x88801110);
                        stateRight = -533943416;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
                case -473033593:
                    {
                        int length = data.length;
                        int negIndex = -index;
                        int negLength = -length;
                        int orIndex = negLength | negIndex;
                        byte current = data[data.length - index];
                        int nameLength3 = StartupInitializer.class.getName().length();
                        // The write position reduces to length - index, the byte just read, which
                        // is XORed with a key byte at index modulo a divisor from the name length;
                        // index then drops by one, so starting from 2 with length 10 touches byte
                        // 8, then byte 9.
                        data[orIndex - negLength * 2 + (negLength ^ negIndex ^ orIndex)] = (byte) (current ^ key[index % (((0xcb9e47bd
                                | nameLength3 - 1 - nameLength3 * 2) & 0x58d38068)
                                + (StartupInitializer.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        index--;
                        int classMask = (ClassMix.apply(StartupInitializer.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int lengthBits = StartupInitializer.class.getName().length() & 0x400c4082;
                        stateLeft = CombineMix.apply(lengthBits, -lengthBits - 1 | 0xeffdfb7c, 268567684, classMask);
                        stateRight = 836032333;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
                case 766056152:
                    {
                        int boundMask = (~StartupInitializer.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int length = StartupInitializer.class.getName().length();
                        int boundBits = length + 84675108 - (length | 0x50c0a24);
                        // Chooses between two next states depending on whether index is still
                        // below a bound derived from the name length.
                        if (index < (0x6dcd8f6b ^ (~boundBits & 0x24440d24) + boundBits + boundMask)) {
                            int leftMask = (~StartupInitializer.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int rightMask = StartupInitializer.class.getName().length() & 0x10025821 | 0xa1888;
                            stateLeft = PairMix.apply(leftMask | rightMask, 2, ~leftMask ^ rightMask, 1);
                            stateRight = -717449014;
                            state = stateLeft ^ stateRight;
                            continue;
                        }
                        stateLeft = ((~StartupInitializer.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (StartupInitializer.class.getName().length() & 0x40094861 | 0x50084862);
                        stateRight = -887872332;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
                case 974072829:
                    {
                        int length = data.length;
                        int divisorMask = (~StartupInitializer.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int divisorBits = StartupInitializer.class.getName().length() & 0xf006550 | 0x65003700;
                        int negDivisor = -divisorMask;
                        // index becomes the number of bytes left over when data.length is divided
                        // by a divisor computed from the name length.
                        index = length % (0x6f267ff2 ^ (~negDivisor & divisorBits) - (negDivisor & ~divisorBits));
                        stateLeft = ((~StartupInitializer.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (StartupInitializer.class.getName().length() & 0x900c5408 | 0x11004008);
                        stateRight = -195569723;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
                case 998066383:
                    index = ((ClassMix.apply(StartupInitializer.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((StartupInitializer.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    // limit is data.length rounded down to a multiple of the computed divisor, so
                    // whole blocks end at limit and any bytes past it remain for the per-byte XOR
                    // case.
                    limit = data.length - data.length % (((~StartupInitializer.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (StartupInitializer.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    stateLeft = ((~StartupInitializer.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (StartupInitializer.class.getName().length() & 0x91180012 | 0xb9102a00);
                    stateRight = 1002689495;
                    state = stateLeft ^ stateRight;
                    continue;
                case 1314339506:
                    // The only way out of the loop.
                    return;
                case 1734050766:
                    {
                        int notLength = ~StartupInitializer.class.getName().length();
                        // index > 0 guards the per-byte case, whose position length - index would
                        // be out of bounds at index 0.
                        if (index > 0) {
                            int length = StartupInitializer.class.getName().length();
                            stateLeft = ((notLength | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | length + 402735200 - (length | 0x18014060));
                            stateRight = -115901203;
                            state = stateLeft ^ stateRight;
                            continue;
                        }
                        int lowBits = StartupInitializer.class.getName().length() & 0x1120000 | 0x21004004;
                        int negTerm = -((notLength | 0x5a0ddfdd) & 0x18120300);
                        altLeft = (~negTerm & lowBits) - (negTerm & ~lowBits);
                        altRight = 2001041846;
                        state = altRight ^ altLeft;
                        continue;
                    }
                case 1771480224:
                    {
                        // The block is written back at index plus fixed offsets: the low byte and
                        // the shifted-down byte of left, then of right, each masked; index then
                        // moves on by 4 to the next block.
                        data[(((~StartupInitializer.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (StartupInitializer.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~StartupInitializer.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((StartupInitializer.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & left);
                        int index1 = (((~StartupInitializer.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (StartupInitializer.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int shiftMask = (~StartupInitializer.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int length = StartupInitializer.class.getName().length();
                        data[index1] = (byte) (left
                                >> (shiftMask + (length + 558960896 - (length | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~StartupInitializer.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (StartupInitializer.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int offsetMask = ((~StartupInitializer.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (StartupInitializer.class.getName().length() & 0x30024 | 0x801010e0);
                        // OffsetMix derives the third store position from index.
                        int index2 = OffsetMix.apply(~offsetMask | 0x883315f6, 2, -2009917962 - offsetMask, 2, index);
                        int xorMask = (~StartupInitializer.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int nameLength3 = StartupInitializer.class.getName().length();
                        int xorBits = ~((0x38b80309 & nameLength3) + 276825601 - (nameLength3 & 0x10800201));
                        int negXor = -xorMask;
                        data[index2] = (byte) ((XorMix.apply(~negXor, xorBits, 2, xorBits + negXor + 1) ^ 0x38f887e2) & right);
                        int index3 = (((~StartupInitializer.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (StartupInitializer.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<StartupInitializer> type = StartupInitializer.class;
                        int notLength = ~StartupInitializer.class.getName().length();
                        int classTerm = ClassMix.apply(type, 0x4763fdfc | notLength) + (StartupInitializer.class.getName().length() & 0x2831c0e0);
                        int shiftedRight = right >> (0x7cbdc0fa ^ (StartupInitializer.class.getName().length() | 0x2831c0e0) - (notLength | 0x6f73fdfc)
                                + classTerm + (StartupInitializer.class.getName().length() & 0x68940010 | 0x548c0012));
                        int andMask = (~StartupInitializer.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int andBits = StartupInitializer.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negAnd = -andMask;
                        data[index3] = (byte) (shiftedRight & (0xffcac419 ^ (~negAnd & andBits) - (negAnd & ~andBits)));
                        index += 4;
                        stateLeft = ((~StartupInitializer.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (StartupInitializer.class.getName().length() & 0x2002010 | 0x21402);
                        stateRight = -1824662634;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
                case 2093236949:
                    {
                        // round is compared against a bound from the name length; below it, the
                        // next state is addend ^ -1287294623 by the same identity as in the load
                        // case, otherwise the block is finished.
                        if (round < (((~StartupInitializer.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (StartupInitializer.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            addend = ((~StartupInitializer.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (StartupInitializer.class.getName().length() & 0x34222601 | 0x14002004);
                            offsetTerm = -1287294623 - addend;
                            bias = 1287294622;
                            state = (addend & bias) * 2 + offsetTerm;
                            continue;
                        }
                        int notLength = ~StartupInitializer.class.getName().length();
                        stateLeft = (0x4411012e & -1207265904 + notLength + (-notLength - 1 | 0x47f56a70))
                                + (StartupInitializer.class.getName().length() & 0x4d110460 | 0x9000440);
                        stateRight = 612868558;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
                default:
                    {
                        // A state that matches no case gets a new one from TripleMix and TermMix
                        // applied to a seed built from the name length.
                        int notLength = ~StartupInitializer.class.getName().length();
                        int seed = (0xed53ecfc | notLength) + 45165696 - (notLength | 0xeff3ecfc);
                        stateLeft = TripleMix.apply(seed, 3, -TermMix.apply(seed, -4, 1, StartupInitializer.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        stateRight = -361272203;
                        state = stateLeft ^ stateRight;
                        continue;
                    }
            }
            // Reached only by cases that break, each of which sets finalLeft and finalRight, so
            // the next state is their XOR.
            state = finalRight ^ finalLeft;
        }
    }
}
