/*
 * Answers whether the key store entry under an alias is a secret key entry, and holds the static
 * routine that turns built-in byte arrays back into the text of its exception messages.
 * containsSecretKey reads the alias from aliasSource on each call, asks keyStore2 whether it
 * exists, fetches the entry without a password and compares the entry's class with
 * KeyStore.SecretKeyEntry. When the fetch fails with one of the caught exceptions, it fills a
 * message array and a key array of equal length, runs decrypt over them in place, reads the result
 * as UTF-8 and throws it as a KeyStoreException. decrypt is a loop whose integer state picks one
 * switch case per pass: a setup case, a case that rewrites whole 4-byte words, and cases that
 * handle the one to three bytes left over when the length is not a multiple of four.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

/**
 * Keeps its own final references to the alias source and key store as well as handing them to
 * KeyStoreAesKeys, and overrides containsSecretKey with an exact entry-type test.
 */
public class KeyStoreSecretKeyCheck extends KeyStoreAesKeys {
    /**
     * Asked for its getName2() value on every containsSecretKey call, so a change in that value
     * between calls changes which alias is checked.
     */
    public final NamedValue aliasSource;
    /**
     * The store queried both for the alias and for the entry; its own KeyStoreException from those
     * calls is not caught here and reaches the caller unchanged.
     */
    public final KeyStore keyStore2;

    /**
     * Neither argument is checked for null here; a null key store or alias source shows up only
     * later, when containsSecretKey dereferences it.
     */
    public KeyStoreSecretKeyCheck(NamedValue aliasSource, KeyStore keyStore2) {
        super(aliasSource, keyStore2);
        this.aliasSource = aliasSource;
        this.keyStore2 = keyStore2;
    }

