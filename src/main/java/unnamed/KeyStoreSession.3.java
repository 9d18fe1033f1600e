package unnamed;

import java.security.KeyStore;
import java.util.Date;

public abstract class KeyStoreSession implements Session2 {

    public abstract static class NamedValue {
        public final String name;
        public final String value;

        public NamedValue(final String n, final String v) {
            this.name = n;
            this.value = v;
        }

        public String getName2() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static final String providerName;

    public final NamedValue alias;

    public final KeyStore keyStore;

    /**
     * Mixes the key into the data in place: whole 4-byte words first, then the trailing bytes one by one.
     *
     * @param data
     *            the bytes to transform in place.
     * @param key
     *            the key bytes.
     */
    public static void transformBytes(byte[] data, byte[] key) {
        // The data array is rewritten in place. The key is read at the same indices as the data,
        // so it must be at least as long as the data.
        byte[] source = data;
        byte[] keyBytes = null;
        int state = -1003175592;
        int remaining = 0;
        int tailCount = 0;
        int offset = 0;
        byte[] target = null;
        // Each pass picks its step from state. Every step sets state before it continues or
        // breaks, and that value selects the next step.
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int rotated = ~((~low | 0xbeb383ec | high) - (low & 0xbeb383ec | high));
            int encoded = -1171264002 - (rotated & 2 | -130029571 - rotated);
            state = -1216566512;
            int flag = 1;
            switch (0xbdd888e4 ^ ~encoded + (encoded | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negCount = 0 - remaining;
                        double probe = keyBytes[IndexCombiner.combine(0,
                                length & 2 | IndexTerm.compute(negCount, -4, 1, length), negCount * 3, 1)];
                        // Every comparison with NaN is false, so this yields 1 and flag is never
                        // cleared here.
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        // tailCount starts at the number of trailing bytes, data.length % 4, and
                        // the tail loop counts it down.
                        tailCount = remaining;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        int tail = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b. This tests length - length % 4 <= 0,
                        // i.e. fewer than 4 bytes, which skips the word loop.
                        if ((length & ~tail) - (~length & tail) <= 0) {
                            flag = 0;
                        }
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
                        int length = target.length;
                        int negIndex = 0 - tailCount;
                        int index = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[index];
                        int otherLength = target.length;
                        byte other = keyBytes[(negIndex | otherLength) - (0x45569591 & ~negIndex & otherLength)
                                + ((negIndex | 0x45569591) & otherLength)];
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // With offset a multiple of 4, this is offset + 3. The lines below give
                        // offset + 2 and offset + 1.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlus2 = offset + 2;
                        int index2 = offsetPlus2 - (offset & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = WordJoiner.join(keyByte2Shifted, keyHigh, 1, -1 - keyByte2Shifted | -1 - keyHigh);
                        int index1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                        int keyUpper3 = keyByte1Shifted - 1 - (~keyUpper | keyByte1Shifted);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyUpper3 | 0xd2faa664)) - (keyUpper3 & 0xd2faa664 | keyByte0));
                        byte dataByte3 = target[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataByte2Shifted = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = target[index1] & 0xff;
                        int dataByte1Shifted = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        double keyWordValue = keyWord;
                        // The NaN comparison always gives 1, and 1 >>> 31 is 0, so the key word is
                        // shifted by zero.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataSum1 = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        int dataSum2 = (dataSum1 ^ ~dataByte2Shifted) + (dataSum1 | dataByte2Shifted) * 2 + 1;
                        int dataSum3 = (dataSum2 ^ dataByte0) + (dataSum2 & dataByte0) * 2;
                        int dataWord = (dataSum3 | dataByte1Shifted) - (0x8249843b & ~dataByte1Shifted & dataSum3)
                                + ((dataByte1Shifted | 0x8249843b) & dataSum3);
                        int mixed = WordMixer.mix(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The mixed word is written back with its low byte at offset and its high
                        // byte at offset + 3.
                        target[offset] = (byte) mixed;
                        target[index1] = (byte) (mixed >>> 8);
                        target[index2] = (byte) (mixed >>> 16);
                        target[index3] = (byte) (mixed >>> 24);
                        // a ^ b + 2 * (a & b) equals a + b, so offset advances by 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negTail = 0 - target.length % 4;
                        long position = offset;
                        // This equals length - length % 4, the end of the whole words. For 10
                        // bytes the words cover indices 0..7.
                        long wordEnd = (length | negTail) * 2 - (length ^ negTail);
                        // A -1 result shifted right by 31 leaves 1, so more is 1 only while offset
                        // < wordEnd.
                        int more = (position < wordEnd ? -1 : position == wordEnd ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        remaining = target.length % 4;
                        long count = remaining;
                        // none is 1 only when the length is a multiple of 4, leaving no trailing
                        // bytes.
                        int none = (count < 1L ? -1 : count == 1L ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            state = 935800592;
                        }
                        if (none != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailCount;
                        int count = 0 - negIndex;
                        int combined = count | length;
                        int dataLength = target.length;
                        // All three indices here reduce to length - tailCount. For 10 bytes and
                        // tailCount 2 that is index 8, then index 9.
                        byte dataByte = target[(count ^ dataLength) - (~dataLength & count) * 2];
                        int keyLength = target.length;
                        byte keyByte = keyBytes[(negIndex | keyLength) * 2 - (keyLength ^ negIndex)];
                        // ~k + 2 * (k | 1) equals k ^ 1, so the two ^ 1 cancel and the byte
                        // becomes data ^ key. For example, 0x5A with key 0x0F gives 0x55.
                        target[combined - count * 2 + (length ^ count ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) (2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
                        // ~t + 2 * t equals t - 1.
                        remaining = ~tailCount + tailCount * 2;
                        long position = tailCount;
                        // last is 1 only when tailCount < 2, i.e. the byte just written was the
                        // final one.
                        int last = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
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
            state = -1058029970;
        }
    }

    @Override
    public void start() throws ApiException2 {
        // One instant is used for both lookups, so the stored entry and its protection are chosen
        // for the same time.
        Date now = new Date();
        this.storeEntry(
                this.getEntryByDate(now),
                this.getProtection(now)
        );
    }

    @Override
    public boolean isRunning() throws ApiException2 {
        return this.isKeyStoreValid();
    }

}
