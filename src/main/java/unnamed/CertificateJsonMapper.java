/*
 * Turns an X509Certificate into a JSONObject holding the issuer and subject distinguished names,
 * the issuer and subject alternative names, the issuer and subject unique IDs and the serial
 * number. No JSON key name appears as a literal. For each one, certificateToJson fills a byte
 * array, with some bytes and indices computed from the length of this class's fully qualified
 * name, rewrites it in place with scrambleBytes and a per-name key array, and decodes the result
 * as UTF-8. The values come from the certificate getters, from issuerAltNames and subjectAltNames
 * for the alternative names, and from uniqueIdToString, which maps each bit through lookupName,
 * for the unique IDs. Nothing is kept between calls; the byte transforms work only on the arrays
 * handed to them.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uz.myid.android.sdk.ByteUtils;

/**
 * Holds no fields, so every result depends only on the arguments passed in. The class is declared
 * abstract, so it is used through a subclass. certificateToJson is the method required by
 * onDismissAndFilterCategory, and the other public methods all feed it, either directly or through
 * uniqueIdToString.
 */
public abstract class CertificateJsonMapper implements onDismissAndFilterCategory {

    // Transforms data in place with the given key; used to recover the JSON key names below.
    public static void scrambleBytes(byte[] input, byte[] key) {
        // keyBytes and data stay null until the setup case copies the two parameters into them and
        // resets pos to 0. Every other case reads data and keyBytes, so the setup step has to run
        // before any of them.
        byte[] source = input;
        byte[] keyBytes = null;
        // The method is a loop over one int, state. Each pass derives a switch key from state, the
        // chosen case does one step and stores the next state, and the loop has no condition of
        // its own. It ends only at the case that returns or by an exception. Changing any state
        // constant changes which step follows which.
        int state = -1003175592;
        // remainder first holds data.length % 4 and then counts down the tail bytes still to
        // process. tailOffset is the copy of it used to address data and keyBytes from the end.
        // pos is the first index of the current four-byte word.
        int remainder = 0;
        int tailOffset = 0;
        int pos = 0;
        byte[] data = null;
        while (true) {
            // The sum equals state << 24 whichever way bit 24 falls. With the bit set, the first
            // product is 0x1000000 * state and the second term is zero. With it clear, the first
            // product is zero and the second is state * 0x1000000. The same shape turns
            // sign-extended bytes into their top-byte position further down.
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            // Both parts of the subtrahend are bitwise contained in the minuend, so the
            // subtraction only clears bits. The outer ~ then leaves stateHigh | stateShifted,
            // which is state rotated right by 8 bits, the value Integer.rotateRight(state, 8)
            // gives.
            int mixed = ~((~stateShifted | 0xbeb383ec | stateHigh) - (stateShifted & 0xbeb383ec | stateHigh));
            int selector = -1171264002 - (mixed & 2 | -130029571 - mixed);
            // Fallback next state, kept by any case that continues without assigning one of its
            // own.
            state = -1216566512;
            // flag starts at 1 on every pass; a case clears it to pick its second branch.
            int flag = 1;
            // ~selector + (selector | 1) * 2 equals selector ^ 1. For example, with selector 6, ~6
            // is -7, 6 | 1 is 7, and -7 + 14 gives 7, which is 6 ^ 1. The switch key is that value
            // XORed with a fixed mask.
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                case -1922532006:
                    {
                        // Step that starts the tail. It reads the key byte at an index
                        // IndexMath.linearIndex computes from data.length and remainder, then
                        // copies remainder into tailOffset so the following tail steps address
                        // data and key counted back from the end.
                        int length = data.length;
                        int negRemainder = 0 - remainder;
                        double value = (byte) keyBytes[IndexMath.linearIndex(0,
                                length & 2 | ProductMath.addProductSubtract(negRemainder, -4, 1, length),
                                negRemainder * 3, 1)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailOffset = remainder;
                        continue;
                    }
                case -1486048729:
                    {
                        // Setup step. The two negations cancel, so negRemainder here is
                        // input.length % 4, not its negative.
                        int length = input.length;
                        int negRemainder = 0 - (0 - input.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests whether length - length
                        // % 4 is zero, meaning fewer than four bytes. Length 3 gives 3 - 3 = 0, so
                        // flag is cleared and the word loop is skipped. Length 11 gives 11 - 3 =
                        // 8, so it runs.
                        if ((length & ~negRemainder) - (~length & negRemainder) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        // keyBytes is the caller's array itself, so later writes through keyBytes
                        // change the key that was passed in.
                        keyBytes = key;
                        data = source;
                        pos = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = data.length;
                        int negOffset = 0 - tailOffset;
                        // (a | b) * 2 - (a ^ b) equals a + b, so target is length - tailOffset.
                        // For length 11 and tailOffset 3, that is 8.
                        int target = (length | negOffset) * 2 - (length ^ negOffset);
                        byte current = keyBytes[target];
                        int length1 = data.length;
                        // (x | y) - (C & ~x & y) + ((x | C) & y) reduces to x + y, so this index
                        // is also length - tailOffset and other is the same byte as current.
                        byte other = keyBytes[(negOffset | length1) - (0x45569591 & ~negOffset & length1)
                                + ((negOffset | 0x45569591) & length1)];
                        // (o ^ ~c) + 2 * (o | c) + 1 equals o + c. Since other and current are the
                        // same byte, the key byte is doubled modulo 256: 5 becomes 10, and 100
                        // becomes 200, which wraps to -56. certificateToJson allocates a fresh key
                        // array for every name, so no later name sees the changed key.
                        keyBytes[target] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // For pos a multiple of four, pos | 0xfffffffc is -4, so index3 is pos +
                        // 3; index2 is pos + 2, and index1 below is pos + 1. With pos = 4, the
                        // word covers indices 4, 5, 6 and 7.
                        int index3 = pos - 1 - (pos | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[index3];
                        // Same identity as for stateHigh: the sign-extended byte ends up shifted
                        // left by 24 bits.
                        int keyByte3 = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int posPlusTwo = pos + 2;
                        int index2 = posPlusTwo - (pos & 2);
                        int keyValue2 = keyBytes[index2] & 0xff;
                        // keyValue2 is at most 255, so bit 16 of its complement is always set and
                        // the product is keyValue2 << 16. For example, 0xAB becomes 0xAB0000.
                        int keyByte2 = keyValue2 * (~keyValue2 & 0x10000);
                        int keyUpper = BitMerge.merge(keyByte2, keyByte3, 1, -1 - keyByte2 | -1 - keyByte3);
                        int index1 = posPlusTwo + (-1 - pos | 0xfffffffe);
                        int keyValue1 = keyBytes[index1] & 0xff;
                        int keyByte1 = keyValue1 * (~keyValue1 & 0x100);
                        // keyByte1 - 1 - (~keyUpper | keyByte1) equals keyUpper | keyByte1,
                        // because ~keyUpper | keyByte1 is -(keyUpper & ~keyByte1) - 1.
                        int keyUpperThree = keyByte1 - 1 - (~keyUpper | keyByte1);
                        int keyValue0 = keyBytes[pos] & 0xff;
                        // With the same containment argument used for mixed, this equals
                        // keyUpperThree | keyValue0. keyWord is therefore the little-endian int of
                        // key[pos..pos+3]; key bytes 01 02 03 04 give 0x04030201.
                        int keyWord = ~((keyValue0 | (~keyUpperThree | 0xd2faa664)) - (keyUpperThree & 0xd2faa664 | keyValue0));
                        byte dataTop = (byte) data[index3];
                        int dataByte3 = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataValue2 = data[index2] & 0xff;
                        int dataByte2 = dataValue2 * (~dataValue2 & 0x10000);
                        int dataValue1 = data[index1] & 0xff;
                        int dataByte1 = dataValue1 * (~dataValue1 & 0x100);
                        int dataValue0 = data[pos] & 0xff;
                        double keyDouble = keyWord;
                        // Every comparison with Double.NaN is false, so the ternary yields 1. 1
                        // >>> 31 is 0, so shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyDouble < Double.NaN ? -1 : keyDouble == Double.NaN ? 0 : 1) >>> 31);
                        // dataByte3 has its low 24 bits clear, so dataByte3 & 2 is zero and
                        // dataPartial is dataByte3 plus a fixed constant, modulo 2^32.
                        int dataPartial = -659933419 - (1983400305 - dataByte3 | dataByte3 & 2);
                        // (a ^ ~b) + 2 * (a | b) + 1 equals a + b, so dataByte2 is added in.
                        int dataUpper = (dataPartial ^ ~dataByte2) + (dataPartial | dataByte2) * 2 + 1;
                        // XOR plus twice the AND is plain addition, so the low data byte is added
                        // next.
                        int dataLower = (dataUpper ^ dataValue0) + (dataUpper & dataValue0) * 2;
                        // Same sum identity as for the key index above. dataWord is the
                        // little-endian int of data[pos..pos+3] plus the constant carried from
                        // dataPartial.
                        int dataWord = (dataLower | dataByte1) - (0x8249843b & ~dataByte1 & dataLower)
                                + ((dataByte1 | 0x8249843b) & dataLower);
                        // ShiftMath.combine merges the key word and data word. Its result is
                        // written back below, low byte first, over the same four positions it came
                        // from.
                        int result = ShiftMath.combine(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        data[pos] = (byte) result;
                        data[index1] = (byte) (result >>> 8);
                        data[index2] = (byte) (result >>> 16);
                        data[index3] = (byte) (result >>> 24);
                        // (pos ^ 4) + (pos & 4) * 2 is pos + 4. From 4 it gives 0 + 8 = 8, and
                        // from 8 it gives 12 + 0 = 12.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        long posLong = pos;
                        // This is length - length % 4, the end of the last whole word. Length 11
                        // gives 8, so words start at 0 and 4 and indices 8 to 10 are left for the
                        // tail.
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        // The ternary is -1, 0 or 1, and >>> 31 & 1 turns -1 into 1 and the others
                        // into 0. below is therefore 1 only while pos is still under limit.
                        int below = (posLong < limit ? -1 : posLong == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // Tail bookkeeping: none is 1 when length % 4 is 0, meaning no tail bytes
                        // remain after the words.
                        remainder = data.length % 4;
                        long remainderLong = remainder;
                        int none = (remainderLong < 1L ? -1 : remainderLong == 1L ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            state = 935800592;
                        }
                        if (none != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // Sole return, the only normal way out of the loop.
                    return;
                case 1879000533:
                    {
                        int length = data.length;
                        int negOffset = 0 - tailOffset;
                        int offset = 0 - negOffset;
                        int combined = offset | length;
                        int length1 = data.length;
                        // (offset ^ length) - (~length & offset) * 2 equals length - offset, so
                        // current is data[length - tailOffset].
                        byte current = data[(offset ^ length1) - (~length1 & offset) * 2];
                        int length2 = data.length;
                        byte keyValue = keyBytes[(negOffset | length2) * 2 - (length2 ^ negOffset)];
                        // ~k + 2 * (k | 1) equals k ^ 1 (for k = 6, -7 + 14 = 7). Followed by ^
                        // current ^ 1, the stored byte is keyValue ^ current. For example, key
                        // 0x0F over data 0x33 gives 0x3C. The write index reduces to length -
                        // offset.
                        data[combined - offset * 2 + (length ^ offset ^ combined)] = (byte) ((byte) ~keyValue
                                + (byte) (2 * (byte) (keyValue | 1)) ^ current ^ 1);
                        // ~t + t * 2 is t - 1, so the countdown goes 3, 2, 1 for a three-byte
                        // tail.
                        remainder = ~tailOffset + tailOffset * 2;
                        long offsetLong = tailOffset;
                        // last is 1 when tailOffset was below 2, meaning the byte just processed
                        // was data[length - 1].
                        int last = (offsetLong < 2L ? -1 : offsetLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (last == 0) {
                            state = 935800592;
                        }
                        if (last != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = 935800592;
                    continue;
            }
            // Resume state for the cases that break out of the switch instead of continuing.
            state = -1058029970;
        }
    }

    /**
     * Maps one bit to a one-character string. uniqueIdToString calls it once per element of a
     * unique ID.
     */
    public static final CharSequence lookupName(boolean bit) {
        byte[] bytes;
        if (bit) {
            // A new one-byte array is built on every call, so the transform never sees bytes an
            // earlier call already rewrote.
            bytes = new byte[]{-123};
        } else {
            bytes = new byte[]{4};
        }
        unscrambleBytes(bytes, new byte[]{});
        // intern returns the pooled instance, so every call with the same bit yields the same
        // String object.
        return new String(bytes, StandardCharsets.UTF_8).intern();
    }

    // Counterpart transform of scrambleBytes, used for the single-character names of lookupName.
    private static void unscrambleBytes(byte[] input, byte[] key) {
        // Same loop-over-state design as scrambleBytes. The setup case binds keyBytes and data to
        // key and input, and the other cases depend on it having run.
        byte[] source = input;
        byte[] keyBytes = null;
        int tailOffset = 0;
        int pos = 0;
        int remainder = 0;
        int state = 1516727821;
        byte[] data = null;
        while (true) {
            // Equals state << 24, by the identity explained for scrambleBytes.
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int mixed = MaskMath.combine(0x26cc2060 & ~stateHigh & stateShifted, stateShifted, stateHigh,
                    (stateHigh | 0x26cc2060) & stateShifted);
            // (m ^ C) + (m & C) * 2 is m + C, a fixed offset added to the combined state.
            int selector = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
            state = -365117735;
            int flag = 1;
            // ~selector + (selector | 1) * 2 is selector ^ 1, which is then XORed with a mask to
            // give the switch key.
            switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {
                case -1896910703:
                    {
                        int length = data.length;
                        int negOffset = 0 - tailOffset;
                        // (a ^ b) + (a & b) * 2 is a + b, so target is length - tailOffset.
                        int target = (length ^ negOffset) + (length & negOffset) * 2;
                        byte current = keyBytes[target];
                        int length1 = data.length;
                        int offset = 0 - negOffset;
                        int combined = offset | length1;
                        byte other = keyBytes[OffsetMath.offset(offset, 2, combined, length1 ^ offset ^ combined)];
                        // 2 * (o | c) - (o ^ c) equals o + c. The key byte at target is increased
                        // by the byte at the index OffsetMath.offset computes, and the change
                        // lands in the caller's key array.
                        keyBytes[target] = (byte) ((byte) (2 * (byte) (other | current)) - (byte) (other ^ current));
                        state = -746753280;
                        continue;
                    }
                case -1725904394:
                    {
                        // remainder below 1 means the length is a multiple of four and there are
                        // no tail bytes.
                        remainder = data.length % 4;
                        long remainderLong = remainder;
                        if (((remainderLong < 1L ? -1 : remainderLong == 1L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case -1399959314:
                    {
                        int index3 = MaskMath.combine(0xb82b9fa4 & pos, pos, 3, 0xb82b9fa7 & pos);
                        byte keyTop = (byte) keyBytes[index3];
                        int keyByte3 = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int posMinusOne = pos - 1;
                        // For pos a multiple of four, pos | 0xfffffffd is -3, so index2 is pos +
                        // 2. Likewise index1 below is pos + 1. With pos = 8, these are 10 and 9.
                        int index2 = posMinusOne - (pos | 0xfffffffd);
                        int keyValue2 = keyBytes[index2] & 0xff;
                        int keyByte2 = keyValue2 * (~keyValue2 & 0x10000);
                        int keyUpper = BitMerge.merge(keyByte2, keyByte3, 1, -1 - keyByte2 | -1 - keyByte3);
                        int index1 = posMinusOne - (pos | 0xfffffffe);
                        int keyValue1 = keyBytes[index1] & 0xff;
                        int keyByte1 = keyValue1 * (~keyValue1 & 0x100);
                        int keyUpperThree = keyByte1 - 1 - (~keyUpper | keyByte1);
                        int keyValue0 = keyBytes[pos] & 0xff;
                        int keyWord = BitMerge.merge(keyUpperThree, keyValue0, 1, -1 - keyUpperThree | -1 - keyValue0);
                        byte dataTop = (byte) data[index3];
                        int dataByte3 = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataValue2 = data[index2] & 0xff;
                        // dataByte3 has nothing in bits 16 to 23, so the mask keeps the shifted
                        // byte intact and the sum places both bytes side by side.
                        int dataUpper = (dataValue2 * (~dataValue2 & 0x10000) & ~dataByte3) + dataByte3;
                        int dataValue1 = data[index1] & 0xff;
                        int dataByte1 = dataValue1 * (~dataValue1 & 0x100);
                        // By the containment argument, this is dataByte1 | dataUpper.
                        int dataUpperThree = ~((~dataByte1 | 0x3652d953 | dataUpper) - (dataByte1 & 0x3652d953 | dataUpper));
                        int dataValue0 = data[pos] & 0xff;
                        // This gives dataUpperThree | dataValue0, so dataWord is the plain
                        // little-endian int of data[pos..pos+3]. Bytes 0x10 0x20 0x30 0x40 give
                        // 0x40302010.
                        int dataWord = ~((~dataUpperThree | 0x557285b4 | dataValue0) - (dataUpperThree & 0x557285b4 | dataValue0));
                        double keyDouble = keyWord;
                        // Comparisons with NaN are false, so the shift count is 0 and shiftedKey
                        // equals keyWord.
                        int shiftedKey = keyWord << ((keyDouble < Double.NaN ? -1 : keyDouble == Double.NaN ? 0 : 1) >>> 31);
                        int adjustedKey = -1254002618 - (shiftedKey & 2 | -1672003491 - shiftedKey);
                        // a + b - 2 * (a & b) is a ^ b, so each word is XORed with the adjusted
                        // key word before it is split back into four bytes.
                        int result = adjustedKey + dataWord - (adjustedKey & dataWord) * 2;
                        data[pos] = (byte) result;
                        data[index1] = (byte) (result >>> 8);
                        data[index2] = (byte) (result >>> 16);
                        data[index3] = (byte) (result >>> 24);
                        // Advances pos by four, the same identity as in scrambleBytes.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        long posLong = pos;
                        long limit = IndexMath.linearIndex(0,
                                length & 2 | ProductMath.addProductSubtract(negRemainder, -4, 1, length),
                                negRemainder * 3, 1);
                        int below = (posLong < limit ? -1 : posLong == limit ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? -1605440657 : -365117735;
                        if (below != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                case -1135475043:
                    return;
                case 180635757:
                    {
                        int length = input.length;
                        int negRemainder = 0 - input.length % 4;
                        // (a ^ ~b) + (a | b) * 2 + 1 is a + b, with b = -(length % 4). Length 9
                        // gives 8, so one or more words are processed. Length 1 gives 0, so the
                        // word loop is skipped.
                        if ((length ^ ~negRemainder) + (length | negRemainder) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1605440657 : -365117735;
                        if (flag == 0) {
                            state = -169475207;
                        }
                        keyBytes = key;
                        data = source;
                        pos = 0;
                        continue;
                    }
                case 511524454:
                    {
                        int length = data.length;
                        int negOffset = 0 - tailOffset;
                        int offset = 0 - negOffset;
                        int length1 = data.length;
                        // Both indices here reduce to length - tailOffset.
                        byte current = data[(length1 | negOffset) * 2 - (length1 ^ negOffset)];
                        int length2 = data.length;
                        byte keyValue = keyBytes[(negOffset ^ length2) + (length2 & negOffset) * 2];
                        // (k - c) + 2 * (~k & c) equals k ^ c, so each tail byte is XORed with the
                        // key byte at the same position. The write index also reduces to length -
                        // tailOffset.
                        data[(length ^ offset) - (~length & offset) * 2] = (byte) ((byte) ((byte) keyValue - (byte) current)
                                + (byte) ((byte) (~keyValue & current) * 2));
                        // StepMath.step computes the next remainder from tailOffset.
                        remainder = StepMath.step(tailOffset, 3, ~tailOffset * 2, 1);
                        long offsetLong = tailOffset;
                        if (((offsetLong < 2L ? -1 : offsetLong == 2L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case 961838909:
                    {
                        int length = data.length;
                        int negRemainder = 0 - remainder;
                        // The index reduces to length - remainder, the first tail byte's position.
                        // tailOffset then takes remainder for the tail steps.
                        double value = (byte) keyBytes[(length | negRemainder) - (0x9dab291 & ~negRemainder & length)
                                + ((negRemainder | 0x9dab291) & length)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 1093626513;
                        }
                        if (flag != 0) {
                            state = -746753280;
                        }
                        tailOffset = remainder;
                        continue;
                    }
                default:
                    break;
            }
            state = -365117735;
        }
    }

    /**
     * Lists the issuer alternative names as strings. X509Certificate returns each entry as a List
     * whose first element is the integer name type and whose second is the name, and each entry is
     * stored as that list's toString.
     */
    public final JSONArray issuerAltNames(X509Certificate certificate) {
        JSONArray array;
        try {
            array = new JSONArray();
            Iterable iterable = certificate.getIssuerAlternativeNames();
            // getIssuerAlternativeNames returns null when the certificate has no such extension,
            // which leaves the array empty.
            if (iterable != null) {
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    List list = (List) iterator.next();
                    array.put(list.toString());
                }
            }
        } catch (Exception e) {
            // Any exception, including a parse failure from the getter, replaces the partly filled
            // array with an empty one. Callers therefore get every entry or none, and the method
            // never throws.
            array = new JSONArray();
        }
        return array;
    }

    /**
     * Renders a unique ID, a bit string given as booleans, as text. A null ID yields null rather
     * than an empty string.
     */
    public final String uniqueIdToString(boolean[] uniqueId) {
        if (uniqueId == null) {
            return null;
        }
        // lookupName is passed as the per-element mapping, so each bit contributes the short
        // string lookupName returns for it.
        return ByteUtils.joinToString(uniqueId, "", null, null, 0, null, CertificateJsonMapper::lookupName, 30, null);
    }

    @Override
    public final JSONObject certificateToJson(X509Certificate certificate) throws JSONException {
        // Each key name follows the same pattern: a data array and a key array are filled,
        // scrambleBytes rewrites the data in place, and the bytes are decoded as UTF-8. At eleven
        // bytes, this array gets two word steps (indices 0 to 7) and three tail bytes (8, 9 and
        // 10).
        byte[] headerBytes = new byte[11];
        headerBytes[0] = 62;
        headerBytes[1] = 117;
        headerBytes[2] = 33;
        headerBytes[3] = -117;
        headerBytes[4] = -15;
        headerBytes[5] = -45;
        headerBytes[6] = -44;
        headerBytes[7] = 54;
        // This index comes from the length of the class's fully qualified name. Renaming the class
        // or moving it to another package changes which slot is written, and with it the resulting
        // bytes.
        headerBytes[((~CertificateJsonMapper.class.getName().length() | 0xdfc6d6d2) & 0x2600f2)
                + (CertificateJsonMapper.class.getName().length() & 0x8602028 | 0x88502009) ^ 0x887620f3] = -112;
        headerBytes[9] = -102;
        headerBytes[10] = 117;
        byte[] headerKey = new byte[11];
        headerKey[0] = -127;
        // Also derived from the class-name length, so it shares the same dependency on the class's
        // name and package.
        headerKey[((~CertificateJsonMapper.class.getName().length() | 0xec3f6681) & 0x21605c0)
                + (CertificateJsonMapper.class.getName().length() & 0x2a10141 | 0x4a12001) ^ 0x6b725c0] = 7;
        headerKey[2] = -31;
        headerKey[3] = -103;
        headerKey[4] = -4;
        headerKey[5] = -89;
        headerKey[6] = 47;
        headerKey[7] = -6;
        headerKey[8] = -15;
        headerKey[9] = -18;
        headerKey[10] = 16;
        scrambleBytes(headerBytes, headerKey);
        // One Charset is reused for every key-name decoding in this method.
        Charset charset = StandardCharsets.UTF_8;
        new String(headerBytes, charset).intern();
        JSONObject json = new JSONObject();
        // getIssuerDN returns a Principal, and its getName supplies the distinguished-name string
        // stored below.
        Principal issuerDN = certificate.getIssuerDN();
        if (issuerDN != null) {
            // Six bytes means one word step over indices 0 to 3 and two tail bytes, 4 and 5.
            byte[] issuerName = new byte[6];
            issuerName[0] = -34;
            issuerName[1] = -32;
            int issuerIndex = ((~CertificateJsonMapper.class.getName().length() | 0xed7dc917) & 0x4844c140)
                    + (CertificateJsonMapper.class.getName().length() & 0x20900040 | 0x20922003);
            // (i | C) - (i & C) is i ^ C, so the slot is issuerIndex XORed with a mask.
            // issuerIndex itself depends on the class-name length.
            issuerName[(issuerIndex | 0x68d6e141) - (issuerIndex & 0x68d6e141)] = 65;
            issuerName[3] = -75;
            issuerName[4] = 26;
            int issuerInverted = ~CertificateJsonMapper.class.getName().length();
            int issuerMaskedLength = ~(CertificateJsonMapper.class.getName().length() & 0x22000010 | 0x30501410);
            int issuerNegated = -((issuerInverted ^ 0xd16b41a3) + (issuerInverted & 0xd16b41a3) & 0x30b4022);
            // The last byte comes from IntMix.mix over values derived from the class-name length.
            issuerName[5] = (byte) (IntMix.mix(~issuerNegated, issuerMaskedLength, 2,
                    issuerMaskedLength + issuerNegated + 1) ^ 0xcca4ab8b);
            byte[] issuerKey = new byte[8];
            issuerKey[0] = -21;
            issuerKey[1] = -67;
            // Also tied to the class-name length: the key byte changes if the class's fully
            // qualified name changes length.
            issuerKey[2] = (byte) (((~CertificateJsonMapper.class.getName().length() | 0x6c0955b8) & 0xc4e9e840)
                    + (CertificateJsonMapper.class.getName().length() & 0xa2e0a840 | 0x22000086) ^ 0x19161706);
            issuerKey[3] = 98;
            issuerKey[4] = 127;
            issuerKey[5] = -53;
            long issuerLength = CertificateJsonMapper.class.getName().length();
            // For each byte b of the length, b * 0x0101010101010101 copies b into all eight byte
            // lanes, & 0x8040201008040201 keeps bit i in lane i, and the multiply by
            // 0x0102040810204081 followed by >>> 49 & 0x5555 gathers those bits into the even
            // positions of a 16-bit field. The four fields sit at bit offsets 0, 16, 32 and 48,
            // and a 64-bit constant is added.
            long issuerWord = 6148914691236517205L + (((((issuerLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((issuerLength >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((issuerLength >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((issuerLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            // & 0x5555 keeps the even bits of one 16-bit field. The (x >>> 1 | x) & 0x33333333,
            // then >>> 2 with 0x0f0f0f0f, then >>> 4 with 0x00ff00ff steps squeeze them back into
            // one byte. For example, 0b0101 becomes 0b0011, which is 3.
            long issuerHigh = issuerWord >>> 48 & 0x5555L;
            long issuerHighPairs = (issuerHigh >>> 1 | issuerHigh) & 0x33333333L;
            long issuerHighNibbles = (issuerHighPairs >>> 2 | issuerHighPairs) & 0xf0f0f0fL;
            long issuerUpper = issuerWord >>> 32 & 0x5555L;
            long issuerUpperPairs = (issuerUpper >>> 1 | issuerUpper) & 0x33333333L;
            long issuerUpperNibbles = (issuerUpperPairs >>> 2 | issuerUpperPairs) & 0xf0f0f0fL;
            long issuerLower = issuerWord >>> 16 & 0x5555L;
            long issuerLowerPairs = (issuerLower >>> 1 | issuerLower) & 0x33333333L;
            long issuerLowerNibbles = (issuerLowerPairs >>> 2 | issuerLowerPairs) & 0xf0f0f0fL;
            long issuerLow = issuerWord & 0x5555L;
            long issuerLowPairs = (issuerLow >>> 1 | issuerLow) & 0x33333333L;
            long issuerLowNibbles = (issuerLowPairs >>> 2 | issuerLowPairs) & 0xf0f0f0fL;
            // The four compacted bytes are reassembled into an int at shifts 0, 8, 16 and 24.
            int issuerPacked = (int) ((issuerLowNibbles >>> 4 | issuerLowNibbles) & 0xff00ffL
                    | (((issuerLowerNibbles >>> 4 | issuerLowerNibbles) & 0xff00ffL) << 8
                    | (((issuerUpperNibbles >>> 4 | issuerUpperNibbles) & 0xff00ffL) << 16)
                    + (((issuerHighNibbles >>> 4 | issuerHighNibbles) & 0xff00ffL) << 24)));
            int nameLength = CertificateJsonMapper.class.getName().length();
            int issuerMasked = 0xb4051308 & -1214433468 + issuerPacked - (issuerPacked & 0xb79d3744);
            long nameLengthLong = nameLength;
            // Same spread-and-add technique applied to the raw class-name length, with a different
            // constant.
            long lengthWord = 70368749421632L + (((((nameLengthLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((nameLengthLong >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((nameLengthLong >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((nameLengthLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
            // & 0xaaaa keeps the odd bits instead, and (x >>> 2 | x >>> 1) moves them down before
            // the same compaction. For example, 0b1010 becomes 0b0011.
            long lengthHigh = lengthWord >>> 48 & 0xaaaaL;
            long lengthHighPairs = (lengthHigh >>> 2 | lengthHigh >>> 1) & 0x33333333L;
            long lengthHighNibbles = (lengthHighPairs >>> 2 | lengthHighPairs) & 0xf0f0f0fL;
            long lengthUpper = lengthWord >>> 32 & 0xaaaaL;
            long lengthUpperPairs = (lengthUpper >>> 2 | lengthUpper >>> 1) & 0x33333333L;
            long lengthUpperNibbles = (lengthUpperPairs >>> 2 | lengthUpperPairs) & 0xf0f0f0fL;
            long lengthLower = lengthWord >>> 16 & 0xaaaaL;
            long lengthLowerPairs = (lengthLower >>> 2 | lengthLower >>> 1) & 0x33333333L;
            long lengthLowerNibbles = (lengthLowerPairs >>> 2 | lengthLowerPairs) & 0xf0f0f0fL;
            long lengthLow = lengthWord & 0xaaaaL;
            long lengthLowPairs = (lengthLow >>> 2 | lengthLow >>> 1) & 0x33333333L;
            long lengthLowNibbles = (lengthLowPairs >>> 2 | lengthLowPairs) & 0xf0f0f0fL;
            // Adds the packed odd-bit result to issuerMasked and ORs in a mask, and the total is
            // spread again below.
            long issuerCombined = issuerMasked + ((int) (((lengthLowNibbles >>> 4 | lengthLowNibbles) & 0xff00ffL)
                    + ((((lengthLowerNibbles >>> 4 | lengthLowerNibbles) & 0xff00ffL) << 8)
                    + (((lengthUpperNibbles >>> 4 | lengthUpperNibbles) & 0xff00ffL) << 16
                    | ((lengthHighNibbles >>> 4 | lengthHighNibbles) & 0xff00ffL) << 24))) | 0x4082cc21);
            long combinedWord = 6129469553154262101L + ((((issuerCombined >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((issuerCombined >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((issuerCombined >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((issuerCombined & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long combinedHigh = combinedWord >>> 48 & 0x5555L;
            long combinedHighPairs = (combinedHigh >>> 1 | combinedHigh) & 0x33333333L;
            long combinedHighNibbles = (combinedHighPairs >>> 2 | combinedHighPairs) & 0xf0f0f0fL;
            long combinedUpper = combinedWord >>> 32 & 0x5555L;
            long combinedUpperPairs = (combinedUpper >>> 1 | combinedUpper) & 0x33333333L;
            long combinedUpperNibbles = (combinedUpperPairs >>> 2 | combinedUpperPairs) & 0xf0f0f0fL;
            long combinedLower = combinedWord >>> 16 & 0x5555L;
            long combinedLowerPairs = (combinedLower >>> 1 | combinedLower) & 0x33333333L;
            long combinedLowerNibbles = (combinedLowerPairs >>> 2 | combinedLowerPairs) & 0xf0f0f0fL;
            long combinedLow = combinedWord & 0x5555L;
            long combinedLowPairs = (combinedLow >>> 1 | combinedLow) & 0x33333333L;
            long combinedLowNibbles = (combinedLowPairs >>> 2 | combinedLowPairs) & 0xf0f0f0fL;
            // The key slot written here is the result of the third spread-and-gather pass, so it
            // too depends only on the class-name length.
            issuerKey[(int) (((combinedLowNibbles >>> 4 | combinedLowNibbles) & 0xff00ffL)
                    + ((((combinedLowerNibbles >>> 4 | combinedLowerNibbles) & 0xff00ffL) << 8)
                    + ((((combinedUpperNibbles >>> 4 | combinedUpperNibbles) & 0xff00ffL) << 16)
                    + (((combinedHighNibbles >>> 4 | combinedHighNibbles) & 0xff00ffL) << 24))))] = -22;
            issuerKey[7] = 45;
            // issuerKey is longer than issuerName, but scrambleBytes sizes its work by the data
            // length, six bytes here.
            scrambleBytes(issuerName, issuerKey);
            json.put(new String(issuerName, charset).intern(), issuerDN.getName());
        }
        // Twenty-two bytes means five word steps covering indices 0 to 19 and two tail bytes, 20
        // and 21.
        byte[] issuerAltName = new byte[22];
        issuerAltName[0] = -82;
        issuerAltName[1] = -109;
        issuerAltName[2] = 76;
        issuerAltName[3] = 107;
        issuerAltName[4] = 39;
        issuerAltName[5] = 99;
        issuerAltName[6] = 116;
        issuerAltName[7] = -116;
        issuerAltName[8] = -51;
        issuerAltName[9] = -78;
        issuerAltName[10] = 107;
        issuerAltName[11] = -72;
        issuerAltName[12] = 20;
        int altBase = (~CertificateJsonMapper.class.getName().length() | 0xfc4b2440) & 0x1cd84502;
        long altLength = CertificateJsonMapper.class.getName().length();
        long altWord = 289427748944953364L + ((((altLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((altLength >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((altLength >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((altLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long altHigh = altWord >>> 48 & 0xaaaaL;
        long altHighPairs = (altHigh >>> 2 | altHigh >>> 1) & 0x33333333L;
        long altHighNibbles = (altHighPairs >>> 2 | altHighPairs) & 0xf0f0f0fL;
        long altUpper = altWord >>> 32 & 0xaaaaL;
        long altUpperPairs = (altUpper >>> 2 | altUpper >>> 1) & 0x33333333L;
        long altUpperNibbles = (altUpperPairs >>> 2 | altUpperPairs) & 0xf0f0f0fL;
        long altLower = altWord >>> 16 & 0xaaaaL;
        long altLowerPairs = (altLower >>> 2 | altLower >>> 1) & 0x33333333L;
        long altLowerNibbles = (altLowerPairs >>> 2 | altLowerPairs) & 0xf0f0f0fL;
        long altLow = altWord & 0xaaaaL;
        long altLowPairs = (altLow >>> 2 | altLow >>> 1) & 0x33333333L;
        long altLowNibbles = (altLowPairs >>> 2 | altLowPairs) & 0xf0f0f0fL;
        // The slot is a mask XORed with altBase plus the packed odd bits of the spread length, all
        // derived from the class-name length.
        issuerAltName[0x3ed96583 ^ altBase + ((int) (((altLowNibbles >>> 4 | altLowNibbles) & 0xff00ffL)
                + (((altLowerNibbles >>> 4 | altLowerNibbles) & 0xff00ffL) << 8
                | (((altUpperNibbles >>> 4 | altUpperNibbles) & 0xff00ffL) << 16)
                + (((altHighNibbles >>> 4 | altHighNibbles) & 0xff00ffL) << 24))) | 0x2201208c)] = 5;
        issuerAltName[14] = 56;
        issuerAltName[((~CertificateJsonMapper.class.getName().length() | 0x50635ade) & 0x7ca82d04)
                + (CertificateJsonMapper.class.getName().length() & 0x2c982501 | 0x80120021) ^ 0xfcba2d2a] = -35;
        issuerAltName[16] = -38;
        issuerAltName[17] = 84;
        long invertedLength = ~CertificateJsonMapper.class.getName().length();
        // WideMix.mix combines two constants with the spread bits of the complemented class-name
        // length.
        long mixedWord = WideMix.mix(4905545894113312768L, 23369006191892L,
                ((((invertedLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((invertedLength >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((invertedLength >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((invertedLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))),
                6148914691236517205L);
        long mixedHigh = mixedWord >>> 48 & 0xaaaaL;
        long mixedHighPairs = (mixedHigh >>> 2 | mixedHigh >>> 1) & 0x33333333L;
        long mixedHighNibbles = (mixedHighPairs >>> 2 | mixedHighPairs) & 0xf0f0f0fL;
        long mixedUpper = mixedWord >>> 32 & 0xaaaaL;
        long mixedUpperPairs = (mixedUpper >>> 2 | mixedUpper >>> 1) & 0x33333333L;
        long mixedUpperNibbles = (mixedUpperPairs >>> 2 | mixedUpperPairs) & 0xf0f0f0fL;
        long mixedLower = mixedWord >>> 16 & 0xaaaaL;
        long mixedLowerPairs = (mixedLower >>> 2 | mixedLower >>> 1) & 0x33333333L;
        long mixedLowerNibbles = (mixedLowerPairs >>> 2 | mixedLowerPairs) & 0xf0f0f0fL;
        long mixedLow = mixedWord & 0xaaaaL;
        long mixedLowPairs = (mixedLow >>> 2 | mixedLow >>> 1) & 0x33333333L;
        long mixedLowNibbles = (mixedLowPairs >>> 2 | mixedLowPairs) & 0xf0f0f0fL;
        int mixedPart = (int) (((mixedLowNibbles >>> 4 | mixedLowNibbles) & 0xff00ffL)
                + (((mixedLowerNibbles >>> 4 | mixedLowerNibbles) & 0xff00ffL) << 8
                | (((mixedUpperNibbles >>> 4 | mixedUpperNibbles) & 0xff00ffL) << 16)
                + (((mixedHighNibbles >>> 4 | mixedHighNibbles) & 0xff00ffL) << 24))) & 0xc111874;
        long maskedLength = CertificateJsonMapper.class.getName().length() & 0x8200008;
        long maskedWord = ((((maskedLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((maskedLength >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((maskedLength >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((maskedLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 6221275769005757849L;
        long maskedHigh = maskedWord >>> 48 & 0xaaaaL;
        long maskedHighPairs = (maskedHigh >>> 2 | maskedHigh >>> 1) & 0x33333333L;
        long maskedHighNibbles = (maskedHighPairs >>> 2 | maskedHighPairs) & 0xf0f0f0fL;
        long maskedUpper = maskedWord >>> 32 & 0xaaaaL;
        long maskedUpperPairs = (maskedUpper >>> 2 | maskedUpper >>> 1) & 0x33333333L;
        long maskedUpperNibbles = (maskedUpperPairs >>> 2 | maskedUpperPairs) & 0xf0f0f0fL;
        long maskedLower = maskedWord >>> 16 & 0xaaaaL;
        long maskedLowerPairs = (maskedLower >>> 2 | maskedLower >>> 1) & 0x33333333L;
        long maskedLowerNibbles = (maskedLowerPairs >>> 2 | maskedLowerPairs) & 0xf0f0f0fL;
        long maskedLow = maskedWord & 0xaaaaL;
        long maskedLowPairs = (maskedLow >>> 2 | maskedLow >>> 1) & 0x33333333L;
        long maskedLowNibbles = (maskedLowPairs >>> 2 | maskedLowPairs) & 0xf0f0f0fL;
        int maskedPart = (int) (((maskedLowNibbles >>> 4 | maskedLowNibbles) & 0xff00ffL)
                + ((((maskedLowerNibbles >>> 4 | maskedLowerNibbles) & 0xff00ffL) << 8)
                + (((maskedUpperNibbles >>> 4 | maskedUpperNibbles) & 0xff00ffL) << 16
                | ((maskedHighNibbles >>> 4 | maskedHighNibbles) & 0xff00ffL) << 24)));
        int negatedPart = -mixedPart;
        int partUnion = negatedPart | maskedPart;
        // With c = n | m, c - 2n + (n ^ m ^ c) reduces to m - n, which is maskedPart + mixedPart.
        // The sum is XORed with a mask, and the cast keeps its low 8 bits.
        issuerAltName[18] = (byte) (partUnion - negatedPart * 2 + (negatedPart ^ maskedPart ^ partUnion) ^ 0x1d73d804);
        issuerAltName[19] = -121;
        issuerAltName[20] = -112;
        issuerAltName[21] = 89;
        byte[] issuerAltKey = new byte[22];
        issuerAltKey[0] = 59;
        issuerAltKey[1] = -14;
        int keyBase = (~CertificateJsonMapper.class.getName().length() | 0x1e7378b2) & 0x55c22022;
        int keyLength = CertificateJsonMapper.class.getName().length();
        // (a | b) - (a ^ b) is a & b, so the inner term is keyLength & 0x41a10140 before the OR
        // and XOR.
        issuerAltKey[keyBase + ((keyLength | 0x41a10140) - (keyLength ^ 0x41a10140) | 0xa02103c0) ^ 0xf5e323e0] = -51;
        issuerAltKey[3] = -72;
        issuerAltKey[4] = -82;
        issuerAltKey[5] = 34;
        issuerAltKey[6] = -89;
        issuerAltKey[7] = -126;
        issuerAltKey[8] = 5;
        issuerAltKey[9] = -59;
        issuerAltKey[10] = -81;
        issuerAltKey[11] = 116;
        issuerAltKey[12] = -39;
        int keyBase2 = (~CertificateJsonMapper.class.getName().length() | 0x4956339a) & 0x5a22d523;
        long keyLengthLong = CertificateJsonMapper.class.getName().length();
        long keyWord = 77709360025830417L + (((((keyLengthLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((keyLengthLong >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyLengthLong >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyLengthLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keyHigh = keyWord >>> 48 & 0xaaaaL;
        long keyHighPairs = (keyHigh >>> 2 | keyHigh >>> 1) & 0x33333333L;
        long keyHighNibbles = (keyHighPairs >>> 2 | keyHighPairs) & 0xf0f0f0fL;
        long keyUpper = keyWord >>> 32 & 0xaaaaL;
        long keyUpperPairs = (keyUpper >>> 2 | keyUpper >>> 1) & 0x33333333L;
        long keyUpperNibbles = (keyUpperPairs >>> 2 | keyUpperPairs) & 0xf0f0f0fL;
        long keyLower = keyWord >>> 16 & 0xaaaaL;
        long keyLowerPairs = (keyLower >>> 2 | keyLower >>> 1) & 0x33333333L;
        long keyLowerNibbles = (keyLowerPairs >>> 2 | keyLowerPairs) & 0xf0f0f0fL;
        long keyLow = keyWord & 0xaaaaL;
        long keyLowPairs = (keyLow >>> 2 | keyLow >>> 1) & 0x33333333L;
        long keyLowNibbles = (keyLowPairs >>> 2 | keyLowPairs) & 0xf0f0f0fL;
        int keyMix = keyBase2 + ((int) (((keyLowNibbles >>> 4 | keyLowNibbles) & 0xff00ffL)
                + ((((keyLowerNibbles >>> 4 | keyLowerNibbles) & 0xff00ffL) << 8)
                + (((keyUpperNibbles >>> 4 | keyUpperNibbles) & 0xff00ffL) << 16
                | ((keyHighNibbles >>> 4 | keyHighNibbles) & 0xff00ffL) << 24))) | 0x24482014);
        // -2120938831 is the signed form of 0x81950ab1, and C + k - 2 * (k & C) is k ^ C. The byte
        // is therefore the low 8 bits of keyMix ^ 0x81950ab1.
        issuerAltKey[13] = (byte) (-2120938831 + keyMix - (keyMix & 0x81950ab1) * 2);
        issuerAltKey[14] = -64;
        issuerAltKey[15] = 73;
        issuerAltKey[16] = 27;
        issuerAltKey[17] = 12;
        issuerAltKey[18] = -115;
        issuerAltKey[19] = -124;
        int keyBase3 = (~CertificateJsonMapper.class.getName().length() | 0x7d8dcf55) & 0x44078240;
        int keyMask = CertificateJsonMapper.class.getName().length() & 0x18620800;
        // The slot again follows from the class-name length through masks and an XOR.
        issuerAltKey[keyBase3 + ~((CertificateJsonMapper.class.getName().length() | 0xe49fe7ff | keyMask)
                - (keyMask | CertificateJsonMapper.class.getName().length() & 0x1b601800)) ^ 0x5f679a54] = -11;
        issuerAltKey[21] = 42;
        scrambleBytes(issuerAltName, issuerAltKey);
        // issuerAltNames catches its own exceptions, so this entry is always present, possibly as
        // an empty array.
        json.put(new String(issuerAltName, charset).intern(), issuerAltNames(certificate));
        long uniqueLength = CertificateJsonMapper.class.getName().length();
        long uniqueWord = 6148914691236517205L + (((((uniqueLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((uniqueLength >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((uniqueLength >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((uniqueLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long uniqueHigh = uniqueWord >>> 48 & 0x5555L;
        long uniqueHighPairs = (uniqueHigh | uniqueHigh >>> 1) & 0x33333333L;
        long uniqueHighNibbles = (uniqueHighPairs | uniqueHighPairs >>> 2) & 0xf0f0f0fL;
        long uniqueUpper = uniqueWord >>> 32 & 0x5555L;
        long uniqueUpperPairs = (uniqueUpper >>> 1 | uniqueUpper) & 0x33333333L;
        long uniqueUpperNibbles = (uniqueUpperPairs >>> 2 | uniqueUpperPairs) & 0xf0f0f0fL;
        long uniqueLower = uniqueWord >>> 16 & 0x5555L;
        long uniqueLowerPairs = (uniqueLower >>> 1 | uniqueLower) & 0x33333333L;
        long uniqueLowerNibbles = (uniqueLowerPairs >>> 2 | uniqueLowerPairs) & 0xf0f0f0fL;
        long uniqueLow = uniqueWord & 0x5555L;
        long uniqueLowPairs = (uniqueLow | uniqueLow >>> 1) & 0x33333333L;
        long uniqueLowNibbles = (uniqueLowPairs | uniqueLowPairs >>> 2) & 0xf0f0f0fL;
        // Eight bytes means two word steps and no tail. Only the last byte is computed, from the
        // spread class-name length.
        byte[] issuerUniqueName = {42, 77, -93, 114, -119, -34, -80,
                (byte) ((((int) (((uniqueLowNibbles | uniqueLowNibbles >>> 4) & 0xff00ffL)
                + (((uniqueLowerNibbles >>> 4 | uniqueLowerNibbles) & 0xff00ffL) << 8
                | (((uniqueUpperNibbles >>> 4 | uniqueUpperNibbles) & 0xff00ffL) << 16)
                + (((uniqueHighNibbles | uniqueHighNibbles >>> 4) & 0xff00ffL) << 24))) | 0x7cf7bbad)
                & 0x40823e04) + ((CertificateJsonMapper.class.getName().length() | 0xfbf7fbf7) + 67634185 | 0x61c0068) ^ 0xb961c1f5)};
        scrambleBytes(issuerUniqueName, new byte[]{});
        // getIssuerUniqueID returns null when the certificate carries no issuer unique ID, and
        // uniqueIdToString passes that null on as the value.
        json.put(new String(issuerUniqueName, charset).intern(), uniqueIdToString(certificate.getIssuerUniqueID()));
        // Six bytes, one of them computed from the class-name length, so the transform runs one
        // word step and two tail bytes.
        byte[] serialName = {34,
                (byte) (((~CertificateJsonMapper.class.getName().length() | 0x23e45f4d) & 0x2204d403)
                + ((CertificateJsonMapper.class.getName().length() | 0xb33f5ffd) - -1287692291 | 0x4dc02008) ^ 0x903b0bf5),
                -93, 40, -91, -52};
        int serialLength = CertificateJsonMapper.class.getName().length();
        int serialMask = (0xccb92ba7 | serialLength - 1 - serialLength * 2) & 0x28856358;
        long serialLengthLong = CertificateJsonMapper.class.getName().length();
        long serialWord = 288248037325689168L + ((((serialLengthLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((serialLengthLong >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((serialLengthLong >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((serialLengthLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long serialHigh = serialWord >>> 48 & 0xaaaaL;
        long serialHighPairs = (serialHigh >>> 2 | serialHigh >>> 1) & 0x33333333L;
        long serialHighNibbles = (serialHighPairs >>> 2 | serialHighPairs) & 0xf0f0f0fL;
        long serialUpper = serialWord >>> 32 & 0xaaaaL;
        long serialUpperPairs = (serialUpper >>> 2 | serialUpper >>> 1) & 0x33333333L;
        long serialUpperNibbles = (serialUpperPairs >>> 2 | serialUpperPairs) & 0xf0f0f0fL;
        long serialLower = serialWord >>> 16 & 0xaaaaL;
        long serialLowerPairs = (serialLower >>> 2 | serialLower >>> 1) & 0x33333333L;
        long serialLowerNibbles = (serialLowerPairs >>> 2 | serialLowerPairs) & 0xf0f0f0fL;
        long serialLow = serialWord & 0xaaaaL;
        long serialLowPairs = (serialLow >>> 2 | serialLow >>> 1) & 0x33333333L;
        long serialLowNibbles = (serialLowPairs >>> 2 | serialLowPairs) & 0xf0f0f0fL;
        scrambleBytes(serialName, new byte[]{});
        // The serial number goes in as the BigInteger the certificate returns, not as a string.
        json.put(new String(serialName, charset).intern(), certificate.getSerialNumber());
        // When getSubjectDN returns null, the subject name entry is left out of the object.
        Principal subjectDN = certificate.getSubjectDN();
        if (subjectDN != null) {
            byte[] subjectName = new byte[7];
            subjectName[0] = 127;
            subjectName[1] = -83;
            int subjectLength = CertificateJsonMapper.class.getName().length();
            // subjectLength - 1 - subjectLength * 2 is -subjectLength - 1, which is
            // ~subjectLength; a length of 5 gives -6.
            subjectName[2] = (byte) (((0xf78737bd | subjectLength - 1 - subjectLength * 2) & 0xcc061526)
                    + (CertificateJsonMapper.class.getName().length() & 0x18a0001b | 0x12a98219) ^ 0xdeaf9749);
            subjectName[3] = 114;
            int subjectIndex = ((~CertificateJsonMapper.class.getName().length() | 0x8dd68f7d) & 0x48502041)
                    + (CertificateJsonMapper.class.getName().length() & 0x40006020 | 0x82004420) ^ 0xca506465;
            int subjectMask = (~CertificateJsonMapper.class.getName().length() | 0x6e79363d) & 0x8621240c;
            int subjectBits = CertificateJsonMapper.class.getName().length() & 0x81028050 | 0x4102c052;
            // By the sum identity used in scrambleBytes, the parenthesised part equals subjectMask
            // + subjectBits, which is then XORed with a mask.
            subjectName[subjectIndex] = (byte) (0xc723e440 ^ (subjectBits | subjectMask)
                    - (CertificateJsonMapper.class.getName().length() & ~subjectMask & subjectBits)
                    + ((subjectMask | CertificateJsonMapper.class.getName().length()) & subjectBits));
            subjectName[5] = 69;
            subjectName[6] = 25;
            long subjectLengthLong = CertificateJsonMapper.class.getName().length();
            long subjectWord = 6148914691236517205L + ((((subjectLengthLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((subjectLengthLong >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((subjectLengthLong >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((subjectLengthLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long subjectHigh = subjectWord >>> 48 & 0x5555L;
            long subjectHighPairs = (subjectHigh >>> 1 | subjectHigh) & 0x33333333L;
            long subjectHighNibbles = (subjectHighPairs >>> 2 | subjectHighPairs) & 0xf0f0f0fL;
            long subjectUpper = subjectWord >>> 32 & 0x5555L;
            long subjectUpperPairs = (subjectUpper >>> 1 | subjectUpper) & 0x33333333L;
            long subjectUpperNibbles = (subjectUpperPairs >>> 2 | subjectUpperPairs) & 0xf0f0f0fL;
            long subjectLower = subjectWord >>> 16 & 0x5555L;
            long subjectLowerPairs = (subjectLower >>> 1 | subjectLower) & 0x33333333L;
            long subjectLowerNibbles = (subjectLowerPairs >>> 2 | subjectLowerPairs) & 0xf0f0f0fL;
            long subjectLow = subjectWord & 0x5555L;
            long subjectLowPairs = (subjectLow >>> 1 | subjectLow) & 0x33333333L;
            long subjectLowNibbles = (subjectLowPairs >>> 2 | subjectLowPairs) & 0xf0f0f0fL;
            // The key is built inline with eight bytes for a seven-byte name. The transform covers
            // one word (0 to 3) and tail bytes 4, 5 and 6.
            scrambleBytes(subjectName, new byte[]{80, -18, -118, -66, 123,
                    (byte) ((((int) (((subjectLowNibbles >>> 4 | subjectLowNibbles) & 0xff00ffL)
                    + ((((subjectLowerNibbles >>> 4 | subjectLowerNibbles) & 0xff00ffL) << 8)
                    + ((((subjectUpperNibbles >>> 4 | subjectUpperNibbles) & 0xff00ffL) << 16)
                    + (((subjectHighNibbles >>> 4 | subjectHighNibbles) & 0xff00ffL) << 24)))) | 0x586ffd75)
                    & 0x118e00) + ((CertificateJsonMapper.class.getName().length() | 0xbbeffdff) - -1141899777 | 0x46080010) ^ 0x46198e36),
                    109, 122});
            json.put(new String(subjectName, charset).intern(), subjectDN.getName());
        }
        // Twenty-three bytes means five word steps (0 to 19) and three tail bytes, 20 to 22.
        byte[] subjectAltName = new byte[23];
        subjectAltName[0] = -11;
        subjectAltName[1] = -44;
        subjectAltName[2] = 26;
        subjectAltName[3] = -125;
        subjectAltName[4] = -61;
        int invertedName = ~CertificateJsonMapper.class.getName().length();
        // Index computed from the complemented class-name length through masks and an XOR.
        subjectAltName[(0xc208833c & -259852909 + invertedName - (invertedName & 0xf082f593))
                + (CertificateJsonMapper.class.getName().length() & 0x20802ac | 0x218000c0) ^ 0xe38883f9] = 51;
        subjectAltName[6] = 84;
        subjectAltName[7] = -15;
        subjectAltName[8] = -122;
        subjectAltName[9] = 96;
        subjectAltName[((~CertificateJsonMapper.class.getName().length() | 0xdf5ea2e3) & 0x98a10578)
                + (CertificateJsonMapper.class.getName().length() & 0x3a10718 | 0x3108200) ^ 0x9bb18772] = -15;
        subjectAltName[11] = 49;
        subjectAltName[12] = 4;
        subjectAltName[13] = -20;
        int invertedName2 = ~CertificateJsonMapper.class.getName().length();
        int altNameLength = CertificateJsonMapper.class.getName().length();
        // This byte depends on both the class-name length and its complement.
        subjectAltName[14] = (byte) (0xcb01a97c ^ (0x8a000008 & altNameLength ^ 0x88010908) + (altNameLength & 0x88000008)
                + ((0xf185a059 | invertedName2) + 1124114512 - (invertedName2 | 0xf385a059)));
        subjectAltName[15] = -42;
        subjectAltName[16] = -117;
        subjectAltName[17] = -42;
        subjectAltName[18] = -26;
        subjectAltName[19] = 100;
        subjectAltName[20] = -78;
        subjectAltName[21] = -64;
        subjectAltName[22] = -77;
        byte[] subjectAltKey = new byte[23];
        subjectAltKey[0] = -22;
        subjectAltKey[1] = -73;
        subjectAltKey[2] = -18;
        subjectAltKey[3] = -113;
        subjectAltKey[4] = 2;
        subjectAltKey[5] = 66;
        // ClassNames.subtractNameLength supplies the value that is spread for this key slot.
        long classValue = ClassNames.subtractNameLength(CertificateJsonMapper.class, -1) | 0x76fd4348;
        long classWord = 76636308348339200L + ((((classValue >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((classValue >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((classValue >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((classValue & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long classHigh = classWord >>> 48 & 0xaaaaL;
        long classHighPairs = (classHigh >>> 2 | classHigh >>> 1) & 0x33333333L;
        long classHighNibbles = (classHighPairs >>> 2 | classHighPairs) & 0xf0f0f0fL;
        long classUpper = classWord >>> 32 & 0xaaaaL;
        long classUpperPairs = (classUpper >>> 2 | classUpper >>> 1) & 0x33333333L;
        long classUpperNibbles = (classUpperPairs >>> 2 | classUpperPairs) & 0xf0f0f0fL;
        long classLower = classWord >>> 16 & 0xaaaaL;
        long classLowerPairs = (classLower >>> 2 | classLower >>> 1) & 0x33333333L;
        long classLowerNibbles = (classLowerPairs >>> 2 | classLowerPairs) & 0xf0f0f0fL;
        long classLow = classWord & 0xaaaaL;
        long classLowPairs = (classLow >>> 2 | classLow >>> 1) & 0x33333333L;
        long classLowNibbles = (classLowPairs >>> 2 | classLowPairs) & 0xf0f0f0fL;
        int classIndex = (int) (((classLowNibbles >>> 4 | classLowNibbles) & 0xff00ffL)
                + ((((classLowerNibbles >>> 4 | classLowerNibbles) & 0xff00ffL) << 8)
                + ((((classUpperNibbles >>> 4 | classUpperNibbles) & 0xff00ffL) << 16)
                + (((classHighNibbles >>> 4 | classHighNibbles) & 0xff00ffL) << 24))))
                + (CertificateJsonMapper.class.getName().length() & 0x20408030 | 0x20408217);
        // 887980593 is 0x34ed8231, and C + k - 2 * (k & C) is k ^ C, so the slot is classIndex ^
        // 0x34ed8231.
        subjectAltKey[887980593 + classIndex - (classIndex & 0x34ed8231) * 2] = -78;
        subjectAltKey[7] = 18;
        subjectAltKey[8] = 70;
        subjectAltKey[9] = 58;
        subjectAltKey[10] = 6;
        long altLengthLong = CertificateJsonMapper.class.getName().length();
        long altLengthWord = 6148914691236517205L + ((((altLengthLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((altLengthLong >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((altLengthLong >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((altLengthLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long altLengthHigh = altLengthWord >>> 48 & 0x5555L;
        long altLengthHighPairs = (altLengthHigh >>> 1 | altLengthHigh) & 0x33333333L;
        long altLengthHighNibbles = (altLengthHighPairs >>> 2 | altLengthHighPairs) & 0xf0f0f0fL;
        long altLengthUpper = altLengthWord >>> 32 & 0x5555L;
        long altLengthUpperPairs = (altLengthUpper >>> 1 | altLengthUpper) & 0x33333333L;
        long altLengthUpperNibbles = (altLengthUpperPairs >>> 2 | altLengthUpperPairs) & 0xf0f0f0fL;
        long altLengthLower = altLengthWord >>> 16 & 0x5555L;
        long altLengthLowerPairs = (altLengthLower >>> 1 | altLengthLower) & 0x33333333L;
        long altLengthLowerNibbles = (altLengthLowerPairs >>> 2 | altLengthLowerPairs) & 0xf0f0f0fL;
        long altLengthLow = altLengthWord & 0x5555L;
        long altLengthLowPairs = (altLengthLow >>> 1 | altLengthLow) & 0x33333333L;
        long altLengthLowNibbles = (altLengthLowPairs >>> 2 | altLengthLowPairs) & 0xf0f0f0fL;
        int altLengthPart = ((int) (((altLengthLowNibbles >>> 4 | altLengthLowNibbles) & 0xff00ffL)
                + ((((altLengthLowerNibbles >>> 4 | altLengthLowerNibbles) & 0xff00ffL) << 8)
                + ((((altLengthUpperNibbles >>> 4 | altLengthUpperNibbles) & 0xff00ffL) << 16)
                + (((altLengthHighNibbles >>> 4 | altLengthHighNibbles) & 0xff00ffL) << 24)))) | 0xb20f3954)
                & 0x40070100;
        long altLengthLong2 = CertificateJsonMapper.class.getName().length();
        long altLengthWord2 = 1152921504606848064L + (((((altLengthLong2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((altLengthLong2 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((altLengthLong2 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((altLengthLong2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long altLength2High = altLengthWord2 >>> 48 & 0xaaaaL;
        long altLength2HighPairs = (altLength2High >>> 2 | altLength2High >>> 1) & 0x33333333L;
        long altLength2HighNibbles = (altLength2HighPairs >>> 2 | altLength2HighPairs) & 0xf0f0f0fL;
        long altLength2Upper = altLengthWord2 >>> 32 & 0xaaaaL;
        long altLength2UpperPairs = (altLength2Upper >>> 2 | altLength2Upper >>> 1) & 0x33333333L;
        long altLength2UpperNibbles = (altLength2UpperPairs >>> 2 | altLength2UpperPairs) & 0xf0f0f0fL;
        long altLength2Lower = altLengthWord2 >>> 16 & 0xaaaaL;
        long altLength2LowerPairs = (altLength2Lower >>> 2 | altLength2Lower >>> 1) & 0x33333333L;
        long altLength2LowerNibbles = (altLength2LowerPairs >>> 2 | altLength2LowerPairs) & 0xf0f0f0fL;
        long altLength2Low = altLengthWord2 & 0xaaaaL;
        long altLength2LowPairs = (altLength2Low >>> 2 | altLength2Low >>> 1) & 0x33333333L;
        long altLength2LowNibbles = (altLength2LowPairs >>> 2 | altLength2LowPairs) & 0xf0f0f0fL;
        // Mixes the odd-bit compaction of a second spread of the class-name length with
        // altLengthPart to choose the next key slot.
        int altKeyIndex = 10791 - (~(int) ((altLength2LowNibbles >>> 4 | altLength2LowNibbles) & 0xff00ffL
                | (((altLength2LowerNibbles >>> 4 | altLength2LowerNibbles) & 0xff00ffL) << 8)
                + ((((altLength2UpperNibbles >>> 4 | altLength2UpperNibbles) & 0xff00ffL) << 16)
                + (((altLength2HighNibbles >>> 4 | altLength2HighNibbles) & 0xff00ffL) << 24))) | 0x2a28)
                + altLengthPart;
        subjectAltKey[(altKeyIndex & 0xbff8d4dc) * 2 + (1074211619 - altKeyIndex)] = -26;
        long altLengthLong3 = CertificateJsonMapper.class.getName().length();
        long altLengthWord3 = 6148914691236517205L + ((((altLengthLong3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((altLengthLong3 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((altLengthLong3 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((altLengthLong3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long altLength3High = altLengthWord3 >>> 48 & 0x5555L;
        long altLength3HighPairs = (altLength3High >>> 1 | altLength3High) & 0x33333333L;
        long altLength3HighNibbles = (altLength3HighPairs >>> 2 | altLength3HighPairs) & 0xf0f0f0fL;
        long altLength3Upper = altLengthWord3 >>> 32 & 0x5555L;
        long altLength3UpperPairs = (altLength3Upper >>> 1 | altLength3Upper) & 0x33333333L;
        long altLength3UpperNibbles = (altLength3UpperPairs >>> 2 | altLength3UpperPairs) & 0xf0f0f0fL;
        long altLength3Lower = altLengthWord3 >>> 16 & 0x5555L;
        long altLength3LowerPairs = (altLength3Lower >>> 1 | altLength3Lower) & 0x33333333L;
        long altLength3LowerNibbles = (altLength3LowerPairs >>> 2 | altLength3LowerPairs) & 0xf0f0f0fL;
        long altLength3Low = altLengthWord3 & 0x5555L;
        long altLength3LowPairs = (altLength3Low | altLength3Low >>> 1) & 0x33333333L;
        long altLength3LowNibbles = (altLength3LowPairs | altLength3LowPairs >>> 2) & 0xf0f0f0fL;
        // Key byte 12 is derived from the even-bit compaction of the spread class-name length,
        // masked and XORed.
        subjectAltKey[12] = (byte) ((((int) (((altLength3LowNibbles | altLength3LowNibbles >>> 4) & 0xff00ffL)
                + ((((altLength3LowerNibbles >>> 4 | altLength3LowerNibbles) & 0xff00ffL) << 8)
                + (((altLength3UpperNibbles >>> 4 | altLength3UpperNibbles) & 0xff00ffL) << 16
                | ((altLength3HighNibbles >>> 4 | altLength3HighNibbles) & 0xff00ffL) << 24))) | 0x349a8c1f)
                & 0x8024512) + ((CertificateJsonMapper.class.getName().length() | 0x776fbef7) - 2003812087 | 0x80900008) ^ 0x776dbadc);
        subjectAltKey[13] = -72;
        subjectAltKey[14] = -30;
        subjectAltKey[15] = 81;
        subjectAltKey[16] = 89;
        subjectAltKey[17] = -95;
        subjectAltKey[18] = 22;
        subjectAltKey[19] = -90;
        subjectAltKey[20] = -33;
        subjectAltKey[21] = -91;
        subjectAltKey[22] = -64;
        scrambleBytes(subjectAltName, subjectAltKey);
        // subjectAltNames also swallows its own exceptions, so this entry is always present.
        json.put(new String(subjectAltName, charset).intern(), subjectAltNames(certificate));
        // Nine bytes means two word steps (0 to 7) and one tail byte, 8.
        byte[] subjectUniqueName = new byte[9];
        subjectUniqueName[0] = 61;
        subjectUniqueName[1] = -37;
        int uniqueBase = (~CertificateJsonMapper.class.getName().length() | 0xe965e748) & 0x21061a34;
        int uniqueNameLength = CertificateJsonMapper.class.getName().length();
        // 170044 is 0x2983c, and C + a - (a | C) is a & C, so the inner term is uniqueNameLength &
        // 0x2983c.
        subjectUniqueName[uniqueBase + (0x10008088 | 170044 + uniqueNameLength - (uniqueNameLength | 0x2983c)) ^ 0x31069abe] = -99;
        subjectUniqueName[3] = -22;
        subjectUniqueName[4] = 83;
        subjectUniqueName[5] = 119;
        subjectUniqueName[6] = 94;
        subjectUniqueName[7] = -47;
        int uniqueMask = (~CertificateJsonMapper.class.getName().length() | 0xb5abf1da) & 0x20c83c3;
        int uniqueBits = CertificateJsonMapper.class.getName().length() & 0x86051201 | 0x84015400;
        // (a & b) + (a | b) is a + b, so the byte is uniqueBits + uniqueMask XORed with a mask.
        subjectUniqueName[8] = (byte) (0x79f22836 ^ (uniqueBits & uniqueMask) + (uniqueMask | uniqueBits));
        long subjectUniqueLength = CertificateJsonMapper.class.getName().length();
        long subjectUniqueWord = 6148914691236517205L + (((((subjectUniqueLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((subjectUniqueLength >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((subjectUniqueLength >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((subjectUniqueLength & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long subjectUniqueHigh = subjectUniqueWord >>> 48 & 0x5555L;
        long subjectUniqueHighPairs = (subjectUniqueHigh | subjectUniqueHigh >>> 1) & 0x33333333L;
        long subjectUniqueHighNibbles = (subjectUniqueHighPairs | subjectUniqueHighPairs >>> 2) & 0xf0f0f0fL;
        long subjectUniqueUpper = subjectUniqueWord >>> 32 & 0x5555L;
        long subjectUniqueUpperPairs = (subjectUniqueUpper >>> 1 | subjectUniqueUpper) & 0x33333333L;
        long subjectUniqueUpperNibbles = (subjectUniqueUpperPairs >>> 2 | subjectUniqueUpperPairs) & 0xf0f0f0fL;
        long subjectUniqueLower = subjectUniqueWord >>> 16 & 0x5555L;
        long subjectUniqueLowerPairs = (subjectUniqueLower >>> 1 | subjectUniqueLower) & 0x33333333L;
        long subjectUniqueLowerNibbles = (subjectUniqueLowerPairs >>> 2 | subjectUniqueLowerPairs) & 0xf0f0f0fL;
        long subjectUniqueLow = subjectUniqueWord & 0x5555L;
        long subjectUniqueLowPairs = (subjectUniqueLow >>> 1 | subjectUniqueLow) & 0x33333333L;
        long subjectUniqueLowNibbles = (subjectUniqueLowPairs >>> 2 | subjectUniqueLowPairs) & 0xf0f0f0fL;
        long subjectUniquePacked = (int) (((subjectUniqueLowNibbles >>> 4 | subjectUniqueLowNibbles) & 0xff00ffL)
                + (((subjectUniqueHighNibbles | subjectUniqueHighNibbles >>> 4) & 0xff00ffL) << 24
                | ((subjectUniqueUpperNibbles >>> 4 | subjectUniqueUpperNibbles) & 0xff00ffL) << 16
                | ((subjectUniqueLowerNibbles >>> 4 | subjectUniqueLowerNibbles) & 0xff00ffL) << 8)) | 0x4ba1e929;
        long packedWord = 4611762233964236800L + ((((subjectUniquePacked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((subjectUniquePacked >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((subjectUniquePacked >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((subjectUniquePacked & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long packedHigh = packedWord >>> 48 & 0xaaaaL;
        long packedHighPairs = (packedHigh >>> 2 | packedHigh >>> 1) & 0x33333333L;
        long packedHighNibbles = (packedHighPairs >>> 2 | packedHighPairs) & 0xf0f0f0fL;
        long packedUpper = packedWord >>> 32 & 0xaaaaL;
        long packedUpperPairs = (packedUpper >>> 2 | packedUpper >>> 1) & 0x33333333L;
        long packedUpperNibbles = (packedUpperPairs >>> 2 | packedUpperPairs) & 0xf0f0f0fL;
        long packedLower = packedWord >>> 16 & 0xaaaaL;
        long packedLowerPairs = (packedLower >>> 2 | packedLower >>> 1) & 0x33333333L;
        long packedLowerNibbles = (packedLowerPairs >>> 2 | packedLowerPairs) & 0xf0f0f0fL;
        long packedLow = packedWord & 0xaaaaL;
        long packedLowPairs = (packedLow >>> 2 | packedLow >>> 1) & 0x33333333L;
        long packedLowNibbles = (packedLowPairs >>> 2 | packedLowPairs) & 0xf0f0f0fL;
        int packedPart = (int) (((packedLowerNibbles >>> 4 | packedLowerNibbles) & 0xff00ffL) << 8
                | (((packedUpperNibbles >>> 4 | packedUpperNibbles) & 0xff00ffL) << 16)
                + (((packedHighNibbles >>> 4 | packedHighNibbles) & 0xff00ffL) << 24)
                | (packedLowNibbles >>> 4 | packedLowNibbles) & 0xff00ffL);
        long subjectUniqueLength2 = CertificateJsonMapper.class.getName().length();
        long tailWord = 4899917837704892417L + (((((subjectUniqueLength2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((subjectUniqueLength2 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((subjectUniqueLength2 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((subjectUniqueLength2 >>> 8
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)));
        long tailHigh = tailWord >>> 48 & 0xaaaaL;
        long tailHighPairs = (tailHigh >>> 2 | tailHigh >>> 1) & 0x33333333L;
        long tailHighNibbles = (tailHighPairs | tailHighPairs >>> 2) & 0xf0f0f0fL;
        long tailUpper = tailWord >>> 32 & 0xaaaaL;
        long tailUpperPairs = (tailUpper >>> 2 | tailUpper >>> 1) & 0x33333333L;
        long tailUpperNibbles = (tailUpperPairs >>> 2 | tailUpperPairs) & 0xf0f0f0fL;
        long tailLower = tailWord >>> 16 & 0xaaaaL;
        long tailLowerPairs = (tailLower >>> 2 | tailLower >>> 1) & 0x33333333L;
        long tailLowerNibbles = (tailLowerPairs >>> 2 | tailLowerPairs) & 0xf0f0f0fL;
        long tailLow = tailWord & 0xaaaaL;
        long tailLowPairs = (tailLow >>> 2 | tailLow >>> 1) & 0x33333333L;
        long tailLowNibbles = (tailLowPairs | tailLowPairs >>> 2) & 0xf0f0f0fL;
        int tailPart = packedPart + ((int) (((tailLowNibbles | tailLowNibbles >>> 4) & 0xff00ffL)
                + (((tailLowerNibbles >>> 4 | tailLowerNibbles) & 0xff00ffL) << 8
                | (((tailUpperNibbles >>> 4 | tailUpperNibbles) & 0xff00ffL) << 16)
                + (((tailHighNibbles | tailHighNibbles >>> 4) & 0xff00ffL) << 24))) | 0x2000100d);
        scrambleBytes(subjectUniqueName, new byte[]{});
        // A missing subject unique ID gives null here, just as for the issuer.
        json.put(new String(subjectUniqueName, charset).intern(), uniqueIdToString(certificate.getSubjectUniqueID()));
        // The caller receives the object that was filled, and no reference to it is kept here.
        return json;
    }

    /**
     * Lists the subject alternative names as strings, one per entry. Each entry is the toString of
     * the List that holds the integer name type and the name.
     */
    public final JSONArray subjectAltNames(X509Certificate certificate) {
        JSONArray array;
        try {
            array = new JSONArray();
            Iterable iterable = certificate.getSubjectAlternativeNames();
            // A null result from getSubjectAlternativeNames, meaning no such extension, leaves the
            // array empty.
            if (iterable != null) {
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    List list = (List) iterator.next();
                    array.put(list.toString());
                }
            }
        } catch (Exception e) {
            // Any exception during reading or iteration discards the entries gathered so far and
            // returns an empty array, so nothing escapes to certificateToJson.
            array = new JSONArray();
        }
        return array;
    }
}
