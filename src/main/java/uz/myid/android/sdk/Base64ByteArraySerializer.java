/*
 * Serializes byte arrays for kotlinx.serialization as URL-safe Base64 text and declares itself a
 * primitive STRING kind through one shared descriptor. serialize casts the value and hands it to
 * writeBase64, which encodes with android.util.Base64 and emits a single string. deserialize reads
 * a single string and decodes it with the same flags, so the two directions round-trip.
 * decodeInPlace is a standalone routine that rewrites a byte array in place against a key. The
 * static initializer and both encode paths run it on freshly built arrays before turning them into
 * interned strings.
 */
package uz.myid.android.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class Base64ByteArraySerializer implements KSerializer {
    /**
     * Shared stateless instance; every call goes through the static descriptor and the
     * android.util.Base64 helpers.
     */
    public static final Base64ByteArraySerializer INSTANCE = new Base64ByteArraySerializer();

    /**
     * Assigned once in the static block and returned unchanged by getDescriptor.
     */
    public static final SerialDescriptor descriptor;

    static {
        byte[] bytes = "".getBytes(StandardCharsets.UTF_8);
        decodeInPlace(bytes, new byte[0]);
        // The descriptor name is taken from the array after decodeInPlace has rewritten it, then
        // interned; STRING kind matches the text form that serialize writes.
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor(new String(bytes, StandardCharsets.UTF_8).intern(),
                PrimitiveKind.STRING.INSTANCE);
    }

    // Restores an obfuscated byte array in place, word by word, using the given key.
    public static void decodeInPlace(byte[] data, byte[] key) {
        // source and buffer alias the caller's data array, so every write below lands in the
        // caller's array; keyBytes likewise aliases key once it is bound.
        byte[] source = data;
        byte[] buffer = null;
        int offset = 0;
        int tailIndex = 0;
        int remainder = 0;
        int state = -1389089525;
        byte[] keyBytes = null;
        // Runs as a state machine: each pass derives a switch key from state, runs one branch, and
        // that branch picks the next state; the 773710557 branch holds the loop's sole return.
        while (true) {
            int stateHigh = state >>> 8;
            int flag = 1;
            int mixed = stateHigh - 1
                    - (~((state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000)) | stateHigh);
            // The switch key is computed from state through fixed bit arithmetic, so the path
            // taken depends only on the state value each branch leaves behind.
            int selector = mixed & 2 | -2104218099 - mixed;
            // Defaults for this pass; branches that do not assign state or nextState themselves
            // fall back to these.
            state = -2024148284;
            int nextState = 1522413725;
            switch (1911905970 - selector + (~(1643061898 - selector) & 0xeff9c3d8) * 2) {
                case -1823706763:
                    {
                        // pos3, pos2 and pos1 reduce to offset + 3 - (offset & 3), offset + 2 -
                        // (offset & 2) and offset + 1 - (offset & 1); offsets here are multiples
                        // of 4, so for offset 8 they are 11, 10 and 9.
                        int pos3 = (0x7ef3fee8 & offset) + offset + 3 - (0x7ef3feeb & offset);
                        byte keyHigh = (byte) keyBytes[pos3];
                        int notOffset = -1 - offset;
                        int pos2 = offset + 3 + (notOffset | 0xfffffffd);
                        int keyByte2 = keyBytes[pos2] & 0xff;
                        // For a masked byte in 0..255, ~b & 0x10000 is always 0x10000, so this is
                        // keyByte2 << 16; keyPart1 below is keyByte1 << 8 in the same way.
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyAcc1 = keyPart2 - 1
                                - (~((keyHigh & 0x1000000) * (keyHigh | 0x1000000)
                                        + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000)) | keyPart2);
                        int pos1 = offset + 2 + (notOffset | 0xfffffffe);
                        int keyByte1 = keyBytes[pos1] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyAcc2 = ~((~keyPart1 | 0x7003ce98 | keyAcc1) - (keyPart1 & 0x7003ce98 | keyAcc1));
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // Completes a little-endian key word: the byte at offset is the low byte
                        // and the byte at pos3 the high byte; dataWord is assembled from buffer
                        // the same way.
                        int keyWord = keyAcc2 + keyByte0 + 1 + (-1 - keyAcc2 | -1 - keyByte0);
                        byte dataHigh = (byte) buffer[pos3];
                        int dataPart3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000)
                                + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = buffer[pos2] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataAcc1 = ~((dataPart3 | (~dataPart2 | 0x6d04865b)) - (dataPart2 & 0x6d04865b | dataPart3));
                        int dataByte1 = buffer[pos1] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataAcc2 = (~dataAcc1 & 0xa2169ab9 & dataPart1) + dataPart1 + dataAcc1
                                - ((dataAcc1 | 0xa2169ab9) & dataPart1);
                        int dataByte0 = buffer[offset] & 0xff;
                        int dataWord = ~((dataByte0 | (0xcb4557bf | ~dataAcc2)) - (dataAcc2 & 0xcb4557bf | dataByte0));
                        double keyWordValue = keyWord;
                        // Any comparison with NaN is false, so the ternary always yields 1 and 1
                        // >>> 31 is 0; the key is shifted by zero bits.
                        int shiftedKey = keyWord
                                << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // The expression equals shiftedKey XOR dataWord, e.g. a = 1, b = 0 gives 1
                        // - 0 - 2 * (-1) - 2 = 1, and a = b = 1 gives 0.
                        int mixedWord = shiftedKey - dataWord - (~dataWord | shiftedKey) * 2 - 2;
                        // Writes the result back little-endian over the same four bytes it was
                        // read from.
                        buffer[offset] = (byte) mixedWord;
                        buffer[pos1] = (byte) (mixedWord >>> 8);
                        buffer[pos2] = (byte) (mixedWord >>> 16);
                        buffer[pos3] = (byte) (mixedWord >>> 24);
                        // x ^ 4 + 2 * (x & 4) equals x + 4, so this steps to the next word: 0
                        // becomes 4, 4 becomes 8.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negRemainder = 0 - buffer.length % 4;
                        long offsetValue = offset;
                        // The limit is the end of the last whole word: for length 8 it works out
                        // to 8, for length 6 or 7 it works out to 4.
                        long limit = 0 - (length & 2 | negRemainder * -4 + 1 - length) - negRemainder * 3 + 1;
                        // more is 1 only while offset is below that limit, so the loop stays in
                        // the word branch until every whole word is done.
                        int more = (offsetValue < limit ? -1 : offsetValue == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = 1522413725;
                        } else {
                            state = -1993570078;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = 2143844109;
                        continue;
                    }
                case -1116522636:
                    {
                        int length = buffer.length;
                        int tail = 0 - (0 - tailIndex);
                        int notTail = ~tail;
                        // (length & ~tail) * 2 - (length ^ tail) simplifies to length - tail, and
                        // the second index below reduces to the same value.
                        int index = (length & notTail) * 2 - (length ^ tail);
                        byte current = keyBytes[index];
                        int readLength = buffer.length;
                        byte other = keyBytes[(notTail & readLength) - (tail & ~readLength)];
                        // (o ^ c) + 2 * (o & c) is o + c, and both bytes come from the same index,
                        // so this writes twice that key byte, truncated to a byte, back into the
                        // key array.
                        keyBytes[index] = (byte) ((byte) (other ^ current) + (byte) (2 * (byte) (other & current)));
                        continue;
                    }
                case -743683086:
                    {
                        int length = buffer.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) keyBytes[(length | negRemainder)
                                - (0x62a9adf9 & ~negRemainder & length) + ((negRemainder | 0x62a9adf9) & length)];
                        // A comparison with NaN never yields a value at or below -1, so flag stays
                        // 1 here and state keeps the value set above.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = -1993570078;
                        }
                        if (flag == 0) {
                            state = 805318515;
                        }
                        // Copies the count left by the previous step into tailIndex, which the
                        // trailing-byte branch reads.
                        tailIndex = remainder;
                        continue;
                    }
                case 52657964:
                    {
                        // Counts the bytes after the last whole word, e.g. 3 for length 7; a count
                        // below 1 leaves this branch for another state.
                        remainder = buffer.length % 4;
                        long remainderValue = remainder;
                        if (((remainderValue < 1L ? -1 : remainderValue == 1L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -1993570078;
                            continue;
                        }
                        break;
                    }
                case 82963314:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        // The left side simplifies to length + negRemainder, that is length -
                        // length % 4; a result of 0 or less means there is no whole word (length 3
                        // gives 0), so the word loop is skipped.
                        if ((length ^ ~negRemainder) + (length | negRemainder) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            nextState = -1993570078;
                        }
                        if (flag != 0) {
                            state = nextState;
                        } else {
                            state = 2143844109;
                        }
                        // Binds the key and target arrays and resets offset to 0 before any word
                        // is processed.
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case 773710557:
                    return;
                case 1276874167:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tailIndex;
                        int tail = 0 - negTail;
                        int readLength = buffer.length;
                        int combined = tail | readLength;
                        // The read index also simplifies to length - tail, e.g. length 7 with tail
                        // 3 reads byte 4, the first trailing byte.
                        byte current = buffer[combined - tail * 2 + (readLength ^ tail ^ combined)];
                        int keyLength = buffer.length;
                        byte keyByte = keyBytes[0 - (negTail * -4 + 1 - keyLength | keyLength & 2) - negTail * 3 + 1];
                        // (k | c) * 2 - k - c equals k ^ c, written back at the same index it was
                        // read from.
                        buffer[(length & ~tail) * 2 - (length ^ tail)] = (byte) ((byte) ((byte) ((byte) (keyByte | current) * 2)
                                - (byte) keyByte) - (byte) current);
                        // The two constants are bitwise complements and cancel out, leaving
                        // tailIndex - 1, so trailing bytes are taken in order toward the end of
                        // the array.
                        remainder = (0xc8b636a ^ tailIndex) + (tailIndex | 0xf3749c95) * 2 - -210461547;
                        long tailValue = tailIndex;
                        // A tailIndex below 2 means the last trailing byte has just been written.
                        if (((tailValue < 2L ? -1 : tailValue == 2L ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -1993570078;
                            continue;
                        }
                        break;
                    }
                default:
                    state = -1993570078;
                    continue;
            }
            // Only branches that end with break reach this line; all others continue with the
            // state they set.
            state = -90985124;
        }
    }

    public void writeBase64(Encoder encoder, byte[] bytes) {
        byte[] bytes2;
        byte[] bytes3;
        byte[] bytes4;
        String encoded;
        bytes2 = "".getBytes(StandardCharsets.UTF_8);
        decodeInPlace(bytes2, new byte[0]);
        new String(bytes2, StandardCharsets.UTF_8).intern();
        bytes3 = "".getBytes(StandardCharsets.UTF_8);
        decodeInPlace(bytes3, new byte[0]);
        new String(bytes3, StandardCharsets.UTF_8).intern();
        // Flags 10 are URL_SAFE (8) plus NO_WRAP (2): the output uses '-' and '_' instead of '+'
        // and '/', has no line breaks, and keeps padding.
        encoded = Base64.encodeToString(bytes, 10);
        bytes4 = "".getBytes(StandardCharsets.UTF_8);
        decodeInPlace(bytes4, new byte[0]);
        new String(bytes4, StandardCharsets.UTF_8).intern();
        encoder.encodeString(encoded);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any value that is not a byte[] fails with ClassCastException before encoding starts.
        writeBase64(encoder, (byte[]) value);
    }

    @Override
    public byte[] deserialize(Decoder decoder) {
        String encoded;
        byte[] bytes;
        byte[] bytes2;
        byte[] decoded;
        bytes = "".getBytes(StandardCharsets.UTF_8);
        decodeInPlace(bytes, new byte[0]);
        new String(bytes, StandardCharsets.UTF_8).intern();
        encoded = decoder.decodeString();
        // Decodes with the same flags as writeBase64 so its output round-trips;
        // android.util.Base64 throws IllegalArgumentException on malformed input.
        decoded = Base64.decode(encoded, 10);
        bytes2 = "".getBytes(StandardCharsets.UTF_8);
        decodeInPlace(bytes2, new byte[0]);
        new String(bytes2, StandardCharsets.UTF_8).intern();
        return decoded;
    }
}
