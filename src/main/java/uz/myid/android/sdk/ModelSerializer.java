/*
 * Converts SerializableKeyProvider values to and from one string for kotlinx.serialization,
 * declared through a STRING primitive descriptor. Serializing picks the serializer by concrete
 * type, renders the key as JSON text with JsonCodec.DEFAULT and writes that text as a single
 * string. Deserializing reads the string back, parses it into a JsonObject, reads a type field
 * into ResultType and hands the JSON to the EC or RSA parser. Strings used here, the JSON key and
 * the descriptor name among them, come from byte arrays run through decodeBytes and read as UTF-8
 * at each use.
 */
package uz.myid.android.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import unnamed.CoroutineGuard;
import unnamed.Unreachable;

public final class ModelSerializer implements KSerializer {
    /**
     * The class holds no instance fields, so this one object serves every call.
     */
    public static final ModelSerializer INSTANCE = new ModelSerializer();
    public static final SerialDescriptor DESCRIPTOR;

    static {
        byte[] nameBytes = {};
        decodeBytes(nameBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // Built once at class load; kind STRING tells the format that the whole value travels as
        // one string.
        DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor(new String(nameBytes, charset).intern(),
                PrimitiveKind.STRING.INSTANCE);
    }

    /** Decodes {@code data} in place; {@code key} is modified as well. */
    private static void decodeBytes(final byte[] data, final byte[] key) {
        byte[] source = data;
        byte[] keyBytes = null;
        // Drives a dispatch loop: each pass turns state into a case label, the chosen block sets
        // state to name the next block, and the loop ends only in the block that returns.
        int state = -1003175592;
        // remainder holds the bytes left after whole 4-byte words and later counts down; tailIndex
        // is a tail byte's distance from the end; offset is the start of the current word.
        int remainder = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] buffer = null;
        while (true) {
            // stateHigh equals state << 24, and folded ORs it with state >>> 8, so folded is state
            // rotated right by 8 bits.
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int folded = ~((~stateShifted | 0xbeb383ec | stateHigh) - (stateShifted & 0xbeb383ec | stateHigh));
            int selector = -1171264002 - (folded & 2 | -130029571 - folded);
            // Set before every dispatch, so a block that continues without choosing a state runs
            // this value's block next.
            state = -1216566512;
            int flag = 1;
            // ~s + 2 * (s | 1) equals s ^ 1, so the label is selector XORed with the constant and
            // with 1.
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                case -1922532006:
                    {
                        int length = buffer.length;
                        int negTail = 0 - remainder;
                        double tailKey = keyBytes[0 - (length & 2 | negTail * -4 + 1 - length) - negTail * 3 + 1];
                        // Any comparison with NaN is false, so the expression yields 1, flag stays
                        // 1 and this block always sets state 935800592.
                        if ((tailKey < Double.NaN ? -1 : tailKey == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        // tailSize is data.length % 4 and (length & ~t) - (~length & t) equals
                        // length - t, so flag drops to 0 when data holds no whole word; length 3
                        // gives 3 - 3 = 0 and skips the word pass.
                        int tailSize = 0 - (0 - data.length % 4);
                        if ((length & ~tailSize) - (~length & tailSize) <= 0) {
                            flag = 0;
                        }
                        // -1515449616 is the same state the word block sets to repeat itself.
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        // buffer aliases the caller's array, so every write lands in data, and the
                        // word pass starts at offset 0.
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tailIndex;
                        // Both key indexes reduce to length - tailIndex; with other equal to
                        // current the result is (current ^ ~current) + 2 * current + 1 = 2 *
                        // current, so 0x41 becomes 0x82.
                        int keyIndex = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBytes[keyIndex];
                        int otherLength = buffer.length;
                        byte other = keyBytes[(negTail | otherLength) - (0x45569591 & ~negTail & otherLength)
                                + ((negTail | 0x45569591) & otherLength)];
                        keyBytes[keyIndex] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        // break reaches the assignment after the switch, which sets state
                        // 935800592.
                        break;
                    }
                case 256719606:
                    {
                        // For offset a multiple of 4 these give offset + 3, offset + 2 and offset
                        // + 1, the bytes of one little-endian word.
                        int highIndex = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = keyBytes[highIndex];
                        // Each bit-test product equals a shift: keyHigh is the top byte << 24,
                        // keyMid is << 16 and keyLow is << 8.
                        int keyHigh = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int offsetPlusTwo = offset + 2;
                        int midIndex = offsetPlusTwo - (offset & 2);
                        int keyMidByte = keyBytes[midIndex] & 0xff;
                        int keyMid = keyMidByte * (~keyMidByte & 0x10000);
                        int lowIndex = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                        int keyLowByte = keyBytes[lowIndex] & 0xff;
                        int keyLow = keyLowByte * (~keyLowByte & 0x100);
                        // keyUpper is keyHigh | keyMid | keyLow; keyWord adds keyLowest the same
                        // way with the constant cancelling out, so it is the four key bytes read
                        // little-endian.
                        int keyUpper = keyLow - 1 - (~(keyMid + keyHigh + 1 + (-1 - keyMid | -1 - keyHigh)) | keyLow);
                        int keyLowest = keyBytes[offset] & 0xff;
                        int keyWord = ~((~keyUpper | 0xd2faa664 | keyLowest) - (keyUpper & 0xd2faa664 | keyLowest));
                        byte dataTop = buffer[highIndex];
                        int dataHigh = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                        int dataMidByte = buffer[midIndex] & 0xff;
                        int dataMid = dataMidByte * (~dataMidByte & 0x10000);
                        int dataLowByte = buffer[lowIndex] & 0xff;
                        int dataLow = dataLowByte * (~dataLowByte & 0x100);
                        int dataLowest = buffer[offset] & 0xff;
                        double keyValue = keyWord;
                        // The NaN comparison gives 1 and 1 >>> 31 is 0, so shiftedKey equals
                        // keyWord.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPart = -659933419 - (dataHigh & 2 | 1983400305 - dataHigh);
                        int dataUpper = (~dataMid ^ dataPart) + (dataPart | dataMid) * 2 + 1;
                        int dataPartial = (dataUpper ^ dataLowest) + (dataUpper & dataLowest) * 2;
                        int dataWord = (dataPartial | dataLow) - (0x8249843b & ~dataLow & dataPartial)
                                + ((dataLow | 0x8249843b) & dataPartial);
                        // (a | b) * 2 - a - b equals a ^ b, so decoded is shiftedKey XOR the value
                        // built from the buffer bytes, stored back lowest byte first.
                        int decoded = (shiftedKey | dataWord) * 2 - shiftedKey - dataWord;
                        buffer[offset] = (byte) decoded;
                        buffer[lowIndex] = (byte) (decoded >>> 8);
                        buffer[midIndex] = (byte) (decoded >>> 16);
                        buffer[highIndex] = (byte) (decoded >>> 24);
                        // (x ^ 4) + (x & 4) * 2 equals x + 4, moving to the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negRemainder = 0 - buffer.length % 4;
                        long position = offset;
                        // limit is length - length % 4; length 10 gives limit 8, so words start at
                        // 0 and 4 and bytes 8 and 9 go to the tail pass.
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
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
                        // A zero remainder takes the fallback state; one to three tail bytes go on
                        // to state -1058029970.
                        remainder = buffer.length % 4;
                        long position = remainder;
                        int below = (position < 1L ? -1 : position == 1L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        state = -1058029970;
                        continue;
                    }
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tailIndex;
                        int tail = 0 - negTail;
                        int combined = tail | length;
                        int sizeForData = buffer.length;
                        // All three indexes reduce to length - tailIndex, and (byte) ~k + 2 * (k |
                        // 1) equals k ^ 1, so the stored byte is keyByte ^ current at that
                        // position.
                        byte current = buffer[(tail ^ sizeForData) - (~sizeForData & tail) * 2];
                        int sizeForKey = buffer.length;
                        byte keyByte = keyBytes[(negTail | sizeForKey) * 2 - (sizeForKey ^ negTail)];
                        buffer[combined - tail * 2 + (length ^ tail ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) (2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        // ~t + 2 * t equals t - 1, so remainder steps down; when tailIndex was 1
                        // the fallback state is taken.
                        remainder = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        int below = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        state = -1058029970;
                        continue;
                    }
                default:
                    break;
            }
            state = 935800592;
        }
    }

    @Override
    public SerializableKeyProvider deserialize(Decoder decoder) {
        // Every throwable, checked or not, leaves through sneakyThrow as it was thrown.
        try {
            byte[] hintBytes = {};
            decodeBytes(hintBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(hintBytes, charset).intern();
            // The value arrives as one string of JSON text, parsed here into a JsonObject.
            JsonObject object = JsonCodec.DEFAULT.decodeFromString(JsonObject.Companion.serializer(), decoder.decodeString());
            byte[] typeKeyBytes = {};
            decodeBytes(typeKeyBytes, new byte[]{});
            Object element = object.get(new String(typeKeyBytes, charset).intern());
            byte[] messageBytes = {};
            decodeBytes(messageBytes, new byte[]{});
            new String(messageBytes, charset).intern();
            // A missing key leaves element null and getContent throws NullPointerException; a
            // non-primitive element fails the cast, and content matching no constant makes valueOf
            // throw IllegalArgumentException.
            ResultType type = ResultType.valueOf(((JsonPrimitive) element).getContent());
            switch (type) {
                case b:
                    {
                        // The whole object, type field included, is rendered back to text for the
                        // parser; a Failure result rethrows its error cast to DecodeException, and
                        // a Failure2 result carries the parsed key that is returned.
                        KeyInfo2 result = EcPublicKeyData.Companion.parse(object.toString());
                        if (result instanceof KeyInfo2.Failure) {
                            throw (KeyErrors.DecodeException) ((KeyInfo2.Failure) result).error();
                        }
                        if (result instanceof KeyInfo2.Failure2) {
                            EcPublicKeyData ecKey = (EcPublicKeyData) ((KeyInfo2.Failure2) result).value();
                            byte[] checkBytes = {};
                            decodeBytes(checkBytes, new byte[]{});
                            new String(checkBytes, charset).intern();
                            return ecKey;
                        }
                        // Other result variants go to Unreachable.unsupported; null is returned
                        // only if that call returns.
                        Unreachable.unsupported();
                        return null;
                    }
                case c:
                    {
                        // Same steps as the b case, with RsaPublicKeyInfo parsing the text.
                        KeyInfo2 result2 = RsaPublicKeyInfo.Companion.parse(object.toString());
                        if (result2 instanceof KeyInfo2.Failure) {
                            throw (KeyErrors.DecodeException) ((KeyInfo2.Failure) result2).error();
                        }
                        if (result2 instanceof KeyInfo2.Failure2) {
                            RsaPublicKeyInfo rsaKey = (RsaPublicKeyInfo) ((KeyInfo2.Failure2) result2).value();
                            byte[] checkBytes = {};
                            decodeBytes(checkBytes, new byte[]{});
                            new String(checkBytes, charset).intern();
                            return rsaKey;
                        }
                        Unreachable.unsupported();
                        return null;
                    }
                default:
                    // ResultType constants other than b and c are not handled.
                    Unreachable.unsupported();
                    return null;
            }
        } catch (Throwable thrown) {
            // The generic throws clause lets a checked exception leave a method that declares
            // none; sneakyThrow never returns normally, so this throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public void serialize(Encoder encoder, SerializableKeyProvider it) {
        byte[] encoderHintBytes = {};
        decodeBytes(encoderHintBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(encoderHintBytes, charset).intern();
        byte[] valueHintBytes = {};
        decodeBytes(valueHintBytes, new byte[]{});
        new String(valueHintBytes, charset).intern();
        // The concrete type picks the serializer, and the JSON text is written as one string, the
        // form deserialize reads back.
        if (it instanceof EcPublicKeyData) {
            encoder.encodeString(JsonCodec.DEFAULT.encodeToString(EcPublicKeyData.Companion.serializer(), it));
            return;
        }
        if (it instanceof RsaPublicKeyInfo) {
            encoder.encodeString(JsonCodec.DEFAULT.encodeToString(RsaPublicKeyInfo.Companion.serializer(), it));
            return;
        }
        byte[] messageBytes = {};
        decodeBytes(messageBytes, new byte[]{});
        // Values of any other type reach CoroutineGuard.fail with a message built from decoded
        // bytes.
        CoroutineGuard.fail(new String(messageBytes, charset).intern());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Untyped KSerializer entry point; a value that is not a SerializableKeyProvider throws
        // ClassCastException here.
        serialize(encoder, (SerializableKeyProvider) value);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
