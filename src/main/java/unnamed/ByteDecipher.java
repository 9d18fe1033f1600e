/*
 * Transforms a byte array in place against a key array, and wraps a status check in a boolean
 * result. decipherBlocks runs one loop in which a state value picks a switch case on each pass.
 * One case binds the arrays and starts at offset 0. Another combines every whole 4-byte
 * little-endian word of the data with the key word at the same offset and writes the result back.
 * The remaining cases deal with the 1 to 3 trailing bytes one at a time, until the return case
 * ends the loop. isInstallerTrusted first builds an array, runs it and an empty array through
 * decipherBlocks, then answers from PermissionChecker.check.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import uz.myid.android.sdk.PermissionChecker;

/**
 * Besides INSTANCE the class has no fields, and both methods are static, so INSTANCE carries no
 * state between calls.
 */
public final class ByteDecipher
{

    public static final ByteDecipher INSTANCE = new ByteDecipher();

    // Flattened state machine: mixes each whole 4-byte word of the data with the key, then handles the trailing bytes.
    public static void decipherBlocks(byte[] data, byte[] key)
    {
        byte[] source = data;
        byte[] keyBytes = null;
        // Seed state; the dispatch value derived from it on the first pass selects the first case
        // to run.
        int state = -1003175592;
        // remaining, tailIndex and offset carry positions between passes, because each case runs
        // on its own pass and leaves with continue or break.
        int remaining = 0;
        int tailIndex = 0;
        int offset = 0;
        // dataBytes and keyBytes stay null until the case that binds them runs, so every case that
        // reads them depends on that case having run first.
        byte[] dataBytes = null;
        while (true)
        {
            // stateMix equals state << 24: with bit 24 set the first product gives it and the
            // second term is zero, otherwise the second product gives it. Together with state >>>
            // 8 it feeds the value that chooses the case.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int stateFolded = ~((~stateShifted | 0xbeb383ec | stateMix) - (stateShifted & 0xbeb383ec | stateMix));
            int stateKey = -1171264002 - (stateFolded & 2 | -130029571 - stateFolded);
            // Reset on every pass, so a case that leaves state unassigned carries on with this
            // value.
            state = -1216566512;
            int flag = 1;
            switch (0xbdd888e4 ^ ~stateKey + (stateKey | 1) * 2)
            {
            case -1922532006:
            {
                int length = dataBytes.length;
                int negRemaining = 0 - remaining;
                // The key byte is read at an index built from length and remaining, so that index
                // must fall inside the key array or the read throws.
                double value = (byte) keyBytes[IndexMath.combine(0, length & 2 | IntCombinerA.addProductSubtract(negRemaining, -4, 1, length), negRemaining * 3, 1)];
                // Any comparison with NaN is false, so the ternary yields 1 and 1 <= -1 fails;
                // flag stays 1 and the state always becomes 935800592.
                if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1)
                    flag = 0;
                if (flag != 0)
                    state = 935800592;
                else
                    state = -1671996003;
                // Starts the tail walk at the count of trailing bytes, e.g. 2 for a 10-byte array.
                tailIndex = remaining;
                continue;
            }

            case -1486048729:
            {
                int length = data.length;
                int remainder = 0 - (0 - data.length % 4);
                // (length & ~r) - (~length & r) reduces to length - r, the bytes covered by whole
                // words. For example, length 10 gives 10 - 2 = 8 and picks the first state, while
                // length 3 gives 0 and picks -10521562.
                if ((length & ~remainder) - (~length & remainder) <= 0)
                    flag = 0;
                state = flag != 0 ? -1515449616 : 935800592;
                if (flag == 0)
                    state = -10521562;
                // The arrays are bound before any word is read; data is changed in place, so the
                // caller sees the result in its own array.
                keyBytes = key;
                dataBytes = source;
                offset = 0;
                continue;
            }

            case -497756741:
            {
                int length = dataBytes.length;
                int negIndex = 0 - tailIndex;
                // Both key indices in this case reduce to length - tailIndex, since (a | b) * 2 -
                // (a ^ b) is a + b.
                int target = (length | negIndex) * 2 - (length ^ negIndex);
                byte current = keyBytes[target];
                int currentLength = dataBytes.length;
                byte other = keyBytes[(negIndex | currentLength) - (0x45569591 & ~negIndex & currentLength) + ((negIndex | 0x45569591) & currentLength)];
                // The key byte is combined with itself: k ^ ~k is -1, so the sum is 2k as a byte,
                // e.g. 3 becomes 6 and -100 becomes 56. This writes into the caller's key array.
                keyBytes[target] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                state = 935800592;
                continue;
            }

            case 256719606:
            {
                // With offset a multiple of 4, offset | 0xfffffffc is -4, so highIndex is offset +
                // 3; likewise thirdIndex is offset + 2 and secondIndex is offset + 1. Key and data
                // are read at the same four positions, so the key must be at least as long as the
                // words processed.
                int highIndex = offset - 1 - (offset | 0xfffffffc);
                byte keyHigh = (byte) keyBytes[highIndex];
                // For a sign-extended byte k both branches give k << 24. The & 0xff reads below
                // move their bytes to bits 16 and 8, because ~x & 0x10000 and ~x & 0x100 are
                // nonzero for any value from 0 to 255.
                int keyHighShifted = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                int offsetPlusTwo = offset + 2;
                int thirdIndex = offsetPlusTwo - (offset & 2);
                int keyThird = keyBytes[thirdIndex] & 0xff;
                int keyThirdShifted = keyThird * (~keyThird & 0x10000);
                int keyUpper = WordMath.combine(keyThirdShifted, keyHighShifted, 1, -1 - keyThirdShifted | -1 - keyHighShifted);
                int secondIndex = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                int keySecond = keyBytes[secondIndex] & 0xff;
                int keySecondShifted = keySecond * (~keySecond & 0x100);
                int keyUpperThree = keySecondShifted - 1 - (~keyUpper | keySecondShifted);
                int keyFirst = keyBytes[offset] & 0xff;
                int keyWord = ~((keyFirst | (~keyUpperThree | 0xd2faa664)) - (keyUpperThree & 0xd2faa664 | keyFirst));
                byte dataHigh = (byte) dataBytes[highIndex];
                int dataHighShifted = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                int dataThird = dataBytes[thirdIndex] & 0xff;
                int dataThirdShifted = dataThird * (~dataThird & 0x10000);
                int dataSecond = dataBytes[secondIndex] & 0xff;
                int dataSecondShifted = dataSecond * (~dataSecond & 0x100);
                int dataFirst = dataBytes[offset] & 0xff;
                double keyWordValue = keyWord;
                // The NaN comparison always yields 1, and 1 >>> 31 is 0, so shiftedKeyWord equals
                // keyWord.
                int shiftedKeyWord = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                int dataUpper = -659933419 - (1983400305 - dataHighShifted | dataHighShifted & 2);
                int dataUpperTwo = (dataUpper ^ ~dataThirdShifted) + (dataUpper | dataThirdShifted) * 2 + 1;
                int dataWithFirst = (dataUpperTwo ^ dataFirst) + (dataUpperTwo & dataFirst) * 2;
                int dataWord = (dataWithFirst | dataSecondShifted) - (0x8249843b & ~dataSecondShifted & dataWithFirst) + ((dataSecondShifted | 0x8249843b) & dataWithFirst);
                int mixed = MixMath.combine(shiftedKeyWord | dataWord, 2, shiftedKeyWord, dataWord);
                // The result is stored back little-endian: the low byte of mixed goes to offset
                // and the high byte to offset + 3.
                dataBytes[offset] = (byte) mixed;
                dataBytes[secondIndex] = (byte) (mixed >>> 8);
                dataBytes[thirdIndex] = (byte) (mixed >>> 16);
                dataBytes[highIndex] = (byte) (mixed >>> 24);
                // x ^ 4 plus twice x & 4 is x + 4, so offset 4 becomes 0 + 8 = 8.
                offset = (offset ^ 4) + (offset & 4) * 2;
                int length = dataBytes.length;
                int negRemainder = 0 - dataBytes.length % 4;
                long offsetValue = offset;
                // This is length plus -(length % 4). For example, 10 - 2 = 8, so words start at 0
                // and 4 and the walk stops once offset reaches 8.
                long wholeLength = (length | negRemainder) * 2 - (length ^ negRemainder);
                // The value is 1 only when offset < wholeLength: the ternary then gives -1, and -1
                // >>> 31 & 1 is 1.
                int hasMore = (offsetValue < wholeLength ? -1 : offsetValue == wholeLength ? 0 : 1) >>> 31 & 1;
                if (hasMore != 0)
                    state = -1515449616;
                else
                    state = 935800592;
                if (hasMore != 0)
                    continue;
                state = -10521562;
                continue;
            }

            case 1429728656:
            {
                // remaining is 0 to 3. With 0 the loop continues with the reset state; otherwise
                // the switch is left and the state set after it applies.
                remaining = dataBytes.length % 4;
                long remainingValue = remaining;
                int noTail = (remainingValue < 1L ? -1 : remainingValue == 1L ? 0 : 1) >>> 31 & 1;
                if (noTail == 0)
                    state = 935800592;
                if (noTail != 0)
                    continue;
                break;
            }

            case 1870596681:
                return;

            case 1879000533:
            {
                int length = dataBytes.length;
                int negIndex = 0 - tailIndex;
                // index is tailIndex, and every index in this case reduces to length - tailIndex.
                // For example, length 10 with tailIndex 2 and then 1 touches bytes 8 and 9, in
                // that order.
                int index = 0 - negIndex;
                int combined = index | length;
                int lengthForData = dataBytes.length;
                byte dataByte = dataBytes[(index ^ lengthForData) - (~lengthForData & index) * 2];
                int lengthForKey = dataBytes.length;
                byte keyByte = keyBytes[(negIndex | lengthForKey) * 2 - (lengthForKey ^ negIndex)];
                // The data byte is XORed with a value built from the key byte at the same position
                // and with 1, then stored at the same position.
                dataBytes[combined - index * 2 + (length ^ index ^ combined)] = (byte) ((byte) ~keyByte + (byte) (2 * (byte) (keyByte | 1))
                        ^ dataByte ^ 1);
                // ~t + 2t is t - 1, the count left after this byte. A tailIndex below 2 marks the
                // last trailing byte, and the loop then continues with the reset state.
                remaining = ~tailIndex + tailIndex * 2;
                long tailValue = tailIndex;
                int belowTwo = (tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1;
                if (belowTwo == 0)
                    state = 935800592;
                if (belowTwo != 0)
                    continue;
                break;
            }

            default:
                // A key matching no case falls back to state 935800592.
                state = 935800592;
                continue;
            }
            state = -1058029970;
        }
    }

