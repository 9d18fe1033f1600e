/*
 * Runs one processing step for a session and reports it to a ResponseListener, rebuilding every
 * text it emits from encoded byte arrays at the moment of use. process tells the listener the
 * session root and hands the FlagHolder's canProceed answer to the BitWriter. It then logs a step
 * label, logs a path with the root when computeParity is true, and reports an error text with the
 * root when canProceed is true. The two private decoders rewrite an array in place, XORing whole
 * 4-byte words with words built from the key and then treating the leftover end bytes one at a
 * time. Each decoder is a loop whose next case is picked by a selector mixed from an int state,
 * and several array sizes, indices and bytes are computed from SEED through bit-spreading
 * arithmetic.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Abstract, so only subclasses are created; it adds the BitWriter and ResponseListener that
 * process uses, while the EventDispatcher goes to StringDecoder3.
 */
public abstract class TreeSessionProcessor extends StringDecoder3 {
    // Always 1; the encoded indices and lengths below are derived from it.
    public static final int SEED;
    /**
     * Decoded once by unscrambleBlocks during class initialization and interned, so it is ready
     * before any constructor runs and equals any other interned String with the same text.
     */
    public static final String label8;
    /**
     * Receives the canProceed answer in process; assigned only in the constructor.
     */
    public final BitWriter store;
    /**
     * Supplies the session root and receives the onCode and onError calls in process.
     */
    public final ResponseListener tree;