    // Decodes data in place with the given key
    public static void decrypt(byte[] data, byte[] key) {
        // Second reference to the caller's array; the setup case copies it into dataBytes, so
        // every write below lands in the array the caller passed.
        byte[] dataRef = data;
        // keyBytes and dataBytes stay null until the setup case assigns them, so that case has to
        // run before any case that indexes them.
        byte[] keyBytes = null;
        int remainder = 0;
        int offset = 0;
        int tail = 0;
        // Starting state; each pass turns the current state into a switch selector, so this value
        // decides which case runs first.
        int state = 1180709023;
        byte[] dataBytes = null;
        // Runs until the case labelled 373627814 returns; that return is the only way out, and
        // decrypt yields nothing but the changed arrays.
        while (true) {
            // Equals state << 24, by the identity x*y = (x&y)*(x|y) + (x&~y)*(~x&y) with y =
            // 0x1000000; for state 1 it gives 0x1000000, and the top byte of state is shifted out.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int flag = 1;
            // flag is reset to 1 on every pass before a case may clear it; IntMixer joins the
            // shifted and high parts of the state into one value.
            int stateSum = IntMixer.mix(stateShifted, stateMix, 1, -1 - stateShifted | -1 - stateMix);
            // (a ^ c) + 2*(a & c) equals a + c, so this is stateSum plus 0xf3f8baed with 32-bit
            // wraparound.
            int stateKey = (stateSum ^ 0xf3f8baed) + (stateSum & 0xf3f8baed) * 2;
            // Fallback state: any case that leaves state alone, and the default branch, run the
            // next pass from this value.
            state = 1621215041;
            // Case labels are reached only through the IntMixer mapping above, so the order in
            // which cases run follows the state constants rather than the textual order; changing
            // any state constant changes the path.
            switch (stateKey - 814310662 - (stateKey & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        int length = dataBytes.length;
                        int current = 0 - (0 - remainder);
                        // (length & ~current)*2 - (length ^ current) equals length - current, so
                        // this reads the key at length - remainder; for an 87-byte array with
                        // remainder 3 that is index 84.
                        double value = (byte) keyBytes[(length & ~current) * 2 - (length ^ current)];
                        // Every comparison with Double.NaN is false, so the ternary gives 1, the
                        // test fails and flag stays 1.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        // With flag still 1 the next state is 1565752577; the reassignment to
                        // -1164716566 below applies only when flag was cleared.
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        // tail takes the count of bytes still to finish, which the tail case turns
                        // into the index length - tail.
                        tail = remainder;
                        continue;
                    }
                case -870579640:
                    {
                        // offset | ~3 equals -4 + (offset & 3), so this is offset + 3 - (offset &
                        // 3); for offset 8 it gives 11, the top byte of the word.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte key3 = (byte) keyBytes[index3];
                        // The product identity again: this is key3 << 24, and because key3 is a
                        // sign-extended byte its extra sign bits are shifted out; key3 = -1 gives
                        // 0xff000000.
                        int keyHigh = (key3 & 0x1000000) * (key3 | 0x1000000) + (key3 & 0xfeffffff) * (~key3 & 0x1000000);
                        // Works out to offset + (~offset & 2); for offset 8 that is 10, the third
                        // byte of the word.
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int key2 = keyBytes[index2] & 0xff;
                        // key2 is masked to 0..255, so ~key2 & 0x10000 is always 0x10000 and the
                        // product is key2 << 16.
                        int keyShifted2 = key2 * (~key2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyShifted2 | 0xb46b5cf6)) - (keyShifted2 & 0xb46b5cf6 | keyHigh));
                        // IndexMixer picks the slot that receives bits 8 to 15 of the result
                        // below, in both the key and the data array.
                        int index1 = IndexMixer.mix(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int key1 = keyBytes[index1] & 0xff;
                        // As with key2, key1 lies in 0..255, so this is key1 << 8.
                        int keyShifted1 = key1 * (~key1 & 0x100);
                        int key0 = keyBytes[offset] & 0xff;
                        // x + y - (x & y) is x | y and (z & ~k) + k is z | k, so the four key
                        // bytes end up as one little-endian 32-bit word with key0 as the lowest
                        // byte.
                        int keyWord = (keyShifted1 + keyUpper - (keyShifted1 & keyUpper) & ~key0) + key0;
                        byte data3 = (byte) dataBytes[index3];
                        // The same byte-to-word assembly as for the key, now over the data bytes
                        // at the same four slots.
                        int dataHigh = (data3 & 0x1000000) * (data3 | 0x1000000) + (data3 & 0xfeffffff) * (~data3 & 0x1000000);
                        int data2 = dataBytes[index2] & 0xff;
                        // data2 is in 0..255, so this is data2 << 16, just as for key2.
                        int dataShifted2 = data2 * (~data2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataShifted2 | 0xaf2f3113)) - (dataShifted2 & 0xaf2f3113 | dataHigh));
                        int data1 = dataBytes[index1] & 0xff;
                        int dataShifted1 = data1 * (~data1 & 0x100);
                        // IntMixer joins the shifted lower byte with the upper part of the data
                        // word.
                        int dataPartial = IntMixer.mix(dataShifted1, dataUpper, 1, -1 - dataShifted1 | -1 - dataUpper);
                        // x - 1 - (~y | x) equals x | y, so the lowest data byte is ORed in to
                        // finish the word.
                        int dataWord = dataPartial - 1 - (~(dataBytes[offset] & 0xff) | dataPartial);
                        double keyWordValue = keyWord;
                        // The NaN comparison yields 1 and 1 >>> 31 is 0, so the shift is by zero
                        // and keyShifted equals keyWord.
                        int keyShifted = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // (a ^ c) + 2*(a & c) equals a + c, so 0xe715d017 is added to the key word
                        // with 32-bit wraparound.
                        int keyAdjusted = (keyShifted ^ 0xe715d017) + (keyShifted & 0xe715d017) * 2;
                        // a + b - 2*(a & b) equals a ^ b; for keyAdjusted 0x0F and dataWord 0x05
                        // the result is 0x0A.
                        int word = keyAdjusted + dataWord - (keyAdjusted & dataWord) * 2;
                        // The result goes back little-endian over the four data bytes it was read
                        // from, so the data array is changed in place.
                        dataBytes[offset] = (byte) word;
                        dataBytes[index1] = (byte) (word >>> 8);
                        dataBytes[index2] = (byte) (word >>> 16);
                        dataBytes[index3] = (byte) (word >>> 24);
                        // (offset ^ 4) + 2*(offset & 4) equals offset + 4, stepping to the next
                        // word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBytes.length;
                        // LengthMixer derives the amount held back from the end of the array; the
                        // word loop stops short of it.
                        int lengthMix = LengthMixer.mix(dataBytes.length, 4, 0, 0);
                        long position = offset;
                        // (a & ~b)*2 - (a ^ b) equals a - b, so the limit is length minus
                        // lengthMix.
                        long limit = (length & ~lengthMix) * 2 - (length ^ lengthMix);
                        // The three-way compare gives -1 only when offset < limit, and >>> 31 & 1
                        // turns that into 1; otherwise state keeps the fallback value and the word
                        // pass ends.
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                        }
                        continue;
                    }
                case -97532338:
                    {
                        // length % 4 is 0 to 3 here, since array lengths are never negative; 57
                        // gives 1 and 87 gives 3.
                        remainder = dataBytes.length % 4;
                        long remainderValue = remainder;
                        // belowOne is 1 only when remainder is 0, for example length 56, which
                        // leads to state 986083301; length 57 falls through to the break.
                        int belowOne = (remainderValue < 1L ? -1 : remainderValue == 1L ? 0 : 1) >>> 31 & 1;
                        if (belowOne != 0) {
                            state = 986083301;
                        }
                        if (belowOne != 0) {
                            continue;
                        }
                        // Leaving the switch sets state to -1138188205 below, which starts the
                        // handling of the left-over bytes.
                        break;
                    }
                case 298177592:
                    {
                        int length = dataBytes.length;
                        int negatedTail = 0 - tail;
                        // OffsetMixer and MaskMixer build the key slot to update from the array
                        // length and the negated tail count.
                        int targetIndex = OffsetMixer.mix(0, length & 2 | MaskMixer.mix(negatedTail, -4, 1, length), negatedTail * 3, 1);
                        byte current = keyBytes[targetIndex];
                        int otherLength = dataBytes.length;
                        int restored = 0 - negatedTail;
                        int combined = restored | otherLength;
                        // SumMixer picks a second key slot from tail and the length; that byte is
                        // added into the first.
                        byte source = keyBytes[SumMixer.mix(restored, 2, combined, otherLength ^ restored ^ combined)];
                        // (a ^ b) + 2*(a & b) is a + b, kept to a byte: 100 plus 50 gives 150,
                        // stored as -106; this writes into the caller's key array.
                        keyBytes[targetIndex] = (byte) ((byte) (source ^ current) + (byte) (2 * (byte) (source & current)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    // Returns with data already rewritten; the key array may have been changed as
                    // well by the key-update case.
                    return;
                case 975213712:
                    {
                        int length = dataBytes.length;
                        int negatedTail = 0 - tail;
                        int otherLength = dataBytes.length;
                        int inverted = ~negatedTail;
                        // (L | n) + (n & L) equals L + n, with n = -tail, so this reads data at
                        // length - tail; for 87 bytes and tail 3 that is 84.
                        byte dataByte = dataBytes[(otherLength | negatedTail) - (0xd8e528c6 & inverted & otherLength) + ((negatedTail | 0xd8e528c6) & otherLength)];
                        int thirdLength = dataBytes.length;
                        // a ^ ~b is -(a ^ b) - 1 and 2*(a | b) - (a ^ b) is a + b, so the key byte
                        // comes from the same index, length - tail.
                        byte keyByte = keyBytes[(thirdLength ^ inverted) + (thirdLength | negatedTail) * 2 + 1];
                        // x - y + 2*(~x & y) equals x ^ y, so the data byte at length - tail is
                        // XORed with the key byte at that index; the key must therefore reach at
                        // least that far.
                        dataBytes[(length | negatedTail) * 2 - (length ^ negatedTail)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) (~keyByte & dataByte) * 2));
                        // ~tail + 2*tail equals tail - 1, the count still left after this byte.
                        remainder = ~tail + tail * 2;
                        long tailValue = tail;
                        // Stops once tail is below 2, that is after the last byte at index length
                        // - 1; for 87 bytes the tail bytes are 84, 85 and 86.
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
                        // Setup case: decides from the length whether there is at least one whole
                        // 4-byte word.
                        int length = data.length;
                        int remainderValue = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests length - length % 4 <=
                        // 0; length 3 gives 0 and skips the word pass, length 57 gives 56 and
                        // starts it.
                        if ((length & ~remainderValue) - (~length & remainderValue) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        // Binds the working arrays and starts the word offset at zero; the cases
                        // that index keyBytes or dataBytes rely on this having run.
                        keyBytes = key;
                        dataBytes = dataRef;
                        offset = 0;
                        continue;
                    }
                // A selector that matches no label loops again with the fallback state set before
                // the switch.
                default:
                    continue;
            }
            // Reached only through a break, so both break points lead to the same next state.
            state = -1138188205;
        }
    }

    // True when the alias holds a secret key entry
    @Override
    public boolean containsSecretKey() throws KeyStoreException {
        // A missing alias returns false without calling getEntry; getName2() is asked again for
        // the fetch below.
        if (!keyStore2.containsAlias(this.aliasSource.getName2())) {
            return false;
        }
        Class entryClass;
        try {
            // A null ProtectionParameter asks for the entry without a password, so an entry that
            // needs one can raise UnrecoverableEntryException, caught below.
            KeyStore.Entry entry = keyStore2.getEntry(this.aliasSource.getName2(), null);
            // getEntry returns null when no entry exists for the alias, for instance if it was
            // removed after the containsAlias check; that also answers false.
            if (entry == null) {
                return false;
            }
            // Only the class is kept; the entry itself is not read any further.
            entryClass = entry.getClass();
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException | UnsupportedOperationException e) {
            // Builds the encoded exception message and decodes it
            byte[] message = new byte[57];
            // 57 message bytes, most set as literals and some computed from the class name length
            // at run time; decrypt turns them into the exception text with the 57-byte key built
            // below.
            message[0] = 16;
            message[1] = 114;
            message[2] = -124;
            message[3] = -50;
            message[4] = 52;
            message[5] = -33;
            message[6] = -106;
            message[7] = -55;
            // Mask taken from the inverted class name length, added into message[8] below.
            int msg8Mask = (~KeyStoreSecretKeyCheck.class.getName().length() | 0x63df48ed) & 0x8054080c;
            // Class.getName() gives the fully qualified name, here unnamed.KeyStoreSecretKeyCheck,
            // 30 characters, so every value derived from it changes if the class or its package is
            // renamed.
            long msg8Length = KeyStoreSecretKeyCheck.class.getName().length();
            // Each of the four low bytes of the length is spread into its own 16-bit lane at bit
            // 0, 16, 32 or 48 by the multiply, mask and multiply steps, and the lanes are then
            // summed with a 64-bit constant.
            long msg8Spread = 4685151262226777088L + ((((msg8Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((msg8Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((msg8Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((msg8Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            // From here each lane keeps only the bits under 0xaaaa, and the pair and nibble steps
            // pack those alternate bits back into a single byte per lane.
            long msg8Bits48 = msg8Spread >>> 48 & 0xaaaaL;
            long msg8Pairs48 = (msg8Bits48 >>> 2 | msg8Bits48 >>> 1) & 0x33333333L;
            long msg8Nibbles48 = (msg8Pairs48 >>> 2 | msg8Pairs48) & 0xf0f0f0fL;
            long msg8Bits32 = msg8Spread >>> 32 & 0xaaaaL;
            long msg8Pairs32 = (msg8Bits32 >>> 2 | msg8Bits32 >>> 1) & 0x33333333L;
            long msg8Nibbles32 = (msg8Pairs32 >>> 2 | msg8Pairs32) & 0xf0f0f0fL;
            long msg8Bits16 = msg8Spread >>> 16 & 0xaaaaL;
            long msg8Pairs16 = (msg8Bits16 >>> 2 | msg8Bits16 >>> 1) & 0x33333333L;
            long msg8Nibbles16 = (msg8Pairs16 >>> 2 | msg8Pairs16) & 0xf0f0f0fL;
            long msg8Bits0 = msg8Spread & 0xaaaaL;
            long msg8Pairs0 = (msg8Bits0 >>> 2 | msg8Bits0 >>> 1) & 0x33333333L;
            long msg8Nibbles0 = (msg8Pairs0 >>> 2 | msg8Pairs0) & 0xf0f0f0fL;
            // Reassembles the four lane bytes into an int, lane 0 lowest and lane 48 highest.
            int msg8Packed = (int) (((msg8Nibbles0 >>> 4 | msg8Nibbles0) & 0xff00ffL) + (((msg8Nibbles16 >>> 4 | msg8Nibbles16) & 0xff00ffL) << 8
                    | (((msg8Nibbles32 >>> 4 | msg8Nibbles32) & 0xff00ffL) << 16 | ((msg8Nibbles48 >>> 4 | msg8Nibbles48) & 0xff00ffL) << 24)));
            // + binds tighter than ^ in Java, so the XOR with 0x6ca3f6d0 applies to the whole sum,
            // and the byte cast keeps only its low eight bits.
            message[8] = (byte) (0x6ca3f6d0 ^ (KeyStoreSecretKeyCheck.class.getName().length() & ~msg8Packed & 0x13080160) + 319291744 + msg8Packed
                    - ((msg8Packed | KeyStoreSecretKeyCheck.class.getName().length()) & 0x13080160) + msg8Mask);
            message[9] = 96;
            message[10] = 50;
            message[11] = -126;
            message[12] = 24;
            // ClassMixer derives a value from this class object and -1; its result feeds the lane
            // spread below.
            long msg13Hash = ClassMixer.mix(KeyStoreSecretKeyCheck.class, -1);
            // Same lane spread as for message[8], applied to the ClassMixer result and summed with
            // its own constant.
            long msg13Spread = ((((msg13Hash >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((msg13Hash >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((msg13Hash >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((msg13Hash & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 7667003064487074217L;
            long msg13Bits48 = msg13Spread >>> 48 & 0xaaaaL;
            long msg13Pairs48 = (msg13Bits48 >>> 2 | msg13Bits48 >>> 1) & 0x33333333L;
            long msg13Nibbles48 = (msg13Pairs48 >>> 2 | msg13Pairs48) & 0xf0f0f0fL;
            long msg13Bits32 = msg13Spread >>> 32 & 0xaaaaL;
            long msg13Pairs32 = (msg13Bits32 >>> 2 | msg13Bits32 >>> 1) & 0x33333333L;
            long msg13Nibbles32 = (msg13Pairs32 >>> 2 | msg13Pairs32) & 0xf0f0f0fL;
            long msg13Bits16 = msg13Spread >>> 16 & 0xaaaaL;
            long msg13Pairs16 = (msg13Bits16 >>> 2 | msg13Bits16 >>> 1) & 0x33333333L;
            long msg13Nibbles16 = (msg13Pairs16 >>> 2 | msg13Pairs16) & 0xf0f0f0fL;
            long msg13Bits0 = msg13Spread & 0xaaaaL;
            long msg13Pairs0 = (msg13Bits0 >>> 2 | msg13Bits0 >>> 1) & 0x33333333L;
            long msg13Nibbles0 = (msg13Pairs0 >>> 2 | msg13Pairs0) & 0xf0f0f0fL;
            int msg13NameLength = KeyStoreSecretKeyCheck.class.getName().length();
            // The packed lanes are masked with 0x24271014 and then joined with a value built from
            // the name length.
            long msg13Mixed = ((int) (((msg13Nibbles0 >>> 4 | msg13Nibbles0) & 0xff00ffL) + ((((msg13Nibbles16 >>> 4 | msg13Nibbles16) & 0xff00ffL) << 8)
                    + ((((msg13Nibbles32 >>> 4 | msg13Nibbles32) & 0xff00ffL) << 16) + (((msg13Nibbles48 >>> 4 | msg13Nibbles48) & 0xff00ffL) << 24)))) & 0x24271014)
                    + (0xc0402941 | (0x80002111 | msg13NameLength) - (msg13NameLength ^ 0x80002111));
            // A second spread pass over the mixed value; unlike the first, it gathers the bits
            // under 0x5555 afterwards.
            long msg13Respread = 91551111908181317L + (((((msg13Mixed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((msg13Mixed >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((msg13Mixed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((msg13Mixed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
            // Even-bit gather: bits under 0x5555 are packed by shifting right by 1 and then by 2,
            // the reverse of the 0xaaaa steps above.
            long msg13ReBits48 = msg13Respread >>> 48 & 0x5555L;
            long msg13RePairs48 = (msg13ReBits48 >>> 1 | msg13ReBits48) & 0x33333333L;
            long msg13ReNibbles48 = (msg13RePairs48 >>> 2 | msg13RePairs48) & 0xf0f0f0fL;
            long msg13ReBits32 = msg13Respread >>> 32 & 0x5555L;
            long msg13RePairs32 = (msg13ReBits32 >>> 1 | msg13ReBits32) & 0x33333333L;
            long msg13ReNibbles32 = (msg13RePairs32 >>> 2 | msg13RePairs32) & 0xf0f0f0fL;
            long msg13ReBits16 = msg13Respread >>> 16 & 0x5555L;
            long msg13RePairs16 = (msg13ReBits16 >>> 1 | msg13ReBits16) & 0x33333333L;
            long msg13ReNibbles16 = (msg13RePairs16 >>> 2 | msg13RePairs16) & 0xf0f0f0fL;
            long msg13ReBits0 = msg13Respread & 0x5555L;
            long msg13RePairs0 = (msg13ReBits0 | msg13ReBits0 >>> 1) & 0x33333333L;
            long msg13ReNibbles0 = (msg13RePairs0 | msg13RePairs0 >>> 2) & 0xf0f0f0fL;
            // Only the low byte of the packed int survives the byte cast into message[13].
            message[13] = (byte) (int) (((msg13ReNibbles0 | msg13ReNibbles0 >>> 4) & 0xff00ffL) + ((((msg13ReNibbles16 >>> 4 | msg13ReNibbles16) & 0xff00ffL) << 8)
                    + (((msg13ReNibbles32 >>> 4 | msg13ReNibbles32) & 0xff00ffL) << 16 | ((msg13ReNibbles48 >>> 4 | msg13ReNibbles48) & 0xff00ffL) << 24)));
            message[14] = 106;
            message[15] = 102;
            // The slot is chosen by an expression on the class name length instead of a literal,
            // and the XOR with 0xfeea1a48 applies last.
            message[((~KeyStoreSecretKeyCheck.class.getName().length() | 0x995dfe9a) & 0x26e21858)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x36a20040 | 0xd8080200) ^ 0xfeea1a48] = -75;
            message[17] = 109;
            message[18] = -16;
            message[19] = -39;
            // message[20] is also taken from the name length; the final XOR sets the byte that the
            // cast keeps.
            message[20] = (byte) (((~KeyStoreSecretKeyCheck.class.getName().length() | 0x1dcdf77b) & 0x18003d52)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x82044800 | 0x82264085) ^ 0x65d9824b);
            message[21] = -88;
            message[22] = -128;
            message[23] = -60;
            message[24] = -49;
            // ~length as a long is negative, so the upper bytes are all ones; with length 30 it is
            // -31, giving lane bytes 0xe1, 0xff, 0xff and 0xff, and only these four low bytes are
            // spread.
            long msg25Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            long msg25Spread = ((((msg25Inverted >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((msg25Inverted >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((msg25Inverted >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((msg25Inverted & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 6533132501296764329L;
            long msg25Bits48 = msg25Spread >>> 48 & 0xaaaaL;
            long msg25Pairs48 = (msg25Bits48 >>> 2 | msg25Bits48 >>> 1) & 0x33333333L;
            long msg25Nibbles48 = (msg25Pairs48 >>> 2 | msg25Pairs48) & 0xf0f0f0fL;
            long msg25Bits32 = msg25Spread >>> 32 & 0xaaaaL;
            long msg25Pairs32 = (msg25Bits32 >>> 2 | msg25Bits32 >>> 1) & 0x33333333L;
            long msg25Nibbles32 = (msg25Pairs32 >>> 2 | msg25Pairs32) & 0xf0f0f0fL;
            long msg25Bits16 = msg25Spread >>> 16 & 0xaaaaL;
            long msg25Pairs16 = (msg25Bits16 >>> 2 | msg25Bits16 >>> 1) & 0x33333333L;
            long msg25Nibbles16 = (msg25Pairs16 >>> 2 | msg25Pairs16) & 0xf0f0f0fL;
            long msg25Bits0 = msg25Spread & 0xaaaaL;
            long msg25Pairs0 = (msg25Bits0 >>> 2 | msg25Bits0 >>> 1) & 0x33333333L;
            long msg25Nibbles0 = (msg25Pairs0 | msg25Pairs0 >>> 2) & 0xf0f0f0fL;
            // The packed result is masked with 0x8409f402 before it is combined into message[25].
            int msg25Masked = (int) ((msg25Nibbles0 | msg25Nibbles0 >>> 4) & 0xff00ffL | (((msg25Nibbles16 >>> 4 | msg25Nibbles16) & 0xff00ffL) << 8)
                    + (((msg25Nibbles32 >>> 4 | msg25Nibbles32) & 0xff00ffL) << 16 | ((msg25Nibbles48 >>> 4 | msg25Nibbles48) & 0xff00ffL) << 24)) & 0x8409f402;
            long msg25Length = KeyStoreSecretKeyCheck.class.getName().length();
            // Spreads the plain name length with another constant; the gathered result is combined
            // with the masked value above.
            long msg25Respread = 4899916675095220288L + ((((msg25Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((msg25Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((msg25Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((msg25Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long msg25ReBits48 = msg25Respread >>> 48 & 0xaaaaL;
            long msg25RePairs48 = (msg25ReBits48 >>> 2 | msg25ReBits48 >>> 1) & 0x33333333L;
            long msg25ReNibbles48 = (msg25RePairs48 >>> 2 | msg25RePairs48) & 0xf0f0f0fL;
            long msg25ReBits32 = msg25Respread >>> 32 & 0xaaaaL;
            long msg25RePairs32 = (msg25ReBits32 >>> 2 | msg25ReBits32 >>> 1) & 0x33333333L;
            long msg25ReNibbles32 = (msg25RePairs32 >>> 2 | msg25RePairs32) & 0xf0f0f0fL;
            long msg25ReBits16 = msg25Respread >>> 16 & 0xaaaaL;
            long msg25RePairs16 = (msg25ReBits16 >>> 2 | msg25ReBits16 >>> 1) & 0x33333333L;
            long msg25ReNibbles16 = (msg25RePairs16 >>> 2 | msg25RePairs16) & 0xf0f0f0fL;
            long msg25ReBits0 = msg25Respread & 0xaaaaL;
            long msg25RePairs0 = (msg25ReBits0 >>> 2 | msg25ReBits0 >>> 1) & 0x33333333L;
            long msg25ReNibbles0 = (msg25RePairs0 >>> 2 | msg25RePairs0) & 0xf0f0f0fL;
            int msg25Packed = (int) ((((msg25ReNibbles16 >>> 4 | msg25ReNibbles16) & 0xff00ffL) << 8)
                    + ((((msg25ReNibbles32 >>> 4 | msg25ReNibbles32) & 0xff00ffL) << 16) + (((msg25ReNibbles48 >>> 4 | msg25ReNibbles48) & 0xff00ffL) << 24))
                    | (msg25ReNibbles0 >>> 4 | msg25ReNibbles0) & 0xff00ffL);
            // The byte cast keeps the low eight bits of the whole expression, including the
            // closing XOR with 0xa609f4af.
            message[25] = (byte) (msg25Masked + ~((KeyStoreSecretKeyCheck.class.getName().length() | 0xddffff37 | msg25Packed)
                    - (msg25Packed | KeyStoreSecretKeyCheck.class.getName().length() & 0x220000c8)) ^ 0xa609f4af);
            // Two masked forms of the name length, one from its complement and one from the length
            // itself, summed below.
            int msg26High = (~KeyStoreSecretKeyCheck.class.getName().length() | 0x83f97a41) & 0x74247389;
            int msg26Low = KeyStoreSecretKeyCheck.class.getName().length() & 0x7516018c;
            int msg26Sum = (~msg26Low & 0x1930004) + msg26Low + msg26High;
            // -1974957012 and 0x8a488c2c are the same 32-bit constant c, so c + x - 2*(c & x) is c
            // ^ x.
            message[26] = (byte) (-1974957012 + msg26Sum - (0x8a488c2c & msg26Sum) * 2);
            message[27] = -95;
            message[28] = 33;
            // message[29] is built from this mask and from a spread of the name length, then
            // passed through FoldMixer.
            int msg29Mask = (~KeyStoreSecretKeyCheck.class.getName().length() | 0xf5ba95d4) & 0x6a229010;
            long msg29Length = KeyStoreSecretKeyCheck.class.getName().length();
            long msg29Spread = 19140371497877520L + (((((msg29Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((msg29Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((msg29Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((msg29Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long msg29Bits48 = msg29Spread >>> 48 & 0xaaaaL;
            long msg29Pairs48 = (msg29Bits48 >>> 2 | msg29Bits48 >>> 1) & 0x33333333L;
            long msg29Nibbles48 = (msg29Pairs48 >>> 2 | msg29Pairs48) & 0xf0f0f0fL;
            long msg29Bits32 = msg29Spread >>> 32 & 0xaaaaL;
            long msg29Pairs32 = (msg29Bits32 >>> 2 | msg29Bits32 >>> 1) & 0x33333333L;
            long msg29Nibbles32 = (msg29Pairs32 >>> 2 | msg29Pairs32) & 0xf0f0f0fL;
            long msg29Bits16 = msg29Spread >>> 16 & 0xaaaaL;
            long msg29Pairs16 = (msg29Bits16 >>> 2 | msg29Bits16 >>> 1) & 0x33333333L;
            long msg29Nibbles16 = (msg29Pairs16 >>> 2 | msg29Pairs16) & 0xf0f0f0fL;
            long msg29Bits0 = msg29Spread & 0xaaaaL;
            long msg29Pairs0 = (msg29Bits0 >>> 2 | msg29Bits0 >>> 1) & 0x33333333L;
            long msg29Nibbles0 = (msg29Pairs0 >>> 2 | msg29Pairs0) & 0xf0f0f0fL;
            int msg29Packed = (int) (((msg29Nibbles0 >>> 4 | msg29Nibbles0) & 0xff00ffL) + (((msg29Nibbles16 >>> 4 | msg29Nibbles16) & 0xff00ffL) << 8
                    | (((msg29Nibbles32 >>> 4 | msg29Nibbles32) & 0xff00ffL) << 16) + (((msg29Nibbles48 >>> 4 | msg29Nibbles48) & 0xff00ffL) << 24)));
            // 5578789 and 0xffaadfdb add to zero, so p + (~p | 0xffaadfdb) + 5578789 works out to
            // msg29Packed | 0x552024.
            int msg29Offset = 5578789 + msg29Packed + (-msg29Packed - 1 | 0xffaadfdb);
            // FoldMixer joins the OR and XOR forms of the two parts; the XOR with 0x6a77b01b and
            // the byte cast set the stored byte.
            message[29] = (byte) (FoldMixer.mix(msg29Mask | msg29Offset, 2, ~msg29Mask ^ msg29Offset, 1) ^ 0x6a77b01b);
            int msg30Mask = (~KeyStoreSecretKeyCheck.class.getName().length() | 0xfffe5d39) & 0x60900479;
            int msg30Low = KeyStoreSecretKeyCheck.class.getName().length() & 0x802a040;
            // Another slot chosen by an expression on the name length; the XOR with 0x78f2e667 is
            // applied last.
            message[msg30Mask + ~((KeyStoreSecretKeyCheck.class.getName().length() | 0xe79d1dff | msg30Low)
                    - (msg30Low | KeyStoreSecretKeyCheck.class.getName().length() & 0x1862e200)) ^ 0x78f2e667] = -37;
            message[31] = -8;
            message[32] = -115;
            message[33] = -78;
            message[34] = -95;
            message[35] = -58;
            message[36] = -22;
            message[37] = -45;
            message[38] = -44;
            message[39] = -13;
            message[40] = -90;
            message[41] = 37;
            message[42] = -89;
            message[43] = 76;
            message[44] = -78;
            message[45] = 48;
            message[46] = -80;
            message[47] = 6;
            message[48] = 90;
            message[49] = 57;
            Class<KeyStoreSecretKeyCheck> ownClass = KeyStoreSecretKeyCheck.class;
            int msg50Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            // ClassMixer's result plus a masked length gives the hash that selects the slot
            // assigned below.
            int msg50Hash = ClassMixer.mix(ownClass, 0x1e3f4d9f | msg50Inverted) + (KeyStoreSecretKeyCheck.class.getName().length() & 0x441a0a24);
            message[0x4d9b2a96 ^ (KeyStoreSecretKeyCheck.class.getName().length() | 0x441a0a24) - (msg50Inverted | 0x5e3f4fbf) + msg50Hash
                    + ((KeyStoreSecretKeyCheck.class.getName().length() | 0xb67ffddf) + 1233125921 | 0x9812080)] = 28;
            message[51] = 26;
            message[52] = -17;
            message[53] = 87;
            message[54] = -33;
            // message[55] is taken from the name length; the final XOR decides the low byte that
            // is stored.
            message[55] = (byte) (((~KeyStoreSecretKeyCheck.class.getName().length() | 0x3ef8efbc) & 0x125018)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x61900 | 0x80040d00) ^ 0x7fe9a2ce);
            message[56] = 105;
            // Key array of the same length as the message, so decrypt can index both with the same
            // offsets up to the last byte.
            byte[] key = new byte[57];
            key[0] = 62;
            key[1] = 48;
            key[2] = -32;
            key[3] = -70;
            key[4] = 47;
            key[5] = 47;
            key[6] = -28;
            key[7] = -61;
            key[8] = -56;
            key[9] = 69;
            key[10] = 42;
            key[11] = 9;
            key[12] = 102;
            key[13] = -70;
            int key14Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            // Slot chosen from the inverted name length; the XOR with 0xcd9737c7 applies to the
            // whole sum.
            key[0xcd9737c7 ^ (0x6478bbfb | key14Inverted) + 211026889 - (key14Inverted | 0x6cfcbbfb)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0xc9862400 | 0xc1033400)] = 52;
            key[15] = 42;
            // key[16] is computed from the name length rather than set as a literal.
            key[16] = (byte) (((~KeyStoreSecretKeyCheck.class.getName().length() | 0x2129b4d4) & 0xc068e92c)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0xd0504928 | 0x18100083) ^ 0x27871669);
            key[17] = 52;
            key[18] = -122;
            key[19] = -43;
            key[20] = -91;
            key[21] = -5;
            key[22] = -46;
            key[23] = -70;
            key[24] = -107;
            key[25] = 62;
            // Two spread-and-gather rounds turn the name length into a slot index; the first
            // gathers bits under 0x5555, the second bits under 0xaaaa.
            long key26Length = KeyStoreSecretKeyCheck.class.getName().length();
            long key26Spread = 6148914691236517205L + ((((key26Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((key26Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((key26Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((key26Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long key26Bits48 = key26Spread >>> 48 & 0x5555L;
            long key26Pairs48 = (key26Bits48 | key26Bits48 >>> 1) & 0x33333333L;
            long key26Nibbles48 = (key26Pairs48 | key26Pairs48 >>> 2) & 0xf0f0f0fL;
            long key26Bits32 = key26Spread >>> 32 & 0x5555L;
            long key26Pairs32 = (key26Bits32 | key26Bits32 >>> 1) & 0x33333333L;
            long key26Nibbles32 = (key26Pairs32 | key26Pairs32 >>> 2) & 0xf0f0f0fL;
            long key26Bits16 = key26Spread >>> 16 & 0x5555L;
            long key26Pairs16 = (key26Bits16 | key26Bits16 >>> 1) & 0x33333333L;
            long key26Nibbles16 = (key26Pairs16 | key26Pairs16 >>> 2) & 0xf0f0f0fL;
            long key26Bits0 = key26Spread & 0x5555L;
            long key26Pairs0 = (key26Bits0 | key26Bits0 >>> 1) & 0x33333333L;
            long key26Nibbles0 = (key26Pairs0 | key26Pairs0 >>> 2) & 0xf0f0f0fL;
            // Casting to int and widening back to long sign-extends, but only the four low bytes
            // reach the respread, so the sign bits have no effect.
            long key26Mixed = (int) ((key26Nibbles0 | key26Nibbles0 >>> 4) & 0xff00ffL | (((key26Nibbles48 | key26Nibbles48 >>> 4) & 0xff00ffL) << 24
                    | ((key26Nibbles32 | key26Nibbles32 >>> 4) & 0xff00ffL) << 16 | ((key26Nibbles16 | key26Nibbles16 >>> 4) & 0xff00ffL) << 8));
            long key26Respread = ((((key26Mixed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((key26Mixed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((key26Mixed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((key26Mixed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6459756528666060457L;
            long key26ReBits48 = key26Respread >>> 48 & 0xaaaaL;
            long key26RePairs48 = (key26ReBits48 >>> 2 | key26ReBits48 >>> 1) & 0x33333333L;
            long key26ReNibbles48 = (key26RePairs48 | key26RePairs48 >>> 2) & 0xf0f0f0fL;
            long key26ReBits32 = key26Respread >>> 32 & 0xaaaaL;
            long key26RePairs32 = (key26ReBits32 >>> 2 | key26ReBits32 >>> 1) & 0x33333333L;
            long key26ReNibbles32 = (key26RePairs32 | key26RePairs32 >>> 2) & 0xf0f0f0fL;
            long key26ReBits16 = key26Respread >>> 16 & 0xaaaaL;
            long key26RePairs16 = (key26ReBits16 >>> 2 | key26ReBits16 >>> 1) & 0x33333333L;
            long key26ReNibbles16 = (key26RePairs16 | key26RePairs16 >>> 2) & 0xf0f0f0fL;
            long key26ReBits0 = key26Respread & 0xaaaaL;
            long key26RePairs0 = (key26ReBits0 >>> 2 | key26ReBits0 >>> 1) & 0x33333333L;
            long key26ReNibbles0 = (key26RePairs0 | key26RePairs0 >>> 2) & 0xf0f0f0fL;
            int key26NameLength = KeyStoreSecretKeyCheck.class.getName().length();
            // Only bits under 0xc56402 of the second gather reach the index; the XOR with
            // 0x46e56c09 applies to the whole sum.
            key[0x46e56c09 ^ (0x42040801 & key26NameLength ^ 0x46200811) + (key26NameLength & 0x42000801) + ((int) (((key26ReNibbles0 | key26ReNibbles0 >>> 4)
                    & 0xff00ffL) + ((((key26ReNibbles16 | key26ReNibbles16 >>> 4) & 0xff00ffL) << 8)
                    + ((((key26ReNibbles32 | key26ReNibbles32 >>> 4) & 0xff00ffL) << 16) + (((key26ReNibbles48 | key26ReNibbles48 >>> 4) & 0xff00ffL) << 24))))
                    & 0xc56402)] = -78;
            Class<KeyStoreSecretKeyCheck> keyClass = KeyStoreSecretKeyCheck.class;
            int key27Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            int key27Mixed = key27Inverted + (-key27Inverted - 1 | 0x5a6ba07e) - 1517002878;
            // ClassMixer's result plus a masked name length gives the hash that, with the terms
            // next to it, selects the key slot.
            int key27Hash = ClassMixer.mix(keyClass, key27Mixed) + (KeyStoreSecretKeyCheck.class.getName().length() & 0xbb0310c4);
            key[0xbb03f3df ^ (KeyStoreSecretKeyCheck.class.getName().length() | 0xbb0310c4) - (key27Mixed | 0xbb0310c4) + key27Hash
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x1a034144 | 0xe300)] = -24;
            key[28] = 47;
            key[29] = 63;
            key[30] = -100;
            // Slot for the value built below, computed from the name length alone.
            int key31Index = ((~KeyStoreSecretKeyCheck.class.getName().length() | 0xec63b40f) & 0x446c8424)
                    + ((KeyStoreSecretKeyCheck.class.getName().length() | 0xfff1f79f) + 919649 | 0x11024940) ^ 0x556ecd7b;
            int key31Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            int key31Mixed = (0xad07f179 | key31Inverted) - 2055053056 - (key31Inverted | 0xad87f179);
            long key31Masked = KeyStoreSecretKeyCheck.class.getName().length() & 0x8800e00;
            long key31Spread = ((((key31Masked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((key31Masked >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((key31Masked >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((key31Masked & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6455159538917659990L;
            long key31Bits48 = key31Spread >>> 48 & 0xaaaaL;
            long key31Pairs48 = (key31Bits48 >>> 2 | key31Bits48 >>> 1) & 0x33333333L;
            long key31Nibbles48 = (key31Pairs48 | key31Pairs48 >>> 2) & 0xf0f0f0fL;
            long key31Bits32 = key31Spread >>> 32 & 0xaaaaL;
            long key31Pairs32 = (key31Bits32 >>> 2 | key31Bits32 >>> 1) & 0x33333333L;
            long key31Nibbles32 = (key31Pairs32 >>> 2 | key31Pairs32) & 0xf0f0f0fL;
            long key31Bits16 = key31Spread >>> 16 & 0xaaaaL;
            long key31Pairs16 = (key31Bits16 >>> 2 | key31Bits16 >>> 1) & 0x33333333L;
            long key31Nibbles16 = (key31Pairs16 >>> 2 | key31Pairs16) & 0xf0f0f0fL;
            long key31Bits0 = key31Spread & 0xaaaaL;
            long key31Pairs0 = (key31Bits0 >>> 2 | key31Bits0 >>> 1) & 0x33333333L;
            long key31Nibbles0 = (key31Pairs0 | key31Pairs0 >>> 2) & 0xf0f0f0fL;
            // The stored byte combines key31Mixed and the packed lanes, with the XOR with
            // 0x527890b6 applied last.
            key[key31Index] = (byte) (0x527890b6 ^ key31Mixed + (int) (((key31Nibbles0 | key31Nibbles0 >>> 4) & 0xff00ffL) + ((((key31Nibbles16 >>> 4 | key31Nibbles16)
                    & 0xff00ffL) << 8)
                    + ((((key31Nibbles32 >>> 4 | key31Nibbles32) & 0xff00ffL) << 16) + (((key31Nibbles48 | key31Nibbles48 >>> 4) & 0xff00ffL) << 24)))));
            key[32] = -106;
            key[33] = 9;
            key[34] = -81;
            key[35] = -40;
            key[36] = -126;
            key[37] = -41;
            key[38] = -91;
            key[39] = -102;
            key[40] = -84;
            key[41] = 53;
            key[42] = -82;
            key[43] = 60;
            key[44] = -59;
            int key45Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            // n | m | ~n is all ones, so the first bracket is -1 and the whole term reduces to the
            // name length masked with 0xeefea5fb.
            long key45Mixed = ~((KeyStoreSecretKeyCheck.class.getName().length() | 0x11015a04 | key45Inverted)
                    - (key45Inverted | KeyStoreSecretKeyCheck.class.getName().length() & 0xeefea5fb));
            long key45Spread = 18032060757180688L + ((((key45Mixed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | (((key45Mixed & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((key45Mixed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | (((key45Mixed
                    >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                    << 32));
            long key45Bits48 = key45Spread >>> 48 & 0xaaaaL;
            long key45Pairs48 = (key45Bits48 >>> 2 | key45Bits48 >>> 1) & 0x33333333L;
            long key45Nibbles48 = (key45Pairs48 | key45Pairs48 >>> 2) & 0xf0f0f0fL;
            long key45Bits32 = key45Spread >>> 32 & 0xaaaaL;
            long key45Pairs32 = (key45Bits32 >>> 2 | key45Bits32 >>> 1) & 0x33333333L;
            long key45Nibbles32 = (key45Pairs32 | key45Pairs32 >>> 2) & 0xf0f0f0fL;
            long key45Bits16 = key45Spread >>> 16 & 0xaaaaL;
            long key45Pairs16 = (key45Bits16 >>> 2 | key45Bits16 >>> 1) & 0x33333333L;
            long key45Nibbles16 = (key45Pairs16 | key45Pairs16 >>> 2) & 0xf0f0f0fL;
            long key45Bits0 = key45Spread & 0xaaaaL;
            long key45Pairs0 = (key45Bits0 >>> 2 | key45Bits0 >>> 1) & 0x33333333L;
            long key45Nibbles0 = (key45Pairs0 >>> 2 | key45Pairs0) & 0xf0f0f0fL;
            // The slot is the packed lanes plus a masked length, XORed with 0x855d4b1 as the last
            // step.
            key[(int) (((key45Nibbles0 | key45Nibbles0 >>> 4) & 0xff00ffL) + (((key45Nibbles48 | key45Nibbles48 >>> 4) & 0xff00ffL) << 24
                    | ((key45Nibbles32 | key45Nibbles32 >>> 4) & 0xff00ffL) << 16 | ((key45Nibbles16 | key45Nibbles16 >>> 4) & 0xff00ffL) << 8))
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x105004 | 0x111488) ^ 0x855d4b1] = 116;
            key[46] = -69;
            key[47] = -120;
            key[48] = 29;
            key[49] = 122;
            key[50] = 38;
            key[51] = -104;
            key[52] = 106;
            key[53] = 83;
            key[54] = -105;
            key[55] = -56;
            key[56] = 71;
            // Rewrites message in place into the text bytes; the key-update case may also change
            // key, so neither array is reused after this.
            decrypt(message, key);
            Charset charset = StandardCharsets.UTF_8;
            // new String with a Charset replaces malformed input instead of throwing, and intern
            // returns the pooled instance of equal text.
            String text = new String(message, charset).intern();
            // Thrown without a cause, so the stack trace of the caught exception is not carried
            // along.
            throw new KeyStoreException(text);
        } catch (NullPointerException e) {
            // Builds the encoded exception message and decodes it
            byte[] message = new byte[87];
            // 87 message bytes paired with the 87-byte key below; the structure matches the
            // 57-byte message in the other handler.
            message[0] = 89;
            message[1] = -64;
            int msg2Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            // (~i & c) + i equals i | c, so this is 0x1250b3ca & (msg2Inverted | 0x7e9eaec1).
            int msg2Mask = 0x1250b3ca & (~msg2Inverted & 0x7e9eaec1) + msg2Inverted;
            long msg2Length = KeyStoreSecretKeyCheck.class.getName().length();
            long msg2Spread = 1153009465554961476L + ((((msg2Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((msg2Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((msg2Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((msg2Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long msg2Bits48 = msg2Spread >>> 48 & 0xaaaaL;
            long msg2Pairs48 = (msg2Bits48 >>> 2 | msg2Bits48 >>> 1) & 0x33333333L;
            long msg2Nibbles48 = (msg2Pairs48 >>> 2 | msg2Pairs48) & 0xf0f0f0fL;
            long msg2Bits32 = msg2Spread >>> 32 & 0xaaaaL;
            long msg2Pairs32 = (msg2Bits32 >>> 2 | msg2Bits32 >>> 1) & 0x33333333L;
            long msg2Nibbles32 = (msg2Pairs32 >>> 2 | msg2Pairs32) & 0xf0f0f0fL;
            long msg2Bits16 = msg2Spread >>> 16 & 0xaaaaL;
            long msg2Pairs16 = (msg2Bits16 >>> 2 | msg2Bits16 >>> 1) & 0x33333333L;
            long msg2Nibbles16 = (msg2Pairs16 >>> 2 | msg2Pairs16) & 0xf0f0f0fL;
            long msg2Bits0 = msg2Spread & 0xaaaaL;
            long msg2Pairs0 = (msg2Bits0 >>> 2 | msg2Bits0 >>> 1) & 0x33333333L;
            long msg2Nibbles0 = (msg2Pairs0 >>> 2 | msg2Pairs0) & 0xf0f0f0fL;
            // ~(-m) + 1 equals m, so the index adds msg2Mask after the XOR with 0x5af0f7fc.
            message[0x5af0f7fc ^ ((int) (((msg2Nibbles0 >>> 4 | msg2Nibbles0) & 0xff00ffL) + (((msg2Nibbles16 >>> 4 | msg2Nibbles16) & 0xff00ffL) << 8
                    | (((msg2Nibbles32 >>> 4 | msg2Nibbles32) & 0xff00ffL) << 16) + (((msg2Nibbles48 >>> 4 | msg2Nibbles48) & 0xff00ffL) << 24))) | 0x48a04434)
                    + ~-msg2Mask + 1] = 83;
            message[3] = -8;
            message[4] = -37;
            message[5] = -102;
            message[6] = 91;
            message[7] = -11;
            message[8] = -9;
            message[9] = 74;
            message[10] = -113;
            message[11] = -86;
            message[12] = -28;
            message[13] = 22;
            message[14] = -64;
            message[15] = 86;
            message[16] = -76;
            message[17] = 64;
            message[18] = 121;
            message[19] = 14;
            message[20] = -82;
            message[21] = -61;
            // Subtracting -273416332 adds 273416332 to the ORed inverted length.
            int msg22Mask = (~KeyStoreSecretKeyCheck.class.getName().length() | 0xfffbff7d) - -273416332;
            long msg22Length = KeyStoreSecretKeyCheck.class.getName().length();
            long msg22Spread = 288230462051074068L + ((((msg22Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((msg22Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((msg22Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((msg22Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long msg22Bits48 = msg22Spread >>> 48 & 0xaaaaL;
            long msg22Pairs48 = (msg22Bits48 >>> 2 | msg22Bits48 >>> 1) & 0x33333333L;
            long msg22Nibbles48 = (msg22Pairs48 >>> 2 | msg22Pairs48) & 0xf0f0f0fL;
            long msg22Bits32 = msg22Spread >>> 32 & 0xaaaaL;
            long msg22Pairs32 = (msg22Bits32 >>> 2 | msg22Bits32 >>> 1) & 0x33333333L;
            long msg22Nibbles32 = (msg22Pairs32 >>> 2 | msg22Pairs32) & 0xf0f0f0fL;
            long msg22Bits16 = msg22Spread >>> 16 & 0xaaaaL;
            long msg22Pairs16 = (msg22Bits16 >>> 2 | msg22Bits16 >>> 1) & 0x33333333L;
            long msg22Nibbles16 = (msg22Pairs16 >>> 2 | msg22Pairs16) & 0xf0f0f0fL;
            long msg22Bits0 = msg22Spread & 0xaaaaL;
            long msg22Pairs0 = (msg22Bits0 >>> 2 | msg22Bits0 >>> 1) & 0x33333333L;
            long msg22Nibbles0 = (msg22Pairs0 >>> 2 | msg22Pairs0) & 0xf0f0f0fL;
            int msg22Packed = (int) ((msg22Nibbles0 >>> 4 | msg22Nibbles0) & 0xff00ffL | (((msg22Nibbles16 >>> 4 | msg22Nibbles16) & 0xff00ffL) << 8
                    | (((msg22Nibbles32 >>> 4 | msg22Nibbles32) & 0xff00ffL) << 16) + (((msg22Nibbles48 >>> 4 | msg22Nibbles48) & 0xff00ffL) << 24)));
            // + binds tighter than ^, so the XOR with 0xb44e0099 applies to the sum of the masked,
            // packed and mask terms.
            message[0xb44e0099 ^ (~msg22Packed & 0xa4020004) + msg22Packed + msg22Mask] = -128;
            message[23] = 61;
            long msg24Length = KeyStoreSecretKeyCheck.class.getName().length();
            long msg24Spread = 6148914691236517205L + ((((msg24Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((msg24Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((msg24Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((msg24Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long msg24Bits48 = msg24Spread >>> 48 & 0x5555L;
            long msg24Pairs48 = (msg24Bits48 >>> 1 | msg24Bits48) & 0x33333333L;
            long msg24Nibbles48 = (msg24Pairs48 >>> 2 | msg24Pairs48) & 0xf0f0f0fL;
            long msg24Bits32 = msg24Spread >>> 32 & 0x5555L;
            long msg24Pairs32 = (msg24Bits32 >>> 1 | msg24Bits32) & 0x33333333L;
            long msg24Nibbles32 = (msg24Pairs32 >>> 2 | msg24Pairs32) & 0xf0f0f0fL;
            long msg24Bits16 = msg24Spread >>> 16 & 0x5555L;
            long msg24Pairs16 = (msg24Bits16 >>> 1 | msg24Bits16) & 0x33333333L;
            long msg24Nibbles16 = (msg24Pairs16 >>> 2 | msg24Pairs16) & 0xf0f0f0fL;
            long msg24Bits0 = msg24Spread & 0x5555L;
            long msg24Pairs0 = (msg24Bits0 >>> 1 | msg24Bits0) & 0x33333333L;
            long msg24Nibbles0 = (msg24Pairs0 >>> 2 | msg24Pairs0) & 0xf0f0f0fL;
            int msg24Packed = (int) ((msg24Nibbles0 >>> 4 | msg24Nibbles0) & 0xff00ffL | (((msg24Nibbles16 >>> 4 | msg24Nibbles16) & 0xff00ffL) << 8
                    | (((msg24Nibbles32 >>> 4 | msg24Nibbles32) & 0xff00ffL) << 16 | ((msg24Nibbles48 >>> 4 | msg24Nibbles48) & 0xff00ffL) << 24)));
            int msg24NameLength = KeyStoreSecretKeyCheck.class.getName().length();
            // Joins two masked forms of the name length with an expression on the packed lanes.
            int msg24Index = (0x62008a21 & msg24NameLength ^ 0x48021a08) + (msg24NameLength & 0x40000a00)
                    + ((msg24Packed | 0xbfd9e365) - ((0x9dd96344 | msg24Packed) ^ 0xa640e161));
            // (~i & c) - (c & i) + i equals i ^ c, so the slot is msg24Index ^ 0xee42fb71.
            message[(~msg24Index & 0xee42fb71) - (0xee42fb71 & msg24Index) + msg24Index] = 62;
            long msg25Length = KeyStoreSecretKeyCheck.class.getName().length();
            long msg25Spread = 6148914691236517205L + (((((msg25Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((msg25Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((msg25Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((msg25Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long msg25Bits48 = msg25Spread >>> 48 & 0x5555L;
            long msg25Pairs48 = (msg25Bits48 >>> 1 | msg25Bits48) & 0x33333333L;
            long msg25Nibbles48 = (msg25Pairs48 >>> 2 | msg25Pairs48) & 0xf0f0f0fL;
            long msg25Bits32 = msg25Spread >>> 32 & 0x5555L;
            long msg25Pairs32 = (msg25Bits32 >>> 1 | msg25Bits32) & 0x33333333L;
            long msg25Nibbles32 = (msg25Pairs32 >>> 2 | msg25Pairs32) & 0xf0f0f0fL;
            long msg25Bits16 = msg25Spread >>> 16 & 0x5555L;
            long msg25Pairs16 = (msg25Bits16 >>> 1 | msg25Bits16) & 0x33333333L;
            long msg25Nibbles16 = (msg25Pairs16 >>> 2 | msg25Pairs16) & 0xf0f0f0fL;
            long msg25Bits0 = msg25Spread & 0x5555L;
            long msg25Pairs0 = (msg25Bits0 >>> 1 | msg25Bits0) & 0x33333333L;
            long msg25Nibbles0 = (msg25Pairs0 >>> 2 | msg25Pairs0) & 0xf0f0f0fL;
            Class<KeyStoreSecretKeyCheck> ownClass = KeyStoreSecretKeyCheck.class;
            int msg25NameLength = KeyStoreSecretKeyCheck.class.getName().length();
            // ClassMixer's result here is seeded with the name length, unlike the -1 seed used for
            // message[13] in the other handler.
            int msg25Hash = ClassMixer.mix(ownClass, msg25NameLength) + (KeyStoreSecretKeyCheck.class.getName().length() & 0xc262988);
            // Keeps the low byte of the masked lanes joined with the ClassMixer term; the XOR with
            // 0x1f2629d1 is applied last.
            message[25] = (byte) ((((int) (((msg25Nibbles0 >>> 4 | msg25Nibbles0) & 0xff00ffL) + ((((msg25Nibbles16 >>> 4 | msg25Nibbles16) & 0xff00ffL) << 8)
                    + ((((msg25Nibbles32 >>> 4 | msg25Nibbles32) & 0xff00ffL) << 16) + (((msg25Nibbles48 >>> 4 | msg25Nibbles48) & 0xff00ffL) << 24)))) | 0xb3ba5871)
                    & 0x1b0421b8) + (0x4220801 | (KeyStoreSecretKeyCheck.class.getName().length() | 0xc262988) - (msg25NameLength | 0xc262988) + msg25Hash)
                    ^ 0x1f2629d1);
            message[26] = -109;
            message[27] = 17;
            message[28] = 117;
            message[29] = -47;
            message[30] = 75;
            message[31] = 90;
            message[32] = -15;
            message[33] = -52;
            message[34] = -17;
            message[35] = 45;
            message[36] = 101;
            message[37] = -113;
            message[38] = 65;
            message[39] = -116;
            message[40] = 107;
            message[41] = 36;
            message[42] = 58;
            message[43] = -110;
            message[44] = -73;
            message[45] = 45;
            message[46] = -95;
            message[47] = -76;
            message[48] = 45;
            message[49] = 36;
            message[50] = -53;
            message[51] = -37;
            // message[52] is computed from the name length rather than set as a literal.
            message[52] = (byte) (((~KeyStoreSecretKeyCheck.class.getName().length() | 0xeed8f380) & 0x28899d)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x4820081d | 0x4a001000) ^ 0x4a2899d5);
            message[53] = 94;
            message[54] = -40;
            message[55] = 62;
            message[56] = -19;
            message[57] = 63;
            message[58] = 7;
            // Slot from the inverted and plain name length; the XOR with 0x1cd0469a is applied
            // last.
            message[(~KeyStoreSecretKeyCheck.class.getName().length() | 0xfbefbbfe) + 475022338
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x4104421 | 0x8002a0) ^ 0x1cd0469a] = -80;
            message[60] = -107;
            message[61] = -1;
            message[62] = 117;
            message[63] = 22;
            message[64] = -106;
            message[65] = -120;
            message[66] = 93;
            message[67] = 23;
            message[68] = 57;
            int msg69NameLength = KeyStoreSecretKeyCheck.class.getName().length();
            // ~n - n + n is just ~n, so the first term is (0x14be47e3 | ~n) & 0x10986140.
            int msg69Mixed = ((0x14be47e3 | ~msg69NameLength - msg69NameLength + msg69NameLength) & 0x10986140)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x21022022 | 0x2142002e);
            // 836395307 and 0x31da612b are the same number c, so c + x - 2*(x & c) is x ^ c.
            message[836395307 + msg69Mixed - (msg69Mixed & 0x31da612b) * 2] = -21;
            message[70] = 70;
            message[71] = -91;
            message[72] = 93;
            message[73] = 108;
            message[74] = 69;
            message[75] = 97;
            message[76] = 6;
            long msg77Length = KeyStoreSecretKeyCheck.class.getName().length();
            long msg77Spread = 6148914691236517205L + (((((msg77Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((msg77Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((msg77Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((msg77Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long msg77Bits48 = msg77Spread >>> 48 & 0x5555L;
            long msg77Pairs48 = (msg77Bits48 >>> 1 | msg77Bits48) & 0x33333333L;
            long msg77Nibbles48 = (msg77Pairs48 >>> 2 | msg77Pairs48) & 0xf0f0f0fL;
            long msg77Bits32 = msg77Spread >>> 32 & 0x5555L;
            long msg77Pairs32 = (msg77Bits32 >>> 1 | msg77Bits32) & 0x33333333L;
            long msg77Nibbles32 = (msg77Pairs32 >>> 2 | msg77Pairs32) & 0xf0f0f0fL;
            long msg77Bits16 = msg77Spread >>> 16 & 0x5555L;
            long msg77Pairs16 = (msg77Bits16 >>> 1 | msg77Bits16) & 0x33333333L;
            long msg77Nibbles16 = (msg77Pairs16 >>> 2 | msg77Pairs16) & 0xf0f0f0fL;
            long msg77Bits0 = msg77Spread & 0x5555L;
            long msg77Pairs0 = (msg77Bits0 >>> 1 | msg77Bits0) & 0x33333333L;
            long msg77Nibbles0 = (msg77Pairs0 >>> 2 | msg77Pairs0) & 0xf0f0f0fL;
            // ~(-x) + 1 equals x, so the packed lanes, forced to ones outside the bits 0xfbffffbf
            // leaves open, are added back unchanged before the outer XOR.
            message[77] = (byte) (0x554f9f2d ^ (KeyStoreSecretKeyCheck.class.getName().length() & 0x4000543 | 0x10481523) + ~-(((int) ((msg77Nibbles0 >>> 4
                    | msg77Nibbles0) & 0xff00ffL | (((msg77Nibbles16 >>> 4 | msg77Nibbles16) & 0xff00ffL) << 8
                    | (((msg77Nibbles32 >>> 4 | msg77Nibbles32) & 0xff00ffL) << 16) + (((msg77Nibbles48 >>> 4 | msg77Nibbles48) & 0xff00ffL) << 24))) | 0xfbffffbf)
                    + 1158122049) + 1);
            message[78] = -75;
            message[79] = -82;
            message[80] = 45;
            message[81] = 3;
            int msg82Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            // Derived from the inverted name length; msg82Offset below builds on it with two more
            // constants.
            int msg82Mixed = msg82Inverted + (-msg82Inverted - 1 | 0x20390142);
            int msg82Offset = msg82Mixed - 481726202 - (-540606786 + msg82Mixed | 0x3827248);
            long msg82Masked = KeyStoreSecretKeyCheck.class.getName().length() & 0x4190842;
            // LongMixer combines the spread lanes of the masked length with two constants before
            // the odd-bit gather below.
            long msg82Spread = LongMixer.mix(94575592174780416L, 1378688761860L,
                    (((msg82Masked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((msg82Masked >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((msg82Masked >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((msg82Masked & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long msg82Bits48 = msg82Spread >>> 48 & 0xaaaaL;
            long msg82Pairs48 = (msg82Bits48 >>> 2 | msg82Bits48 >>> 1) & 0x33333333L;
            long msg82Nibbles48 = (msg82Pairs48 >>> 2 | msg82Pairs48) & 0xf0f0f0fL;
            long msg82Bits32 = msg82Spread >>> 32 & 0xaaaaL;
            long msg82Pairs32 = (msg82Bits32 >>> 2 | msg82Bits32 >>> 1) & 0x33333333L;
            long msg82Nibbles32 = (msg82Pairs32 >>> 2 | msg82Pairs32) & 0xf0f0f0fL;
            long msg82Bits16 = msg82Spread >>> 16 & 0xaaaaL;
            long msg82Pairs16 = (msg82Bits16 >>> 2 | msg82Bits16 >>> 1) & 0x33333333L;
            long msg82Nibbles16 = (msg82Pairs16 >>> 2 | msg82Pairs16) & 0xf0f0f0fL;
            long msg82Bits0 = msg82Spread & 0xaaaaL;
            long msg82Pairs0 = (msg82Bits0 >>> 2 | msg82Bits0 >>> 1) & 0x33333333L;
            long msg82Nibbles0 = (msg82Pairs0 >>> 2 | msg82Pairs0) & 0xf0f0f0fL;
            // Slot is msg82Offset plus the packed lanes, XORed with 0x1f9b7b18 as the last step.
            message[msg82Offset + (int) (((msg82Nibbles0 >>> 4 | msg82Nibbles0) & 0xff00ffL) + (((msg82Nibbles16 >>> 4 | msg82Nibbles16) & 0xff00ffL) << 8
                    | (((msg82Nibbles32 >>> 4 | msg82Nibbles32) & 0xff00ffL) << 16 | ((msg82Nibbles48 >>> 4 | msg82Nibbles48) & 0xff00ffL) << 24))) ^ 0x1f9b7b18] = 100;
            message[83] = 1;
            // Here ~~length is the length itself; the slot comes from it through the masks and the
            // final XOR with 0x35e56526.
            message[(0x25844170 & -209042831 - (~~KeyStoreSecretKeyCheck.class.getName().length() | 0xf38a4272))
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x4052500 | 0x10612402) ^ 0x35e56526] = 40;
            message[85] = 107;
            message[86] = 43;
            // Matches the 87-byte message length, which decrypt needs for reading the key at every
            // data index.
            byte[] key = new byte[87];
            // The int OR is sign-extended when widened to long, but only its four low bytes are
            // spread.
            long key0Mixed = ~KeyStoreSecretKeyCheck.class.getName().length() | 0xeb5d7d04;
            long key0Spread = 5783818191536932113L + ((((key0Mixed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((key0Mixed >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((key0Mixed >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((key0Mixed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long key0Bits48 = key0Spread >>> 48 & 0xaaaaL;
            long key0Pairs48 = (key0Bits48 >>> 2 | key0Bits48 >>> 1) & 0x33333333L;
            long key0Nibbles48 = (key0Pairs48 >>> 2 | key0Pairs48) & 0xf0f0f0fL;
            long key0Bits32 = key0Spread >>> 32 & 0xaaaaL;
            long key0Pairs32 = (key0Bits32 >>> 2 | key0Bits32 >>> 1) & 0x33333333L;
            long key0Nibbles32 = (key0Pairs32 >>> 2 | key0Pairs32) & 0xf0f0f0fL;
            long key0Bits16 = key0Spread >>> 16 & 0xaaaaL;
            long key0Pairs16 = (key0Bits16 >>> 2 | key0Bits16 >>> 1) & 0x33333333L;
            long key0Nibbles16 = (key0Pairs16 >>> 2 | key0Pairs16) & 0xf0f0f0fL;
            long key0Bits0 = key0Spread & 0xaaaaL;
            long key0Pairs0 = (key0Bits0 >>> 2 | key0Bits0 >>> 1) & 0x33333333L;
            long key0Nibbles0 = (key0Pairs0 >>> 2 | key0Pairs0) & 0xf0f0f0fL;
            // key slot computed from the packed lanes plus a masked length, with the XOR with
            // 0xee81e5b7 applied last.
            key[(int) (((key0Nibbles0 >>> 4 | key0Nibbles0) & 0xff00ffL) + (((key0Nibbles16 >>> 4 | key0Nibbles16) & 0xff00ffL) << 8
                    | (((key0Nibbles32 >>> 4 | key0Nibbles32) & 0xff00ffL) << 16) + (((key0Nibbles48 >>> 4 | key0Nibbles48) & 0xff00ffL) << 24)))
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x481a5b1 | 0x24012502) ^ 0xee81e5b7] = -7;
            key[1] = -35;
            key[2] = 15;
            key[3] = -78;
            key[4] = -96;
            key[5] = 35;
            key[6] = 42;
            key[7] = -18;
            key[8] = -126;
            key[9] = 111;
            key[10] = -51;
            key[11] = -33;
            key[12] = -83;
            key[13] = -81;
            key[14] = -104;
            // Mask from the inverted name length, added to the packed lanes when choosing the slot
            // below.
            int key15Mask = (~KeyStoreSecretKeyCheck.class.getName().length() | 0x4dcbed59) & 0xb1284502;
            long key15Masked = KeyStoreSecretKeyCheck.class.getName().length() & 0xf0a02002;
            long key15Spread = LongMixer.mix(1152921504606846976L, 70438604505088L,
                    (((key15Masked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((key15Masked >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((key15Masked >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((key15Masked & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long key15Bits48 = key15Spread >>> 48 & 0xaaaaL;
            long key15Pairs48 = (key15Bits48 >>> 2 | key15Bits48 >>> 1) & 0x33333333L;
            long key15Nibbles48 = (key15Pairs48 >>> 2 | key15Pairs48) & 0xf0f0f0fL;
            long key15Bits32 = key15Spread >>> 32 & 0xaaaaL;
            long key15Pairs32 = (key15Bits32 >>> 2 | key15Bits32 >>> 1) & 0x33333333L;
            long key15Nibbles32 = (key15Pairs32 >>> 2 | key15Pairs32) & 0xf0f0f0fL;
            long key15Bits16 = key15Spread >>> 16 & 0xaaaaL;
            long key15Pairs16 = (key15Bits16 >>> 2 | key15Bits16 >>> 1) & 0x33333333L;
            long key15Nibbles16 = (key15Pairs16 >>> 2 | key15Pairs16) & 0xf0f0f0fL;
            long key15Bits0 = key15Spread & 0xaaaaL;
            long key15Pairs0 = (key15Bits0 >>> 2 | key15Bits0 >>> 1) & 0x33333333L;
            long key15Nibbles0 = (key15Pairs0 >>> 2 | key15Pairs0) & 0xf0f0f0fL;
            // The slot is key15Mask plus the packed lanes, XORed with 0xf1ace50d as the last step.
            key[key15Mask + (int) (((key15Nibbles0 >>> 4 | key15Nibbles0) & 0xff00ffL) + (((key15Nibbles16 >>> 4 | key15Nibbles16) & 0xff00ffL) << 8
                    | (((key15Nibbles32 >>> 4 | key15Nibbles32) & 0xff00ffL) << 16) + (((key15Nibbles48 >>> 4 | key15Nibbles48) & 0xff00ffL) << 24)))
                    ^ 0xf1ace50d] = 63;
            key[16] = -86;
            key[17] = 100;
            key[18] = 67;
            key[19] = -128;
            key[20] = -87;
            key[21] = 19;
            key[22] = -42;
            key[23] = 113;
            key[24] = 48;
            key[25] = 75;
            key[26] = -47;
            key[27] = -105;
            key[28] = -16;
            key[29] = -29;
            key[30] = 85;
            // Same two-round spread and gather as for key26 in the other handler, with different
            // constants.
            long key31Length = KeyStoreSecretKeyCheck.class.getName().length();
            long key31Spread = 6148914691236517205L + (((((key31Length >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((key31Length >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((key31Length >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((key31Length & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long key31Bits48 = key31Spread >>> 48 & 0x5555L;
            long key31Pairs48 = (key31Bits48 >>> 1 | key31Bits48) & 0x33333333L;
            long key31Nibbles48 = (key31Pairs48 >>> 2 | key31Pairs48) & 0xf0f0f0fL;
            long key31Bits32 = key31Spread >>> 32 & 0x5555L;
            long key31Pairs32 = (key31Bits32 >>> 1 | key31Bits32) & 0x33333333L;
            long key31Nibbles32 = (key31Pairs32 >>> 2 | key31Pairs32) & 0xf0f0f0fL;
            long key31Bits16 = key31Spread >>> 16 & 0x5555L;
            long key31Pairs16 = (key31Bits16 >>> 1 | key31Bits16) & 0x33333333L;
            long key31Nibbles16 = (key31Pairs16 >>> 2 | key31Pairs16) & 0xf0f0f0fL;
            long key31Bits0 = key31Spread & 0x5555L;
            long key31Pairs0 = (key31Bits0 >>> 1 | key31Bits0) & 0x33333333L;
            long key31Nibbles0 = (key31Pairs0 >>> 2 | key31Pairs0) & 0xf0f0f0fL;
            long key31Mixed = (int) ((key31Nibbles0 >>> 4 | key31Nibbles0) & 0xff00ffL | (((key31Nibbles16 >>> 4 | key31Nibbles16) & 0xff00ffL) << 8
                    | (((key31Nibbles32 >>> 4 | key31Nibbles32) & 0xff00ffL) << 16 | ((key31Nibbles48 >>> 4 | key31Nibbles48) & 0xff00ffL) << 24)));
            long key31Respread = ((((key31Mixed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((key31Mixed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((key31Mixed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((key31Mixed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + 6461159592454415962L;
            long key31ReBits48 = key31Respread >>> 48 & 0xaaaaL;
            long key31RePairs48 = (key31ReBits48 >>> 2 | key31ReBits48 >>> 1) & 0x33333333L;
            long key31ReNibbles48 = (key31RePairs48 >>> 2 | key31RePairs48) & 0xf0f0f0fL;
            long key31ReBits32 = key31Respread >>> 32 & 0xaaaaL;
            long key31RePairs32 = (key31ReBits32 >>> 2 | key31ReBits32 >>> 1) & 0x33333333L;
            long key31ReNibbles32 = (key31RePairs32 >>> 2 | key31RePairs32) & 0xf0f0f0fL;
            long key31ReBits16 = key31Respread >>> 16 & 0xaaaaL;
            long key31RePairs16 = (key31ReBits16 >>> 2 | key31ReBits16 >>> 1) & 0x33333333L;
            long key31ReNibbles16 = (key31RePairs16 >>> 2 | key31RePairs16) & 0xf0f0f0fL;
            long key31ReBits0 = key31Respread & 0xaaaaL;
            long key31RePairs0 = (key31ReBits0 >>> 2 | key31ReBits0 >>> 1) & 0x33333333L;
            long key31ReNibbles0 = (key31RePairs0 >>> 2 | key31RePairs0) & 0xf0f0f0fL;
            int key31Index = ((int) ((key31ReNibbles0 | key31ReNibbles0 >>> 4) & 0xff00ffL | (((key31ReNibbles16 >>> 4 | key31ReNibbles16) & 0xff00ffL) << 8
                    | (((key31ReNibbles32 >>> 4 | key31ReNibbles32) & 0xff00ffL) << 16) + (((key31ReNibbles48 >>> 4 | key31ReNibbles48) & 0xff00ffL) << 24)))
                    & 0x4400501) + (KeyStoreSecretKeyCheck.class.getName().length() & 0x41404 | 0x1045004);
            // (~i & c) - (c & i) + i equals i ^ c, so the slot is key31Index ^ 0x544551a.
            key[(~key31Index & 0x544551a) - (0x544551a & key31Index) + key31Index] = 88;
            key[32] = -120;
            key[33] = -24;
            key[34] = -121;
            key[35] = 109;
            key[36] = 46;
            key[37] = 16;
            key[38] = 30;
            key[39] = -59;
            key[40] = -21;
            key[41] = 121;
            key[42] = 56;
            key[43] = 16;
            key[44] = -82;
            key[45] = 115;
            key[46] = -86;
            key[47] = -15;
            key[48] = -10;
            key[49] = 124;
            // Slot from masked forms of the name length; the XOR with 0x4773fb29 applies last.
            key[((~KeyStoreSecretKeyCheck.class.getName().length() | 0xd953db8d) & 0x4502ca19)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x6401112 | 0x2713102) ^ 0x4773fb29] = -94;
            key[51] = -63;
            key[52] = 38;
            key[53] = 107;
            key[54] = -30;
            key[55] = 112;
            int key56Inverted = ~KeyStoreSecretKeyCheck.class.getName().length();
            // The stored byte comes from the inverted and plain length; the byte cast keeps the
            // low eight bits after the XOR.
            key[56] = (byte) (0xb85a451d ^ (0x8fbae775 | key56Inverted) - 1472183984 - (key56Inverted | 0xaffae775)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x30520400 | 0x101a0421));
            key[57] = 79;
            key[58] = 93;
            key[59] = -15;
            key[60] = -39;
            // Slot chosen from the name length; the XOR with 0x77d50b19 is applied to the sum.
            key[((~KeyStoreSecretKeyCheck.class.getName().length() | 0x8e75a587) & 0x7d40320)
                    + (KeyStoreSecretKeyCheck.class.getName().length() & 0x21810a24 | 0x70010804) ^ 0x77d50b19] = 15;
            key[62] = 9;
            key[63] = -116;
            key[64] = -40;
            key[65] = 43;
            key[66] = 20;
            key[67] = -111;
            key[68] = 52;
            key[69] = -66;
            key[70] = 80;
            key[71] = -32;
            key[72] = 29;
            key[73] = 50;
            key[74] = 11;
            key[75] = 29;
            key[76] = 93;
            key[77] = -98;
            key[78] = -69;
            key[79] = -28;
            key[80] = 66;
            key[81] = -106;
            key[82] = -15;
            key[83] = -115;
            key[84] = 77;
            key[85] = 15;
            key[86] = 5;
            // Rewrites the 87-byte message in place with the matching key before it is read as
            // text.
            decrypt(message, key);
            Charset charset = StandardCharsets.UTF_8;
            String text = new String(message, charset).intern();
            // Unlike the other handler, keeps the NullPointerException as the cause of the thrown
            // KeyStoreException.
            throw new KeyStoreException(text, e);
        }
        // KeyStore.SecretKeyEntry is a final class, so this identity test equals an instanceof
        // check; private key and certificate entries give false.
        return entryClass == KeyStore.SecretKeyEntry.class;
    }
}
