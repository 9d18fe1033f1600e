/*
 * Decides whether an Android Keystore key lives in secure hardware, and provides mixBytes, a keyed
 * transform that rewrites a byte array in place. Each method runs a loop over an integer state
 * whose switch picks the next step. A case either sets the next state and continues, or breaks so
 * that the line after the switch sets a follow-up state. isHardwareBacked chooses between the API
 * 31 security-level query and the older secure-hardware flag, and checkSecurityLevel maps the
 * level to a boolean. In mixBytes one step walks whole four-byte words and others handle the bytes
 * past the last whole word.
 */
package unnamed;

import android.os.Build;
import android.security.keystore.KeyInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class KeyHardwareChecker {
    /**
     * Shared instance through which isHardwareBacked calls checkSecurityLevel.
     */
    public static final KeyHardwareChecker instance = new KeyHardwareChecker();

    // Transforms data in place using key.
    public static void mixBytes(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int remainder = 0;
        // Each pass feeds state through the arithmetic below to get the switch value, so the order
        // of steps comes from these constants and not from the order of the cases.
        int state = -894652659;
        byte[] buffer = null;
        while (true) {
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int merged = shifted + highBit - (shifted & highBit);
            int mixed = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
            int nextState = 145880015;
            // Preset on every pass. A case that continues without setting state, such as the tail
            // step while bytes remain, runs next with this value, and a break replaces it with the
            // value set after the switch.
            state = 1298988808;
            // Starts at 1 on every pass; the length and sign checks below clear it.
            int flag = 1;
            switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tail;
                        int notNegTail = ~negTail;
                        // Both this index and the one read for next reduce to buffer length minus
                        // tail, so this step reads and writes the same key byte.
                        int index = (length | negTail) - (0x23ed3929 & notNegTail & length) + ((negTail | 0x23ed3929) & length);
                        byte current = keyBytes[index];
                        int nextLength = buffer.length;
                        byte next = keyBytes[(nextLength ^ notNegTail) + (negTail | nextLength) * 2 + 1];
                        int negCurrent = 0 - (byte) current;
                        // Computes next + current, which doubles the key byte modulo 256 (0x30
                        // becomes 0x60, 0x90 becomes 0x20). keyBytes is the caller's key array, so
                        // the caller sees the change.
                        keyBytes[index] = (byte) ((byte) (2 * (byte) (next & ~negCurrent)) - (byte) (next ^ negCurrent));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // offset is always a multiple of 4 here, because it starts at 0 and grows
                        // by 4. So index3, index2 and index1 reduce to offset + 3, offset + 2 and
                        // offset + 1; offset 4 gives 7, 6 and 5.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyHigh = (byte) keyBytes[index3];
                        int keyHighBits = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyBits2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyBits2 | 0x45bca602 | keyHighBits) - (keyBits2 & 0x45bca602 | keyHighBits));
                        int index1 = IntSumDiff.sumDiff(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        // keyWord assembles the key bytes at offset to offset + 3 little-endian,
                        // with the byte at offset + 3 in the top eight bits. The key must
                        // therefore hold at least as many bytes as the data's whole words.
                        int keyWord = keyPartial - 1 - (~(keyBytes[offset] & 0xff) | keyPartial);
                        byte dataHigh = (byte) buffer[index3];
                        int dataHighBits = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataBits2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHighBits | (~dataBits2 | 0xe56f6087)) - (dataBits2 & 0xe56f6087 | dataHighBits));
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataBits1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = buffer[offset] & 0xff;
                        // dataWord is built the same way from the data bytes, so each word is read
                        // little-endian.
                        int dataWord = (dataBits1 + dataUpper - (dataBits1 & dataUpper) & ~dataByte0) + dataByte0;
                        double keyValue = keyWord;
                        int keyShifted = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // The sum minus twice the AND is an XOR, so combined is keyShifted XOR
                        // dataWord; the next line applies one more fixed arithmetic step before
                        // the store.
                        int combined = keyShifted + dataWord - (keyShifted & dataWord) * 2;
                        int word = 659933421 - (combined & 2 | -1983400303 - combined);
                        // Writes the result back little-endian into the same four positions, so
                        // the data array is changed in place.
                        buffer[offset] = (byte) word;
                        buffer[index1] = (byte) (word >>> 8);
                        buffer[index2] = (byte) (word >>> 16);
                        buffer[index3] = (byte) (word >>> 24);
                        // The XOR plus twice the AND is plain addition, so offset moves on by 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negRemainder = 0 - buffer.length % 4;
                        long position = offset;
                        // limit is length minus length % 4, the end of the last whole word. For 7
                        // bytes the limit is 4, so one word at offset 0 is processed.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        int hasMore = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (hasMore != 0) {
                            nextState = 196573321;
                        }
                        if (hasMore != 0) {
                            state = -826922365;
                            continue;
                        }
                        state = nextState;
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = buffer.length;
                        int negRemainder = 0 - remainder;
                        // Reads the key byte at buffer length minus remainder, the position of the
                        // first byte after the last whole word.
                        double value = (byte) keyBytes[(length ^ negRemainder) + (length & negRemainder) * 2];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        // tail starts at the remainder; the tail step counts it down by one for
                        // each byte.
                        tail = remainder;
                        continue;
                    }
                case 614184219:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tail;
                        int base = OffsetCalc.compute(negTail, -4, 1, length);
                        int dataLength = buffer.length;
                        // The XOR plus twice the AND is a sum, so this reads the data byte at
                        // length minus tail; the key index on the next lines reduces to the same
                        // position.
                        byte dataByte = buffer[(dataLength ^ negTail) + (dataLength & negTail) * 2];
                        int keyLength = buffer.length;
                        int posTail = 0 - negTail;
                        byte keyByte = keyBytes[(~posTail & keyLength) * 2 - (keyLength ^ posTail)];
                        // The stored byte is keyByte XOR dataByte, computed as their sum minus
                        // twice their AND.
                        buffer[IndexCalc.compute(0, length & 2 | base, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) (keyByte & dataByte) * 2));
                        // The two constants are bit complements, so this sum equals tail - 1; with
                        // tail 3 the remainder becomes 2.
                        remainder = (0xebda5001 | tail) + (0x1425affe | tail);
                        long position = tail;
                        // The step stops once tail is below 2; otherwise it continues with the
                        // preset state and runs again.
                        int belowTwo = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (belowTwo != 0) {
                            state = 196573321;
                        }
                        if (belowTwo != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        // Reduces to length - length % 4. When this is zero, as for data under 4
                        // bytes, flag is cleared and the word loop is skipped.
                        int remainderCheck = 0 - (0 - data.length % 4);
                        if ((length ^ remainderCheck) - (~length & remainderCheck) * 2 <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            nextState = 196573321;
                        }
                        if (flag != 0) {
                            state = -826922365;
                        } else {
                            state = nextState;
                        }
                        // Binds the working arrays and resets offset before any word is read;
                        // keyBytes aliases the caller's key.
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // Counts the bytes past the last whole word; with 0 the tail handling is
                        // skipped. For 7 bytes it is 3.
                        remainder = buffer.length % 4;
                        long position = remainder;
                        int belowOne = (position < 1L ? -1 : position == 1L ? 0 : 1) >>> 31 & 1;
                        if (belowOne != 0) {
                            state = 196573321;
                        }
                        if (belowOne != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    state = 196573321;
                    continue;
            }
            state = -518432968;
        }
    }

    // Uses the security level on Android 12+, otherwise the older secure-hardware flag.
    public static final boolean isHardwareBacked(KeyInfo info) {
        boolean result = false;
        int state = -1797274411;
        while (true) {
            switch (state) {
                case -1797274411:
                    {
                        byte[] encoded = {-59, 54, 85, -81, -68, -67, 95};
                        mixBytes(encoded, new byte[]{-54, 101, -66, 4, -46, -37, 48, -56});
                        Charset charset = StandardCharsets.UTF_8;
                        new String(encoded, charset).intern();
                        // KeyInfo.getSecurityLevel exists from API 31; older releases return
                        // isInsideSecureHardware directly.
                        state = Build.VERSION.SDK_INT < 31 ? 587029077 : 57346892;
                        continue;
                    }
                case -1158407424:
                    return result;
                case 57346892:
                    // Preset to the fallback step, so a NoSuchMethodError from the level query
                    // continues into isInsideSecureHardware instead of failing.
                    state = 409634679;
                    try {
                        result = instance.checkSecurityLevel(info);
                        // This state matches no case, so the default breaks and the next pass
                        // returns the level-based result.
                        state = 1158042135;
                        continue;
                    } catch (NoSuchMethodError e) {
                        continue;
                    }
                case 409634679:
                    {
                        result = info.isInsideSecureHardware();
                        // The break sets the return state, so the flag value becomes the method's
                        // result.
                        break;
                    }
                case 587029077:
                    {
                        return info.isInsideSecureHardware();
                    }
                default:
                    break;
            }
            state = -1158407424;
        }
    }

    // Levels -1 (unknown secure), 1 and 2 count as hardware-backed.
    public final boolean checkSecurityLevel(KeyInfo info) {
        int state = 1922242871;
        boolean result = false;
        while (true) {
            switch (state) {
                case -1409630544:
                    state = -1044782174;
                    result = true;
                    continue;
                case -1396551423:
                case -419093698:
                    result = false;
                    state = -1044782174;
                    continue;
                case -1044782174:
                    return result;
                case 1922242871:
                    {
                        int securityLevel = info.getSecurityLevel();
                        // -2 (unknown) and 0 (software) jump to the false state, and -1, 1 and 2
                        // to the true state.
                        if (securityLevel != -2) {
                            if (securityLevel == -1) {
                                state = -1409630544;
                                continue;
                            }
                            if (securityLevel != 0) {
                                if (securityLevel != 1 && securityLevel != 2) {
                                    // Any other level breaks out and, through the state set after
                                    // the switch, also yields false.
                                    break;
                                }
                                state = -1409630544;
                                continue;
                            }
                        }
                        state = -1396551423;
                        continue;
                    }
                default:
                    break;
            }
            state = -419093698;
        }
    }

}
