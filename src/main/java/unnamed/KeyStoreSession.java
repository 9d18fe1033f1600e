package unnamed;
import java.security.KeyStore;

/**
 * Both methods run a loop over an int state: the state is rotated and salted before each switch,
 * so the stored constants never equal the case labels, and changing any of them changes the path
 * taken.
 */
public abstract class KeyStoreSession implements Session2 {
    public final KeyStore keyStore;

    // State machine that rewrites bytesToScramble in place from keyBytes, four bytes at a time,
    // then handles the trailing bytes; keyBytes is modified as well.
    public static void scrambleBytes(byte[] bytesToScramble, byte[] keyBytes) {
        // keyBytes is indexed at the same positions as the data, so it must be at least as long as
        // bytesToScramble or the loop throws ArrayIndexOutOfBoundsException.
        byte[] input = bytesToScramble;
        byte[] key = null;
        int remaining = 0;
        int offset = 0;
        int nextRemaining = 0;
        int state = -894652659;
        byte[] data = null;
        while (true) {
            // Both branches equal state << 24: the bit 0x1000000 term is lost in the shift either
            // way.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            // a + b - (a & b) is a | b, so mixed is state rotated right by 8 bits.
            int mixed = shifted + highBit - (shifted & highBit);
            // (m ^ C) + (m & C) * 2 is m + C.
            int salted = (mixed ^ 0x56e7650f) + (mixed & 0x56e7650f) * 2;
            int fallbackState = 145880015;
            state = 1298988808;
            int flag = 1;
            switch (salted - 1434379843 + (~salted & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int notNegRemaining = ~negRemaining;
                        int tailPos = (length | negRemaining) - (0x23ed3929 & notNegRemaining & length) + ((negRemaining | 0x23ed3929) & length);
                        byte keyByte = key[tailPos];
                        int dataLength = data.length;
                        // Reduces to data.length - remaining, the tail position being worked on.
                        byte otherKeyByte = key[(dataLength ^ notNegRemaining) + (negRemaining | dataLength) * 2 + 1];
                        int negKeyByte = 0 - (byte) keyByte;
                        // 2 * (o & ~n) - (o ^ n) is o - n, so this stores otherKeyByte + keyByte
                        // at tailPos; keyBytes is changed in place.
                        key[tailPos] = (byte) ((byte) (2 * (byte) (otherKeyByte & ~negKeyByte)) - (byte) (otherKeyByte ^ negKeyByte));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // For an offset that is a multiple of 4 this is offset + 3; byte2 below is
                        // offset + 2.
                        int byte3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyHigh = (byte) key[byte3];
                        int keyHighWord = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int byte2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = key[byte2] & 0xff;
                        int keyShift2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyShift2 | 0x45bca602 | keyHighWord) - (keyShift2 & 0x45bca602 | keyHighWord));
                        int byte1 = AddMix.a(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = key[byte1] & 0xff;
                        int keyUpperThree = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        // x - 1 - (~k | x) is x | k, so keyWord is key[offset..offset+3] read
                        // little-endian: bytes 01 02 03 04 give 0x04030201.
                        int keyWord = keyUpperThree - 1 - (~(key[offset] & 0xff) | keyUpperThree);
                        byte dataHigh = (byte) data[byte3];
                        int dataHighWord = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = data[byte2] & 0xff;
                        int dataShift2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHighWord | (~dataShift2 | 0xe56f6087)) - (dataShift2 & 0xe56f6087 | dataHighWord));
                        int dataByte1 = data[byte1] & 0xff;
                        int dataShift1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = data[offset] & 0xff;
                        int dataWord = (dataShift1 + dataUpper - (dataShift1 & dataUpper) & ~dataByte0) + dataByte0;
                        double keyWordAsDouble = keyWord;
                        // Any comparison with NaN is false, so the ternary always yields 1, 1 >>>
                        // 31 is 0, and keyWord is shifted by 0.
                        int shiftedKeyWord = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) is a ^ b.
                        int combined = shiftedKeyWord + dataWord - (shiftedKeyWord & dataWord) * 2;
                        int result = 659933421 - (combined & 2 | -1983400303 - combined);
                        // The result goes back in the same little-endian order it was read.
                        data[offset] = (byte) result;
                        data[byte1] = (byte) (result >>> 8);
                        data[byte2] = (byte) (result >>> 16);
                        data[byte3] = (byte) (result >>> 24);
                        // (x ^ 4) + (x & 4) * 2 is x + 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = data.length;
                        int negTail = 0 - data.length % 4;
                        long offsetLong = offset;
                        // limit is data.length minus data.length % 4: a length of 10 gives 8, so
                        // words at 0 and 4 and a 2-byte tail.
                        long limit = (length ^ negTail) + (length & negTail) * 2;
                        int more = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            fallbackState = 196573321;
                        }
                        if (more != 0) {
                            state = -826922365;
                            continue;
                        }
                        state = fallbackState;
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = data.length;
                        int negNext = 0 - nextRemaining;
                        double lastByte = (byte) key[(length ^ negNext) + (length & negNext) * 2];
                        // A comparison with NaN is never true, so flag stays 1 and the key update
                        // always follows.
                        if ((lastByte < Double.NaN ? -1 : lastByte == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        remaining = nextRemaining;
                        continue;
                    }
                case 614184219:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int mixedIndex = IndexMix.a(negRemaining, -4, 1, length);
                        int dataLength = data.length;
                        // (L ^ -r) + (L & -r) * 2 is L - r, so tail bytes run from data.length -
                        // remaining up to the last byte.
                        byte dataByte = data[(dataLength ^ negRemaining) + (dataLength & negRemaining) * 2];
                        int tailBase = data.length;
                        int posRemaining = 0 - negRemaining;
                        // 2 * (~r & L) - (L ^ r) is also L - r, the matching key position.
                        byte keyByte = key[(~posRemaining & tailBase) * 2 - (tailBase ^ posRemaining)];
                        // k + d - 2 * (k & d) is k ^ d.
                        data[OffsetMix.a(0, length & 2 | mixedIndex, negRemaining * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) (keyByte & dataByte) * 2));
                        // The two constants are bitwise complements, so (A | r) + (~A | r) is r -
                        // 1.
                        nextRemaining = (0xebda5001 | remaining) + (0x1425affe | remaining);
                        long remainingLong = remaining;
                        // The tail loop stops after remaining reaches 1.
                        int done = (remainingLong < 2L ? -1 : remainingLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (done != 0) {
                            state = 196573321;
                        }
                        if (done != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        // A null bytesToScramble throws NullPointerException here.
                        int length = bytesToScramble.length;
                        int tail = 0 - (0 - bytesToScramble.length % 4);
                        // (x ^ y) - 2 * (~x & y) is x - y, so the word loop is skipped when fewer
                        // than 4 bytes exist; an empty array has neither words nor a tail.
                        if ((length ^ tail) - (~length & tail) * 2 <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            fallbackState = 196573321;
                        }
                        if (flag != 0) {
                            state = -826922365;
                        } else {
                            state = fallbackState;
                        }
                        key = keyBytes;
                        data = input;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // 0 means no trailing bytes, and the tail steps are skipped.
                        nextRemaining = data.length % 4;
                        long tailLong = nextRemaining;
                        int noTail = (tailLong < 1L ? -1 : tailLong == 1L ? 0 : 1) >>> 31 & 1;
                        if (noTail != 0) {
                            state = 196573321;
                        }
                        if (noTail != 0) {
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

    // State machine that rewrites bytesToUnscramble in place from keyBytes, four bytes at a time,
    // then handles the trailing bytes; keyBytes is modified as well.
    public static void unscrambleBytes(byte[] bytesToUnscramble, byte[] keyBytes) {
        // Same length rule as scrambleBytes: keyBytes must cover every index of bytesToUnscramble.
        byte[] input = bytesToUnscramble;
        byte[] data = null;
        int state = -585497720;
        int remaining = 0;
        int offset = 0;
        int nextRemaining = 0;
        byte[] key = null;
        while (true) {
            // Equals state << 24, as in scrambleBytes.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xf1cb17fb | highBit) - (shifted & 0xf1cb17fb | highBit));
            int salted = -1081514022 - (mixed & 2 | -10362931 - mixed);
            int selector = StateMix.a(salted | 0xe67a7917, 2, salted, -428181225);
            state = 2100390411;
            int flag = 1;
            switch (selector) {
                case -1819084085:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int dataLength = data.length;
                        int posRemaining = 0 - negRemaining;
                        // (L & ~r) - (~L & r) is L - r.
                        byte dataByte = data[(dataLength & ~posRemaining) - (~dataLength & posRemaining)];
                        int tailBase = data.length;
                        byte keyByte = key[(tailBase | negRemaining) - (0x9bfb9859 & ~negRemaining & tailBase) + ((negRemaining | 0x9bfb9859) & tailBase)];
                        // 2 * (k | d) - k - d is k ^ d, so each tail byte is XORed with the key
                        // byte at the same position, as in scrambleBytes.
                        data[(length | negRemaining) * 2 - (length ^ negRemaining)] = (byte) ((byte) ((byte) ((byte) (keyByte | dataByte) * 2)
                                - (byte) keyByte) - (byte) dataByte);
                        nextRemaining = 4 - (5 - remaining | remaining & 2);
                        long remainingLong = remaining;
                        // As in scrambleBytes, the tail loop ends once remaining drops below 2.
                        int done = (remainingLong < 2L ? -1 : remainingLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (done != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (done != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        // A null bytesToUnscramble throws NullPointerException here; fewer than 4
                        // bytes skips the word loop.
                        int length = bytesToUnscramble.length;
                        int negTail = 0 - bytesToUnscramble.length % 4;
                        if ((length | negTail) - (0x3831aa16 & ~negTail & length) + ((negTail | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        key = keyBytes;
                        data = input;
                        offset = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int tailPos = (length | negRemaining) - (0xe14783f0 & ~negRemaining & length) + ((negRemaining | 0xe14783f0) & length);
                        byte keyByte = key[tailPos];
                        int dataLength = data.length;
                        byte otherKeyByte = key[(negRemaining | dataLength) * 2 - (dataLength ^ negRemaining)];
                        int negKeyByte = 0 - (byte) keyByte;
                        int merged = negKeyByte | otherKeyByte;
                        // keyBytes is rewritten at tailPos, so the caller's key array changes.
                        key[tailPos] = (byte) ((byte) ((byte) merged - (byte) (2 * (byte) negKeyByte)) + (byte) (otherKeyByte ^ negKeyByte ^ merged));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // For an offset that is a multiple of 4 this is offset + 3; byte2 and
                        // byte1 below are offset + 2 and offset + 1.
                        int byte3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte keyHigh = (byte) key[byte3];
                        int keyHighWord = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int offsetBitTwo = offset & 2;
                        int byte2 = offset + 2 - offsetBitTwo;
                        int keyByte2 = key[byte2] & 0xff;
                        int keyShift2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHighWord | (~keyShift2 | 0x1bdaa809)) - (keyShift2 & 0x1bdaa809 | keyHighWord));
                        int byte1 = offset + 1 - (offset & 1);
                        int keyByte1 = key[byte1] & 0xff;
                        int keyShift1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyUpperThree = ~((keyUpper | (~keyShift1 | 0x4f34c9ef)) - (keyShift1 & 0x4f34c9ef | keyUpper));
                        int keyByte0 = key[offset] & 0xff;
                        int keyWord = OrMix.a(keyUpperThree, keyByte0, 1, -1 - keyUpperThree | -1 - keyByte0);
                        byte dataHigh = (byte) data[byte3];
                        int dataHighWord = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                        int dataByte2 = data[byte2] & 0xff;
                        int dataShift2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = AddMix.a(~dataHighWord & 0x622bed86 & dataShift2, dataShift2, dataHighWord, (dataHighWord | 0x622bed86) & dataShift2);
                        int dataByte1 = data[byte1] & 0xff;
                        int dataShift1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataUpperThree = ~((dataUpper | (~dataShift1 | 0x853f6546)) - (dataShift1 & 0x853f6546 | dataUpper));
                        int dataByte0 = data[offset] & 0xff;
                        int dataWord = OrMix.a(dataUpperThree, dataByte0, 1, -1 - dataUpperThree | -1 - dataByte0);
                        double keyWordAsDouble = keyWord;
                        // Always a shift by 0: every comparison with NaN is false, so the ternary
                        // yields 1 and 1 >>> 31 is 0.
                        int shiftedKeyWord = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // This is shiftedKeyWord ^ dataWord, written back little-endian.
                        int result = shiftedKeyWord + dataWord - (shiftedKeyWord & dataWord) * 2;
                        data[offset] = (byte) result;
                        data[byte1] = (byte) (result >>> 8);
                        data[byte2] = (byte) (result >>> 16);
                        data[byte3] = (byte) (result >>> 24);
                        // offsetBitTwo is 0 for an aligned offset, so this is offset + 4.
                        offset = -11 - (-15 - offset | offsetBitTwo);
                        int length = data.length;
                        int tail = ModMix.a(data.length, 4, 0, 0);
                        long offsetLong = offset;
                        // 2 * (L & ~t) - (L ^ t) is L - t, the end of the last whole word.
                        long limit = (length & ~tail) * 2 - (length ^ tail);
                        int more = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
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
                        int negNext = 0 - nextRemaining;
                        double lastByte = (byte) key[(length | negNext) - (0x310b7971 & ~negNext & length) + ((negNext | 0x310b7971) & length)];
                        // The NaN comparison is never true, so flag stays 1.
                        if ((lastByte < Double.NaN ? -1 : lastByte == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        remaining = nextRemaining;
                        continue;
                    }
                case 2013813686:
                    {
                        nextRemaining = data.length % 4;
                        long tailLong = nextRemaining;
                        int noTail = (tailLong < 1L ? -1 : tailLong == 1L ? 0 : 1) >>> 31 & 1;
                        if (noTail == 0) {
                            state = -897645243;
                        }
                        if (noTail != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }
}
