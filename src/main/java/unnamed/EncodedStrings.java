/*
 * Three nested classes each rebuild one fixed string on demand: toString fills a byte array from
 * literals and values computed from the class name length, hands it with a key array to that
 * class's static decode, which rewrites the array in place, and then turns the UTF-8 bytes into an
 * interned string. decode runs a loop driven by one int state: every pass turns the state into a
 * switch key, and the selected step does its work and stores the next state. The steps set up the
 * working references, combine the data four bytes at a time with the key, treat the one to three
 * bytes left after the last whole word from the end of the array, and finally return. buffer and
 * keyBytes are null until the setup step has run, so every other step depends on it running first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Declares no methods; the nested classes use it only as a common type and do all their work in
 * decode and toString.
 */
public interface EncodedStrings {
    final class SecondStringDecoder implements EncodedStrings {
        /**
         * The class has no other fields, so this shared instance carries no state and toString
         * rebuilds the string on every call.
         */
        public static final SecondStringDecoder INSTANCE = new SecondStringDecoder();

        // Decodes data in place with key, word by word and then the trailing bytes; key may be modified too.
        // The control flow is flattened into a state machine.
        public static void decode(byte[] data, byte[] key) {
            // The setup step copies this reference into buffer, and every later step reads and
            // writes through buffer, so all changes land in the caller's array.
            byte[] input = data;
            byte[] keyBytes = null;
            // tailCount starts as length % 4 and then counts down, tailIndex is the distance of
            // the current tail byte from the end of the array, and wordOffset moves forward by 4
            // over the whole words.
            int tailIndex = 0;
            int wordOffset = 0;
            int tailCount = 0;
            // Starting state; the dispatch arithmetic below turns it into the key of the first
            // step, so changing it changes which step runs first.
            int state = -894652659;
            byte[] buffer = null;
            while (true) {
                // Uses the identity (x&y)*(x|y) + (x&~y)*(~x&y) = x*y with y = 0x1000000, so
                // stateHigh is state << 24.
                int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int stateShifted = state >>> 8;
                // a + b - (a & b) equals a | b, and the two parts share no bits, so mixed is state
                // rotated right by 8.
                int mixed = stateShifted + stateHigh - (stateShifted & stateHigh);
                // (x ^ c) + (x & c) * 2 equals x + c, so selector is mixed plus a constant,
                // wrapping on overflow.
                int selector = (mixed ^ 0x56e7650f) + (mixed & 0x56e7650f) * 2;
                // Both values are preset on every pass: a case that continues without storing a
                // state moves on to 1298988808, and fallback is the state the setup and word steps
                // choose when no whole word is left.
                int fallback = 145880015;
                state = 1298988808;
                int flag = 1;
                // Case labels must equal what this arithmetic yields for the stored state values,
                // so changing any state constant or mixing constant means recomputing the labels.
                switch (selector - 1434379843 + (~selector & 0x557ee643) * 2) {
                    case -1970406716:
                        {
                            int length = buffer.length;
                            int negIndex = 0 - tailIndex;
                            int notNegIndex = ~negIndex;
                            // (x | y) - (c & ~y & x) + ((y | c) & x) equals x + y, so position is
                            // length - tailIndex; for length 7 and tailIndex 3 it is 4.
                            int position = (length | negIndex) - (0x23ed3929 & notNegIndex & length)
                                    + ((negIndex | 0x23ed3929) & length);
                            byte current = keyBytes[position];
                            int bufferLength = buffer.length;
                            // (x ^ ~y) + (x | y) * 2 + 1 also equals x + y, so this reads the same
                            // index, length - tailIndex.
                            byte previous = keyBytes[(bufferLength ^ notNegIndex) + (negIndex | bufferLength) * 2 + 1];
                            int negCurrent = 0 - (byte) current;
                            // 2 * (p & ~n) - (p ^ n) equals p - n, and n is -current, so the
                            // stored byte is previous + current truncated to a byte.
                            keyBytes[position] = (byte) ((byte) (2 * (byte) (previous & ~negCurrent))
                                    - (byte) (previous ^ negCurrent));
                            // The same state value that the tail-check step always stores.
                            state = -34715366;
                            continue;
                        }
                    case -1882653318:
                        {
                            // wordOffset is a multiple of 4, so wordOffset | 0xfffffffc is -4 and
                            // index3 is wordOffset + 3; for offset 4 it is 4 - 1 + 4 = 7.
                            int index3 = wordOffset - 1 - (wordOffset | 0xfffffffc);
                            byte keyHigh = (byte) keyBytes[index3];
                            // The multiplication identity again makes keyTop keyHigh << 24; the
                            // sign bits of the byte are shifted out.
                            int keyTop = (keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                                    + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                            // -1 - wordOffset has its two low bits set, so the OR with 0xfffffffd
                            // gives -1 and index2 is wordOffset + 2.
                            int index2 = wordOffset + 3 + (-1 - wordOffset | 0xfffffffd);
                            int keyByte2 = keyBytes[index2] & 0xff;
                            // keyByte2 is at most 0xff, so ~keyByte2 & 0x10000 is 0x10000 and
                            // keyThird is keyByte2 << 16; the same pattern with 0x100 puts the
                            // second byte at bits 8 to 15.
                            int keyThird = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = ~((~keyThird | 0x45bca602 | keyTop) - (keyThird & 0x45bca602 | keyTop));
                            int index1 = MaskedSum.compute(0x29123d34 & wordOffset, wordOffset, 1, 0x29123d35 & wordOffset);
                            int keyByte1 = keyBytes[index1] & 0xff;
                            // (~a & b) + a equals a | b, so the second key byte is OR-ed into bits
                            // 8 to 15.
                            int keyUpperThree = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                            // x - 1 - (~y | x) equals x | y, so keyWord is the little-endian word
                            // keyBytes[wordOffset] to keyBytes[wordOffset + 3].
                            int keyWord = keyUpperThree - 1 - (~(keyBytes[wordOffset] & 0xff) | keyUpperThree);
                            byte dataHigh = (byte) buffer[index3];
                            int dataTop = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                                    + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                            int dataByte2 = buffer[index2] & 0xff;
                            int dataThird = dataByte2 * (~dataByte2 & 0x10000);
                            int dataUpper = ~((dataTop | (~dataThird | 0xe56f6087)) - (dataThird & 0xe56f6087 | dataTop));
                            int dataByte1 = buffer[index1] & 0xff;
                            int dataSecond = dataByte1 * (~dataByte1 & 0x100);
                            int dataByte0 = buffer[wordOffset] & 0xff;
                            // (a & ~b) + b equals a | b, so dataWord is the little-endian word
                            // read from the same four buffer positions.
                            int dataWord = (dataSecond + dataUpper - (dataSecond & dataUpper) & ~dataByte0) + dataByte0;
                            double keyWordValue = keyWord;
                            // Every comparison with NaN is false, so the ternary yields 1, 1 >>>
                            // 31 is 0, and shiftedKey always equals keyWord.
                            int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1
                                    : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                            // a + b - (a & b) * 2 equals a ^ b.
                            int mixedWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                            int result = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
                            // Written back little-endian, lowest byte at wordOffset, so the word
                            // is stored in the same byte order it was read.
                            buffer[wordOffset] = (byte) result;
                            buffer[index1] = (byte) (result >>> 8);
                            buffer[index2] = (byte) (result >>> 16);
                            buffer[index3] = (byte) (result >>> 24);
                            // (x ^ 4) + (x & 4) * 2 equals x + 4.
                            wordOffset = (wordOffset ^ 4) + (wordOffset & 4) * 2;
                            int length = buffer.length;
                            int negRemainder = 0 - buffer.length % 4;
                            long offsetValue = wordOffset;
                            // limit is length + negRemainder, that is length - length % 4, the end
                            // of the last whole word; for length 7 it is 4, so only the word at
                            // offset 0 is processed.
                            long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                            // The comparison gives -1 only when wordOffset < limit, and >>> 31 & 1
                            // keeps just that sign bit.
                            int below = (offsetValue < limit ? -1 : offsetValue == limit ? 0 : 1) >>> 31 & 1;
                            if (below != 0) {
                                fallback = 196573321;
                            }
                            if (below != 0) {
                                // The same state the setup step stores when the array holds a
                                // whole word, so the word step repeats until limit is reached.
                                state = -826922365;
                                continue;
                            }
                            // fallback is still 145880015 here, the state setup uses when there
                            // are no whole words.
                            state = fallback;
                            continue;
                        }
                    // The only way out of the loop.
                    case -625567707:
                        return;
                    case 172635213:
                        {
                            int length = buffer.length;
                            int negCount = 0 - tailCount;
                            // (x ^ y) + (x & y) * 2 equals x + y, so this reads the key byte at
                            // length - tailCount.
                            double lastKey = (byte) keyBytes[(length ^ negCount) + (length & negCount) * 2];
                            // The NaN comparisons yield 1, which is never <= -1, so flag stays 1
                            // and the next state is always -34715366.
                            if ((lastKey < Double.NaN ? -1 : lastKey == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                state = -34715366;
                            } else {
                                state = 196573321;
                            }
                            // The tail steps use tailIndex to find their byte, and the tail-XOR
                            // step derives the next tailCount from it.
                            tailIndex = tailCount;
                            continue;
                        }
                    case 614184219:
                        {
                            int length = buffer.length;
                            int negIndex = 0 - tailIndex;
                            int lengthMask = LengthOffset.compute(negIndex, -4, 1, length);
                            int bufferLength = buffer.length;
                            // (x ^ y) + (x & y) * 2 equals x + y, so current is the byte at length
                            // - tailIndex.
                            byte current = buffer[(bufferLength ^ negIndex) + (bufferLength & negIndex) * 2];
                            int sameLength = buffer.length;
                            int index = 0 - negIndex;
                            // (~i & L) * 2 - (L ^ i) equals L - i, the same position in the key.
                            byte keyByte = keyBytes[(~index & sameLength) * 2 - (sameLength ^ index)];
                            // (k + c) - (k & c) * 2 equals k ^ c, so the stored byte is the data
                            // byte XOR the key byte.
                            buffer[IndexOffset.compute(0, length & 2 | lengthMask, negIndex * 3, 1)] =
                                    (byte) ((byte) ((byte) keyByte + (byte) current)
                                            - (byte) ((byte) (keyByte & current) * 2));
                            // The two constants add up to 0xffffffff, and (A | t) + (~A | t)
                            // equals t - 1, so tailIndex 3 gives tailCount 2.
                            tailCount = (0xebda5001 | tailIndex) + (0x1425affe | tailIndex);
                            long indexValue = tailIndex;
                            // tailIndex 1 means the last byte of the array was just handled; for
                            // length 7 the tail bytes 4, 5 and 6 are taken with tailIndex 3, 2 and
                            // 1.
                            int lessThanTwo = (indexValue < 2L ? -1 : indexValue == 2L ? 0 : 1) >>> 31 & 1;
                            if (lessThanTwo != 0) {
                                state = 196573321;
                            }
                            if (lessThanTwo != 0) {
                                // break goes to the assignment after the switch, which replaces
                                // the state stored just above; continue keeps the preset
                                // 1298988808.
                                break;
                            }
                            continue;
                        }
                    case 835516413:
                        {
                            int length = data.length;
                            // The double negation leaves data.length % 4, which is never negative.
                            int remainder = 0 - (0 - data.length % 4);
                            // (x ^ y) - (~x & y) * 2 equals x - y, so this is length - length % 4;
                            // it is 0 for fewer than 4 bytes, e.g. length 3, which sends the loop
                            // to fallback instead of the word step.
                            if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                fallback = 196573321;
                            }
                            if (flag != 0) {
                                state = -826922365;
                            } else {
                                state = fallback;
                            }
                            // These assignments make buffer and keyBytes usable by the later
                            // steps; wordOffset starts the word walk at index 0.
                            keyBytes = key;
                            buffer = input;
                            wordOffset = 0;
                            continue;
                        }
                    case 1888416065:
                        {
                            // For length 7 this is 3; for a multiple of 4 it is 0 and there are no
                            // tail bytes.
                            tailCount = buffer.length % 4;
                            long countValue = tailCount;
                            int lessThanOne = (countValue < 1L ? -1 : countValue == 1L ? 0 : 1) >>> 31 & 1;
                            if (lessThanOne != 0) {
                                state = 196573321;
                            }
                            if (lessThanOne != 0) {
                                // With no tail bytes the step breaks to the post-switch state;
                                // otherwise it continues with the preset 1298988808.
                                break;
                            }
                            continue;
                        }
                    default:
                        // Any key matching no case moves to 196573321.
                        state = 196573321;
                        continue;
                }
                // Reached only by a break, and it overrides whatever state the case stored.
                state = -518432968;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SecondStringDecoder)) {
                return false;
            }
            // The answer depends only on bit 0 of arithmetic on the class name length, so it is
            // the same for every pair of distinct instances of this class.
            return ((0x7beaa42 ^ ((~SecondStringDecoder.class.getName().length() | 0x7a82d346) & 0x584a243)
                    + (SecondStringDecoder.class.getName().length() & 0x73c2001 | 0x23a0800)) & 1) != 0;
        }