    // Returns true when the check for the given value reports 0.
    public static final boolean isInstallerTrusted(Context context, String permission)
    {
        // The first pass does the setup and the check. A 0 result sets result to true and then
        // reaches the return state. Any other result goes through 29322235, whose break restarts
        // the outer loop with result reset to false before returning.
        int state = -459981663;
        while (true)
        {
            boolean result = false;
            while (true)
            {
                if (state != -459981663)
                {
                    if (state != -321010524)
                    {
                        if (state != 29322235)
                        {
                            if (state != 757054616)
                            {
                                state = -459981663;
                                continue;
                            }
                            return result;
                        }
                        state = 757054616;
                        break;
                    }
                    result = true;
                    state = 757054616;
                    continue;
                }
                // sizeMask and spread derive the encoded array's length from the runtime class
                // name length, so renaming the class or its package changes that length.
                // Multiplying by 0x0101010101010101, masking with 0x8040201008040201 and
                // multiplying by 0x0102040810204081 places each byte's bits at alternate positions
                // of a 16-bit lane.
                int sizeMask = (~ByteDecipher.class.getName().length() | 0x4be7ed6a) & 0x84021068;
                long nameLength = ByteDecipher.class.getName().length();
                long spread = 4688528687086174464L + ((((nameLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((nameLength >>> 16 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameLength >>> 8 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((nameLength
                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                // Each 16-bit lane of spread is masked, folded by shifts and masked again, and the
                // four lanes are then recombined into the array length.
                long lane3Bits = spread >>> 48 & 0xaaaaL;
                long lane3Pairs = (lane3Bits >>> 2 | lane3Bits >>> 1) & 0x33333333L;
                long lane3Nibbles = (lane3Pairs >>> 2 | lane3Pairs) & 0xf0f0f0fL;
                long lane2Bits = spread >>> 32 & 0xaaaaL;
                long lane2Pairs = (lane2Bits >>> 2 | lane2Bits >>> 1) & 0x33333333L;
                long lane2Nibbles = (lane2Pairs >>> 2 | lane2Pairs) & 0xf0f0f0fL;
                long lane1Bits = spread >>> 16 & 0xaaaaL;
                long lane1Pairs = (lane1Bits >>> 2 | lane1Bits >>> 1) & 0x33333333L;
                long lane1Nibbles = (lane1Pairs >>> 2 | lane1Pairs) & 0xf0f0f0fL;
                long lane0Bits = spread & 0xaaaaL;
                long lane0Pairs = (lane0Bits >>> 2 | lane0Bits >>> 1) & 0x33333333L;
                long lane0Nibbles = (lane0Pairs | lane0Pairs >>> 2) & 0xf0f0f0fL;
                byte[] encoded = new byte[sizeMask + ((int) (((lane0Nibbles | lane0Nibbles >>> 4) & 0xff00ffL) + ((((lane1Nibbles >>> 4 | lane1Nibbles) & 0xff00ffL)
                        << 8) + (((lane2Nibbles >>> 4 | lane2Nibbles) & 0xff00ffL) << 16 | ((lane3Nibbles >>> 4 | lane3Nibbles) & 0xff00ffL) << 24)))
                        | 0x11100810) ^ 0x9512187f];
                // Positions 0 to 6 are written, so the computed length must be at least 7.
                encoded[0] = -61;
                encoded[1] = -69;
                encoded[2] = -4;
                encoded[3] = 53;
                encoded[4] = 71;
                encoded[5] = 125;
                encoded[6] = 117;
                long mixLength = ((~ByteDecipher.class.getName().length() | 0x32deeb08) & 0x121a4d03)
                        + (ByteDecipher.class.getName().length() & 0x40043413 | 0x4884b050);
                long mixSpread = 4904723463710983509L + ((((mixLength >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((mixLength >>> 16 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mixLength >>> 8 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((mixLength
                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
                long mixLane3Bits = mixSpread >>> 48 & 0x5555L;
                long mixLane3Pairs = (mixLane3Bits | mixLane3Bits >>> 1) & 0x33333333L;
                long mixLane3Nibbles = (mixLane3Pairs | mixLane3Pairs >>> 2) & 0xf0f0f0fL;
                long mixLane2Bits = mixSpread >>> 32 & 0x5555L;
                long mixLane2Pairs = (mixLane2Bits >>> 1 | mixLane2Bits) & 0x33333333L;
                long mixLane2Nibbles = (mixLane2Pairs >>> 2 | mixLane2Pairs) & 0xf0f0f0fL;
                long mixLane1Bits = mixSpread >>> 16 & 0x5555L;
                long mixLane1Pairs = (mixLane1Bits >>> 1 | mixLane1Bits) & 0x33333333L;
                long mixLane1Nibbles = (mixLane1Pairs >>> 2 | mixLane1Pairs) & 0xf0f0f0fL;
                long mixLane0Bits = mixSpread & 0x5555L;
                long mixLane0Pairs = (mixLane0Bits | mixLane0Bits >>> 1) & 0x33333333L;
                long mixLane0Nibbles = (mixLane0Pairs | mixLane0Pairs >>> 2) & 0xf0f0f0fL;
                decipherBlocks(encoded, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                new String(encoded, charset).intern();
                byte[] secondEncoded = {};
                decipherBlocks(secondEncoded, new byte[]{});
                new String(secondEncoded, charset).intern();
                // A check result of exactly 0 leads to true; anything else leads to false.
                if (PermissionChecker.check(context, permission) == 0)
                {
                    state = -321010524;
                    continue;
                }
                state = 29322235;
            }
        }
    }
}