    static {
        // Assigned here rather than at the declaration, so SEED is not a compile-time constant and
        // the expressions below read it at runtime.
        SEED = 1;
        int seed = SEED;
        // inverted is ~seed, which is -2 for seed 1; seed and inverted feed the masks that size
        // and index the arrays below.
        int inverted = ~seed;
        int lengthMask = (0xe76a5793 | inverted) & 0x93258830;
        long wide = seed;
        // Spreads each byte of wide: multiplying by 0x0101010101010101, masking with
        // 0x8040201008040201, multiplying by 0x0102040810204081, then shifting right 49 and
        // masking 0x5555 puts the byte's 8 bits on the even positions of a 16-bit lane. The four
        // lanes sit at bits 48, 32, 16 and 0, and the constant is added to this spread form.
        long spread = 76631636501873664L + ((((wide >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((wide >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((wide >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((wide & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Keeps the odd bits of the top lane; the next two steps shift and pack them in pairs,
        // then in nibbles, so each lane's odd bits shrink back to one byte. The same pattern
        // repeats for the other three lanes.
        long top = spread >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = spread >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = spread >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = spread & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
        // The length is rebuilt from the four compacted lanes joined as an int (bytes at shifts 0,
        // 8, 16 and 24), then combined with lengthMask and constants; the writes below need it to
        // be at least 16.
        byte[] labelBytes = new byte[0xd7a5c8e0 ^ 1149255871 - (~(int) ((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL
                | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                + (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))
                | 0x448040c0) + lengthMask];
        // Bytes 0 to 15 hold the encoded label; unscrambleBlocks turns them into UTF-8 bytes in
        // place.
        labelBytes[0] = 51;
        labelBytes[1] = -27;
        labelBytes[2] = 21;
        labelBytes[3] = 37;
        labelBytes[4] = 72;
        labelBytes[5] = 104;
        labelBytes[6] = -104;
        labelBytes[7] = -26;
        // Keeps only the seed bits allowed by 0x80bb61; for seed 1 this gives 1, since bit 0 of
        // that mask is set.
        int maskedSeed = 0x80bb61 & seed;
        // (~m & 0x114d) + m equals m | 0x114d because the two terms share no bits. The sum is
        // spread like wide above, but its even bits (mask 0x5555) are compacted afterwards.
        long indexSource = (~maskedSeed & 0x114d) + maskedSeed + ((0xbd5f418f | inverted) & 0x1982aa22);
        long indexSpread = 90423854610322453L + (((((indexSource >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((indexSource >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((indexSource >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((indexSource & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long hi = indexSpread >>> 48 & 0x5555L;
        long hiPairs = (hi | hi >>> 1) & 0x33333333L;
        long hiNibbles = (hiPairs | hiPairs >>> 2) & 0xf0f0f0fL;
        long mid = indexSpread >>> 32 & 0x5555L;
        long midPairs = (mid | mid >>> 1) & 0x33333333L;
        long midNibbles = (midPairs | midPairs >>> 2) & 0xf0f0f0fL;
        long lo = indexSpread >>> 16 & 0x5555L;
        long loPairs = (lo | lo >>> 1) & 0x33333333L;
        long loNibbles = (loPairs | loPairs >>> 2) & 0xf0f0f0fL;
        long least = indexSpread & 0x5555L;
        long leastPairs = (least | least >>> 1) & 0x33333333L;
        long leastNibbles = (leastPairs | leastPairs >>> 2) & 0xf0f0f0fL;
        // The target index is the compacted even bits of indexSpread joined as an int, so this
        // write depends on SEED.
        labelBytes[(int) ((leastNibbles | leastNibbles >>> 4) & 0xff00ffL | (((loNibbles | loNibbles >>> 4) & 0xff00ffL) << 8)
                + (((hiNibbles | hiNibbles >>> 4) & 0xff00ffL) << 24 | ((midNibbles | midNibbles >>> 4) & 0xff00ffL) << 16))] = -42;
        labelBytes[9] = 64;
        labelBytes[10] = -99;
        labelBytes[11] = -76;
        // Byte 12 is computed from seed and inverted rather than stored as a literal, so changing
        // SEED changes this byte.
        labelBytes[12] = (byte) (0x5b13e83c ^ ((inverted | 0x7acde0b1) & 0x80ec1363) + (seed & 0x8420174a | 0x24000498));
        labelBytes[13] = -95;
        labelBytes[14] = 108;
        labelBytes[15] = -128;
        // Decodes in place, so every element must be written before this call; the decoder
        // rewrites the array word by word and then its tail.
        unscrambleBlocks(labelBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        label8 = new String(labelBytes, charset).intern();
    }

    /**
     * Stores both collaborators without checks; a null store or tree shows up as a
     * NullPointerException in process, which dereferences both.
     */
    public TreeSessionProcessor(EventDispatcher DefaultConstructor_context, BitWriter strings, ResponseListener tree) {
        super(DefaultConstructor_context);
        this.store = strings;
        this.tree = tree;
    }

    // Decodes data in place with the given key; a state machine picks each step.
    private static void unscrambleBlocks(byte[] data, byte[] key) {
        // target and keyBytes stay null until the setup case assigns them, so every other case
        // depends on that case having run first.
        byte[] source = data;
        byte[] target = null;
        // Initial state; each pass derives a selector from state, and the chosen case sets state
        // for the next pass.
        int state = -585497720;
        int tail = 0;
        int offset = 0;
        int remaining = 0;
        byte[] keyBytes = null;
        while (true) {
            // flipped equals state << 24, because whichever product is non-zero multiplies the
            // state by 2^24, depending on bit 24. With shifted (state >>> 8), these are the two
            // halves of an 8-bit right rotation, which the next lines mix with constants.
            int flipped = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | flipped) - (shifted & 0xf1cb17fb | flipped));
            int adjusted = -1081514022 - (folded & 2 | -10362931 - folded);
            // StateMixer.mix turns the mixed value into the selector matched against the case
            // labels.
            int selector = StateMixer.mix(adjusted | 0xe67a7917, 2, adjusted, -428181225);
            // Reset before the switch, so a case that continues without assigning state runs next
            // with this value; flag also restarts at 1 on every pass.
            state = 2100390411;
            int flag = 1;
            switch (selector) {
                // Tail step: XORs the byte at target.length - tail with the key byte at that same
                // position. Each index reduces to that difference, since (a | b) * 2 - (a ^ b) is
                // a + b with b = -tail, and 2 * (k | t) - k - t is k ^ t.
                case -1819084085:
                    {
                        int targetLength = target.length;
                        int negTail = 0 - tail;
                        int lengthA = target.length;
                        int tailAgain = 0 - negTail;
                        byte targetByte = target[(lengthA & ~tailAgain) - (~lengthA & tailAgain)];
                        int lengthB = target.length;
                        byte keyByte = keyBytes[(lengthB | negTail) - (0x9bfb9859 & ~negTail & lengthB) + ((negTail | 0x9bfb9859) & lengthB)];
                        target[(targetLength | negTail) * 2 - (targetLength ^ negTail)] = (byte) ((byte) ((byte) ((byte) (keyByte | targetByte) * 2)
                                - (byte) keyByte) - (byte) targetByte);
                        // Works out to tail - 1 for tail 1 to 3: tail 1 gives 4 - (4 | 0) = 0,
                        // tail 2 gives 4 - (3 | 2) = 1, and tail 3 gives 4 - (2 | 2) = 2.
                        remaining = 4 - (5 - tail | tail & 2);
                        long tailWide = tail;
                        // The compare yields -1, 0 or 1, and >>> 31 & 1 keeps 1 only for -1, so
                        // below is 1 exactly when tail < 2. In that case the loop continues with
                        // state 2100390411; otherwise the switch is left.
                        int below = (tailWide < 2L ? -1 : tailWide == 2L ? 0 : 1) >>> 31 & 1;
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
                // Setup: the mask terms reduce to dataLength + negRemainder, which is the length
                // rounded down to a multiple of 4; for example, 18 gives 16 and 3 gives 0. When
                // that is 0 or less there is no whole word, and flag drops to 0.
                case -1350640889:
                    {
                        int dataLength = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((dataLength | negRemainder) - (0x3831aa16 & ~negRemainder & dataLength)
                                + ((negRemainder | 0x3831aa16) & dataLength) <= 0) {
                            flag = 0;
                        }
                        // The next state depends on whether at least one whole word exists.
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        // Binds the key and data and starts at offset 0; target is the caller's
                        // data array, so all writes land there.
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                // Replaces the key byte at target.length - tail with a value built from two reads
                // of that same position. The terms cancel to other + current, the sum of the two
                // reads truncated to a byte.
                case -477594107:
                    {
                        int targetLength = target.length;
                        int negTail = 0 - tail;
                        int index = (targetLength | negTail) - (0xe14783f0 & ~negTail & targetLength) + ((negTail | 0xe14783f0) & targetLength);
                        byte current = keyBytes[index];
                        int lengthA = target.length;
                        byte other = keyBytes[(negTail | lengthA) * 2 - (lengthA ^ negTail)];
                        int negCurrent = 0 - (byte) current;
                        int combined = negCurrent | other;
                        keyBytes[index] = (byte) ((byte) ((byte) combined - (byte) (2 * (byte) negCurrent)) + (byte) (other ^ negCurrent ^ combined));
                        state = -1057239115;
                        continue;
                    }
                // The only exit from the loop; by this point data holds the result, since target
                // is the same array.
                case 769572960:
                    return;
                case 783648904:
                    {
                        // Word step: for an offset that is a multiple of 4, idx3, idx2 and idx1
                        // work out to offset + 3, + 2 and + 1; for example, offset 4 gives 7, 6
                        // and 5.
                        int idx3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte key3 = (byte) keyBytes[idx3];
                        // keyHigh is key3 << 24, by the same trick as flipped. key2 and key1 move
                        // up 16 and 8 bits because ~key & 0x10000 (or 0x100) keeps that single bit
                        // for any value up to 0xff.
                        int keyHigh = (key3 & 0x1000000) * (key3 | 0x1000000) + (key3 & 0xfeffffff) * (~key3 & 0x1000000);
                        int offsetBit = offset & 2;
                        int idx2 = offset + 2 - offsetBit;
                        int key2 = keyBytes[idx2] & 0xff;
                        int key2Shifted = key2 * (~key2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~key2Shifted | 0x1bdaa809)) - (key2Shifted & 0x1bdaa809 | keyHigh));
                        int idx1 = offset + 1 - (offset & 1);
                        int key1 = keyBytes[idx1] & 0xff;
                        int key1Shifted = key1 * (~key1 & 0x100);
                        int keyPartial = ~((keyUpper | (~key1Shifted | 0x4f34c9ef)) - (key1Shifted & 0x4f34c9ef | keyUpper));
                        int key0 = keyBytes[offset] & 0xff;
                        // BitCombiner.combine joins the low key byte into keyWord; the four target
                        // bytes are gathered into dataWord the same way.
                        int keyWord = BitCombiner.combine(keyPartial, key0, 1, -1 - keyPartial | -1 - key0);
                        byte data3 = (byte) target[idx3];
                        int dataHigh = (data3 & 0x1000000) * (data3 | 0x1000000) + (data3 & 0xfeffffff) * (~data3 & 0x1000000);
                        int data2 = target[idx2] & 0xff;
                        int data2Shifted = data2 * (~data2 & 0x10000);
                        int dataUpper = BitMerger.merge(~dataHigh & 0x622bed86 & data2Shifted, data2Shifted, dataHigh,
                                (dataHigh | 0x622bed86) & data2Shifted);
                        int data1 = target[idx1] & 0xff;
                        int data1Shifted = data1 * (~data1 & 0x100);
                        int dataPartial = ~((dataUpper | (~data1Shifted | 0x853f6546)) - (data1Shifted & 0x853f6546 | dataUpper));
                        int data0 = target[offset] & 0xff;
                        int dataWord = BitCombiner.combine(dataPartial, data0, 1, -1 - dataPartial | -1 - data0);
                        double keyAsDouble = keyWord;
                        // Any comparison with NaN is false in Java, so the ternary yields 1, 1 >>>
                        // 31 is 0, and keyWord is shifted by 0.
                        int shiftedKey = keyWord << ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) equals a ^ b, so mixed is the key word XORed with
                        // the data word.
                        int mixed = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        // Written back with the lowest byte at offset and the highest at idx3.
                        target[offset] = (byte) mixed;
                        target[idx1] = (byte) (mixed >>> 8);
                        target[idx2] = (byte) (mixed >>> 16);
                        target[idx3] = (byte) (mixed >>> 24);
                        // With offsetBit 0 this is -11 - (-15 - offset), which is offset + 4; for
                        // example, 8 becomes 12.
                        offset = -11 - (-15 - offset | offsetBit);
                        int targetLength = target.length;
                        // limit is target.length minus LengthReducer.reduce's result, since (a &
                        // ~b) * 2 - (a ^ b) is a - b. The word step repeats while offset stays
                        // below limit.
                        int alignedPart = LengthReducer.reduce(target.length, 4, 0, 0);
                        long offsetWide = offset;
                        long limit = (targetLength & ~alignedPart) * 2 - (targetLength ^ alignedPart);
                        int more = (offsetWide < limit ? -1 : offsetWide == limit ? 0 : 1) >>> 31 & 1;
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
                // Reads the key byte at target.length - remaining, then copies remaining into tail
                // for the tail steps; the next state follows flag.
                case 1758587480:
                    {
                        int targetLength = target.length;
                        int negRemaining = 0 - remaining;
                        double keyValue = (byte) keyBytes[(targetLength | negRemaining) - (0x310b7971 & ~negRemaining & targetLength)
                                + ((negRemaining | 0x310b7971) & targetLength)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tail = remaining;
                        continue;
                    }
                // Counts the leftover bytes as length % 4; for example, 18 gives 2. none is 1 only
                // when the count is 0, and then the loop continues with the state set at its top;
                // otherwise the switch is left.
                case 2013813686:
                    {
                        remaining = target.length % 4;
                        long remainingWide = remaining;
                        int none = (remainingWide < 1L ? -1 : remainingWide == 1L ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            state = -897645243;
                        }
                        if (none != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any selector not matched by a case sets this state and goes round again.
                    state = -897645243;
                    continue;
            }
            // Reached only when a case leaves the switch with break, and it overrides any state
            // that case assigned.
            state = -2079636786;
        }
    }

    // Decodes data in place with the given key; a state machine picks each step.
    private static void unscrambleWithKey(byte[] data, byte[] key) {
        // As in unscrambleBlocks, target and keyBytes stay null until the setup case assigns them.
        byte[] source = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int remaining = 0;
        int state = 1516727821;
        byte[] target = null;
        while (true) {
            int flipped = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            // flipped is again state << 24; BitMerger.merge combines it with shifted, and (merged
            // ^ C) + (merged & C) * 2 is simply merged + 0x264c5215.
            int merged = BitMerger.merge(0x26cc2060 & ~flipped & shifted, shifted, flipped, (flipped | 0x26cc2060) & shifted);
            int adjusted = (merged ^ 0x264c5215) + (merged & 0x264c5215) * 2;
            // Reset before the switch; a case that continues without assigning state runs next
            // with this value.
            state = -365117735;
            int flag = 1;
            // ~a + (a | 1) * 2 equals a ^ 1 (6 gives 7, and 7 gives 6), so the selector is
            // adjusted ^ 1 ^ 0x3962f1ef.
            switch (~adjusted + (adjusted | 1) * 2 ^ 0x3962f1ef) {
                // Replaces the key byte at target.length - tail with its sum with the key byte at
                // the index IndexFolder.fold returns, since 2 * (o | c) - (o ^ c) is o + c.
                case -1896910703:
                    {
                        int targetLength = target.length;
                        int negTail = 0 - tail;
                        int index = (targetLength ^ negTail) + (targetLength & negTail) * 2;
                        byte current = keyBytes[index];
                        int lengthA = target.length;
                        int tailAgain = 0 - negTail;
                        int combined = tailAgain | lengthA;
                        byte other = keyBytes[IndexFolder.fold(tailAgain, 2, combined, lengthA ^ tailAgain ^ combined)];
                        keyBytes[index] = (byte) ((byte) (2 * (byte) (other | current)) - (byte) (other ^ current));
                        state = -746753280;
                        continue;
                    }
                case -1725904394:
                    {
                        // The leftover byte count; when it is 0 the loop continues with state
                        // -458924450, otherwise the switch is left.
                        remaining = target.length % 4;
                        long remainingWide = remaining;
                        if (((remainingWide < 1L ? -1 : remainingWide == 1L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case -1399959314:
                    {
                        // For an offset that is a multiple of 4, idx2 and idx1 are offset + 2 and
                        // offset + 1, because offset | 0xfffffffd is -3 and offset | 0xfffffffe is
                        // -2; for example, offset 8 gives 10 and 9.
                        int idx3 = BitMerger.merge(0xb82b9fa4 & offset, offset, 3, 0xb82b9fa7 & offset);
                        byte key3 = (byte) keyBytes[idx3];
                        int keyHigh = (key3 & 0x1000000) * (key3 | 0x1000000) + (key3 & 0xfeffffff) * (~key3 & 0x1000000);
                        int offsetLess = offset - 1;
                        int idx2 = offsetLess - (offset | 0xfffffffd);
                        int key2 = keyBytes[idx2] & 0xff;
                        int key2Shifted = key2 * (~key2 & 0x10000);
                        int keyUpper = BitCombiner.combine(key2Shifted, keyHigh, 1, -1 - key2Shifted | -1 - keyHigh);
                        int idx1 = offsetLess - (offset | 0xfffffffe);
                        int key1 = keyBytes[idx1] & 0xff;
                        int key1Shifted = key1 * (~key1 & 0x100);
                        // b - 1 - (~a | b) equals a | b, so keyPartial is keyUpper | key1Shifted.
                        int keyPartial = key1Shifted - 1 - (~keyUpper | key1Shifted);
                        int key0 = keyBytes[offset] & 0xff;
                        int keyWord = BitCombiner.combine(keyPartial, key0, 1, -1 - keyPartial | -1 - key0);
                        byte data3 = (byte) target[idx3];
                        int dataHigh = (data3 & 0x1000000) * (data3 | 0x1000000) + (data3 & 0xfeffffff) * (~data3 & 0x1000000);
                        int data2 = target[idx2] & 0xff;
                        // (x & ~h) + h equals x | h, adding the third data byte above the top
                        // byte.
                        int dataUpper = (data2 * (~data2 & 0x10000) & ~dataHigh) + dataHigh;
                        int data1 = target[idx1] & 0xff;
                        int data1Shifted = data1 * (~data1 & 0x100);
                        int dataPartial = ~((~data1Shifted | 0x3652d953 | dataUpper) - (data1Shifted & 0x3652d953 | dataUpper));
                        int data0 = target[offset] & 0xff;
                        int dataWord = ~((~dataPartial | 0x557285b4 | data0) - (dataPartial & 0x557285b4 | data0));
                        double keyAsDouble = keyWord;
                        // As in unscrambleBlocks, the NaN comparison makes this a shift by 0.
                        int shiftedKey = keyWord << ((keyAsDouble < Double.NaN ? -1 : keyAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // The key word is adjusted with fixed constants before the XOR at mixed.
                        int offsetKey = -1254002618 - (shiftedKey & 2 | -1672003491 - shiftedKey);
                        int mixed = offsetKey + dataWord - (offsetKey & dataWord) * 2;
                        target[offset] = (byte) mixed;
                        target[idx1] = (byte) (mixed >>> 8);
                        target[idx2] = (byte) (mixed >>> 16);
                        target[idx3] = (byte) (mixed >>> 24);
                        // (offset ^ 4) + (offset & 4) * 2 equals offset + 4, the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int targetLength = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long offsetWide = offset;
                        // The bound comes from BoundFolder.fold and TermFolder.fold; while offset
                        // is below it, the word step runs again.
                        long limit = BoundFolder.fold(0, targetLength & 2 | TermFolder.fold(negRemainder, -4, 1, targetLength),
                                negRemainder * 3, 1);
                        int more = (offsetWide < limit ? -1 : offsetWide == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? -1605440657 : -365117735;
                        if (more != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                case -1135475043:
                    // The only exit; data already holds the result, since target is the same
                    // array.
                    return;
                case 180635757:
                    {
                        // (a ^ ~b) + (a | b) * 2 + 1 reduces to a + b, which is the length rounded
                        // down to a multiple of 4; when that is 0 or less, flag drops to 0 and the
                        // state skips the word step.
                        int dataLength = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((dataLength ^ ~negRemainder) + (dataLength | negRemainder) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1605440657 : -365117735;
                        if (flag == 0) {
                            state = -169475207;
                        }
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                // Tail step: all three indices reduce to target.length - tail, and (k - c) + 2 *
                // (~k & c) equals k ^ c, so the byte there is XORed with the key byte. When tail <
                // 2 the loop continues with state -458924450.
                case 511524454:
                    {
                        int targetLength = target.length;
                        int negTail = 0 - tail;
                        int tailAgain = 0 - negTail;
                        int lengthA = target.length;
                        byte current = target[(lengthA | negTail) * 2 - (lengthA ^ negTail)];
                        int lengthB = target.length;
                        byte keyByte = keyBytes[(negTail ^ lengthB) + (lengthB & negTail) * 2];
                        target[(targetLength ^ tailAgain) - (~targetLength & tailAgain) * 2] = (byte) ((byte) ((byte) keyByte - (byte) current)
                                + (byte) ((byte) (~keyByte & current) * 2));
                        remaining = CountFolder.fold(tail, 3, ~tail * 2, 1);
                        long tailWide = tail;
                        if (((tailWide < 2L ? -1 : tailWide == 2L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                // Reads the key byte at target.length - remaining, then records remaining as tail
                // for the tail step.
                case 961838909:
                    {
                        int targetLength = target.length;
                        int negRemaining = 0 - remaining;
                        double keyValue = (byte) keyBytes[(targetLength | negRemaining) - (0x9dab291 & ~negRemaining & targetLength)
                                + ((negRemaining | 0x9dab291) & targetLength)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 1093626513;
                        }
                        if (flag != 0) {
                            state = -746753280;
                        }
                        tail = remaining;
                        continue;
                    }
                default:
                    // An unmatched selector leaves the switch like a break, so the state set after
                    // the switch applies.
                    break;
            }
            state = -365117735;
        }
    }

    /**
     * Calls happen in a fixed order: onCode, then applyBitValue, logStep, the optional logRoot and
     * the optional onError. Each text is decoded just before use and is not cached.
     */
    public void process(FlagHolder ctx) {
        ResponseListener listener = this.tree;
        // Reports the root first, so onCode runs even when the later checks on ctx skip the path
        // and error steps.
        listener.onCode(listener.getSession().getRoot());
        // This answer goes to store; canProceed is called again further down rather than this
        // value being reused.
        boolean proceed = ctx.canProceed();
        this.store.applyBitValue(((KeyTable.KeyNames) null).key, proceed);
        // Sixteen encoded bytes for the step label; several of them sit at indices computed from
        // seed and inverted.
        byte[] labelBytes = new byte[16];
        labelBytes[0] = -65;
        int seed = SEED;
        int inverted = ~seed;
        labelBytes[((0xdddf7fee | inverted) & 0x5a02a240) + (0x2408432 & seed | 0x80500432) ^ 0xda52a673] = -128;
        labelBytes[((0x8742ee0f | inverted) & 0x44bd4425) + (0x50bf0020 & seed | 0x38020810) ^ 0x7cbf4c37] = -23;
        labelBytes[3] = 21;
        labelBytes[4] = 24;
        labelBytes[5] = 50;
        labelBytes[6] = 43;
        labelBytes[7] = -87;
        long wide = seed;
        // Spread forms of the seed's four bytes, held in three longs because the messageKey index
        // below reuses them.
        long spreadLow = ((((wide >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 16)
                + (((wide & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
        long spreadMid = (((wide >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32;
        long spreadHigh = (((wide >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48;
        // Adds 0x5555555555555555 to the spread seed; its even bits are then compacted back into
        // an int that indexes one label byte.
        long labelSpread = 6148914691236517205L + (spreadHigh + (spreadMid + spreadLow));
        long labelTop = labelSpread >>> 48 & 0x5555L;
        long labelTopPairs = (labelTop >>> 1 | labelTop) & 0x33333333L;
        long labelTopNibbles = (labelTopPairs >>> 2 | labelTopPairs) & 0xf0f0f0fL;
        long labelUpper = labelSpread >>> 32 & 0x5555L;
        long labelUpperPairs = (labelUpper >>> 1 | labelUpper) & 0x33333333L;
        long labelUpperNibbles = (labelUpperPairs >>> 2 | labelUpperPairs) & 0xf0f0f0fL;
        long labelLower = labelSpread >>> 16 & 0x5555L;
        long labelLowerPairs = (labelLower >>> 1 | labelLower) & 0x33333333L;
        long labelLowerNibbles = (labelLowerPairs >>> 2 | labelLowerPairs) & 0xf0f0f0fL;
        long labelBottom = labelSpread & 0x5555L;
        long labelBottomPairs = (labelBottom >>> 1 | labelBottom) & 0x33333333L;
        long labelBottomNibbles = (labelBottomPairs >>> 2 | labelBottomPairs) & 0xf0f0f0fL;
        labelBytes[(((int) ((labelBottomNibbles >>> 4 | labelBottomNibbles) & 0xff00ffL
                | (((labelLowerNibbles >>> 4 | labelLowerNibbles) & 0xff00ffL) << 8
                | (((labelUpperNibbles >>> 4 | labelUpperNibbles) & 0xff00ffL) << 16
                | ((labelTopNibbles >>> 4 | labelTopNibbles) & 0xff00ffL) << 24))) | 0xcab46a9e)
                & 0xe2c087c0) + (0x2040cd46 & seed | 0x1004807) ^ 0xe3c0cfcf] = -72;
        labelBytes[9] = -21;
        labelBytes[10] = 95;
        labelBytes[11] = 87;
        labelBytes[12] = -6;
        labelBytes[13] = 99;
        labelBytes[14] = -108;
        labelBytes[15] = -84;
        // Decoded in place before logStep receives the UTF-8 text together with ctx.
        unscrambleWithKey(labelBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        logStep(new String(labelBytes, charset).intern(), ctx);
        // Only when computeParity is true is the path text built, decoded with pathKey and logged;
        // the root is fetched from the session again rather than reused from onCode.
        if (ctx.computeParity()) {
            // The length comes from seed and inverted through masks; the sixteen writes below need
            // it to be at least 16.
            byte[] pathBytes = new byte[((inverted | 0xa04acb9c) & 0x60840248) + (seed & 0x40840040 | 0x1810) ^ 0x60841a48];
            pathBytes[0] = -44;
            pathBytes[1] = 38;
            pathBytes[2] = 59;
            pathBytes[3] = 101;
            pathBytes[4] = 113;
            pathBytes[5] = -86;
            pathBytes[6] = -127;
            pathBytes[7] = 50;
            pathBytes[8] = 89;
            pathBytes[9] = 69;
            pathBytes[10] = -88;
            pathBytes[11] = -117;
            pathBytes[12] = 43;
            pathBytes[13] = 35;
            pathBytes[14] = 21;
            pathBytes[15] = 69;
            // Key array for the path text; one of its bytes sits at an index derived from
            // LongFolder.fold's result.
            byte[] pathKey = new byte[16];
            pathKey[0] = -69;
            pathKey[1] = 36;
            pathKey[2] = 104;
            pathKey[3] = -6;
            pathKey[4] = 47;
            pathKey[5] = -106;
            pathKey[6] = -6;
            long wideInverted = inverted;
            // LongFolder.fold combines two constants, the spread of inverted and
            // 0x5555555555555555; the odd bits of its result are compacted into that index.
            long folded = LongFolder.fold(5860309015115857920L, 71744547542100L,
                    ((((wideInverted >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((wideInverted >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((wideInverted >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((wideInverted & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long pathTop = folded >>> 48 & 0xaaaaL;
            long pathTopPairs = (pathTop >>> 2 | pathTop >>> 1) & 0x33333333L;
            long pathTopNibbles = (pathTopPairs >>> 2 | pathTopPairs) & 0xf0f0f0fL;
            long pathUpper = folded >>> 32 & 0xaaaaL;
            long pathUpperPairs = (pathUpper >>> 2 | pathUpper >>> 1) & 0x33333333L;
            long pathUpperNibbles = (pathUpperPairs >>> 2 | pathUpperPairs) & 0xf0f0f0fL;
            long pathLower = folded >>> 16 & 0xaaaaL;
            long pathLowerPairs = (pathLower >>> 2 | pathLower >>> 1) & 0x33333333L;
            long pathLowerNibbles = (pathLowerPairs >>> 2 | pathLowerPairs) & 0xf0f0f0fL;
            long pathBottom = folded & 0xaaaaL;
            long pathBottomPairs = (pathBottom >>> 2 | pathBottom >>> 1) & 0x33333333L;
            long pathBottomNibbles = (pathBottomPairs >>> 2 | pathBottomPairs) & 0xf0f0f0fL;
            pathKey[((int) (((pathBottomNibbles >>> 4 | pathBottomNibbles) & 0xff00ffL)
                    + ((((pathLowerNibbles >>> 4 | pathLowerNibbles) & 0xff00ffL) << 8)
                    + ((((pathUpperNibbles >>> 4 | pathUpperNibbles) & 0xff00ffL) << 16)
                    + (((pathTopNibbles >>> 4 | pathTopNibbles) & 0xff00ffL) << 24)))) & 0xa906921)
                    + (0x800100c1 & seed | 0xc10900c6) ^ 0xcb9969e0] = 60;
            pathKey[8] = 83;
            pathKey[9] = -15;
            pathKey[10] = -2;
            pathKey[11] = -49;
            pathKey[12] = 95;
            pathKey[13] = 22;
            pathKey[14] = 124;
            pathKey[15] = 29;
            // The tail steps can write into pathKey, so it is used for this one call only.
            unscrambleWithKey(pathBytes, pathKey);
            logRoot(new String(pathBytes, charset).intern(), this.tree.getSession().getRoot());
        }
        // A second canProceed call gates the error report.
        if (ctx.canProceed()) {
            ResponseListener errorListener = this.tree;
            Integer root = errorListener.getSession().getRoot();
            long wideInverted = inverted;
            long rootSpread = ((((wideInverted >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((wideInverted >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((wideInverted >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((wideInverted & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + -6148920257803622826L;
            long rootTop = rootSpread >>> 48 & 0xaaaaL;
            long rootTopPairs = (rootTop >>> 2 | rootTop >>> 1) & 0x33333333L;
            long rootTopNibbles = (rootTopPairs >>> 2 | rootTopPairs) & 0xf0f0f0fL;
            long rootUpper = rootSpread >>> 32 & 0xaaaaL;
            long rootUpperPairs = (rootUpper >>> 2 | rootUpper >>> 1) & 0x33333333L;
            long rootUpperNibbles = (rootUpperPairs >>> 2 | rootUpperPairs) & 0xf0f0f0fL;
            long rootLower = rootSpread >>> 16 & 0xaaaaL;
            long rootLowerPairs = (rootLower >>> 2 | rootLower >>> 1) & 0x33333333L;
            long rootLowerNibbles = (rootLowerPairs >>> 2 | rootLowerPairs) & 0xf0f0f0fL;
            long rootBottom = rootSpread & 0xaaaaL;
            long rootBottomPairs = (rootBottom >>> 2 | rootBottom >>> 1) & 0x33333333L;
            long rootBottomNibbles = (rootBottomPairs >>> 2 | rootBottomPairs) & 0xf0f0f0fL;
            int rootMask = (int) ((rootBottomNibbles >>> 4 | rootBottomNibbles) & 0xff00ffL
                    | (((rootLowerNibbles >>> 4 | rootLowerNibbles) & 0xff00ffL) << 8
                    | (((rootUpperNibbles >>> 4 | rootUpperNibbles) & 0xff00ffL) << 16)
                    + (((rootTopNibbles >>> 4 | rootTopNibbles) & 0xff00ffL) << 24)));
            byte[] messageBytes = {};
            byte[] messageKey = new byte[16];
            messageKey[0] = 6;
            int maskedSeed = 0x201e0137 & seed;
            // messageKey[1] is computed from seed and inverted rather than given as a literal.
            messageKey[1] = (byte) (0xd6e1c841 ^ 537666817 + maskedSeed + (-maskedSeed - 1 | 0xdff3daff)
                    - ~((0xffedffc8 | inverted) - -152179384) - 1);
            messageKey[2] = -27;
            messageKey[((inverted | 0x32841fd8) & 0x511510a4) + (0xc1114024 & seed | 0x80004803) ^ 0xd11558a4] = 127;
            // Unlike labelSpread, spreadMid and spreadLow are ORed here; because their lanes share
            // no bits, OR and sum give the same value.
            long keySpread = 6148914691236517205L + (spreadHigh + (spreadMid | spreadLow));
            long keyTop = keySpread >>> 48 & 0x5555L;
            long keyTopPairs = (keyTop >>> 1 | keyTop) & 0x33333333L;
            long keyTopNibbles = (keyTopPairs >>> 2 | keyTopPairs) & 0xf0f0f0fL;
            long keyUpper = keySpread >>> 32 & 0x5555L;
            long keyUpperPairs = (keyUpper >>> 1 | keyUpper) & 0x33333333L;
            long keyUpperNibbles = (keyUpperPairs >>> 2 | keyUpperPairs) & 0xf0f0f0fL;
            long keyLower = keySpread >>> 16 & 0x5555L;
            long keyLowerPairs = (keyLower >>> 1 | keyLower) & 0x33333333L;
            long keyLowerNibbles = (keyLowerPairs >>> 2 | keyLowerPairs) & 0xf0f0f0fL;
            long keyBottom = keySpread & 0x5555L;
            long keyBottomPairs = (keyBottom >>> 1 | keyBottom) & 0x33333333L;
            long keyBottomNibbles = (keyBottomPairs >>> 2 | keyBottomPairs) & 0xf0f0f0fL;
            // indexBase is the compacted even bits of keySpread, joined as an int, ORed with
            // 0xeffffff9 and offset by a constant; it feeds one messageKey index below.
            int indexBase = ((int) (((keyBottomNibbles >>> 4 | keyBottomNibbles) & 0xff00ffL)
                    + ((((keyLowerNibbles >>> 4 | keyLowerNibbles) & 0xff00ffL) << 8)
                    + ((((keyUpperNibbles >>> 4 | keyUpperNibbles) & 0xff00ffL) << 16)
                    + (((keyTopNibbles >>> 4 | keyTopNibbles) & 0xff00ffL) << 24)))) | 0xeffffff9)
                    - 1693383657;
            // Keeps the seed bits allowed by 0x100a8026; for seed 1 this is 0, since bit 0 of that
            // mask is clear.
            long seedBits = seed & 0x100a8026;
            long folded = LongFolder.fold(288230376151711744L, 70661875975168L,
                    (((seedBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seedBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seedBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long foldedTop = folded >>> 48 & 0xaaaaL;
            long foldedTopPairs = (foldedTop >>> 2 | foldedTop >>> 1) & 0x33333333L;
            long foldedTopNibbles = (foldedTopPairs >>> 2 | foldedTopPairs) & 0xf0f0f0fL;
            long foldedUpper = folded >>> 32 & 0xaaaaL;
            long foldedUpperPairs = (foldedUpper >>> 2 | foldedUpper >>> 1) & 0x33333333L;
            long foldedUpperNibbles = (foldedUpperPairs >>> 2 | foldedUpperPairs) & 0xf0f0f0fL;
            long foldedLower = folded >>> 16 & 0xaaaaL;
            long foldedLowerPairs = (foldedLower >>> 2 | foldedLower >>> 1) & 0x33333333L;
            long foldedLowerNibbles = (foldedLowerPairs >>> 2 | foldedLowerPairs) & 0xf0f0f0fL;
            long foldedBottom = folded & 0xaaaaL;
            long foldedBottomPairs = (foldedBottom >>> 2 | foldedBottom >>> 1) & 0x33333333L;
            long foldedBottomNibbles = (foldedBottomPairs >>> 2 | foldedBottomPairs) & 0xf0f0f0fL;
            // The index is a constant XORed with indexBase plus the compacted odd bits of folded,
            // so it shifts with SEED.
            messageKey[0xbb9b86b2 ^ indexBase + (int) (((foldedBottomNibbles >>> 4 | foldedBottomNibbles) & 0xff00ffL)
                    + (((foldedLowerNibbles >>> 4 | foldedLowerNibbles) & 0xff00ffL) << 8
                    | (((foldedUpperNibbles >>> 4 | foldedUpperNibbles) & 0xff00ffL) << 16
                    | ((foldedTopNibbles >>> 4 | foldedTopNibbles) & 0xff00ffL) << 24)))] = 6;
            messageKey[5] = 64;
            messageKey[6] = 54;
            messageKey[7] = -30;
            messageKey[8] = -19;
            messageKey[9] = 70;
            messageKey[10] = -95;
            messageKey[11] = 92;
            messageKey[12] = -88;
            messageKey[13] = 69;
            messageKey[14] = 86;
            messageKey[15] = -30;
            // Decodes messageBytes with messageKey in place; the key array may be rewritten by the
            // tail steps.
            unscrambleWithKey(messageBytes, messageKey);
            // The decoded text goes to onError together with the root fetched above.
            errorListener.onError(root, new String(messageBytes, charset).intern());
        }
    }
}