        @Override
        public int hashCode() {
            // Constant for every instance, so instances that compare equal always share a hash
            // code.
            return -1229966159;
        }

        // Builds the encoded bytes and key, then decodes them into the string.
        @Override
        public String toString() {
            // Six slots are set from literals and one more through a computed index below.
            byte[] encoded = new byte[7];
            encoded[0] = 109;
            encoded[1] = 112;
            encoded[2] = -47;
            encoded[3] = 43;
            encoded[4] = -104;
            encoded[5] = 33;
            // The missing byte's index and value come from bit-spreading arithmetic on the class name length.
            int indexMask = (~SecondStringDecoder.class.getName().length() | 0x283e4214) & 0x60141886;
            long indexSeed = SecondStringDecoder.class.getName().length() & 0x40005882;
            // Multiplying a byte by 72340172838076673 copies it into all eight byte lanes, the
            // mask keeps one bit per lane, and the second multiply with >>> 49 gathers them so
            // that & 0x5555 leaves the byte's bits on the even positions of a 16-bit lane; the
            // four seed bytes become lanes at shifts 48, 32, 16 and 0.
            long indexSpread = ((((indexSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((indexSeed >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                    | ((((indexSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((indexSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L))
                    + 6148914696873661782L;
            // Each 16-bit lane is masked to its odd positions with 0xaaaa, and the pair and nibble
            // folds below pack the selected bits back together, one byte per lane.
            long indexHigh = indexSpread >>> 48 & 0xaaaaL;
            long indexHighPairs = (indexHigh >>> 2 | indexHigh >>> 1) & 0x33333333L;
            long indexHighNibbles = (indexHighPairs >>> 2 | indexHighPairs) & 0xf0f0f0fL;
            long indexUpper = indexSpread >>> 32 & 0xaaaaL;
            long indexUpperPairs = (indexUpper >>> 2 | indexUpper >>> 1) & 0x33333333L;
            long indexUpperNibbles = (indexUpperPairs >>> 2 | indexUpperPairs) & 0xf0f0f0fL;
            long indexLower = indexSpread >>> 16 & 0xaaaaL;
            long indexLowerPairs = (indexLower >>> 2 | indexLower >>> 1) & 0x33333333L;
            long indexLowerNibbles = (indexLowerPairs >>> 2 | indexLowerPairs) & 0xf0f0f0fL;
            long indexLow = indexSpread & 0xaaaaL;
            long indexLowPairs = (indexLow >>> 2 | indexLow >>> 1) & 0x33333333L;
            long indexLowNibbles = (indexLowPairs >>> 2 | indexLowPairs) & 0xf0f0f0fL;
            // The four packed lanes are put back at bits 0, 8, 16 and 24; the result must fall in
            // 0 to 6 or the store throws ArrayIndexOutOfBoundsException.
            int index = indexMask + (int) ((indexLowNibbles >>> 4 | indexLowNibbles) & 0xff00ffL
                    | (((indexLowerNibbles >>> 4 | indexLowerNibbles) & 0xff00ffL) << 8
                    | (((indexUpperNibbles >>> 4 | indexUpperNibbles) & 0xff00ffL) << 16)
                    + (((indexHighNibbles >>> 4 | indexHighNibbles) & 0xff00ffL) << 24))) ^ 0x6015d881;
            int valueMask = (ClassNames.adjustedNameLength(SecondStringDecoder.class, -1) | 0xf2f7537b) & 0x82cc101;
            // Like indexSeed, this depends only on the class name length, so renaming or moving
            // the class changes the value stored and the index it lands on.
            long valueSeed = (SecondStringDecoder.class.getName().length() | 0xf3b76ffb) + 206082053;
            long valueSpread = ((((valueSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((valueSeed >>> 16 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                    | ((((valueSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((valueSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L)))
                    + 6441666259218421093L;
            long valueHigh = valueSpread >>> 48 & 0xaaaaL;
            long valueHighPairs = (valueHigh >>> 2 | valueHigh >>> 1) & 0x33333333L;
            long valueHighNibbles = (valueHighPairs >>> 2 | valueHighPairs) & 0xf0f0f0fL;
            long valueUpper = valueSpread >>> 32 & 0xaaaaL;
            long valueUpperPairs = (valueUpper >>> 2 | valueUpper >>> 1) & 0x33333333L;
            long valueUpperNibbles = (valueUpperPairs >>> 2 | valueUpperPairs) & 0xf0f0f0fL;
            long valueLower = valueSpread >>> 16 & 0xaaaaL;
            long valueLowerPairs = (valueLower >>> 2 | valueLower >>> 1) & 0x33333333L;
            long valueLowerNibbles = (valueLowerPairs >>> 2 | valueLowerPairs) & 0xf0f0f0fL;
            long valueLow = valueSpread & 0xaaaaL;
            long valueLowPairs = (valueLow >>> 2 | valueLow >>> 1) & 0x33333333L;
            long valueLowNibbles = (valueLowPairs >>> 2 | valueLowPairs) & 0xf0f0f0fL;
            // The cast keeps only the low 8 bits of the computed int.
            encoded[index] = (byte) (0xd3932ec8 ^ valueMask + (int) (((valueLowNibbles >>> 4 | valueLowNibbles) & 0xff00ffL)
                    + (((valueLowerNibbles >>> 4 | valueLowerNibbles) & 0xff00ffL) << 8
                    | (((valueUpperNibbles >>> 4 | valueUpperNibbles) & 0xff00ffL) << 16)
                    + (((valueHighNibbles >>> 4 | valueHighNibbles) & 0xff00ffL) << 24))));
            // The key size also comes from the class name length; the stores below need at least 8
            // entries.
            byte[] key = new byte[((~SecondStringDecoder.class.getName().length() | 0xa6af5788) & 0xa4136a)
                    + (SecondStringDecoder.class.getName().length() & 0xd010462 | 0xd112480) ^ 0xdb537e2];
            key[0] = -117;
            key[1] = 41;
            int keyMask = ((~SecondStringDecoder.class.getName().length() | 0x939c6b8a) & 0x9064384)
                    + (SecondStringDecoder.class.getName().length() & 0x2a021004 | 0x22003401);
            // The index comes from the MaskedIndex.compute result; the other literal stores fill
            // slots 0, 1 and 3 to 7.
            key[MaskedIndex.compute(0x2b067787 | ~keyMask, 2, 721844103 - keyMask, 2)] = 48;
            key[3] = -18;
            key[4] = -13;
            key[5] = 68;
            key[6] = -87;
            key[7] = 3;
            // decode rewrites encoded in place and may change key, which is local and discarded
            // afterwards.
            decode(encoded, key);
            Charset charset = StandardCharsets.UTF_8;
            // intern returns the pooled instance, so every call returns the same String reference
            // for the same contents.
            return new String(encoded, charset).intern();
        }
    }

    final class FirstStringDecoder implements EncodedStrings {
        public static final FirstStringDecoder INSTANCE = new FirstStringDecoder();

        // Decodes data in place with key, word by word and then the trailing bytes; key may be modified too.
        // The control flow is flattened into a state machine.
        public static void decode(byte[] data, byte[] key) {
            // Same role as in the second decoder: setup copies this into buffer, and all writes go
            // through buffer into the caller's array.
            byte[] input = data;
            byte[] keyBytes = null;
            int state = -1003175592;
            int tailCount = 0;
            int tailIndex = 0;
            int wordOffset = 0;
            // Like keyBytes, null until the setup step runs.
            byte[] buffer = null;
            while (true) {
                // Again state << 24 by the multiplication identity; with the shift below and the
                // next two lines, state becomes the switch key.
                int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int stateShifted = state >>> 8;
                int mixed = ~((~stateShifted | 0xbeb383ec | stateHigh) - (stateShifted & 0xbeb383ec | stateHigh));
                int selector = -1171264002 - (mixed & 2 | -130029571 - mixed);
                // A case that continues without storing a state moves on to this value.
                state = -1216566512;
                int flag = 1;
                switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                    case -1922532006:
                        {
                            int length = buffer.length;
                            int negCount = 0 - tailCount;
                            // The key index comes from IndexOffset.compute and
                            // LengthOffset.compute over length and tailCount.
                            double lastKey = (byte) keyBytes[IndexOffset.compute(0,
                                    length & 2 | LengthOffset.compute(negCount, -4, 1, length), negCount * 3, 1)];
                            // The NaN comparisons give 1, so flag stays 1 and the next state is
                            // always 935800592, the state the key-update step also stores.
                            if ((lastKey < Double.NaN ? -1 : lastKey == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                state = 935800592;
                            } else {
                                state = -1671996003;
                            }
                            tailIndex = tailCount;
                            continue;
                        }
                    case -1486048729:
                        {
                            int length = data.length;
                            int remainder = 0 - (0 - data.length % 4);
                            // (x & ~y) - (~x & y) equals x - y, so this is length - length % 4.
                            if ((length & ~remainder) - (~length & remainder) <= 0) {
                                flag = 0;
                            }
                            // With fewer than 4 bytes the ternary's value is replaced by
                            // -10521562, the state the word step also stores when it finishes the
                            // words.
                            state = flag != 0 ? -1515449616 : 935800592;
                            if (flag == 0) {
                                state = -10521562;
                            }
                            keyBytes = key;
                            buffer = input;
                            wordOffset = 0;
                            continue;
                        }
                    case -497756741:
                        {
                            int length = buffer.length;
                            int negIndex = 0 - tailIndex;
                            // (x | y) * 2 - (x ^ y) equals x + y, so position is length -
                            // tailIndex.
                            int position = (length | negIndex) * 2 - (length ^ negIndex);
                            byte current = keyBytes[position];
                            int bufferLength = buffer.length;
                            // The masked form is again x + y, the same index as position.
                            byte previous = keyBytes[(negIndex | bufferLength) - (0x45569591 & ~negIndex & bufferLength)
                                    + ((negIndex | 0x45569591) & bufferLength)];
                            // (p ^ ~c) + 2 * (p | c) + 1 equals p + c, so the stored byte is
                            // previous + current truncated to a byte.
                            keyBytes[position] = (byte) ((byte) ((byte) (previous ^ ~current)
                                    + (byte) (2 * (byte) (previous | current))) + 1);
                            state = 935800592;
                            continue;
                        }
                    case 256719606:
                        {
                            // wordOffset is a multiple of 4, so this is wordOffset + 3.
                            int index3 = wordOffset - 1 - (wordOffset | 0xfffffffc);
                            byte keyHigh = (byte) keyBytes[index3];
                            int keyTop = (keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                                    + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                            int offsetPlusTwo = wordOffset + 2;
                            // wordOffset & 2 is 0, so index2 is wordOffset + 2.
                            int index2 = offsetPlusTwo - (wordOffset & 2);
                            int keyByte2 = keyBytes[index2] & 0xff;
                            int keyThird = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = BitOr.combine(keyThird, keyTop, 1, -1 - keyThird | -1 - keyTop);
                            // -1 - wordOffset has bit 0 set, so the OR gives -1 and index1 is
                            // wordOffset + 1.
                            int index1 = offsetPlusTwo + (-1 - wordOffset | 0xfffffffe);
                            int keyByte1 = keyBytes[index1] & 0xff;
                            int keySecond = keyByte1 * (~keyByte1 & 0x100);
                            // x - 1 - (~y | x) equals x | y, so the second key byte is merged into
                            // bits 8 to 15.
                            int keyUpperThree = keySecond - 1 - (~keyUpper | keySecond);
                            int keyByte0 = keyBytes[wordOffset] & 0xff;
                            int keyWord = ~((keyByte0 | (~keyUpperThree | 0xd2faa664))
                                    - (keyUpperThree & 0xd2faa664 | keyByte0));
                            byte dataHigh = (byte) buffer[index3];
                            int dataTop = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                                    + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                            int dataByte2 = buffer[index2] & 0xff;
                            int dataThird = dataByte2 * (~dataByte2 & 0x10000);
                            int dataByte1 = buffer[index1] & 0xff;
                            int dataSecond = dataByte1 * (~dataByte1 & 0x100);
                            int dataByte0 = buffer[wordOffset] & 0xff;
                            double keyWordValue = keyWord;
                            // As in the second decoder, the NaN comparisons make the shift 0, so
                            // shiftedKey equals keyWord.
                            int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1
                                    : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                            int dataTopAdjusted = -659933419 - (1983400305 - dataTop | dataTop & 2);
                            int dataUpper = (dataTopAdjusted ^ ~dataThird) + (dataTopAdjusted | dataThird) * 2 + 1;
                            // (a ^ b) + (a & b) * 2 equals a + b.
                            int dataLow = (dataUpper ^ dataByte0) + (dataUpper & dataByte0) * 2;
                            int dataWord = (dataLow | dataSecond) - (0x8249843b & ~dataSecond & dataLow)
                                    + ((dataSecond | 0x8249843b) & dataLow);
                            int result = BitXor.combine(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                            // Written back little-endian, matching the order the bytes were read.
                            buffer[wordOffset] = (byte) result;
                            buffer[index1] = (byte) (result >>> 8);
                            buffer[index2] = (byte) (result >>> 16);
                            buffer[index3] = (byte) (result >>> 24);
                            // Advances by 4 to the next word.
                            wordOffset = (wordOffset ^ 4) + (wordOffset & 4) * 2;
                            int length = buffer.length;
                            int negRemainder = 0 - buffer.length % 4;
                            long offsetValue = wordOffset;
                            // (x | y) * 2 - (x ^ y) equals x + y, so limit is length - length % 4.
                            long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                            int below = (offsetValue < limit ? -1 : offsetValue == limit ? 0 : 1) >>> 31 & 1;
                            if (below != 0) {
                                state = -1515449616;
                            } else {
                                state = 935800592;
                            }
                            if (below != 0) {
                                continue;
                            }
                            // Replaces the 935800592 stored above, so with no whole word left the
                            // loop moves to -10521562.
                            state = -10521562;
                            continue;
                        }
                    case 1429728656:
                        {
                            // tailCount is 0 when length is a multiple of 4.
                            tailCount = buffer.length % 4;
                            long countValue = tailCount;
                            int lessThanOne = (countValue < 1L ? -1 : countValue == 1L ? 0 : 1) >>> 31 & 1;
                            if (lessThanOne == 0) {
                                state = 935800592;
                            }
                            if (lessThanOne != 0) {
                                // Continue keeps the preset -1216566512; break takes the
                                // post-switch state instead.
                                continue;
                            }
                            break;
                        }
                    case 1870596681:
                        return;
                    case 1879000533:
                        {
                            int length = buffer.length;
                            int negIndex = 0 - tailIndex;
                            int index = 0 - negIndex;
                            int indexOrLength = index | length;
                            int bufferLength = buffer.length;
                            // (i ^ L) - (~L & i) * 2 equals L - i, so current is the byte at
                            // length - tailIndex.
                            byte current = buffer[(index ^ bufferLength) - (~bufferLength & index) * 2];
                            int sameLength = buffer.length;
                            // (n | L) * 2 - (L ^ n) equals L + n, the same position in the key.
                            byte keyByte = keyBytes[(negIndex | sameLength) * 2 - (sameLength ^ negIndex)];
                            // L ^ i ^ (i | L) equals i & L, and (i | L) + (i & L) - 2i is L - i,
                            // so the result is written back to the position it was read from.
                            buffer[indexOrLength - index * 2 + (length ^ index ^ indexOrLength)] = (byte) ((byte) ~keyByte
                                    + (byte) (2 * (byte) (keyByte | 1)) ^ current ^ 1);
                            // ~t + 2t equals t - 1, so tailIndex 2 gives tailCount 1.
                            tailCount = ~tailIndex + tailIndex * 2;
                            long indexValue = tailIndex;
                            int lessThanTwo = (indexValue < 2L ? -1 : indexValue == 2L ? 0 : 1) >>> 31 & 1;
                            if (lessThanTwo == 0) {
                                state = 935800592;
                            }
                            if (lessThanTwo != 0) {
                                continue;
                            }
                            // When more tail bytes remain the break takes the post-switch state,
                            // replacing the 935800592 stored above.
                            break;
                        }
                    default:
                        // Any key matching no case moves to 935800592.
                        state = 935800592;
                        continue;
                }
                // Reached only by a break, and it overrides whatever state the case stored.
                state = -1058029970;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FirstStringDecoder)) {
                return false;
            }
            // Any two instances of this class compare equal, which matches the constant hash code
            // below.
            return true;
        }

        @Override
        public int hashCode() {
            return -764610994;
        }

        // Builds the encoded bytes, then decodes them into the string.
        @Override
        public String toString() {
            // Slots 0, 1, 3 and 4 are set from literals; one more slot is set through the index
            // computed below.
            byte[] encoded = new byte[5];
            encoded[0] = 74;
            encoded[1] = 105;
            // The index of the third byte comes from bit-spreading arithmetic on the class name length.
            int notLength = ~FirstStringDecoder.class.getName().length();
            // The seed depends only on the class name length, so renaming or moving the class
            // changes the index below.
            long indexSeed = (0x21520488 & (notLength ^ 0xe8763bfa) + (notLength & 0xe8763bfa))
                    + (FirstStringDecoder.class.getName().length() & 0x1001c02 | 0x20d842);
            // Same byte-spreading multiply as in the second decoder, with a constant added to the
            // spread lanes.
            long indexSpread = 288534959416692800L + (((((indexSeed >>> 24 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48)
                    + (((((indexSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((indexSeed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((indexSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L))));
            // These lanes are masked with 0x5555, the even positions, before the pair and nibble
            // folds pack each lane back into a byte.
            long indexHigh = indexSpread >>> 48 & 0x5555L;
            long indexHighPairs = (indexHigh | indexHigh >>> 1) & 0x33333333L;
            long indexHighNibbles = (indexHighPairs | indexHighPairs >>> 2) & 0xf0f0f0fL;
            long indexUpper = indexSpread >>> 32 & 0x5555L;
            long indexUpperPairs = (indexUpper >>> 1 | indexUpper) & 0x33333333L;
            long indexUpperNibbles = (indexUpperPairs >>> 2 | indexUpperPairs) & 0xf0f0f0fL;
            long indexLower = indexSpread >>> 16 & 0x5555L;
            long indexLowerPairs = (indexLower >>> 1 | indexLower) & 0x33333333L;
            long indexLowerNibbles = (indexLowerPairs >>> 2 | indexLowerPairs) & 0xf0f0f0fL;
            long indexLow = indexSpread & 0x5555L;
            long indexLowPairs = (indexLow >>> 1 | indexLow) & 0x33333333L;
            long indexLowNibbles = (indexLowPairs >>> 2 | indexLowPairs) & 0xf0f0f0fL;
            // The assembled index must fall in 0 to 4 or the store throws
            // ArrayIndexOutOfBoundsException.
            encoded[(int) ((indexLowNibbles | indexLowNibbles >>> 4) & 0xff00ffL
                    | (((indexLowerNibbles >>> 4 | indexLowerNibbles) & 0xff00ffL) << 8
                    | (((indexUpperNibbles >>> 4 | indexUpperNibbles) & 0xff00ffL) << 16)
                    + (((indexHighNibbles | indexHighNibbles >>> 4) & 0xff00ffL) << 24)))] = -52;
            encoded[3] = -26;
            encoded[4] = 126;
            // The key is a new zero-length array, so any change decode makes to it is never seen.
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // intern gives the pooled instance for these contents.
            return new String(encoded, charset).intern();
        }
    }

    final class ThirdStringDecoder implements EncodedStrings {
        public static final ThirdStringDecoder INSTANCE = new ThirdStringDecoder();

        // Decodes data in place with key, word by word and then the trailing bytes; key may be modified too.
        // The control flow is flattened into a state machine.
        public static void decode(byte[] data, byte[] key) {
            // Setup copies this into buffer; the word and tail steps read and write through
            // buffer.
            byte[] input = data;
            byte[] buffer = null;
            // Starting state; the dispatch arithmetic turns it into the first case key.
            int state = -585497720;
            int tailIndex = 0;
            int wordOffset = 0;
            int tailCount = 0;
            byte[] keyBytes = null;
            while (true) {
                // Again state << 24; with the shift, mixing and BitXor.combine below, state
                // becomes the switch key.
                int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int stateShifted = state >>> 8;
                int mixed = ~((~stateShifted | 0xf1cb17fb | stateHigh) - (stateShifted & 0xf1cb17fb | stateHigh));
                int selector = -1081514022 - (mixed & 2 | -10362931 - mixed);
                int target = BitXor.combine(selector | 0xe67a7917, 2, selector, -428181225);
                // A case that continues without storing a state moves on to this value.
                state = 2100390411;
                int flag = 1;
                switch (target) {
                    case -1819084085:
                        {
                            int length = buffer.length;
                            int negIndex = 0 - tailIndex;
                            int bufferLength = buffer.length;
                            int index = 0 - negIndex;
                            // (L & ~i) - (~L & i) equals L - i, so current is the byte at length -
                            // tailIndex.
                            byte current = buffer[(bufferLength & ~index) - (~bufferLength & index)];
                            int sameLength = buffer.length;
                            byte keyByte = keyBytes[(sameLength | negIndex) - (0x9bfb9859 & ~negIndex & sameLength)
                                    + ((negIndex | 0x9bfb9859) & sameLength)];
                            // The index is L + n = L - i, and 2 * (k | c) - k - c equals k ^ c, so
                            // the tail byte is XOR-ed with the key byte in place.
                            buffer[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) ((byte) (keyByte
                                    | current) * 2) - (byte) keyByte) - (byte) current);
                            // Gives t - 1 for the tail indexes used: 3 gives 2, 2 gives 1, 1 gives
                            // 0.
                            tailCount = 4 - (5 - tailIndex | tailIndex & 2);
                            long indexValue = tailIndex;
                            int lessThanTwo = (indexValue < 2L ? -1 : indexValue == 2L ? 0 : 1) >>> 31 & 1;
                            // When the last byte is done the loop continues with the preset;
                            // otherwise the stored -897645243 is replaced by the post-switch state
                            // after the break.
                            if (lessThanTwo != 0) {
                                state = 2100390411;
                            } else {
                                state = -897645243;
                            }
                            if (lessThanTwo != 0) {
                                continue;
                            }
                            break;
                        }
                    case -1350640889:
                        {
                            int length = data.length;
                            int negRemainder = 0 - data.length % 4;
                            // The masked sum equals length + negRemainder, i.e. length - length %
                            // 4, which is 0 for fewer than 4 bytes.
                            if ((length | negRemainder) - (0x3831aa16 & ~negRemainder & length)
                                    + ((negRemainder | 0x3831aa16) & length) <= 0) {
                                flag = 0;
                            }
                            // With a whole word the ternary's result is replaced by -1469476344,
                            // the state the word step stores to repeat itself.
                            state = flag != 0 ? -897645243 : 1251644638;
                            if (flag != 0) {
                                state = -1469476344;
                            }
                            keyBytes = key;
                            buffer = input;
                            wordOffset = 0;
                            continue;
                        }
                    case -477594107:
                        {
                            int length = buffer.length;
                            int negIndex = 0 - tailIndex;
                            // The masked form equals length + negIndex, so position is length -
                            // tailIndex.
                            int position = (length | negIndex) - (0xe14783f0 & ~negIndex & length)
                                    + ((negIndex | 0xe14783f0) & length);
                            byte current = keyBytes[position];
                            int bufferLength = buffer.length;
                            // (n | L) * 2 - (L ^ n) is the same index as position.
                            byte previous = keyBytes[(negIndex | bufferLength) * 2 - (bufferLength ^ negIndex)];
                            int negCurrent = 0 - (byte) current;
                            int combined = negCurrent | previous;
                            // (n | p) ^ p ^ n equals n & p, so the expression is (n | p) + (n & p)
                            // - 2n, that is p - n, or previous + current as a byte.
                            keyBytes[position] = (byte) ((byte) ((byte) combined - (byte) (2 * (byte) negCurrent))
                                    + (byte) (previous ^ negCurrent ^ combined));
                            state = -1057239115;
                            continue;
                        }
                    case 769572960:
                        return;
                    case 783648904:
                        {
                            // -1 - wordOffset has its two low bits set, so the OR gives -1 and
                            // index3 is wordOffset + 3.
                            int index3 = wordOffset + 4 + (-1 - wordOffset | 0xfffffffc);
                            byte keyHigh = (byte) keyBytes[index3];
                            int keyTop = (keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                                    + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                            int offsetBit = wordOffset & 2;
                            // offsetBit is 0 for multiples of 4, so index2 is wordOffset + 2;
                            // index1 below is wordOffset + 1 for the same reason.
                            int index2 = wordOffset + 2 - offsetBit;
                            int keyByte2 = keyBytes[index2] & 0xff;
                            int keyThird = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = ~((keyTop | (~keyThird | 0x1bdaa809)) - (keyThird & 0x1bdaa809 | keyTop));
                            int index1 = wordOffset + 1 - (wordOffset & 1);
                            int keyByte1 = keyBytes[index1] & 0xff;
                            int keySecond = keyByte1 * (~keyByte1 & 0x100);
                            int keyUpperThree = ~((keyUpper | (~keySecond | 0x4f34c9ef)) - (keySecond & 0x4f34c9ef | keyUpper));
                            int keyByte0 = keyBytes[wordOffset] & 0xff;
                            int keyWord = BitOr.combine(keyUpperThree, keyByte0, 1, -1 - keyUpperThree | -1 - keyByte0);
                            byte dataHigh = (byte) buffer[index3];
                            // Same multiplication identity: dataTop is dataHigh << 24.
                            int dataTop = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                                    + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                            int dataByte2 = buffer[index2] & 0xff;
                            int dataThird = dataByte2 * (~dataByte2 & 0x10000);
                            int dataUpper = MaskedSum.compute(~dataTop & 0x622bed86 & dataThird, dataThird, dataTop,
                                    (dataTop | 0x622bed86) & dataThird);
                            int dataByte1 = buffer[index1] & 0xff;
                            int dataSecond = dataByte1 * (~dataByte1 & 0x100);
                            int dataUpperThree = ~((dataUpper | (~dataSecond | 0x853f6546))
                                    - (dataSecond & 0x853f6546 | dataUpper));
                            int dataByte0 = buffer[wordOffset] & 0xff;
                            int dataWord = BitOr.combine(dataUpperThree, dataByte0, 1, -1 - dataUpperThree | -1 - dataByte0);
                            double keyWordValue = keyWord;
                            int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1
                                    : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                            // a + b - (a & b) * 2 equals a ^ b, so the data word is XOR-ed with
                            // the key word, shiftedKey being keyWord as the NaN comparisons make
                            // the shift 0.
                            int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                            buffer[wordOffset] = (byte) result;
                            buffer[index1] = (byte) (result >>> 8);
                            buffer[index2] = (byte) (result >>> 16);
                            buffer[index3] = (byte) (result >>> 24);
                            // With offsetBit 0 this is -11 - (-15 - wordOffset), that is
                            // wordOffset + 4.
                            wordOffset = -11 - (-15 - wordOffset | offsetBit);
                            int length = buffer.length;
                            int negRemainder = NegRemainder.of(buffer.length, 4, 0, 0);
                            long offsetValue = wordOffset;
                            long limit = (length & ~negRemainder) * 2 - (length ^ negRemainder);
                            int below = (offsetValue < limit ? -1 : offsetValue == limit ? 0 : 1) >>> 31 & 1;
                            if (below != 0) {
                                state = -897645243;
                            } else {
                                state = 1251644638;
                            }
                            // Another word goes to -1469476344, the state setup uses for whole
                            // words; otherwise 1251644638, the state setup uses when there are
                            // none.
                            if (below != 0) {
                                state = -1469476344;
                            }
                            continue;
                        }
                    case 1758587480:
                        {
                            int length = buffer.length;
                            int negCount = 0 - tailCount;
                            // The masked form equals length - tailCount, the key byte at that
                            // distance from the end.
                            double lastKey = (byte) keyBytes[(length | negCount) - (0x310b7971 & ~negCount & length)
                                    + ((negCount | 0x310b7971) & length)];
                            // The NaN comparisons give 1, so flag stays 1 and the next state is
                            // always -1057239115, the state the key-update step also stores.
                            if ((lastKey < Double.NaN ? -1 : lastKey == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                state = -1057239115;
                            } else {
                                state = -897645243;
                            }
                            tailIndex = tailCount;
                            continue;
                        }
                    case 2013813686:
                        {
                            // For length 7 this is 3, giving tail positions 4, 5 and 6.
                            tailCount = buffer.length % 4;
                            long countValue = tailCount;
                            int lessThanOne = (countValue < 1L ? -1 : countValue == 1L ? 0 : 1) >>> 31 & 1;
                            if (lessThanOne == 0) {
                                state = -897645243;
                            }
                            // With no tail bytes the loop continues with the preset; otherwise the
                            // stored -897645243 is replaced by the post-switch state after the
                            // break.
                            if (lessThanOne != 0) {
                                continue;
                            }
                            break;
                        }
                    default:
                        // Any key matching no case moves to -897645243.
                        state = -897645243;
                        continue;
                }
                // Reached only by a break, and it overrides whatever state the case stored.
                state = -2079636786;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ThirdStringDecoder)) {
                return false;
            }
            // Any two instances of this class compare equal, which matches the constant hash code
            // below.
            return true;
        }

        @Override
        public int hashCode() {
            return -1493369073;
        }

        @Override
        public String toString() {
            // decode works in place and cannot resize an array, so the string built from this
            // zero-length array also has length zero.
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            return new String(encoded, charset).intern();
        }
    }
}
