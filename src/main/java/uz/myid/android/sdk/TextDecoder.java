/*
 * Keeps a string value with an in-place byte transform next to it. Each nested class stores the
 * string given to its constructor and returns it from getValue. Its static decode runs a loop
 * whose state integer picks the next step. The steps bind the data and key arrays, change the data
 * four bytes at a time by XOR with a word taken from the key, and handle the one to three bytes
 * left over at the end. The constructor calls decode on a new array and does not keep what that
 * produces.
 */
package uz.myid.android.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public interface TextDecoder {
    /**
     * Holds a string and exposes the public static decode routine.
     */
    final class DecodedText implements TextDecoder {
        /**
         * Set once in the constructor; getValue returns it unchanged.
         */
        public final String value;

        public DecodedText(String value) {
            // The decode call and the interned string here work on a freshly made array; neither
            // result is stored, and value comes only from the argument.
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(encoded, charset).intern();
            this.value = value;
        }

        // Decodes the bytes in place with the key, driven by an obfuscated state machine.
        public static void decode(byte[] encoded, byte[] keyBytes) {
            // input aliases encoded, so decode changes the caller's array in place; key and
            // stringToDecode stay null until the step that reads encoded.length binds them, and
            // every other step dereferences them.
            byte[] input = encoded;
            byte[] key = null;
            int tail = 0;
            int offset = 0;
            int tailIndex = 0;
            // Starting state; each pass through the loop turns the state into a case key.
            int state = 1180709023;
            byte[] stringToDecode = null;
            // Each pass first sets state to 1621215041, so a step that assigns nothing falls back
            // to it; the 373627814 case is the only return.
            while (true) {
                // This equals state << 24 whether bit 24 is set or clear: with it set, the first
                // product is state * 0x1000000 and the second term is 0, and with it clear the
                // reverse holds.
                int highBits = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int shifted = state >>> 8;
                int flag = 1;
                int mixed = unnamed.BitCombiner.combine(shifted, highBits, 1, -1 - shifted | -1 - highBits);
                // Uses the identity (x ^ y) + 2 * (x & y) = x + y, so selector is mixed plus the
                // constant.
                int selector = (mixed ^ 0xf3f8baed) + (mixed & 0xf3f8baed) * 2;
                state = 1621215041;
                switch (selector - 814310662 - (selector & 0xcf769afa) * 2) {
                    case -2000520841:
                        {
                            // Reads the key at length - tail, because (a & ~b) * 2 - (a ^ b) = a -
                            // b; for length 10 and tail 2 the index is 8.
                            int length = stringToDecode.length;
                            int tailOffset = 0 - (0 - tail);
                            double keyValue = (byte) key[(length & ~tailOffset) * 2 - (length ^ tailOffset)];
                            // Every comparison with NaN is false, so the ternary yields 1, flag
                            // stays 1 and state ends as 1565752577.
                            if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            state = flag != 0 ? 1565752577 : 1621215041;
                            if (flag == 0) {
                                state = -1164716566;
                            }
                            // tailIndex is the position count that the tail steps count down from.
                            tailIndex = tail;
                            continue;
                        }
                    case -870579640:
                        {
                            // For an offset that is a multiple of 4 this is offset + 3: with
                            // offset 8, 8 | 0xfffffffc is -4 and 8 - 1 + 4 = 11.
                            int index3 = offset - 1 - (offset | 0xfffffffc);
                            byte keyTop = (byte) key[index3];
                            // Equals keyTop << 24 for either sign of the byte, by the same
                            // two-term trick used on state.
                            int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                            // For an aligned offset this is offset + 2, since ~offset | 0xfffffffd
                            // = -1 - (offset & 2); offset 8 gives 10.
                            int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                            int keyByte2 = key[index2] & 0xff;
                            // A byte in 0..255 never has bit 16 set, so ~keyByte2 & 0x10000 is
                            // always 0x10000 and this is keyByte2 << 16.
                            int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = ~((keyTopShifted | (~keyByte2Shifted | 0xb46b5cf6)) - (keyByte2Shifted & 0xb46b5cf6 | keyTopShifted));
                            int index1 = unnamed.IndexMixer.mix(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                            int keyByte1 = key[index1] & 0xff;
                            // Likewise always keyByte1 << 8.
                            int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                            int keyByte0 = key[offset] & 0xff;
                            // x + y - (x & y) = x | y and (x & ~b) + b = x | b, so the key word is
                            // byte 1 shifted by 8 ORed with the upper part and byte 0.
                            int keyWord = (keyByte1Shifted + keyUpper - (keyByte1Shifted & keyUpper) & ~keyByte0) + keyByte0;
                            byte dataTop = (byte) stringToDecode[index3];
                            int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                            int dataByte2 = stringToDecode[index2] & 0xff;
                            int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                            int dataUpper = ~((dataTopShifted | (~dataByte2Shifted | 0xaf2f3113)) - (dataByte2Shifted & 0xaf2f3113 | dataTopShifted));
                            int dataByte1 = stringToDecode[index1] & 0xff;
                            int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                            int dataUpperMixed = unnamed.BitCombiner.combine(dataByte1Shifted, dataUpper, 1, -1 - dataByte1Shifted | -1 - dataUpper);
                            // M - 1 - (~d | M) = M + (d & ~M) = M | d, so byte 0 lands in the low
                            // bits of the data word.
                            int dataWord = dataUpperMixed - 1 - (~(stringToDecode[offset] & 0xff) | dataUpperMixed);
                            double keyWordValue = keyWord;
                            // Both NaN comparisons are false, the ternary gives 1, and 1 >>> 31 is
                            // 0, so the key word is shifted by zero.
                            int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                            // Same sum identity: saltedKey is the key word plus the constant,
                            // wrapping on overflow.
                            int saltedKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                            // a + b - 2 * (a & b) = a ^ b; for example 6 and 3 give 9 - 4 = 5,
                            // which is 6 ^ 3.
                            int decodedWord = saltedKey + dataWord - (saltedKey & dataWord) * 2;
                            // Written back low byte first, in the same positions the word was read
                            // from.
                            stringToDecode[offset] = (byte) decodedWord;
                            stringToDecode[index1] = (byte) (decodedWord >>> 8);
                            stringToDecode[index2] = (byte) (decodedWord >>> 16);
                            stringToDecode[index3] = (byte) (decodedWord >>> 24);
                            // Adds 4 to offset by the sum identity.
                            offset = (offset ^ 4) + (offset & 4) * 2;
                            int length = stringToDecode.length;
                            int lengthMixed = unnamed.LengthMixer.mix(stringToDecode.length, 4, 0, 0);
                            long position = offset;
                            // limit is length minus the LengthMixer result; while offset is below
                            // it the state goes to 1910359311 for the next block.
                            long limit = (length & ~lengthMixed) * 2 - (length ^ lengthMixed);
                            if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                                state = 1910359311;
                            }
                            continue;
                        }
                    case -97532338:
                        {
                            // tail is the byte count past the last full four-byte block; a zero
                            // tail moves to state 986083301, and other values break to the
                            // assignment after the switch.
                            tail = stringToDecode.length % 4;
                            long tailValue = tail;
                            int belowOne = (tailValue < 1L ? -1 : tailValue == 1L ? 0 : 1) >>> 31 & 1;
                            if (belowOne != 0) {
                                state = 986083301;
                            }
                            if (belowOne != 0) {
                                continue;
                            }
                            break;
                        }
                    case 298177592:
                        {
                            int length = stringToDecode.length;
                            int negIndex = 0 - tailIndex;
                            // The key index comes from the array length, its bit 2 and tailIndex
                            // through mixers whose code is not in this file.
                            int keyIndex = unnamed.OffsetMixer.mix(0, length & 2 | unnamed.TermMixer.mix(negIndex, -4, 1, length), negIndex * 3, 1);
                            byte keyByte = key[keyIndex];
                            int otherLength = stringToDecode.length;
                            int tailPos = 0 - negIndex;
                            int combined = tailPos | otherLength;
                            byte otherKeyByte = key[unnamed.KeyIndexMixer.mix(tailPos, 2, combined, otherLength ^ tailPos ^ combined)];
                            // The sum identity makes this the two key bytes added and cut to a
                            // byte; 100 + 100 gives 200, stored as -56.
                            key[keyIndex] = (byte) ((byte) (otherKeyByte ^ keyByte) + (byte) (2 * (byte) (otherKeyByte & keyByte)));
                            state = 1565752577;
                            continue;
                        }
                    // Only exit from the loop.
                    case 373627814:
                        return;
                    case 975213712:
                        {
                            int length = stringToDecode.length;
                            int negIndex = 0 - tailIndex;
                            int readLength = stringToDecode.length;
                            int inverted = ~negIndex;
                            byte dataByte = stringToDecode[(readLength | negIndex) - (0xd8e528c6 & inverted & readLength) + ((negIndex | 0xd8e528c6) & readLength)];
                            int keyLength = stringToDecode.length;
                            // (a ^ ~b) + 2 * (a | b) + 1 = a + b, so with negIndex = -tailIndex
                            // this reads key[length - tailIndex].
                            byte keyByte = key[(keyLength ^ inverted) + (keyLength | negIndex) * 2 + 1];
                            // a - b + 2 * (~a & b) = a ^ b, so the byte written at length -
                            // tailIndex is the key byte XOR the data byte.
                            stringToDecode[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                    + (byte) ((byte) (~keyByte & dataByte) * 2));
                            // ~x + 2x = x - 1, so tail becomes one less than tailIndex.
                            tail = ~tailIndex + tailIndex * 2;
                            long tailValue = tailIndex;
                            // Below 2 the state goes to 986083301; otherwise the switch breaks to
                            // the shared assignment after it.
                            int belowTwo = (tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1;
                            if (belowTwo != 0) {
                                state = 986083301;
                            }
                            if (belowTwo != 0) {
                                continue;
                            }
                            break;
                        }
                    case 1548321255:
                        {
                            int length = encoded.length;
                            // remainder is encoded.length % 4, and the test works out to length -
                            // remainder <= 0: length 3 gives 0, so flag is 0, while length 6 gives
                            // 4 and moves to state 1910359311.
                            int remainder = 0 - (0 - encoded.length % 4);
                            if ((length & ~remainder) - (~length & remainder) <= 0) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                state = 1910359311;
                            } else {
                                state = 1621215041;
                            }
                            // Binds the arrays and resets offset; keyBytes must be at least as
                            // long as the positions read from stringToDecode.
                            key = keyBytes;
                            stringToDecode = input;
                            offset = 0;
                            continue;
                        }
                    default:
                        // Any other case key loops again with state preset to 1621215041.
                        continue;
                }
                // Reached only through a break in the two tail-length steps.
                state = -1138188205;
            }
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Same fields and steps as DecodedText, with decode private so only this class calls it.
     */
    final class DecodedTextAlt implements TextDecoder {
        public final String value;

        /**
         * As in DecodedText, the decode result and interned string are not kept; value is the
         * argument.
         */
        public DecodedTextAlt(String value) {
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(encoded, charset).intern();
            this.value = value;
        }

        // Decodes the bytes in place with the key, driven by an obfuscated state machine.
        private static void decode(byte[] encoded, byte[] keyBytes) {
            // input aliases encoded, so the bytes change in place; key and stringToDecode are
            // bound later by the setup case.
            byte[] input = encoded;
            byte[] key = null;
            int tail = 0;
            int offset = 0;
            int tailIndex = 0;
            int state = 1180709023;
            byte[] stringToDecode = null;
            while (true) {
                int highBits = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int shifted = state >>> 8;
                int flag = 1;
                int mixed = unnamed.BitCombiner.combine(shifted, highBits, 1, -1 - shifted | -1 - highBits);
                int selector = (mixed ^ 0xf3f8baed) + (mixed & 0xf3f8baed) * 2;
                // Fallback state for any step that assigns none.
                state = 1621215041;
                switch (selector - 814310662 - (selector & 0xcf769afa) * 2) {
                    case -2000520841:
                        {
                            int length = stringToDecode.length;
                            int tailOffset = 0 - (0 - tail);
                            // Reads key[length - tail]; the NaN test below always leaves flag at
                            // 1.
                            double keyValue = (byte) key[(length & ~tailOffset) * 2 - (length ^ tailOffset)];
                            if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            state = flag != 0 ? 1565752577 : 1621215041;
                            if (flag == 0) {
                                state = -1164716566;
                            }
                            tailIndex = tail;
                            continue;
                        }
                    case -870579640:
                        {
                            // offset + 3 and, below, offset + 2 for a four-aligned offset.
                            int index3 = offset - 1 - (offset | 0xfffffffc);
                            byte keyTop = (byte) key[index3];
                            int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                            int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                            int keyByte2 = key[index2] & 0xff;
                            int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = ~((keyTopShifted | (~keyByte2Shifted | 0xb46b5cf6)) - (keyByte2Shifted & 0xb46b5cf6 | keyTopShifted));
                            int index1 = unnamed.IndexMixer.mix(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                            int keyByte1 = key[index1] & 0xff;
                            int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                            int keyByte0 = key[offset] & 0xff;
                            // Assembles the key word from the four key bytes with byte 0 lowest.
                            int keyWord = (keyByte1Shifted + keyUpper - (keyByte1Shifted & keyUpper) & ~keyByte0) + keyByte0;
                            byte dataTop = (byte) stringToDecode[index3];
                            int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                            int dataByte2 = stringToDecode[index2] & 0xff;
                            int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                            int dataUpper = ~((dataTopShifted | (~dataByte2Shifted | 0xaf2f3113)) - (dataByte2Shifted & 0xaf2f3113 | dataTopShifted));
                            int dataByte1 = stringToDecode[index1] & 0xff;
                            int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                            int dataUpperMixed = unnamed.BitCombiner.combine(dataByte1Shifted, dataUpper, 1, -1 - dataByte1Shifted | -1 - dataUpper);
                            int dataWord = dataUpperMixed - 1 - (~(stringToDecode[offset] & 0xff) | dataUpperMixed);
                            double keyWordValue = keyWord;
                            int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                            int saltedKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                            // The data word XOR the key word plus the constant, since the shift
                            // before it is zero.
                            int decodedWord = saltedKey + dataWord - (saltedKey & dataWord) * 2;
                            stringToDecode[offset] = (byte) decodedWord;
                            stringToDecode[index1] = (byte) (decodedWord >>> 8);
                            stringToDecode[index2] = (byte) (decodedWord >>> 16);
                            stringToDecode[index3] = (byte) (decodedWord >>> 24);
                            // Advances one four-byte block.
                            offset = (offset ^ 4) + (offset & 4) * 2;
                            int length = stringToDecode.length;
                            int lengthMixed = unnamed.LengthMixer.mix(stringToDecode.length, 4, 0, 0);
                            long position = offset;
                            long limit = (length & ~lengthMixed) * 2 - (length ^ lengthMixed);
                            if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                                state = 1910359311;
                            }
                            continue;
                        }
                    case -97532338:
                        {
                            // Bytes past the last full block; zero moves on to state 986083301.
                            tail = stringToDecode.length % 4;
                            long tailValue = tail;
                            int belowOne = (tailValue < 1L ? -1 : tailValue == 1L ? 0 : 1) >>> 31 & 1;
                            if (belowOne != 0) {
                                state = 986083301;
                            }
                            if (belowOne != 0) {
                                continue;
                            }
                            break;
                        }
                    case 298177592:
                        {
                            int length = stringToDecode.length;
                            int negIndex = 0 - tailIndex;
                            int keyIndex = unnamed.OffsetMixer.mix(0, length & 2 | unnamed.TermMixer.mix(negIndex, -4, 1, length), negIndex * 3, 1);
                            byte keyByte = key[keyIndex];
                            int otherLength = stringToDecode.length;
                            int tailPos = 0 - negIndex;
                            int combined = tailPos | otherLength;
                            byte otherKeyByte = key[unnamed.KeyIndexMixer.mix(tailPos, 2, combined, otherLength ^ tailPos ^ combined)];
                            // Stores the byte-truncated sum of two key bytes.
                            key[keyIndex] = (byte) ((byte) (otherKeyByte ^ keyByte) + (byte) (2 * (byte) (otherKeyByte & keyByte)));
                            state = 1565752577;
                            continue;
                        }
                    case 373627814:
                        return;
                    case 975213712:
                        {
                            int length = stringToDecode.length;
                            int negIndex = 0 - tailIndex;
                            int readLength = stringToDecode.length;
                            int inverted = ~negIndex;
                            byte dataByte = stringToDecode[(readLength | negIndex) - (0xd8e528c6 & inverted & readLength) + ((negIndex | 0xd8e528c6) & readLength)];
                            int keyLength = stringToDecode.length;
                            byte keyByte = key[(keyLength ^ inverted) + (keyLength | negIndex) * 2 + 1];
                            // Writes the key byte XOR the data byte at length - tailIndex.
                            stringToDecode[(length | negIndex) * 2 - (length ^ negIndex)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                    + (byte) ((byte) (~keyByte & dataByte) * 2));
                            // Counts tail down to tailIndex - 1.
                            tail = ~tailIndex + tailIndex * 2;
                            long tailValue = tailIndex;
                            int belowTwo = (tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1;
                            if (belowTwo != 0) {
                                state = 986083301;
                            }
                            if (belowTwo != 0) {
                                continue;
                            }
                            break;
                        }
                    case 1548321255:
                        {
                            int length = encoded.length;
                            int remainder = 0 - (0 - encoded.length % 4);
                            // Flag is 0 when fewer than four bytes are present.
                            if ((length & ~remainder) - (~length & remainder) <= 0) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                state = 1910359311;
                            } else {
                                state = 1621215041;
                            }
                            key = keyBytes;
                            stringToDecode = input;
                            offset = 0;
                            continue;
                        }
                    default:
                        continue;
                }
                state = -1138188205;
            }
        }

        public final String getValue() {
            return value;
        }
    }
}
