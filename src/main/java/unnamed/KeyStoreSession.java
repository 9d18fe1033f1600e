/*
 * Keeps a key store, an alias name/value pair and a provider name shared by every instance, and
 * adds four static methods that rewrite a data array in place. start() reads one timestamp and
 * uses it both to pick the entry to store and its protection, and isRunning() reports the key
 * store's validity. Each static method is a loop over an integer state: every pass switches on the
 * state, or on a value derived from it, runs one step and sets the next state until a case
 * returns. scrambleBytes, unscrambleBytes and transformBytes write into the caller's key array as
 * well as the data array, while xorBytes only reads the key.
 */
package unnamed;

import java.security.KeyStore;
import java.util.Date;

public abstract class KeyStoreSession implements Session2 {

    /**
     * Immutable pair: both fields are public and final, so the getters return exactly what the
     * constructor received, nulls included.
     */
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

    /**
     * Static, so one value is shared by every session in the JVM; it has no initializer here, so
     * it stays null until something assigns it.
     */
    public static String providerName;

    /**
     * Public and mutable, so callers can replace the whole pair at any time, although a NamedValue
     * itself cannot change once built.
     */
    public NamedValue alias;

    /**
     * Public and mutable; null until assigned.
     */
    public KeyStore keyStore;

    /**
     * Mixes the key into the data in place: whole 4-byte words first, then the trailing bytes one by one.
     *
     * @param data
     *            the bytes to transform in place.
     * @param key
     *            the key bytes.
     */
    public static void transformBytes(byte[] data, byte[] key) {
        // Once the setup step runs, target points at the same array as data and keyBytes at the
        // same array as key, so every write below changes the caller's arrays rather than copies.
        byte[] source = data;
        byte[] keyBytes = null;
        // Starting state; the switch key is derived from it, so a different value changes which
        // step runs first.
        int state = -1003175592;
        int remaining = 0;
        int tailCount = 0;
        int offset = 0;
        byte[] target = null;
        // The loop leaves only through the return case; every other case ends with continue or
        // break, and both lead to another pass.
        while (true) {
            // high is state << 24, written as (x & c)*(x | c) + (x & ~c)*(~x & c), which equals
            // x*c for c = 2^24; together with low = state >>> 8 it feeds the switch key computed
            // next.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int rotated = ~((~low | 0xbeb383ec | high) - (low & 0xbeb383ec | high));
            int encoded = -1171264002 - (rotated & 2 | -130029571 - rotated);
            // Default next state: a case that continues without assigning state runs this one
            // next, while cases that break get the value assigned after the switch instead.
            state = -1216566512;
            // flag starts at 1 on every pass and is cleared only by the tests inside the cases.
            int flag = 1;
            switch (0xbdd888e4 ^ ~encoded + (encoded | 1) * 2) {
                // Starts the trailing-byte pass by copying remaining into tailCount, the counter
                // the tail steps read. Any comparison with Double.NaN is false, so the three-way
                // test gives 1, flag stays 1 and the next state is 935800592, although keyBytes is
                // still indexed and must hold that position.
                case -1922532006:
                    {
                        int length = target.length;
                        int negCount = 0 - remaining;
                        double probe = keyBytes[IndexCombiner.combine(0,
                                length & 2 | IndexTerm.compute(negCount, -4, 1, length), negCount * 3, 1)];
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailCount = remaining;
                        continue;
                    }
                // Setup step: decides whether any whole 4-byte word exists and points the work
                // arrays at the caller's arrays. For data of length 10, tail is 2 and length -
                // tail is 8, so two words follow; lengths 0 to 3 give 0 and no word step runs. A
                // null data throws NullPointerException here.
                case -1486048729:
                    {
                        int length = data.length;
                        int tail = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests length - length % 4 <=
                        // 0.
                        if ((length & ~tail) - (~length & tail) <= 0) {
                            flag = 0;
                        }
                        // With flag 1 the next state is -1515449616; with flag 0 the ternary's
                        // 935800592 is replaced on the next line, so flag 0 ends at -10521562, the
                        // same state the word step picks after its last word.
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        // offset restarts at 0, so the word steps always begin at the first byte
                        // of data.
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                // Key-update step for the current tail position. Both index expressions reduce to
                // length - tailCount ((a | b)*2 - (a ^ b) is a + b, and the masked form reduces
                // the same way), so current and other are one and the same key byte.
                case -497756741:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailCount;
                        int index = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[index];
                        int otherLength = target.length;
                        byte other = keyBytes[(negIndex | otherLength) - (0x45569591 & ~negIndex & otherLength)
                                + ((negIndex | 0x45569591) & otherLength)];
                        // (a ^ ~b) + 2*(a | b) + 1 equals a + b, and with both bytes equal the key
                        // byte is doubled and kept to 8 bits by the casts: 0x41 becomes 0x82 and
                        // 0x90 becomes 0x20.
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                // Word step: reads key and data bytes at offset to offset + 3, mixes them into one
                // word and writes it back. offset is a multiple of 4 here, so index3, index2 and
                // index1 reduce to offset + 3, offset + 2 and offset + 1; a key shorter than the
                // word-aligned prefix of data throws ArrayIndexOutOfBoundsException.
                case 256719606:
                    {
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = keyBytes[index3];
                        // This product form equals keyByte3 << 24; the sign bits of a negative
                        // byte are shifted out, so only its low 8 bits remain in the top lane.
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlus2 = offset + 2;
                        int index2 = offsetPlus2 - (offset & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        // keyByte2 is at most 255, so ~keyByte2 & 0x10000 is always 0x10000 and
                        // this is keyByte2 << 16; the byte-1 lanes below work the same way with
                        // 0x100, giving a shift of 8.
                        int keyByte2Shifted = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = WordJoiner.join(keyByte2Shifted, keyHigh, 1, -1 - keyByte2Shifted | -1 - keyHigh);
                        int index1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyByte1Shifted = keyByte1 * (~keyByte1 & 0x100);
                        // x - 1 - (~y | x) equals x | y, so keyUpper3 is keyUpper with the byte-1
                        // lane ORed in.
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
                        // Any comparison with NaN is false, so the three-way result is 1 and 1 >>>
                        // 31 is 0; the shift is by zero and shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataSum1 = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        // (a ^ ~b) + 2*(a | b) + 1 and (a ^ b) + 2*(a & b) both equal a + b, so
                        // these two lines add the byte-2 lane and then the lowest data byte into
                        // the running value.
                        int dataSum2 = (dataSum1 ^ ~dataByte2Shifted) + (dataSum1 | dataByte2Shifted) * 2 + 1;
                        int dataSum3 = (dataSum2 ^ dataByte0) + (dataSum2 & dataByte0) * 2;
                        int dataWord = (dataSum3 | dataByte1Shifted) - (0x8249843b & ~dataByte1Shifted & dataSum3)
                                + ((dataByte1Shifted | 0x8249843b) & dataSum3);
                        int mixed = WordMixer.mix(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The mixed word is stored low byte first at offset, then offset + 1, + 2
                        // and + 3, overwriting the four data bytes just read.
                        target[offset] = (byte) mixed;
                        target[index1] = (byte) (mixed >>> 8);
                        target[index2] = (byte) (mixed >>> 16);
                        target[index3] = (byte) (mixed >>> 24);
                        // (x ^ 4) + 2*(x & 4) equals x + 4, moving to the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negTail = 0 - target.length % 4;
                        long position = offset;
                        // wordEnd is length - length % 4, the end of the whole-word prefix. The
                        // pattern (a < b ? -1 : ...) >>> 31 & 1 is 1 exactly when a < b, so more
                        // stays 1 while offset is below wordEnd; for length 10 the step runs at
                        // offsets 0 and 4 and stops when offset reaches 8.
                        long wordEnd = (length | negTail) * 2 - (length ^ negTail);
                        int more = (position < wordEnd ? -1 : position == wordEnd ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        // After the last word, -10521562 replaces the 935800592 set in the else
                        // branch, matching what the setup step chooses when no word exists.
                        state = -10521562;
                        continue;
                    }
                // Counts the bytes beyond the last whole word. With none (length % 4 == 0) the
                // pass continues on the default state; otherwise break leads to the assignment
                // after the switch, which replaces the 935800592 set here.
                case 1429728656:
                    {
                        remaining = target.length % 4;
                        long count = remaining;
                        int none = (count < 1L ? -1 : count == 1L ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            state = 935800592;
                        }
                        if (none != 0) {
                            continue;
                        }
                        break;
                    }
                // Only exit from the loop.
                case 1870596681:
                    return;
                // Tail byte step: the data index (a ^ b) - 2*(a & ~b) is b - a, and the key and
                // write indexes reduce the same way, so all three refer to position length -
                // tailCount.
                case 1879000533:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailCount;
                        int count = 0 - negIndex;
                        int combined = count | length;
                        int dataLength = target.length;
                        byte dataByte = target[(count ^ dataLength) - (~dataLength & count) * 2];
                        int keyLength = target.length;
                        byte keyByte = keyBytes[(negIndex | keyLength) * 2 - (keyLength ^ negIndex)];
                        // ~k + 2*(k | 1) equals k ^ 1, and + binds tighter than ^, so the stored
                        // value is (k ^ 1) ^ dataByte ^ 1, which is keyByte ^ dataByte; the key
                        // therefore has to be at least as long as data.
                        target[combined - count * 2 + (length ^ count ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) (2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
                        // ~t + 2*t equals t - 1, so remaining drops by one per tail byte. last is
                        // 1 once tailCount is below 2, which is the pass that handled position
                        // length - 1; for length 10 the positions run 8, then 9.
                        remaining = ~tailCount + tailCount * 2;
                        long position = tailCount;
                        int last = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (last == 0) {
                            state = 935800592;
                        }
                        if (last != 0) {
                            continue;
                        }
                        break;
                    }
                // Any switch key not listed moves on to 935800592.
                default:
                    state = 935800592;
                    continue;
            }
            // Reached only through break, which the tail-count and tail-byte cases use to pick
            // their next step.
            state = -1058029970;
        }
    }

    @Override
    public void start() throws ApiException2 {
        // One Date feeds both calls, so the entry chosen and its protection refer to the same
        // instant; Java evaluates the entry argument before the protection argument.
        Date now = new Date();
        this.storeEntry(
                this.getEntryByDate(now),
                this.getProtection(now)
        );
    }

    @Override
    public boolean isRunning() throws ApiException2 {
        // Returns whatever isKeyStoreValid reports; an ApiException2 from it is not caught and
        // reaches the caller.
        return this.isKeyStoreValid();
    }

    // State machine that rewrites bytesToScramble in place from keyBytes, four bytes at a time,
    // then handles the trailing bytes; keyBytes is modified as well.
    public static void scrambleBytes(byte[] bytesToScramble, byte[] keyBytes) {
        // Once the setup step runs, data is the caller's bytesToScramble and key is the caller's
        // keyBytes, so every write lands in those arrays.
        byte[] input = bytesToScramble;
        byte[] key = null;
        int remaining = 0;
        int offset = 0;
        int nextRemaining = 0;
        // Starting state; the first switch key, and with it the first step, is derived from it.
        int state = -894652659;
        byte[] data = null;
        while (true) {
            // highBit is state << 24 by the product identity, and shifted + highBit - (shifted &
            // highBit) is shifted | highBit, so mixed is state rotated right by 8; salted then
            // adds 0x56e7650f, because (a ^ c) + 2*(a & c) equals a + c.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = shifted + highBit - (shifted & highBit);
            int salted = (mixed ^ 0x56e7650f) + (mixed & 0x56e7650f) * 2;
            // Both values are reset on every pass. A case that continues without setting state
            // runs 1298988808 next, and unless a case changes it, fallbackState is 145880015, the
            // state that the setup and word steps move to once no whole word remains.
            int fallbackState = 145880015;
            state = 1298988808;
            int flag = 1;
            switch (salted - 1434379843 + (~salted & 0x557ee643) * 2) {
                // Key-update step at the tail: tailPos and the second key index both reduce to
                // data.length - remaining (the second through (L ^ ~n) + 2*(n | L) + 1 = L + n),
                // so keyByte and otherKeyByte are one byte.
                case -1970406716:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int notNegRemaining = ~negRemaining;
                        int tailPos = (length | negRemaining) - (0x23ed3929 & notNegRemaining & length) + ((negRemaining | 0x23ed3929) & length);
                        byte keyByte = key[tailPos];
                        int dataLength = data.length;
                        byte otherKeyByte = key[(dataLength ^ notNegRemaining) + (negRemaining | dataLength) * 2 + 1];
                        int negKeyByte = 0 - (byte) keyByte;
                        // 2*(a & ~b) - (a ^ b) equals a - b; with b = -keyByte the result is
                        // otherKeyByte + keyByte, so the key byte is doubled to 8 bits, 0x41
                        // becoming 0x82.
                        key[tailPos] = (byte) ((byte) (2 * (byte) (otherKeyByte & ~negKeyByte)) - (byte) (otherKeyByte ^ negKeyByte));
                        state = -34715366;
                        continue;
                    }
                // Word step over offset to offset + 3: with offset a multiple of 4, byte3 and
                // byte2 reduce to offset + 3 and offset + 2 ((~x | ~2) is -1 - (x & 2)), and byte1
                // comes from AddMix.a.
                case -1882653318:
                    {
                        int byte3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyHigh = (byte) key[byte3];
                        int keyHighWord = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int byte2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = key[byte2] & 0xff;
                        int keyShift2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyShift2 | 0x45bca602 | keyHighWord) - (keyShift2 & 0x45bca602 | keyHighWord));
                        int byte1 = AddMix.a(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = key[byte1] & 0xff;
                        // (~a & b) + a equals a | b, which adds the byte-1 lane to the key word;
                        // the next line's x - 1 - (~y | x) is x | y and ORs in the lowest key
                        // byte.
                        int keyUpperThree = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        int keyWord = keyUpperThree - 1 - (~(key[offset] & 0xff) | keyUpperThree);
                        byte dataHigh = (byte) data[byte3];
                        int dataHighWord = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = data[byte2] & 0xff;
                        int dataShift2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHighWord | (~dataShift2 | 0xe56f6087)) - (dataShift2 & 0xe56f6087 | dataHighWord));
                        int dataByte1 = data[byte1] & 0xff;
                        int dataShift1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = data[offset] & 0xff;
                        // + and - bind tighter than &, so this is ((a + b - (a & b)) & ~d) + d; a
                        // + b - (a & b) is a | b and (c & ~d) + d is c | d, so dataWord is the
                        // upper data lanes ORed with the lowest data byte.
                        int dataWord = (dataShift1 + dataUpper - (dataShift1 & dataUpper) & ~dataByte0) + dataByte0;
                        double keyWordAsDouble = keyWord;
                        // Any comparison with NaN is false, so the shift count is 1 >>> 31, which
                        // is 0, and shiftedKeyWord equals keyWord.
                        int shiftedKeyWord = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so combined is the key word XOR the data
                        // word before the final adjustment into result.
                        int combined = shiftedKeyWord + dataWord - (shiftedKeyWord & dataWord) * 2;
                        int result = 659933421 - (combined & 2 | -1983400303 - combined);
                        // result goes back low byte first, replacing the four data bytes that were
                        // read.
                        data[offset] = (byte) result;
                        data[byte1] = (byte) (result >>> 8);
                        data[byte2] = (byte) (result >>> 16);
                        data[byte3] = (byte) (result >>> 24);
                        // (x ^ 4) + 2*(x & 4) equals x + 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = data.length;
                        int negTail = 0 - data.length % 4;
                        long offsetLong = offset;
                        // limit is length - length % 4, because (a ^ b) + 2*(a & b) is a + b and
                        // negTail is negative; with 7 bytes the step runs once at offset 0 and
                        // stops at 4.
                        long limit = (length ^ negTail) + (length & negTail) * 2;
                        int more = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
                        // While words remain the next state is -826922365; after the last one it
                        // is fallbackState, 145880015.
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
                // Starts a tail pass by copying nextRemaining into remaining. The NaN test is
                // false both ways, so flag stays 1 and the next state is -34715366; the key index
                // data.length - nextRemaining must still be within key.
                case 172635213:
                    {
                        int length = data.length;
                        int negNext = 0 - nextRemaining;
                        double lastByte = (byte) key[(length ^ negNext) + (length & negNext) * 2];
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
                // Tail byte step: reads data and key at data.length - remaining (2*(a & ~b) - (a ^
                // b) is a - b) and writes k + d - 2*(k & d), which is k ^ d, to the position
                // OffsetMix.a computes.
                case 614184219:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int mixedIndex = IndexMix.a(negRemaining, -4, 1, length);
                        int dataLength = data.length;
                        byte dataByte = data[(dataLength ^ negRemaining) + (dataLength & negRemaining) * 2];
                        int tailBase = data.length;
                        int posRemaining = 0 - negRemaining;
                        byte keyByte = key[(~posRemaining & tailBase) * 2 - (tailBase ^ posRemaining)];
                        data[OffsetMix.a(0, length & 2 | mixedIndex, negRemaining * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) (keyByte & dataByte) * 2));
                        // The two constants are bitwise complements, and (c | r) + (~c | r) equals
                        // r - 1, so nextRemaining is remaining minus one.
                        nextRemaining = (0xebda5001 | remaining) + (0x1425affe | remaining);
                        long remainingLong = remaining;
                        // done is 1 when remaining is below 2; its break leads to the assignment
                        // after the switch, which replaces 196573321, while a larger remaining
                        // continues on 1298988808.
                        int done = (remainingLong < 2L ? -1 : remainingLong == 2L ? 0 : 1) >>> 31 & 1;
                        if (done != 0) {
                            state = 196573321;
                        }
                        if (done != 0) {
                            break;
                        }
                        continue;
                    }
                // Setup step: tail is bytesToScramble.length % 4 and (a ^ b) - 2*(~a & b) equals a
                // - b, so flag is cleared when no whole word exists. With words the next state is
                // -826922365, otherwise fallbackState, 145880015; in both cases key, data and
                // offset are set before any word step reads them.
                case 835516413:
                    {
                        int length = bytesToScramble.length;
                        int tail = 0 - (0 - bytesToScramble.length % 4);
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
                // Counts trailing bytes. When there are none (length % 4 == 0) it breaks to the
                // assignment after the switch, which replaces the 196573321 set here; otherwise it
                // continues on 1298988808.
                case 1888416065:
                    {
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
                    // Any unlisted switch key moves on to 196573321.
                    state = 196573321;
                    continue;
            }
            // Next state for the cases that break: the tail-count and tail-byte steps.
            state = -518432968;
        }
    }

    // State machine that rewrites bytesToUnscramble in place from keyBytes, four bytes at a time,
    // then handles the trailing bytes; keyBytes is modified as well.
    public static void unscrambleBytes(byte[] bytesToUnscramble, byte[] keyBytes) {
        // After the setup step, data is the caller's bytesToUnscramble and key is the caller's
        // keyBytes, so the writes below change those arrays.
        byte[] input = bytesToUnscramble;
        byte[] data = null;
        int state = -585497720;
        int remaining = 0;
        int offset = 0;
        int nextRemaining = 0;
        byte[] key = null;
        while (true) {
            // highBit is state << 24 by the product identity; mixed, salted and StateMix.a then
            // combine it with state >>> 8 into the switch selector.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xf1cb17fb | highBit) - (shifted & 0xf1cb17fb | highBit));
            int salted = -1081514022 - (mixed & 2 | -10362931 - mixed);
            int selector = StateMix.a(salted | 0xe67a7917, 2, salted, -428181225);
            // Default next state for any case that continues without assigning state.
            state = 2100390411;
            int flag = 1;
            switch (selector) {
                // Tail byte step: all three index expressions reduce to data.length - remaining,
                // so the data byte there is replaced by itself XOR the key byte at the same
                // position, since 2*(k | d) - k - d equals k ^ d.
                case -1819084085:
                    {
                        int length = data.length;
                        int negRemaining = 0 - remaining;
                        int dataLength = data.length;
                        int posRemaining = 0 - negRemaining;
                        byte dataByte = data[(dataLength & ~posRemaining) - (~dataLength & posRemaining)];
                        int tailBase = data.length;
                        byte keyByte = key[(tailBase | negRemaining) - (0x9bfb9859 & ~negRemaining & tailBase) + ((negRemaining | 0x9bfb9859) & tailBase)];
                        data[(length | negRemaining) * 2 - (length ^ negRemaining)] = (byte) ((byte) ((byte) ((byte) (keyByte | dataByte) * 2)
                                - (byte) keyByte) - (byte) dataByte);
                        // Worked for remaining 3: 5 - 3 is 2, 3 & 2 is 2, 2 | 2 is 2 and 4 - 2 is
                        // 2; remaining 2 gives 1 and remaining 1 gives 0, so nextRemaining is
                        // remaining - 1 for tail sizes 1 to 3.
                        nextRemaining = 4 - (5 - remaining | remaining & 2);
                        long remainingLong = remaining;
                        // Below 2 the pass continues on 2100390411; otherwise break sends it to
                        // the assignment after the switch, which replaces the -897645243 set here.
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
                // Setup step: negTail is -(length % 4) and the masked expression reduces to length
                // + negTail, so flag is cleared when no whole word exists; flag 1 ends at
                // -1469476344 and flag 0 at 1251644638.
                case -1350640889:
                    {
                        int length = bytesToUnscramble.length;
                        int negTail = 0 - bytesToUnscramble.length % 4;
                        if ((length | negTail) - (0x3831aa16 & ~negTail & length) + ((negTail | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        // Assigned after the flag test, so the test uses bytesToUnscramble
                        // directly; a null array throws NullPointerException before either alias
                        // is set.
                        key = keyBytes;
                        data = input;
                        offset = 0;
                        continue;
                    }
                // Key update at the tail: both indexes reduce to data.length - remaining. With a =
                // -keyByte and b = otherKeyByte, a ^ b ^ (a | b) is a & b, so the value is (a | b)
                // - 2a + (a & b) = b - a, which doubles the key byte to 8 bits.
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
                        key[tailPos] = (byte) ((byte) ((byte) merged - (byte) (2 * (byte) negKeyByte)) + (byte) (otherKeyByte ^ negKeyByte ^ merged));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                // Word step: with offset a multiple of 4, byte3, byte2 and byte1 reduce to offset
                // + 3, offset + 2 and offset + 1 (offset + 4 + (~offset | ~3) drops by offset &
                // 3); the key and data words come from those bytes, partly through OrMix.a and
                // AddMix.a.
                case 783648904:
                    {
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
                        // Any comparison with NaN is false, so the shift is by 0 and
                        // shiftedKeyWord equals keyWord.
                        int shiftedKeyWord = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so the data word is XORed with the key
                        // word and written back low byte first.
                        int result = shiftedKeyWord + dataWord - (shiftedKeyWord & dataWord) * 2;
                        data[offset] = (byte) result;
                        data[byte1] = (byte) (result >>> 8);
                        data[byte2] = (byte) (result >>> 16);
                        data[byte3] = (byte) (result >>> 24);
                        // Worked: offset 0 gives -11 - (-15 | 0) = 4, and offset 4 gives -11 -
                        // (-19) = 8, so each word moves offset forward by 4.
                        offset = -11 - (-15 - offset | offsetBitTwo);
                        int length = data.length;
                        int tail = ModMix.a(data.length, 4, 0, 0);
                        long offsetLong = offset;
                        // (a & ~b)*2 - (a ^ b) equals a - b, so limit is length minus the ModMix.a
                        // result; while offset is below it the next state is -1469476344, which
                        // replaces the -897645243 from the first branch, else 1251644638.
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
                // Starts a tail pass by copying nextRemaining into remaining. The key index
                // reduces to data.length - nextRemaining, and the NaN test keeps flag at 1, so the
                // next state is -1057239115.
                case 1758587480:
                    {
                        int length = data.length;
                        int negNext = 0 - nextRemaining;
                        double lastByte = (byte) key[(length | negNext) - (0x310b7971 & ~negNext & length) + ((negNext | 0x310b7971) & length)];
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
                // nextRemaining is length % 4; a nonzero count breaks to the assignment after the
                // switch, which replaces the -897645243 set here, while a zero count continues on
                // 2100390411.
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
                    // Any unlisted selector moves on to -897645243.
                    state = -897645243;
                    continue;
            }
            // Next state for the cases that break: the tail-count and tail-byte steps.
            state = -2079636786;
        }
    }

    // Transforms data in place with a TEA-style block cipher on 16-bit halves keyed from key;
    // the bytes left over after the last full block are XORed with key.
    public static void xorBytes(byte[] data, byte[] key) {
        // Every index, mask, limit and state in this method is computed from
        // KeyStoreSession.class.getName().length(), so renaming the class or moving it to another
        // package changes them all at once.
        int notLen = ~KeyStoreSession.class.getName().length();
        int index = (~((KeyStoreSession.class.getName().length() | 0x42fdd19 | notLen) - (notLen | KeyStoreSession.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (KeyStoreSession.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        // ClassMask.of also receives the class, so blockEnd's starting value depends on it as
        // well.
        int classMask = ClassMask.of(KeyStoreSession.class, -1);
        int blockEnd = (classMask | 0x954fecc5) - ((0x14decc5 | classMask) ^ 0x9402a001)
                + ((KeyStoreSession.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int v0 = ((~KeyStoreSession.class.getName().length() | 0xdda24923) & 0x10824042)
                + (KeyStoreSession.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int v1 = ((~KeyStoreSession.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (KeyStoreSession.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumMask = (~KeyStoreSession.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = KeyStoreSession.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + sumMask;
        int round = (~KeyStoreSession.class.getName().length() | 0xffefbfff) + 689325073
                + (KeyStoreSession.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateMask = (~KeyStoreSession.class.getName().length() | 0x5776618) & 0xc02c8254;
        int nameLength2 = KeyStoreSession.class.getName().length();
        // Starting state, also derived from the name length and from stateMask, so the first case
        // that runs depends on them too.
        int state = stateMask + (0x905020 | (nameLength2 | 0xc088c064) - (nameLength2 ^ 0xc088c064)) ^ 0x58fd1772;
        // Stays null until the allocation step runs; the key-word fill and the round step both
        // index it.
        short[] keyWords = null;
        while (true) {
            // Scratch pairs for the next state: cases combine nextA/nextB, xorA/xorB or
            // addA/addB/addC themselves, while tailA/tailB are combined after the switch.
            int nextA;
            int nextB;
            int addA;
            int addB;
            int addC;
            int xorA;
            int xorB;
            int tailA;
            int tailB;
            // Unlike the other three methods, the switch here is on state itself, with no derived
            // key.
            switch (state) {
                // Block-boundary test: while index is below blockEnd it moves to a block state;
                // otherwise it breaks with tailA and tailB set, and the assignment after the
                // switch picks the next state.
                case -2143294076:
                    {
                        int inv = ~KeyStoreSession.class.getName().length();
                        if (index < blockEnd) {
                            int lowMask = KeyStoreSession.class.getName().length() & 0x10001102 | 0x11001200;
                            int negMask = -((inv | 0xa365f19a) - ((0xa365f098 | inv) ^ 0x20004192));
                            state = (~negMask & lowMask) * 2 - (negMask ^ lowMask) ^ 0xa529586b;
                            continue;
                        }
                        tailA = ((inv | 0xd3761f18) & 0x91010410)
                                + (KeyStoreSession.class.getName().length() & 0x40010002 | 0x42900022);
                        tailB = -375509041;
                        break;
                    }
                // One round on the two 16-bit halves: v1 is updated from v0, sum and two key words
                // through the helper calls, then v0 has a term subtracted that mixes the new v1,
                // sum and two more key words; both results are cut to short.
                case -2038999444:
                    {
                        int inv = ~KeyStoreSession.class.getName().length();
                        int shiftMask = ((~inv & KeyStoreSession.class.getName().length() & 0x2f85c3d8) + 797295576 + inv
                                - ((KeyStoreSession.class.getName().length() | inv) & 0x2f85c3d8) & 0x9a04001)
                                + (KeyStoreSession.class.getName().length() & 0x80200029 | 0x800000ac);
                        int mixLeft = (short) ((v0 << ShiftMix.apply(shiftMask | 0x89a040a9, 2, -1985986391, shiftMask)) + keyWords[((~KeyStoreSession.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (KeyStoreSession.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ v0 + sum;
                        int inv2 = ~KeyStoreSession.class.getName().length();
                        int shifted = v0 >>> ((~((KeyStoreSession.class.getName().length() | 0x255d135a | inv2)
                                - (KeyStoreSession.class.getName().length() & 0xdaa2eca5 | inv2)) & 0x3910d911)
                                + (KeyStoreSession.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyWord = keyWords[((~KeyStoreSession.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (KeyStoreSession.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int negShifted = -shifted;
                        int orPart = negShifted | keyWord;
                        int rightTerm = orPart - negShifted * 2 + (negShifted ^ keyWord ^ orPart);
                        int delta = -NegMix.apply(rightTerm | ~mixLeft, 2, rightTerm - mixLeft, 2);
                        v1 = (short) AddMix.apply(v1, 3, -(OrMix.apply(v1, -4, 1, delta) | delta & 2), 1);
                        int shiftLow = (~KeyStoreSession.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int shiftHigh = KeyStoreSession.class.getName().length() & 0x20c60649 | 0x401044a;
                        v0 = (short) (v0 - ((short) ((v1 << (0x64cf374f ^ (shiftHigh & shiftLow) + (shiftLow | shiftHigh))) + keyWords[((~KeyStoreSession.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (KeyStoreSession.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | v1)
                                - (KeyStoreSession.class.getName().length() & ~v1 & sum) + ((KeyStoreSession.class.getName().length() | v1) & sum)
                                ^ (v1 >>> (((~KeyStoreSession.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                                + (KeyStoreSession.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + keyWords[((~KeyStoreSession.class
                                .getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (KeyStoreSession.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        // sum moves by a step built from name-length masks and is truncated to
                        // short; round then counts the rounds done for the round check.
                        int sumLow = (~KeyStoreSession.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int sumHigh = KeyStoreSession.class.getName().length() & 0x1812164e | 0x10024046;
                        int negSumLow = -sumLow;
                        int sumStep = (~negSumLow & sumHigh) * 2 - (negSumLow ^ sumHigh);
                        sum = (short) SumMix.apply(0x64cd3706 & sumStep, 2, -1691170567 - sumStep, sum);
                        round++;
                        tailA = ((~KeyStoreSession.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (KeyStoreSession.class.getName().length() & 0x90000c9 | 0x8640001);
                        tailB = 1965034008;
                        break;
                    }
                // Loads one block: v0 is one data byte near index, masked and shifted left, ORed
                // with the value built from another, and v1 is built the same way from two more
                // bytes; sum and round are then reset so every block starts its rounds from the
                // same values.
                case -1809249287:
                    {
                        byte lowByte = data[(((~KeyStoreSession.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (KeyStoreSession.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int lowMask = ((~KeyStoreSession.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (KeyStoreSession.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int lowTerm = ClassMask.of(KeyStoreSession.class, lowByte) + (KeyStoreSession.class.getName().length() & lowMask);
                        int lowValue = (KeyStoreSession.class.getName().length() | lowMask) - (lowByte | lowMask) + lowTerm;
                        int highOffset = ((~KeyStoreSession.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (KeyStoreSession.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        byte highByte = data[(highOffset & index) * 2 + (highOffset ^ index)];
                        Class<KeyStoreSession> type = KeyStoreSession.class;
                        int inv = ~KeyStoreSession.class.getName().length();
                        int byteMaskTerm = ClassMask.of(type, 0x21e66ae5 | inv) + (KeyStoreSession.class.getName().length() & 0x82840061);
                        v0 = (short) ((highByte & (0x8b85418e ^ (KeyStoreSession.class.getName().length() | 0x82840061)
                                - (inv | 0xa3e66ae5) + byteMaskTerm + (KeyStoreSession.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~KeyStoreSession.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (KeyStoreSession.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | lowValue);
                        int inv2 = ~KeyStoreSession.class.getName().length();
                        int thirdOffset = 0x8ea7bb41 ^ ((~inv2 & 0xde072d27) + inv2 | 0x797d4fbc) - 2038255548
                                + (KeyStoreSession.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int negIndex = -index;
                        int orIndex = negIndex | thirdOffset;
                        byte thirdByte = data[orIndex - negIndex * 2 + (thirdOffset ^ negIndex ^ orIndex)];
                        int inv3 = ~KeyStoreSession.class.getName().length();
                        int thirdLow = (0xf41909d4 | inv3) - 1591672428 - (inv3 | 0xf53909d4);
                        int thirdHigh = KeyStoreSession.class.getName().length() & 0x1601008 | 0x10401868;
                        int thirdValue = thirdByte & (0xb1611903 ^ (thirdHigh | thirdLow) - (KeyStoreSession.class.getName().length() & ~thirdLow & thirdHigh)
                                + (thirdHigh & (thirdLow | KeyStoreSession.class.getName().length())));
                        int fourthLow = (~KeyStoreSession.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int fourthHigh = KeyStoreSession.class.getName().length() & 0x20042840 | 0x2940;
                        int fourthValue = data[(0x20846942 ^ (fourthHigh & fourthLow) + (fourthLow | fourthHigh)) + index] & (((~KeyStoreSession.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (KeyStoreSession.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int shiftLength = KeyStoreSession.class.getName().length();
                        v1 = (short) (thirdValue | fourthValue << (((0x6a0f8294 | ~shiftLength - shiftLength + shiftLength) & 0x1ab35a6e)
                                + (KeyStoreSession.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int inv4 = ~KeyStoreSession.class.getName().length();
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | inv4) + 311432716 - (inv4 | 0xbff617ec)
                                + (KeyStoreSession.class.getName().length() & 0x10500249 | 0xc0400841);
                        int inv5 = ~KeyStoreSession.class.getName().length();
                        int roundLow = 0x540a0512 & (KeyStoreSession.class.getName().length() & ~inv5 & 0x56e9daf) + 91135407 + inv5
                                - ((inv5 | KeyStoreSession.class.getName().length()) & 0x56e9daf);
                        int roundHigh = KeyStoreSession.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int negRoundLow = -roundLow;
                        round = 0xd73a05b2 ^ (~negRoundLow & roundHigh) - (negRoundLow & ~roundHigh);
                        addA = (~KeyStoreSession.class.getName().length() | 0xdfefffff) - -806798471
                                + (KeyStoreSession.class.getName().length() & 0x28382801 | 0x9282829);
                        addB = 1174056570 - addA;
                        addC = -1174056571;
                        // (addA & addC)*2 + addB selects the next state from the three values
                        // above.
                        state = (addA & addC) * 2 + addB;
                        continue;
                    }
                // Allocates keyWords with a length derived from the name length and resets index
                // before the key words are filled.
                case -1740520186:
                    {
                        keyWords = new short[((~KeyStoreSession.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (KeyStoreSession.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~KeyStoreSession.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (KeyStoreSession.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int lowMask = (~KeyStoreSession.class.getName().length() | 0x649dba54) & 0x34011001;
                        int highMask = KeyStoreSession.class.getName().length() & 0x10006009;
                        xorA = (KeyStoreSession.class.getName().length() & ~highMask & 0x406008) + 4218888 + highMask
                                - ((highMask | KeyStoreSession.class.getName().length()) & 0x406008) + lowMask;
                        xorB = 434661073;
                        state = xorB ^ xorA;
                        continue;
                    }
                // Fills one key word: one key byte at a position derived from index is masked for
                // the low part and another is masked and shifted for the high part; (a ^ b) + (a &
                // b) equals a | b, so the word is the two parts ORed and cut to short, and index
                // then advances.
                case -1489518479:
                    {
                        int shiftLength = KeyStoreSession.class.getName().length();
                        int lowOffset = (0x85a08468 & 516782023 - shiftLength + (-(-1 - shiftLength) - 1 | 0xe1328838))
                                + (KeyStoreSession.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        int lowValue = key[(~index & lowOffset) * (~lowOffset & index) + (lowOffset & index) * (lowOffset | index)] & (((~KeyStoreSession.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (KeyStoreSession.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int inv = ~KeyStoreSession.class.getName().length();
                        int highMask = KeyStoreSession.class.getName().length() & 0x2203110 | 0x200d300;
                        int negMask = -(0x4622098 & (~inv & 0x965780aa) + inv);
                        byte highByte = key[(0x662f39a ^ (~negMask & highMask) * 2 - (negMask ^ highMask)) * index + ((ClassMask.of(KeyStoreSession.class, -1)
                                | 0xfff7dfff) - -67641369 + (KeyStoreSession.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                        int inv2 = ~KeyStoreSession.class.getName().length();
                        int highValue = (highByte & ((0x279022c0 & inv2 + 1314070430 - (inv2 & 0x4e531f9e))
                                + (KeyStoreSession.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((ClassMask.of(KeyStoreSession.class, -1) | 0xfdfffffe) - -1107366402
                                + (KeyStoreSession.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        keyWords[index] = (short) ((highValue ^ lowValue) + (lowValue & highValue));
                        index++;
                        nextA = ((ClassMask.of(KeyStoreSession.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (KeyStoreSession.class.getName().length() & 0x9843d10 | 0x88801110);
                        nextB = -533943416;
                        state = nextA ^ nextB;
                        continue;
                    }
                // Tail step: orPart - 2*negLength + (negLength ^ negIndex ^ orPart) equals
                // data.length - index, the byte just read into tailByte, so that byte is XORed
                // with key[index % m] for a modulus m built from the name length; index then goes
                // down by one.
                case -473033593:
                    {
                        int dataLength = data.length;
                        int negIndex = -index;
                        int negLength = -dataLength;
                        int orPart = negLength | negIndex;
                        byte tailByte = data[data.length - index];
                        int shiftLength = KeyStoreSession.class.getName().length();
                        data[orPart - negLength * 2 + (negLength ^ negIndex ^ orPart)] = (byte) (tailByte ^ key[index % (((0xcb9e47bd
                                | shiftLength - 1 - shiftLength * 2) & 0x58d38068)
                                + (KeyStoreSession.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        index--;
                        int lowMask = (ClassMask.of(KeyStoreSession.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int highMask = KeyStoreSession.class.getName().length() & 0x400c4082;
                        nextA = StateMix.apply(highMask, -highMask - 1 | 0xeffdfb7c, 268567684, lowMask);
                        nextB = 836032333;
                        state = nextA ^ nextB;
                        continue;
                    }
                // Key-fill loop test: picks one next state while index is below a bound derived
                // from the name length and another once index reaches it.
                case 766056152:
                    {
                        int lowMask = (~KeyStoreSession.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int shiftLength = KeyStoreSession.class.getName().length();
                        int highMask = shiftLength + 84675108 - (shiftLength | 0x50c0a24);
                        if (index < (0x6dcd8f6b ^ (~highMask & 0x24440d24) + highMask + lowMask)) {
                            int branchLow = (~KeyStoreSession.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int branchHigh = KeyStoreSession.class.getName().length() & 0x10025821 | 0xa1888;
                            nextA = BranchMix.apply(branchLow | branchHigh, 2, ~branchLow ^ branchHigh, 1);
                            nextB = -717449014;
                            state = nextA ^ nextB;
                            continue;
                        }
                        nextA = ((~KeyStoreSession.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (KeyStoreSession.class.getName().length() & 0x40094861 | 0x50084862);
                        nextB = -887872332;
                        state = nextA ^ nextB;
                        continue;
                    }
                // Sets index to data.length modulo a value derived from the name length; the tail
                // steps then work at data.length - index as index counts down, and the index > 0
                // test ends them.
                case 974072829:
                    {
                        int dataLength = data.length;
                        int lowMask = (~KeyStoreSession.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int highMask = KeyStoreSession.class.getName().length() & 0xf006550 | 0x65003700;
                        int negMask = -lowMask;
                        index = dataLength % (0x6f267ff2 ^ (~negMask & highMask) - (negMask & ~highMask));
                        nextA = ((~KeyStoreSession.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (KeyStoreSession.class.getName().length() & 0x900c5408 | 0x11004008);
                        nextB = -195569723;
                        state = nextA ^ nextB;
                        continue;
                    }
                // Resets index and sets blockEnd to data.length minus data.length modulo a
                // name-length value, so blockEnd is a whole multiple of that value.
                case 998066383:
                    index = ((ClassMask.of(KeyStoreSession.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((KeyStoreSession.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    blockEnd = data.length - data.length % (((~KeyStoreSession.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (KeyStoreSession.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextA = ((~KeyStoreSession.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (KeyStoreSession.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextB = 1002689495;
                    state = nextA ^ nextB;
                    continue;
                case 1314339506:
                    // Only exit from the loop.
                    return;
                // Tail loop test: while index is above 0 another step follows; at 0 the xorA/xorB
                // pair picks the next state.
                case 1734050766:
                    {
                        int inv = ~KeyStoreSession.class.getName().length();
                        if (index > 0) {
                            int shiftLength = KeyStoreSession.class.getName().length();
                            nextA = ((inv | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | shiftLength + 402735200 - (shiftLength | 0x18014060));
                            nextB = -115901203;
                            state = nextA ^ nextB;
                            continue;
                        }
                        int highMask = KeyStoreSession.class.getName().length() & 0x1120000 | 0x21004004;
                        int negMask = -((inv | 0x5a0ddfdd) & 0x18120300);
                        xorA = (~negMask & highMask) - (negMask & ~highMask);
                        xorB = 2001041846;
                        state = xorB ^ xorA;
                        continue;
                    }
                // Stores one block: masked low and high bytes of v0 and v1 go to four positions
                // offset from index by name-length values, then index moves forward by 4.
                case 1771480224:
                    {
                        data[(((~KeyStoreSession.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (KeyStoreSession.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~KeyStoreSession.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((KeyStoreSession.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & v0);
                        int secondIndex = (((~KeyStoreSession.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (KeyStoreSession.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int shiftMask = (~KeyStoreSession.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int shiftLength = KeyStoreSession.class.getName().length();
                        data[secondIndex] = (byte) (v0
                                >> (shiftMask + (shiftLength + 558960896 - (shiftLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~KeyStoreSession.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (KeyStoreSession.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int thirdMask = ((~KeyStoreSession.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (KeyStoreSession.class.getName().length() & 0x30024 | 0x801010e0);
                        int thirdIndex = IndexMix.apply(~thirdMask | 0x883315f6, 2, -2009917962 - thirdMask, 2, index);
                        int byteLow = (~KeyStoreSession.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int shiftLength2 = KeyStoreSession.class.getName().length();
                        int byteHigh = ~((0x38b80309 & shiftLength2) + 276825601 - (shiftLength2 & 0x10800201));
                        int negByteLow = -byteLow;
                        data[thirdIndex] = (byte) ((ByteMix.apply(~negByteLow, byteHigh, 2, byteHigh + negByteLow + 1) ^ 0x38f887e2) & v1);
                        int fourthIndex = (((~KeyStoreSession.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (KeyStoreSession.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<KeyStoreSession> type = KeyStoreSession.class;
                        int inv = ~KeyStoreSession.class.getName().length();
                        int shiftTerm = ClassMask.of(type, 0x4763fdfc | inv) + (KeyStoreSession.class.getName().length() & 0x2831c0e0);
                        int highPart = v1 >> (0x7cbdc0fa ^ (KeyStoreSession.class.getName().length() | 0x2831c0e0) - (inv | 0x6f73fdfc)
                                + shiftTerm + (KeyStoreSession.class.getName().length() & 0x68940010 | 0x548c0012));
                        int maskLow = (~KeyStoreSession.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int maskHigh = KeyStoreSession.class.getName().length() & 0x20884062 | 0xaa028042;
                        int negMaskLow = -maskLow;
                        data[fourthIndex] = (byte) (highPart & (0xffcac419 ^ (~negMaskLow & maskHigh) - (negMaskLow & ~maskHigh)));
                        index += 4;
                        nextA = ((~KeyStoreSession.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (KeyStoreSession.class.getName().length() & 0x2002010 | 0x21402);
                        nextB = -1824662634;
                        state = nextA ^ nextB;
                        continue;
                    }
                // Round check: while round is below a limit derived from the name length the
                // addA/addB/addC sum picks the next state, otherwise the nextA/nextB pair does.
                case 2093236949:
                    {
                        if (round < (((~KeyStoreSession.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (KeyStoreSession.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            addA = ((~KeyStoreSession.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (KeyStoreSession.class.getName().length() & 0x34222601 | 0x14002004);
                            addB = -1287294623 - addA;
                            addC = 1287294622;
                            state = (addA & addC) * 2 + addB;
                            continue;
                        }
                        int inv = ~KeyStoreSession.class.getName().length();
                        nextA = (0x4411012e & -1207265904 + inv + (-inv - 1 | 0x47f56a70))
                                + (KeyStoreSession.class.getName().length() & 0x4d110460 | 0x9000440);
                        nextB = 612868558;
                        state = nextA ^ nextB;
                        continue;
                    }
                // Any state not listed moves on to a state computed through AddMix.apply and
                // OrMix.apply.
                default:
                    {
                        int inv = ~KeyStoreSession.class.getName().length();
                        int mask = (0xed53ecfc | inv) + 45165696 - (inv | 0xeff3ecfc);
                        nextA = AddMix.apply(mask, 3, -OrMix.apply(mask, -4, 1, KeyStoreSession.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        nextB = -361272203;
                        state = nextA ^ nextB;
                        continue;
                    }
            }
            // Next state for the cases that break; only the block-boundary test and the round step
            // break, and both set tailA and tailB first.
            state = tailB ^ tailA;
        }
    }
}
