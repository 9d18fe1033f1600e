/*
 * Sends HTTP requests through HttpURLConnection and returns each outcome as a result object
 * instead of throwing. post and get both hand off to execute. execute opens an instrumented
 * connection, sets the method, the two fixed timeouts, caching off and every header, writes an
 * optional UTF-8 body, and passes the connection to readResponse. readResponse fails every non-2xx
 * code, returns a non-empty body as text, and fails an empty body. Four static decoders rewrite
 * byte arrays in place with a key, each as a loop that picks its next step from an int state.
 * Three bit helpers spread and gather bits for the arithmetic that produces the index and byte
 * values used around those calls.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import uz.myid.android.sdk.CloseableUtils;
import uz.myid.android.sdk.ReaderIoKt;
import uz.myid.android.sdk.Result3;
import uz.myid.android.sdk.ResultKt;

/**
 * Holds no per-instance data: the instance methods read only the static timeouts, so the single
 * INSTANCE can serve every caller.
 */
public final class HttpApi {
    /**
     * Milliseconds handed to setConnectTimeout in execute. The same value also feeds the index and
     * byte arithmetic in post, execute and get, so changing it changes every position and byte
     * computed from it.
     */
    public static final int connectTimeout = 10000;
    /**
     * Milliseconds handed to setReadTimeout in execute. It also feeds arithmetic in execute, get
     * and readResponse. In readResponse the value 10000 makes the 2xx flag evaluate to 1, so
     * changing the constant changes that flag as well.
     */
    public static final int readTimeout = 10000;
    /**
     * Shared instance; together with the private constructor it makes this the only instance.
     */
    public static final HttpApi INSTANCE = new HttpApi();

    /**
     * Private so that no instance other than INSTANCE is created.
     */
    private HttpApi() {
    }

    // Decodes data in place with key; the control flow is flattened into a state machine.
    public static void decryptRequest(byte[] data, byte[] key) {
        // Kept as a second reference to data; the entry case binds target to it, and every later
        // case reads and writes through target, so the caller sees the changes in place.
        byte[] source = data;
        byte[] keyBytes = null;
        int current = 0;
        int offset = 0;
        int remaining = 0;
        // Entry state. Each pass turns state into a switch key before dispatching, so this value
        // picks the first case run.
        int state = 1516727821;
        byte[] target = null;
        while (true) {
            // By the identity x*y = (x&y)*(x|y) + (x&~y)*(~x&y) with y = 0x1000000, high equals
            // state times 2^24, which is state shifted left by 24; low is state shifted right by 8
            // without sign.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int mixed = BitBlend.blend(0x26cc2060 & ~high & low, low, high, (high | 0x26cc2060) & low);
            // (a ^ b) + (a & b) * 2 equals a + b, so folded is mixed plus 0x264c5215 with int
            // wrap-around.
            int folded = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
            // Preset value used when a case breaks without choosing a state, or when the key
            // matches no case.
            state = -365117735;
            int flag = 1;
            // ~f + (f | 1) * 2 equals f ^ 1: an odd f gives f - 1 and an even f gives f + 1. The
            // key is therefore folded ^ 1 ^ 0x3962f1ef.
            switch (~folded + (folded | 1) * 2 ^ 0x3962f1ef) {
                // Rewrites one key byte in place. index is length + (-current), that is length -
                // current, and the stored value 2*(other|value) - (other^value) is other + value
                // truncated to a byte. This changes the caller's key array.
                case -1896910703: {
                    int length = target.length;
                    int negCurrent = 0 - current;
                    int index = (length ^ negCurrent) + (length & negCurrent) * 2;
                    byte value = keyBytes[index];
                    int length1 = target.length;
                    int back = 0 - negCurrent;
                    int union = back | length1;
                    byte other = keyBytes[BitSum.sum(back, 2, union, length1 ^ back ^ union)];
                    keyBytes[index] = (byte) ((byte) (2 * (byte) (other | value)) - (byte) (other ^ value));
                    state = -746753280;
                    continue;
                }
                // Tail size: the number of bytes after the last whole 4-byte word, always 0 to 3
                // because the array length is never negative.
                case -1725904394: {
                    remaining = target.length % 4;
                    long count = remaining;
                    // The ternary gives -1, 0 or 1, and >>> 31 & 1 turns only -1 into 1. The
                    // branch is therefore taken exactly when count < 1, meaning no tail bytes
                    // remain.
                    if (((count < 1L ? -1 : count == 1L ? 0 : 1) >>> 31 & 1) != 0) {
                        state = -458924450;
                        continue;
                    }
                    break;
                }
                // Processes one 4-byte word at offset. offset starts at 0 and grows by 4, so bits
                // 0 and 1 are clear. That makes second = offset - 1 - (offset | ~2) = offset + 2
                // and first = offset - 1 - (offset | ~1) = offset + 1.
                case -1399959314: {
                    int top = BitBlend.blend(0xb82b9fa4 & offset, offset, 3, 0xb82b9fa7 & offset);
                    byte keyTop = (byte) keyBytes[top];
                    // Same multiply identity as for high: keyTopBits is the signed top key byte
                    // shifted left by 24, so its sign extension falls off the top.
                    int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                    int before = offset - 1;
                    int second = before - (offset | 0xfffffffd);
                    int keySecond = keyBytes[second] & 0xff;
                    // keySecond is 0..255 and never has bit 16 set, so this factor is always
                    // 0x10000 and keySecondBits is keySecond shifted left by 16.
                    int keySecondBits = keySecond * (~keySecond & 0x10000);
                    int keyWord3 = BitMerge.merge(keySecondBits, keyTopBits, 1, -1 - keySecondBits | -1 - keyTopBits);
                    int first = before - (offset | 0xfffffffe);
                    int keyFirst = keyBytes[first] & 0xff;
                    int keyFirstBits = keyFirst * (~keyFirst & 0x100);
                    // x - 1 - (~y | x) equals x | y, so keyWord2 is keyFirstBits OR keyWord3.
                    int keyWord2 = keyFirstBits - 1 - (~keyWord3 | keyFirstBits);
                    int keyZero = keyBytes[offset] & 0xff;
                    int keyWord = BitMerge.merge(keyWord2, keyZero, 1, -1 - keyWord2 | -1 - keyZero);
                    byte dataTop = (byte) target[top];
                    int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                    int dataSecond = target[second] & 0xff;
                    // (a & ~b) + b equals a | b, so dataWord3 joins the bytes at second and top
                    // into bits 16 to 31.
                    int dataWord3 = (dataSecond * (~dataSecond & 0x10000) & ~dataTopBits) + dataTopBits;
                    int dataFirst = target[first] & 0xff;
                    int dataFirstBits = dataFirst * (~dataFirst & 0x100);
                    // With A = ~a | C | b and B = (a & C) | b, B lies within A, and ~(A - B)
                    // reduces to a | b for any constant C. dataWord2 is therefore dataFirstBits |
                    // dataWord3.
                    int dataWord2 = ~((~dataFirstBits | 0x3652d953 | dataWord3) - (dataFirstBits & 0x3652d953 | dataWord3));
                    int dataZero = target[offset] & 0xff;
                    // Same pattern again, so dataWord holds the four target bytes little-endian:
                    // target[offset] in bits 0 to 7, target[first] in 8 to 15, target[second] in
                    // 16 to 23, target[top] in 24 to 31.
                    int dataWord = ~((~dataWord2 | 0x557285b4 | dataZero) - (dataWord2 & 0x557285b4 | dataZero));
                    double keyValue = keyWord;
                    // Every ordered or equality comparison with NaN is false, so the ternary
                    // yields 1. 1 >>> 31 is 0, so shifted equals keyWord unchanged.
                    int shifted = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    int salted = -1254002618 - (shifted & 2 | -1672003491 - shifted);
                    // a + b - (a & b) * 2 equals a ^ b, so word is salted XOR the data word.
                    int word = salted + dataWord - (salted & dataWord) * 2;
                    // Stores word back little-endian into the same four positions it was read
                    // from, so each word is rewritten in place.
                    target[offset] = (byte) word;
                    target[first] = (byte) (word >>> 8);
                    target[second] = (byte) (word >>> 16);
                    target[top] = (byte) (word >>> 24);
                    // (a ^ 4) + (a & 4) * 2 equals a + 4, which moves to the next word.
                    offset = (offset ^ 4) + (offset & 4) * 2;
                    int length = target.length;
                    int negTail = 0 - target.length % 4;
                    long position = offset;
                    long limit = BitScale.scale(0, length & 2 | BitMask.mask(negTail, -4, 1, length), negTail * 3, 1);
                    // more is 1 only while the new offset is still below the limit, that is while
                    // another whole word fits.
                    int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                    state = more != 0 ? -1605440657 : -365117735;
                    if (more != 0) {
                        continue;
                    }
                    // No whole word left. This is the same state the entry case sets when data has
                    // no whole word at all.
                    state = -169475207;
                    continue;
                }
                // Only exit of the loop.
                case -1135475043:
                    return;
                // Entry case. (a ^ ~b) + (a | b) * 2 + 1 equals a + b, so the test compares length
                // - length % 4 with zero. Data shorter than 4 bytes clears flag and skips the word
                // pass.
                case 180635757: {
                    int length = data.length;
                    int negTail = 0 - data.length % 4;
                    if ((length ^ ~negTail) + (length | negTail) * 2 + 1 <= 0) {
                        flag = 0;
                    }
                    state = flag != 0 ? -1605440657 : -365117735;
                    if (flag == 0) {
                        state = -169475207;
                    }
                    // keyBytes and target are bound here, and later cases index them, so this case
                    // must run before any case that touches the arrays.
                    keyBytes = key;
                    target = source;
                    offset = 0;
                    continue;
                }
                // Handles one tail byte. The read index, the key index and the write index all
                // reduce to length - current. a - b + 2*(~a & b) equals a ^ b, so the byte becomes
                // key byte XOR data byte. For length 10 and current 2, byte 8 is rewritten.
                case 511524454: {
                    int length = target.length;
                    int negCurrent = 0 - current;
                    int back = 0 - negCurrent;
                    int length1 = target.length;
                    byte value = target[(length1 | negCurrent) * 2 - (length1 ^ negCurrent)];
                    int length2 = target.length;
                    byte other = keyBytes[(negCurrent ^ length2) + (length2 & negCurrent) * 2];
                    target[(length ^ back) - (~length & back) * 2] = (byte) ((byte) ((byte) other - (byte) value)
                            + (byte) ((byte) (~other & value) * 2));
                    // Computes the next tail count from current before the loop checks whether
                    // more tail bytes remain.
                    remaining = BitStep.step(current, 3, ~current * 2, 1);
                    long count = current;
                    // Taken when current < 2, meaning the byte just written was at length - 1, the
                    // last one.
                    if (((count < 2L ? -1 : count == 2L ? 0 : 1) >>> 31 & 1) != 0) {
                        state = -458924450;
                        continue;
                    }
                    break;
                }
                // Reads a key byte near the end of the key. A NaN comparison is always false, so
                // flag stays 1 and state becomes -746753280, the same state the key-rewrite case
                // leaves with. current takes the tail count.
                case 961838909: {
                    int length = target.length;
                    int negRemaining = 0 - remaining;
                    double value = (byte) keyBytes[(length | negRemaining) - (0x9dab291 & ~negRemaining & length) + ((negRemaining | 0x9dab291) & length)];
                    if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag == 0) {
                        state = 1093626513;
                    }
                    if (flag != 0) {
                        state = -746753280;
                    }
                    current = remaining;
                    continue;
                }
                // Unknown keys fall through to the reset below.
                default:
                    break;
            }
            // Reached after any break: the next pass starts again from this fixed state.
            state = -365117735;
        }
    }

    // Decodes data in place with key; the control flow is flattened into a state machine.
    public static void decryptForward(byte[] data, byte[] key) {
        // The key must be at least data.length bytes long, because words read
        // key[offset..offset+3] and tail bytes read key[length - current]. For data of length 10,
        // words at offsets 0 and 4 are processed, then tail bytes 8 and 9.
        byte[] source = data;
        byte[] keyBytes = null;
        int current = 0;
        int offset = 0;
        int remaining = 0;
        // Entry state. Traced through the key formula: as an int it is 0xCAACAF0D. Rotated right
        // by 8 that is 0x0DCAACAF; plus 0x56E7650F gives 0x64B211BE; XOR 0x557EE643 gives
        // 0x31CCF7FD, which is 835516413, the entry case.
        int state = -894652659;
        byte[] target = null;
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            // low + high - (low & high) equals low | high, and since high holds the bits shifted
            // left by 24, mixed is Integer.rotateRight(state, 8).
            int mixed = low + high - (low & high);
            // Adds 0x56e7650f through the (a ^ b) + 2*(a & b) identity.
            int folded = (mixed ^ 0x56e7650f) + (mixed & 0x56e7650f) * 2;
            // Traced the same way, 145880015 maps to key 1888416065, the tail-start case. It is
            // used when no further whole word remains.
            int fallback = 145880015;
            // Preset that maps to key 172635213, the tail-key case. It applies whenever a case
            // continues without setting state.
            state = 1298988808;
            int flag = 1;
            // 1434379843 is 0x557ee643, and f - C + 2*(~f & C) equals f + C - 2*(f & C), which is
            // f ^ C. So the key is (rotateRight(state, 8) + 0x56e7650f) ^ 0x557ee643.
            switch (folded - 1434379843 + (~folded & 0x557ee643) * 2) {
                // Reached only through the default case. other is read at length - current: (a ^
                // ~b) + 2*(a | b) + 1 reduces to a + b. The stored byte 2*(other & ~(-value)) -
                // (other ^ -value) is other - (-value), so key bytes are modified in place.
                case -1970406716: {
                    int length = target.length;
                    int negCurrent = 0 - current;
                    int inverted = ~negCurrent;
                    int index = (length | negCurrent) - (0x23ed3929 & inverted & length) + ((negCurrent | 0x23ed3929) & length);
                    byte value = keyBytes[index];
                    int length1 = target.length;
                    byte other = keyBytes[(length1 ^ inverted) + (negCurrent | length1) * 2 + 1];
                    int negValue = 0 - (byte) value;
                    keyBytes[index] = (byte) ((byte) (2 * (byte) (other & ~negValue)) - (byte) (other ^ negValue));
                    state = -34715366;
                    continue;
                }
                // Word case. offset is a multiple of 4, so offset - 1 - (offset | ~3) gives top =
                // offset + 3, and offset + 3 + (~offset | ~2) gives second = offset + 2.
                case -1882653318: {
                    int top = offset - 1 - (offset | 0xfffffffc);
                    byte keyTop = (byte) keyBytes[top];
                    int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                    int second = offset + 3 + (-1 - offset | 0xfffffffd);
                    int keySecond = keyBytes[second] & 0xff;
                    int keySecondBits = keySecond * (~keySecond & 0x10000);
                    // The A - B pattern with constant 0x45bca602 reduces to keySecondBits |
                    // keyTopBits, so the constant has no effect on the result.
                    int keyWord3 = ~((~keySecondBits | 0x45bca602 | keyTopBits) - (keySecondBits & 0x45bca602 | keyTopBits));
                    int first = BitBlend.blend(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                    int keyFirst = keyBytes[first] & 0xff;
                    // (~b & a) + b equals a | b, and x - 1 - (~z | x) equals x | z. So keyWord is
                    // the key bytes at first, second and top shifted into place and ORed with
                    // keyBytes[offset].
                    int keyWord2 = (~keyWord3 & keyFirst * (~keyFirst & 0x100)) + keyWord3;
                    int keyWord = keyWord2 - 1 - (~(keyBytes[offset] & 0xff) | keyWord2);
                    byte dataTop = (byte) target[top];
                    int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (0xfeffffff & dataTop) * (~dataTop & 0x1000000);
                    int dataSecond = target[second] & 0xff;
                    int dataSecondBits = dataSecond * (~dataSecond & 0x10000);
                    // Reduces the same way to dataSecondBits | dataTopBits; the next line then ORs
                    // in the first and zero bytes, using ((a + b - (a & b)) & ~z) + z, which
                    // equals a | b | z.
                    int dataWord3 = ~((dataTopBits | (~dataSecondBits | 0xe56f6087)) - (dataSecondBits & 0xe56f6087 | dataTopBits));
                    int dataFirst = target[first] & 0xff;
                    int dataFirstBits = dataFirst * (~dataFirst & 0x100);
                    int dataZero = target[offset] & 0xff;
                    int dataWord = (dataFirstBits + dataWord3 - (dataFirstBits & dataWord3) & ~dataZero) + dataZero;
                    double keyValue = keyWord;
                    // The NaN comparison is false in both tests, so the shift is 1 >>> 31, which
                    // is 0, and shifted equals keyWord.
                    int shifted = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    // XOR of the key word and the data word, using the a + b - 2*(a & b) identity.
                    int mixedWord = shifted + dataWord - (shifted & dataWord) * 2;
                    int word = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
                    target[offset] = (byte) word;
                    target[first] = (byte) (word >>> 8);
                    target[second] = (byte) (word >>> 16);
                    target[top] = (byte) (word >>> 24);
                    // Advances offset by 4.
                    offset = (offset ^ 4) + (offset & 4) * 2;
                    int length = target.length;
                    int negTail = 0 - target.length % 4;
                    long position = offset;
                    // length + (-(length % 4)), the end of the last whole word. For length 10 the
                    // limit is 8, so offsets 0 and 4 are processed.
                    long limit = (length ^ negTail) + (length & negTail) * 2;
                    int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                    if (more != 0) {
                        fallback = 196573321;
                    }
                    // -826922365 maps to key -1882653318, this same word case. Otherwise state
                    // takes fallback, which still holds 145880015 and leads to the tail start.
                    if (more != 0) {
                        state = -826922365;
                        continue;
                    }
                    state = fallback;
                    continue;
                }
                case -625567707:
                    return;
                // Tail-key case. The NaN comparison is never true, so flag stays 1 and state
                // becomes -34715366, which maps to the tail-byte case 614184219. current takes the
                // tail count.
                case 172635213: {
                    int length = target.length;
                    int negRemaining = 0 - remaining;
                    double value = (byte) keyBytes[(length ^ negRemaining) + (length & negRemaining) * 2];
                    if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = -34715366;
                    } else {
                        state = 196573321;
                    }
                    current = remaining;
                    continue;
                }
                // Tail byte: value is target[length - current], other is key[length - current],
                // and the stored byte other + value - 2*(other & value) is other XOR value.
                case 614184219: {
                    int length = target.length;
                    int negCurrent = 0 - current;
                    int masked = BitMask.mask(negCurrent, -4, 1, length);
                    int length1 = target.length;
                    byte value = target[(length1 ^ negCurrent) + (length1 & negCurrent) * 2];
                    int length2 = target.length;
                    int back = 0 - negCurrent;
                    byte other = keyBytes[(~back & length2) * 2 - (length2 ^ back)];
                    target[BitScale.scale(0, length & 2 | masked, negCurrent * 3, 1)] = (byte) ((byte) ((byte) other + (byte) value)
                            - (byte) ((byte) (other & value) * 2));
                    // 0xebda5001 and 0x1425affe are bitwise complements, and (x | c) + (~x | c)
                    // equals c - 1, so remaining becomes current - 1.
                    remaining = (0xebda5001 | current) + (0x1425affe | current);
                    long count = current;
                    int below = (count < 2L ? -1 : count == 2L ? 0 : 1) >>> 31 & 1;
                    // For current < 2 the last tail byte is done. The break makes the shared line
                    // below set -518432968, which maps to the return case. Otherwise the preset
                    // leads back to the tail-key case with the decremented count.
                    if (below != 0) {
                        state = 196573321;
                    }
                    if (below != 0) {
                        break;
                    }
                    continue;
                }
                // Entry case. tail is length % 4 negated twice, and (a ^ b) - 2*(~a & b) equals a
                // - b, so the test is whether length - tail is positive. Empty data fails both the
                // word test and the tail test, so it returns without reading or writing the key.
                case 835516413: {
                    int length = data.length;
                    int tail = 0 - (0 - data.length % 4);
                    if ((length ^ tail) - (~length & tail) * 2 <= 0) {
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
                    // The arrays and offset are bound only here, so this case must be the first
                    // one run.
                    keyBytes = key;
                    target = source;
                    offset = 0;
                    continue;
                }
                // Tail start: with no tail bytes the break leads to the return state. Otherwise
                // the preset state enters the tail-key case.
                case 1888416065: {
                    remaining = target.length % 4;
                    long count = remaining;
                    int below = (count < 1L ? -1 : count == 1L ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = 196573321;
                    }
                    if (below != 0) {
                        break;
                    }
                    continue;
                }
                // Unmatched keys go to 196573321, which maps to the key-rewrite case -1970406716.
                default:
                    state = 196573321;
                    continue;
            }
            // Shared exit path for breaks: this value maps to key -625567707, the return case.
            state = -518432968;
        }
    }

    /**
     * Only bit 8 of mask is checked. When it is set, body becomes null, so execute sends no
     * request body. Every other argument is forwarded unchanged.
     */
    public static Object execute$default(HttpApi api, String url, String method, Map<String, String> headers, String body, int mask, Object marker) {
        if ((mask & 8) != 0) {
            body = null;
        }
        return api.execute(url, method, headers, body);
    }

    // Block decoder over 16-bit halves with a key schedule; the control flow is flattened into a state machine.
    public static void decryptAlternate(byte[] data, byte[] key) {
        // Every constant in this method is derived from the length of HttpApi's fully qualified
        // class name and from ClassNameBits over the class. Moving or renaming the class therefore
        // changes the states, limits, shift amounts and round counts.
        int invertedLength = ~HttpApi.class.getName().length();
        int index = (~((HttpApi.class.getName().length() | 0x42fdd19 | invertedLength) - (invertedLength | HttpApi.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (HttpApi.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int nameBits = ClassNameBits.bits(HttpApi.class, -1);
        int limit = (nameBits | 0x954fecc5) - ((0x14decc5 | nameBits) ^ 0x9402a001)
                + ((HttpApi.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int left = ((~HttpApi.class.getName().length() | 0xdda24923) & 0x10824042)
                + (HttpApi.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~HttpApi.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (HttpApi.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int lengthMask = (~HttpApi.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int nameLength = HttpApi.class.getName().length();
        int delta = 0x9b7d9791 ^ (0x1b101411 & nameLength ^ 0x80400590) + (nameLength & 0x410) + lengthMask;
        int round = (~HttpApi.class.getName().length() | 0xffefbfff) + 689325073
                + (HttpApi.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int roundMask = (~HttpApi.class.getName().length() | 0x5776618) & 0xc02c8254;
        int lengthValue = HttpApi.class.getName().length();
        int state = roundMask + (0x905020 | (lengthValue | 0xc088c064) - (lengthValue ^ 0xc088c064)) ^ 0x58fd1772;
        // Allocated by case -1740520186; any case that reads schedule must come after that one.
        short[] schedule = null;
        while (true) {
            int nextBase;
            int nextSalt;
            int roundBase;
            int roundOffset;
            int roundSalt;
            int altBase;
            int altSalt;
            int loopBase;
            int loopSalt;
            // Unlike the other decoders, this one switches on state directly. Each case computes
            // the next state as a base XOR a salt, or as 2*(base & salt) plus an offset.
            switch (state) {
                // Block guard: while index is below limit, state moves on to process another
                // block. Otherwise loopBase and loopSalt are set and the break applies them below.
                case -2143294076: {
                    int inverse = ~HttpApi.class.getName().length();
                    if (index < limit) {
                        int highBits = HttpApi.class.getName().length() & 0x10001102 | 0x11001200;
                        int negated = -((inverse | 0xa365f19a) - ((0xa365f098 | inverse) ^ 0x20004192));
                        state = (~negated & highBits) * 2 - (negated ^ highBits) ^ 0xa529586b;
                        continue;
                    }
                    loopBase = ((inverse | 0xd3761f18) & 0x91010410)
                            + (HttpApi.class.getName().length() & 0x40010002 | 0x42900022);
                    loopSalt = -375509041;
                    break;
                }
                // One round. right is updated from left shifted both ways, two schedule entries
                // and delta. left is then updated from the new right and further schedule entries,
                // so the order of these two updates matters. delta is stepped afterwards and round
                // increases by one.
                case -2038999444: {
                    int inverse = ~HttpApi.class.getName().length();
                    int shiftBits = ((~inverse & HttpApi.class.getName().length() & 0x2f85c3d8) + 797295576 + inverse
                            - ((HttpApi.class.getName().length() | inverse) & 0x2f85c3d8) & 0x9a04001)
                            + (HttpApi.class.getName().length() & 0x80200029 | 0x800000ac);
                    int leftMix = (short) ((left << BitPick.pick(shiftBits | 0x89a040a9, 2, -1985986391, shiftBits)) + schedule[((~HttpApi.class
                            .getName().length() | 0xbf452a29) & 0x4045f890)
                            + (HttpApi.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ left + delta;
                    int complement = ~HttpApi.class.getName().length();
                    int leftShifted = left >>> ((~((HttpApi.class.getName().length() | 0x255d135a | complement)
                            - (HttpApi.class.getName().length() & 0xdaa2eca5 | complement)) & 0x3910d911)
                            + (HttpApi.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                    short subkey = schedule[((~HttpApi.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                            + (HttpApi.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                    int negShifted = -leftShifted;
                    int union = negShifted | subkey;
                    int sum = union - negShifted * 2 + (negShifted ^ subkey ^ union);
                    int mixed = -BitPair.pair(sum | ~leftMix, 2, sum - leftMix, 2);
                    right = (short) BitSum.sum(right, 3, -(BitMask.mask(right, -4, 1, mixed) | mixed & 2), 1);
                    int roundBits = (~HttpApi.class.getName().length() | 0xdf39fdfe) + 1624126210;
                    int roundHigh = HttpApi.class.getName().length() & 0x20c60649 | 0x401044a;
                    left = (short) (left - ((short) ((right << (0x64cf374f ^ (roundHigh & roundBits) + (roundBits | roundHigh))) + schedule[((~HttpApi.class
                            .getName().length() | 0xc40a2f76) & 0x9220045)
                            + (HttpApi.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (delta | right)
                            - (HttpApi.class.getName().length() & ~right & delta) + ((HttpApi.class.getName().length() | right) & delta)
                            ^ (right >>> (((~HttpApi.class.getName().length() | 0xfe323fd5) & 0xa4910442)
                            + (HttpApi.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453)) + schedule[((~HttpApi.class
                            .getName().length() | 0xfe9977dc) & 0x314c5004)
                            + (HttpApi.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                    int deltaLow = (~HttpApi.class.getName().length() | 0xe76c8087) & 0x8b301688;
                    int deltaHigh = HttpApi.class.getName().length() & 0x1812164e | 0x10024046;
                    int negDelta = -deltaLow;
                    int step = (~negDelta & deltaHigh) * 2 - (negDelta ^ deltaHigh);
                    delta = (short) BitWrap.wrap(0x64cd3706 & step, 2, -1691170567 - step, delta);
                    round++;
                    loopBase = ((~HttpApi.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                            + (HttpApi.class.getName().length() & 0x90000c9 | 0x8640001);
                    loopSalt = 1965034008;
                    break;
                }
                // Loads one block: two data bytes near index build the 16-bit left half, with one
                // byte shifted up, and two more build right. delta and round are reset for the new
                // block, so each block starts its rounds from the same values.
                case -1809249287: {
                    byte firstByte = data[(((~HttpApi.class.getName().length() | 0x49851a55) & 0x7816f4a)
                            + (HttpApi.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                    int byteMask = ((~HttpApi.class.getName().length() | 0xff938bda) & 0x18044242)
                            + (HttpApi.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                    int maskedBits = ClassNameBits.bits(HttpApi.class, firstByte) + (HttpApi.class.getName().length() & byteMask);
                    int lowByte = (HttpApi.class.getName().length() | byteMask) - (firstByte | byteMask) + maskedBits;
                    int offsetBits = ((~HttpApi.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                            + (HttpApi.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                    byte secondByte = data[(offsetBits & index) * 2 + (offsetBits ^ index)];
                    Class<HttpApi> type = HttpApi.class;
                    int inverse = ~HttpApi.class.getName().length();
                    int highBits = ClassNameBits.bits(type, 0x21e66ae5 | inverse) + (HttpApi.class.getName().length() & 0x82840061);
                    left = (short) ((secondByte & (0x8b85418e ^ (HttpApi.class.getName().length() | 0x82840061)
                            - (inverse | 0xa3e66ae5) + highBits + (HttpApi.class.getName().length() & 0x83004100 | 0x9014110)))
                            << (((~HttpApi.class.getName().length() | 0xa11abde7) & 0x8626115)
                            + (HttpApi.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | lowByte);
                    int complement = ~HttpApi.class.getName().length();
                    int thirdOffset = 0x8ea7bb41 ^ ((~complement & 0xde072d27) + complement | 0x797d4fbc) - 2038255548
                            + (HttpApi.class.getName().length() & 0x8a19240 | 0x8250b00);
                    int negIndex = -index;
                    int union = negIndex | thirdOffset;
                    byte thirdByte = data[union - negIndex * 2 + (thirdOffset ^ negIndex ^ union)];
                    int flipped = ~HttpApi.class.getName().length();
                    int lowMask = (0xf41909d4 | flipped) - 1591672428 - (flipped | 0xf53909d4);
                    int highMask = HttpApi.class.getName().length() & 0x1601008 | 0x10401868;
                    int rightLow = thirdByte & (0xb1611903 ^ (highMask | lowMask) - (HttpApi.class.getName().length() & ~lowMask & highMask)
                            + (highMask & (lowMask | HttpApi.class.getName().length())));
                    int fourthLow = (~HttpApi.class.getName().length() | 0xc3db662f) & 0x20844001;
                    int fourthHigh = HttpApi.class.getName().length() & 0x20042840 | 0x2940;
                    int rightHigh = data[(0x20846942 ^ (fourthHigh & fourthLow) + (fourthLow | fourthHigh)) + index] & (((~HttpApi.class.getName().length()
                            | 0x47df7d9) & 0x4a0c04a9) + (HttpApi.class.getName().length() & 0x4a801160 | 0xa0801940)
                            ^ 0xea8c1d16);
                    int currentLength = HttpApi.class.getName().length();
                    right = (short) (rightLow | rightHigh << (((0x6a0f8294 | ~currentLength - currentLength + currentLength) & 0x1ab35a6e)
                            + (HttpApi.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                    int deltaInverse = ~HttpApi.class.getName().length();
                    delta = 0x2d2fd8ad ^ (0xafe615e4 | deltaInverse) + 311432716 - (deltaInverse | 0xbff617ec)
                            + (HttpApi.class.getName().length() & 0x10500249 | 0xc0400841);
                    int roundInverse = ~HttpApi.class.getName().length();
                    int roundLow = 0x540a0512 & (HttpApi.class.getName().length() & ~roundInverse & 0x56e9daf) + 91135407 + roundInverse
                            - ((roundInverse | HttpApi.class.getName().length()) & 0x56e9daf);
                    int roundHigh = HttpApi.class.getName().length() & 0xd0100010 | 0x833000a0;
                    int negRound = -roundLow;
                    round = 0xd73a05b2 ^ (~negRound & roundHigh) - (negRound & ~roundHigh);
                    roundBase = (~HttpApi.class.getName().length() | 0xdfefffff) - -806798471
                            + (HttpApi.class.getName().length() & 0x28382801 | 0x9282829);
                    roundOffset = 1174056570 - roundBase;
                    roundSalt = -1174056571;
                    state = (roundBase & roundSalt) * 2 + roundOffset;
                    continue;
                }
                // Creates the subkey table and resets index for filling it.
                case -1740520186: {
                    schedule = new short[((~HttpApi.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                            + (HttpApi.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                    index = ((~HttpApi.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                            + (HttpApi.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                    int lowBits = (~HttpApi.class.getName().length() | 0x649dba54) & 0x34011001;
                    int highBits = HttpApi.class.getName().length() & 0x10006009;
                    altBase = (HttpApi.class.getName().length() & ~highBits & 0x406008) + 4218888 + highBits
                            - ((highBits | HttpApi.class.getName().length()) & 0x406008) + lowBits;
                    altSalt = 434661073;
                    state = altSalt ^ altBase;
                    continue;
                }
                // Builds one subkey from two key bytes, one masked low and one shifted up. (a ^ b)
                // + (a & b) equals a | b, so the halves are ORed into schedule[index], and then
                // index advances.
                case -1489518479: {
                    int currentLength = HttpApi.class.getName().length();
                    int keyOffset = (0x85a08468 & 516782023 - currentLength + (-(-1 - currentLength) - 1 | 0xe1328838))
                            + (HttpApi.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                    int lowKey = key[(~index & keyOffset) * (~keyOffset & index) + (keyOffset & index) * (keyOffset | index)] & (((~HttpApi.class.getName()
                            .length() | 0x8fb561ca) & 0xd4011a85)
                            + (HttpApi.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                    int inverse = ~HttpApi.class.getName().length();
                    int strideHigh = HttpApi.class.getName().length() & 0x2203110 | 0x200d300;
                    int strideLow = -(0x4622098 & (~inverse & 0x965780aa) + inverse);
                    byte highKey = key[(0x662f39a ^ (~strideLow & strideHigh) * 2 - (strideLow ^ strideHigh)) * index + ((ClassNameBits.bits(HttpApi.class, -1)
                            | 0xfff7dfff) - -67641369 + (HttpApi.class.getName().length() & 0x82042 | 0x642) ^ 0x408265b)];
                    int complement = ~HttpApi.class.getName().length();
                    int shiftedKey = (highKey & ((0x279022c0 & complement + 1314070430 - (complement & 0x4e531f9e))
                            + (HttpApi.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                            << ((ClassNameBits.bits(HttpApi.class, -1) | 0xfdfffffe) - -1107366402
                            + (HttpApi.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                    schedule[index] = (short) ((shiftedKey ^ lowKey) + (lowKey & shiftedKey));
                    index++;
                    nextBase = ((ClassNameBits.bits(HttpApi.class, -1) | 0xf60b90ce) & 0x4505ac40)
                            + (HttpApi.class.getName().length() & 0x9843d10 | 0x88801110);
                    nextSalt = -533943416;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // Trailing bytes: with a = -length and b = -index, (a | b) - 2a + (a & b) reduces
                // to length - index. So data[length - index] is XORed with key[index % n] and
                // index counts down; index 3 rewrites data[length - 3].
                case -473033593: {
                    int dataLength = data.length;
                    int negIndex = -index;
                    int negLength = -dataLength;
                    int union = negLength | negIndex;
                    byte value = data[data.length - index];
                    int currentLength = HttpApi.class.getName().length();
                    data[union - negLength * 2 + (negLength ^ negIndex ^ union)] = (byte) (value ^ key[index % (((0xcb9e47bd
                            | currentLength - 1 - currentLength * 2) & 0x58d38068)
                            + (HttpApi.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                    index--;
                    int lowBits = (ClassNameBits.bits(HttpApi.class, -1) | 0x6d1bd13) & 0x468d5000;
                    int highBits = HttpApi.class.getName().length() & 0x400c4082;
                    nextBase = BitMerge.merge(highBits, -highBits - 1 | 0xeffdfb7c, 268567684, lowBits);
                    nextSalt = 836032333;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // Guard for the subkey fill: below the bound it returns to the fill case,
                // otherwise it moves on.
                case 766056152: {
                    int lowBits = (~HttpApi.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                    int currentLength = HttpApi.class.getName().length();
                    int highBits = currentLength + 84675108 - (currentLength | 0x50c0a24);
                    if (index < (0x6dcd8f6b ^ (~highBits & 0x24440d24) + highBits + lowBits)) {
                        int stepLow = (~HttpApi.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                        int stepHigh = HttpApi.class.getName().length() & 0x10025821 | 0xa1888;
                        nextBase = BitStep.step(stepLow | stepHigh, 2, ~stepLow ^ stepHigh, 1);
                        nextSalt = -717449014;
                        state = nextBase ^ nextSalt;
                        continue;
                    }
                    nextBase = ((~HttpApi.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                            + (HttpApi.class.getName().length() & 0x40094861 | 0x50084862);
                    nextSalt = -887872332;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // index becomes data.length modulo a block-derived divisor, which is the count of
                // bytes left after whole blocks, for the trailing pass.
                case 974072829: {
                    int dataLength = data.length;
                    int lowBits = (~HttpApi.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                    int highBits = HttpApi.class.getName().length() & 0xf006550 | 0x65003700;
                    int negLow = -lowBits;
                    index = dataLength % (0x6f267ff2 ^ (~negLow & highBits) - (negLow & ~highBits));
                    nextBase = ((~HttpApi.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                            + (HttpApi.class.getName().length() & 0x900c5408 | 0x11004008);
                    nextSalt = -195569723;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // index restarts for the block pass, and limit is data.length minus its remainder,
                // so blocks never run past the last whole block.
                case 998066383: {
                    index = ((ClassNameBits.bits(HttpApi.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((HttpApi.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~HttpApi.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (HttpApi.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextBase = ((~HttpApi.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (HttpApi.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextSalt = 1002689495;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // Only exit of the loop.
                case 1314339506:
                    return;
                // Keeps the trailing XOR pass going while bytes remain, that is while index > 0.
                case 1734050766: {
                    int inverse = ~HttpApi.class.getName().length();
                    if (index > 0) {
                        int currentLength = HttpApi.class.getName().length();
                        nextBase = ((inverse | 0xeffadc8e) & 0x10d1006a)
                                + (0xa086800 | currentLength + 402735200 - (currentLength | 0x18014060));
                        nextSalt = -115901203;
                        state = nextBase ^ nextSalt;
                        continue;
                    }
                    int highBits = HttpApi.class.getName().length() & 0x1120000 | 0x21004004;
                    int negLow = -((inverse | 0x5a0ddfdd) & 0x18120300);
                    altBase = (~negLow & highBits) - (negLow & ~highBits);
                    altSalt = 2001041846;
                    state = altSalt ^ altBase;
                    continue;
                }
                // Writes left and right back into four bytes near index, each as a masked low part
                // and a shifted high part, then steps index by 4 to the next block.
                case 1771480224: {
                    data[(((~HttpApi.class.getName().length() | 0x422fd499) & 0x4a01800a)
                            + (HttpApi.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~HttpApi.class
                            .getName().length() | 0x5f9a85fe) & 0x1808350)
                            + ((HttpApi.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d) & left);
                    int secondIndex = (((~HttpApi.class.getName().length() | 0xad39fb88) & 0x2a212880)
                            + (HttpApi.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                    int shiftLow = (~HttpApi.class.getName().length() | 0x15e46274) & 0x20b53110;
                    int currentLength = HttpApi.class.getName().length();
                    data[secondIndex] = (byte) (left
                            >> (shiftLow + (currentLength + 558960896 - (currentLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                            & (((~HttpApi.class.getName().length() | 0x7df43de4) & 0x3d300832)
                            + (HttpApi.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                    int thirdBits = ((~HttpApi.class.getName().length() | 0x2aa0b538) & 0x8230514)
                            + (HttpApi.class.getName().length() & 0x30024 | 0x801010e0);
                    int thirdIndex = BitIndex.index(~thirdBits | 0x883315f6, 2, -2009917962 - thirdBits, 2, index);
                    int maskLow = (~HttpApi.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                    int otherLength = HttpApi.class.getName().length();
                    int maskHigh = ~((0x38b80309 & otherLength) + 276825601 - (otherLength & 0x10800201));
                    int negMask = -maskLow;
                    data[thirdIndex] = (byte) ((BitFold.fold(~negMask, maskHigh, 2, maskHigh + negMask + 1) ^ 0x38f887e2) & right);
                    int fourthIndex = (((~HttpApi.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                            + (HttpApi.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                    Class<HttpApi> type = HttpApi.class;
                    int inverse = ~HttpApi.class.getName().length();
                    int shiftBits = ClassNameBits.bits(type, 0x4763fdfc | inverse) + (HttpApi.class.getName().length() & 0x2831c0e0);
                    int rightShifted = right >> (0x7cbdc0fa ^ (HttpApi.class.getName().length() | 0x2831c0e0) - (inverse | 0x6f73fdfc)
                            + shiftBits + (HttpApi.class.getName().length() & 0x68940010 | 0x548c0012));
                    int byteLow = (~HttpApi.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                    int byteHigh = HttpApi.class.getName().length() & 0x20884062 | 0xaa028042;
                    int negByte = -byteLow;
                    data[fourthIndex] = (byte) (rightShifted & (0xffcac419 ^ (~negByte & byteHigh) - (negByte & ~byteHigh)));
                    index += 4;
                    nextBase = ((~HttpApi.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                            + (HttpApi.class.getName().length() & 0x2002010 | 0x21402);
                    nextSalt = -1824662634;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // Round guard: below the bound another round runs; otherwise the block is written
                // back.
                case 2093236949: {
                    if (round < (((~HttpApi.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                            + (HttpApi.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                        roundBase = ((~HttpApi.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                + (HttpApi.class.getName().length() & 0x34222601 | 0x14002004);
                        roundOffset = -1287294623 - roundBase;
                        roundSalt = 1287294622;
                        state = (roundBase & roundSalt) * 2 + roundOffset;
                        continue;
                    }
                    int inverse = ~HttpApi.class.getName().length();
                    nextBase = (0x4411012e & -1207265904 + inverse + (-inverse - 1 | 0x47f56a70))
                            + (HttpApi.class.getName().length() & 0x4d110460 | 0x9000440);
                    nextSalt = 612868558;
                    state = nextBase ^ nextSalt;
                    continue;
                }
                // Unknown states are steered to a computed state rather than looping on the same
                // value.
                default: {
                    int inverse = ~HttpApi.class.getName().length();
                    int base = (0xed53ecfc | inverse) + 45165696 - (inverse | 0xeff3ecfc);
                    nextBase = BitSum.sum(base, 3, -BitMask.mask(base, -4, 1, HttpApi.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                    nextSalt = -361272203;
                    state = nextBase ^ nextSalt;
                    continue;
                }
            }
            // Only the block guard and round cases break, and both set loopBase and loopSalt
            // before doing so.
            state = loopSalt ^ loopBase;
        }
    }

    // Decodes data in place with key; the control flow is flattened into a state machine.
    public static void decryptResponse(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] keyBytes = null;
        int remaining = 0;
        int offset = 0;
        int current = 0;
        // Entry state; the key formula below turns it into the first case.
        int state = 1180709023;
        byte[] target = null;
        while (true) {
            // The multiply identity again: high is state shifted left by 24 and low is state
            // shifted right by 8.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int low = state >>> 8;
            int flag = 1;
            int mixed = BitMerge.merge(low, high, 1, -1 - low | -1 - high);
            // Adds 0xf3f8baed through the (a ^ b) + 2*(a & b) identity.
            int folded = (mixed ^ 0xf3f8baed) + (mixed & 0xf3f8baed) * 2;
            // Preset used when a case continues without setting state, and by the default case.
            state = 1621215041;
            // 814310662 is the two's-complement negation of 0xcf769afa, so f - 814310662 - 2*(f &
            // 0xcf769afa) equals f ^ 0xcf769afa.
            switch (folded - 814310662 - (folded & 0xcf769afa) * 2) {
                // Tail-key case. (a & ~b)*2 - (a ^ b) equals a - b, so the index is length -
                // remaining. The NaN test is never true, so state becomes 1565752577 and current
                // takes the count.
                case -2000520841: {
                    int length = target.length;
                    int count = 0 - (0 - remaining);
                    double value = (byte) keyBytes[(length & ~count) * 2 - (length ^ count)];
                    if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    state = flag != 0 ? 1565752577 : 1621215041;
                    if (flag == 0) {
                        state = -1164716566;
                    }
                    current = remaining;
                    continue;
                }
                // Word case with top = offset + 3 and second = offset + 2, derived as in
                // decryptForward from offset being a multiple of 4.
                case -870579640: {
                    int top = offset - 1 - (offset | 0xfffffffc);
                    byte keyTop = (byte) keyBytes[top];
                    int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                    int second = offset + 3 + (-1 - offset | 0xfffffffd);
                    int keySecond = keyBytes[second] & 0xff;
                    int keySecondBits = keySecond * (~keySecond & 0x10000);
                    // The constant cancels through the A - B pattern, leaving keySecondBits |
                    // keyTopBits. The next lines OR in the first byte and the zero byte, so
                    // keyWord is the four key bytes little-endian.
                    int keyWord3 = ~((keyTopBits | (~keySecondBits | 0xb46b5cf6)) - (keySecondBits & 0xb46b5cf6 | keyTopBits));
                    int first = BitBlend.blend(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                    int keyFirst = keyBytes[first] & 0xff;
                    int keyFirstBits = keyFirst * (~keyFirst & 0x100);
                    int keyZero = keyBytes[offset] & 0xff;
                    int keyWord = (keyFirstBits + keyWord3 - (keyFirstBits & keyWord3) & ~keyZero) + keyZero;
                    byte dataTop = (byte) target[top];
                    int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                    int dataSecond = target[second] & 0xff;
                    int dataSecondBits = dataSecond * (~dataSecond & 0x10000);
                    int dataWord3 = ~((dataTopBits | (~dataSecondBits | 0xaf2f3113)) - (dataSecondBits & 0xaf2f3113 | dataTopBits));
                    int dataFirst = target[first] & 0xff;
                    int dataFirstBits = dataFirst * (~dataFirst & 0x100);
                    int dataWord2 = BitMerge.merge(dataFirstBits, dataWord3, 1, -1 - dataFirstBits | -1 - dataWord3);
                    int dataWord = dataWord2 - 1 - (~(target[offset] & 0xff) | dataWord2);
                    double keyValue = keyWord;
                    int shifted = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                    // salted is keyWord + 0xe715d017 and word is salted XOR dataWord. For example,
                    // keyWord 1 and dataWord 0x10 give 0xe715d018 ^ 0x10 = 0xe715d008.
                    int salted = (shifted ^ 0xe715d017) + (shifted & 0xe715d017) * 2;
                    int word = salted + dataWord - (salted & dataWord) * 2;
                    target[offset] = (byte) word;
                    target[first] = (byte) (word >>> 8);
                    target[second] = (byte) (word >>> 16);
                    target[top] = (byte) (word >>> 24);
                    // offset + 4, then limit = length - tail through (a & ~b)*2 - (a ^ b). While
                    // offset stays below the limit, state 1910359311 (the one the entry case uses)
                    // repeats the word case; otherwise the preset applies.
                    offset = (offset ^ 4) + (offset & 4) * 2;
                    int length = target.length;
                    int tail = BitMod.mod(target.length, 4, 0, 0);
                    long position = offset;
                    long limit = (length & ~tail) * 2 - (length ^ tail);
                    if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                        state = 1910359311;
                    }
                    continue;
                }
                // Tail start: remaining is length % 4, and for a count of 0 state 986083301 is
                // chosen, the same state the tail-byte case sets after its last byte.
                case -97532338: {
                    remaining = target.length % 4;
                    long count = remaining;
                    int below = (count < 1L ? -1 : count == 1L ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = 986083301;
                    }
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                // Key rewrite: (a ^ b) + 2*(a & b) equals a + b, so keyBytes[index] becomes the
                // sum of two key bytes, changing the caller's key array.
                case 298177592: {
                    int length = target.length;
                    int negCurrent = 0 - current;
                    int index = BitScale.scale(0, length & 2 | BitMask.mask(negCurrent, -4, 1, length), negCurrent * 3, 1);
                    byte value = keyBytes[index];
                    int length1 = target.length;
                    int back = 0 - negCurrent;
                    int union = back | length1;
                    byte other = keyBytes[BitSum.sum(back, 2, union, length1 ^ back ^ union)];
                    keyBytes[index] = (byte) ((byte) (other ^ value) + (byte) (2 * (byte) (other & value)));
                    state = 1565752577;
                    continue;
                }
                case 373627814:
                    return;
                // Tail byte: other is key[length - current] and the write index (a | b)*2 - (a ^
                // b) is length - current. The stored byte reduces to other XOR value. ~c + 2c
                // equals c - 1, so remaining becomes current - 1.
                case 975213712: {
                    int length = target.length;
                    int negCurrent = 0 - current;
                    int length1 = target.length;
                    int inverted = ~negCurrent;
                    byte value = target[(length1 | negCurrent) - (0xd8e528c6 & inverted & length1) + ((negCurrent | 0xd8e528c6) & length1)];
                    int length2 = target.length;
                    byte other = keyBytes[(length2 ^ inverted) + (length2 | negCurrent) * 2 + 1];
                    target[(length | negCurrent) * 2 - (length ^ negCurrent)] = (byte) ((byte) ((byte) other - (byte) value)
                            + (byte) ((byte) (~other & value) * 2));
                    remaining = ~current + current * 2;
                    long count = current;
                    // current < 2 means the byte at length - 1 was just written, so the tail is
                    // finished.
                    int below = (count < 2L ? -1 : count == 2L ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = 986083301;
                    }
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                // Entry case. (a & ~b) - (~a & b) equals a - b, so data with fewer than 4 bytes
                // skips the word pass. keyBytes, target and offset are bound here before any case
                // uses them.
                case 1548321255: {
                    int length = data.length;
                    int tail = 0 - (0 - data.length % 4);
                    if ((length & ~tail) - (~length & tail) <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1910359311;
                    } else {
                        state = 1621215041;
                    }
                    keyBytes = key;
                    target = source;
                    offset = 0;
                    continue;
                }
                // Unknown keys retry with the preset state.
                default:
                    continue;
            }
            // Applied after any break.
            state = -1138188205;
        }
    }

    /**
     * Runs decryptForward over several local arrays, then forwards url, headers and body to
     * execute. The method name is built from methodBytes after decryptForward and UTF-8 decoding.
     * The body is passed through unchanged and may be null.
     */
    public final Object post(String url, String body, Map<String, String> headers) {
        byte[] firstText = {};
        decryptForward(firstText, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(firstText, charset).intern();
        byte[] secondText = {};
        decryptForward(secondText, new byte[]{});
        new String(secondText, charset).intern();
        byte[] thirdText = {};
        byte[] thirdKey = new byte[8];
        thirdKey[0] = -111;
        thirdKey[1] = -82;
        thirdKey[2] = 53;
        thirdKey[3] = 45;
        thirdKey[4] = -21;
        thirdKey[5] = 0;
        thirdKey[6] = -91;
        int connect = connectTimeout;
        int connectMask = (~connect | 0x687b9b7b) & 0x19428000;
        long highBits = connect & 0x93000000;
        long sum = LongBitMix.mix(4612811918334230528L, 1284L, spreadBits(highBits), 6148914691236517205L);
        thirdKey[0x9b428035 ^ connectMask + compactOddBits(sum)] = 59;
        decryptForward(thirdText, thirdKey);
        new String(thirdText, charset).intern();
        byte[] methodBytes = {};
        decryptForward(methodBytes, new byte[]{});
        // execute catches every Exception itself, so this returns a result object rather than
        // throwing for I/O or URL errors.
        return execute(url, new String(methodBytes, charset).intern(), headers, body);
    }

    public final Object execute(
            String url,
            String method,
            Map<String, String> headers,
            String body
    ) {
        // Stays null until the method and headers have been set, so the disconnect in finally runs
        // only for connections that got that far.
        HttpURLConnection connection = null;
        try {
            // URI.create rejects a malformed string with IllegalArgumentException, and toURL
            // rejects URIs without a usable scheme. Both fall into the catch below and become a
            // failure result. The opened connection is wrapped by Firebase Performance Monitoring.
            URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(URI.create(url)
                    .toURL().openConnection());
            byte[] tagText = new byte[63];
            tagText[0] = -75;
            int read = readTimeout;
            int readInverted = ~read;
            int firstIndex = (compactOddBits(spreadBits(readInverted) + 6226623865593375081L) & 0xc8220c28)
                    + (0xc8101009 & read | 0x1090c1);
            tagText[BitPair.pair(~firstIndex | 0xc8329ce8, 2, -936207128 - firstIndex, 2)] = -46;
            tagText[2] = -13;
            tagText[3] = -11;
            tagText[4] = 89;
            tagText[5] = 87;
            tagText[6] = 87;
            tagText[7] = 71;
            tagText[8] = -27;
            tagText[9] = -86;
            tagText[10] = 10;
            tagText[11] = -55;
            tagText[12] = 36;
            tagText[13] = 35;
            int connect = connectTimeout;
            int connectInverted = ~connect;
            int indexMask = (connectInverted | 0x4478972c) & 0x75230c89;
            tagText[BitSum.sum(indexMask, 3, -BitMask.mask(indexMask, -4, 1, connect & 0x33030a81 | 0xa400204), 1) ^ 0x7f630e83] = -82;
            tagText[15] = 26;
            int lowMask = (0xe15f8003 | readInverted) & 0x206d0001;
            int highMask = 0x40300402 & read | 0x40106412;
            tagText[BitFold.fold(highMask, ~lowMask, 2, ~highMask - lowMask - 1) ^ 0x607d6403] = 21;
            tagText[17] = -37;
            tagText[18] = 57;
            tagText[19] = -75;
            tagText[20] = 123;
            tagText[21] = -126;
            tagText[22] = 43;
            tagText[23] = -124;
            tagText[24] = -75;
            tagText[25] = -67;
            tagText[26] = -112;
            tagText[27] = -104;
            tagText[28] = 25;
            tagText[29] = -43;
            tagText[30] = 6;
            tagText[31] = 99;
            tagText[32] = 37;
            tagText[33] = 74;
            tagText[34] = -94;
            tagText[35] = -125;
            tagText[36] = -13;
            tagText[37] = -10;
            tagText[38] = 68;
            tagText[39] = -5;
            tagText[40] = 120;
            tagText[41] = 52;
            long spreadSource = readInverted | 0xb093f827;
            long spreadSum = 375019650748433L + spreadBits(spreadSource);
            tagText[42] = (byte) (compactOddBits(spreadSum) + (0x564a540 & read | 0x1409a002) ^ 0x15fff563);
            tagText[43] = 10;
            tagText[44] = -80;
            int complement = -1 - connect;
            tagText[(0xa1208b12 & (~complement & read & 0x687d87d9) + 1753057241 + complement - ((complement | read) & 0x687d87d9))
                    + (0xc1900806 & connect | 0x42921004) ^ 0xe3b29b3b] = 117;
            long secondSource = 0x9cd8e652 | readInverted;
            long secondSum = 1441240185353293829L + spreadBits(secondSource);
            tagText[compactOddBits(secondSum) + (0x70044081 & read | 0x1000c824) ^ 0x70cce8c9] = -34;
            tagText[47] = -31;
            tagText[48] = 47;
            tagText[49] = -18;
            tagText[50] = -20;
            tagText[51] = -14;
            tagText[52] = -124;
            tagText[53] = 7;
            tagText[54] = -78;
            tagText[55] = -57;
            tagText[56] = (byte) (((0x81af9ec4 | connectInverted) & 0x84cc86b0) + (0x26424031 & connect | 0x33024043)
                    ^ 0x48313929);
            tagText[57] = 8;
            tagText[58] = -48;
            tagText[59] = -107;
            tagText[60] = -14;
            tagText[61] = -98;
            tagText[62] = -4;
            byte[] tagKey = new byte[63];
            tagKey[0] = -14;
            tagKey[1] = 119;
            tagKey[2] = -75;
            tagKey[3] = -128;
            int negated = -1 - read;
            long negatedSum = LongBitMix.mix(5854960990558355456L, 70734891275585L, spreadBits(negated), 6148914691236517205L);
            long compacted = compactOddBits(negatedSum);
            long shiftedSum = 5859464590187106304L + spreadBits(compacted);
            int fourthMask = 0x4640200 & read | 0x206490a0;
            int negFourth = -compactOddBits(shiftedSum);
            int fourthIndex = (~negFourth & fourthMask) - (negFourth & ~fourthMask);
            tagKey[(0xfd6497e4 | fourthIndex) - (0xfd6497e4 & fourthIndex)] = -112;
            tagKey[5] = 4;
            tagKey[6] = 76;
            tagKey[7] = 16;
            tagKey[8] = -94;
            tagKey[9] = -107;
            long readSpread = spreadBits(read);
            long evenSum = 6148914691236517205L + readSpread;
            long evenCompacted = compactEvenBits(evenSum);
            long evenShifted = spreadBits(evenCompacted) + -6171451742922304170L;
            tagKey[10] = (byte) ((compactOddBits(evenShifted) | 0x9dfed677) - -1644243337 + (0x81000018 & read | 0x91044252) ^ 0xcfa944e);
            int readBits = 0x420b8043 & read;
            tagKey[11] = (byte) (BitMerge.merge(readBits, -readBits - 1 | 0xff76bf7f, 8994945,
                    negated + (-negated - 1 | 0x4fcab547) - 1338684743 & 0x72228053) ^ 0x8d543f03);
            tagKey[12] = 93;
            tagKey[13] = 22;
            tagKey[14] = (byte) (((0x47be4852 | connectInverted) & 0x9982c044)
                    + (-670793212 + connect - (0xd8048204 | connect) | 0x40040302) ^ 0x26793ce2);
            tagKey[15] = 96;
            tagKey[16] = -117;
            tagKey[17] = 120;
            tagKey[18] = 99;
            tagKey[19] = 124;
            tagKey[20] = 38;
            tagKey[21] = -67;
            tagKey[22] = 33;
            int keyHighBits = 0xa04a0400 & connect | 0x2002481;
            int keyLowBits = -((0x1d91fb07 | connectInverted) & 0xa14a0302);
            tagKey[0xa34a2794 ^ (~keyLowBits & keyHighBits) * 2 - (keyLowBits ^ keyHighBits)] = -47;
            tagKey[24] = -15;
            long keySource = 0xb7efc23a | connectInverted;
            long keySum = 22283380850688L + spreadBits(keySource);
            tagKey[25] = (byte) (compactOddBits(keySum) + (0x8801004 & connect | 0x8800424) ^ 0xf7156b87);
            tagKey[26] = -45;
            tagKey[27] = -35;
            tagKey[28] = -125;
            tagKey[29] = -119;
            tagKey[30] = -128;
            tagKey[31] = 42;
            tagKey[32] = 104;
            tagKey[33] = 3;
            int maskBits = 0x8a002e4 & read | 0x2800482;
            int negMask = -((readInverted | 0xc1c45911) & 0xc9604264);
            int combined = (~negMask & maskBits) * 2 - (negMask ^ maskBits);
            tagKey[34] = (byte) ((0x341fb90e | combined) - (0x341fb90e & combined));
            tagKey[35] = -51;
            tagKey[36] = -22;
            long mixedSpread = LongBitMix.mix(93823560581120L, 1431655765L, 6148820866244280320L, readSpread);
            long indexSource = ((compactEvenBits(mixedSpread) | 0x213fd6c4) & 0x23534102)
                    + (0x42401503 & read | 0x44001421);
            long indexSum = 1447081568728317972L + spreadBits(indexSource);
            tagKey[compactEvenBits(indexSum)] = 108;
            tagKey[38] = 59;
            tagKey[39] = 116;
            tagKey[40] = 48;
            tagKey[41] = -22;
            tagKey[42] = 95;
            tagKey[43] = 86;
            tagKey[44] = -37;
            tagKey[45] = 43;
            tagKey[46] = -84;
            tagKey[47] = 124;
            tagKey[48] = 114;
            tagKey[49] = 110;
            tagKey[50] = -49;
            tagKey[51] = -121;
            tagKey[52] = -33;
            tagKey[53] = 20;
            tagKey[54] = -13;
            tagKey[55] = -112;
            int maskedConnect = 0x51a20a40 & connect;
            tagKey[56] = (byte) (0x8e0d7597 ^ ((0x297c9b1d | connectInverted) & 0x70d2001c)
                    + ~((0xfedf75bf | read | maskedConnect) - (read & 0x1208a40 | maskedConnect)));
            tagKey[57] = 61;
            tagKey[58] = (byte) ((0xf638ffff | connectInverted) + 1237778696 + (0x9c70040 & connect | 0x24082050) ^ 0x9230de9e);
            tagKey[59] = -56;
            int highConnect = 0xc0008000 & connect;
            int sixtiethBits = BitMerge.merge(highConnect, -highConnect - 1 | 0xf7cf7ffd, 137396227, (0x2ff8ad88 | connectInverted) & 0xc6480400);
            tagKey[-830962626 + sixtiethBits - (sixtiethBits & 0xce78843e) * 2] = -101;
            tagKey[61] = -15;
            tagKey[62] = -110;
            decryptRequest(tagText, tagKey);
            Charset charset = StandardCharsets.UTF_8;
            new String(tagText, charset).intern();
            // A URL whose scheme does not yield an HttpURLConnection makes this cast throw
            // ClassCastException, which also ends up as a failure result.
            HttpURLConnection newConnection = (HttpURLConnection) openConnection;
            // HttpURLConnection throws ProtocolException for a method name it does not accept;
            // that too is caught and returned as a failure.
            newConnection.setRequestMethod(method);
            newConnection.setConnectTimeout(connectTimeout);
            newConnection.setReadTimeout(readTimeout);
            // Caching is turned off, so each call goes to the network rather than to a cached
            // response.
            newConnection.setUseCaches(false);

            // A null headers map throws here and is turned into a failure. setRequestProperty
            // replaces any earlier value stored under the same key.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                newConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            connection = newConnection;

            // A null body, as get always passes, sends no output, so no body is written and no
            // Content-Length is set by this code.
            if (body != null) {
                // Must precede getOutputStream; HttpURLConnection refuses to hand out an output
                // stream unless output is enabled.
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                try {
                    byte[] noticeText = {};
                    int spareMask = (0xe3dbd3f9 | connectInverted) & 0xc0448253;
                    int spareBits = 340354 + connect - (0x53182 | connect) | 0xa0b3180;
                    decryptRequest(noticeText, new byte[]{});
                    new String(noticeText, charset).intern();
                    // The body is always encoded as UTF-8, whatever any Content-Type header in
                    // headers says.
                    byte[] bytes = body.getBytes(charset);
                    byte[] bodyText = new byte[(~((0xeba7d29a | connect | connectInverted) - (0x14582d65 & connect | connectInverted)) & 0xd4d14204)
                            + (0xc0855280 & connect | 0x41182) ^ 0xd4d5538b];
                    bodyText[0] = -75;
                    bodyText[1] = -47;
                    bodyText[2] = 127;
                    bodyText[0xa8ab6173 ^ (0xab2020 | connect) - (0xc5fb78e9 | readInverted)
                            + ((0xc5fb58e9 | readInverted) - connect + (0xab2020 & connect)) + (0x8002010 & read | 0xa8004150)] = -83;
                    bodyText[4] = 50;
                    bodyText[5] = -112;
                    bodyText[((0xa7ef3ffe | readInverted) & 0xb50c2110) + (0x10100805 & read | 0x48d20805) ^ 0xfdde2913] = 23;
                    bodyText[7] = -18;
                    bodyText[8] = -56;
                    bodyText[9] = 119;
                    int tenthMask = (connectInverted | 0x57a57cca) & 0x443420ab;
                    long tenthSum = 1374658233345L + spreadBits(connect);
                    bodyText[10] = (byte) (0xa9c39440 ^ tenthMask + (compactOddBits(tenthSum) | 0x12084b10));
                    bodyText[11] = 22;
                    bodyText[12] = 102;
                    byte[] bodyKey = new byte[13];
                    bodyKey[0] = -23;
                    bodyKey[1] = -124;
                    bodyKey[2] = 33;
                    bodyKey[3] = -42;
                    bodyKey[4] = 98;
                    bodyKey[5] = -76;
                    bodyKey[6] = -120;
                    bodyKey[7] = -124;
                    bodyKey[8] = -9;
                    bodyKey[9] = 41;
                    bodyKey[10] = -21;
                    bodyKey[11] = 31;
                    long invertedSum = LongBitMix.mix(1460573654151593984L, 5773850644821L, spreadBits(readInverted), 6148914691236517205L);
                    int keyMask = compactOddBits(invertedSum) & 0x1841e01e;
                    long maskedRead = 0x30510440 & read;
                    long maskedSum = LongBitMix.mix(292733975779082240L, 1099529523201L, spreadBits(maskedRead), 6148914691236517205L);
                    bodyKey[0x3c51f553 ^ keyMask + compactOddBits(maskedSum)] = 79;
                    decryptRequest(bodyText, bodyKey);
                    new String(bodyText, charset).intern();
                    // Writes the whole body in one call; the stream is closed afterwards by
                    // closeSafely.
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    CloseableUtils.closeSafely(outputStream, th);
                    throw th;
                }
                CloseableUtils.closeSafely(outputStream, null);
            }

            // The response is read fully before finally disconnects the connection.
            return readResponse(connection);
        } catch (Exception e) {
            return Result3.unbox(ResultKt.createFailure(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs decryptAlternate over local arrays, then calls execute through execute$default with
     * mask 8, so the request always goes out without a body.
     */
    public final Object get(String url, Map<String, String> headers) {
        byte[] firstText = {};
        decryptAlternate(firstText, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(firstText, charset).intern();
        int read = readTimeout;
        long evenSum = 6148914691236517205L + spreadBits(read);
        byte[] secondText = new byte[((compactEvenBits(evenSum) | 0x660969ac) & 0x2aa222)
                + (0x10228203 & read | 0x10110001) ^ 0x103ba224];
        secondText[0] = 105;
        secondText[1] = -108;
        secondText[2] = -113;
        secondText[3] = 40;
        int readInverted = ~read;
        int connect = connectTimeout;
        secondText[0xc278380b ^ (readInverted | 0xcf2a9ebf) - ((0x8d228ebe | readInverted) ^ 0x4228100f)
                + ((connect | 0x42181801) - (read | 0x42181801) + (read - connect + (connect & 0x42181801)) | 0x80502800)] = 72;
        secondText[5] = -86;
        secondText[6] = 5;
        decryptAlternate(secondText, new byte[]{});
        new String(secondText, charset).intern();
        byte[] methodBytes = {};
        long spreadSource = ~connect | 0xedb43fe7;
        long spreadSum = 352204499272708L + spreadBits(spreadSource);
        // The key length is computed from connectTimeout through the bit helpers, so it changes if
        // that constant changes.
        byte[] methodKey = new byte[0xb1ae55b2 ^ (0xb00a4018 & connect | 0xb0205018) - ~compactOddBits(spreadSum) - 1];
        methodKey[0] = -27;
        methodKey[1] = -76;
        methodKey[2] = 118;
        methodKey[3] = 62;
        methodKey[4] = -115;
        methodKey[5] = -111;
        methodKey[6] = 71;
        methodKey[7] = -105;
        decryptAlternate(methodBytes, methodKey);
        // The fourth argument is null and bit 8 of the mask is set; either alone leaves execute
        // with a null body.
        return execute$default(this, url, new String(methodBytes, charset).intern(), headers, null, 8, null);
    }

    /**
     * getResponseCode performs the request if it has not run yet, and its IOException propagates
     * to execute, which turns it into a failure.
     */
    public final Object readResponse(HttpURLConnection connection) throws IOException {
        int responseCode = connection.getResponseCode();
        int successful;
        // Only 200 to 299 count as success. With readTimeout 10000 the derived value is 1:
        // compactOddBits yields 512, ~512 | 0x4041243 is -1, and 0x04041243 + 0x0810E0A0 =
        // 0x0C14F2E3, which XOR 0x0C14F2E2 gives 1.
        if (200 <= responseCode && responseCode < 300) {
            int read = readTimeout;
            int lowBits = (~read | 0xb5b3efe9) & 0x810e0a0;
            long bitsSum = 18014467229224964L + spreadBits(read);
            successful = 0xc14f2e2 ^ 67375682 - (~compactOddBits(bitsSum) | 0x4041243) + lowBits;
        } else {
            successful = 0;
        }
        CharSequence text = null;
        Object result;
        if (successful == 0) {
            // Any code outside 2xx becomes a failure carrying the response code, and the body is
            // never read.
            result = ResultKt.createFailure(new CodedIOException(responseCode, null, 2, null));
        } else {
            // The stream is read only on the success path; a null stream leaves text null, which
            // leads to the empty-body failure below.
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                Charset charset = StandardCharsets.UTF_8;
                byte[] noticeText = {};
                decryptResponse(noticeText, new byte[]{});
                new String(noticeText, charset).intern();
                // The body is decoded as UTF-8 regardless of any charset the server declares,
                // through an 8192-character buffer.
                InputStreamReader reader = new InputStreamReader(inputStream, charset);
                BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                try {
                    // readText consumes the stream to its end; closeSafely then closes the reader,
                    // which also closes the underlying stream.
                    text = ReaderIoKt.readText(bufferedReader);
                } catch (Throwable th) {
                    CloseableUtils.closeSafely(bufferedReader, th);
                    throw th;
                }
                CloseableUtils.closeSafely(bufferedReader, null);
            }
            // Only a non-null, non-empty body counts as success; an empty 2xx response falls
            // through to an IOException failure.
            if (text != null && text.length() != 0) {
                return Result3.unbox(text);
            }
            byte[] messageText = new byte[22];
            messageText[0] = 109;
            messageText[1] = -107;
            messageText[2] = -94;
            messageText[3] = 66;
            messageText[4] = -83;
            messageText[5] = 7;
            messageText[6] = 89;
            messageText[7] = -67;
            messageText[8] = 30;
            messageText[9] = 55;
            messageText[10] = 57;
            messageText[11] = -56;
            messageText[12] = 111;
            messageText[13] = -14;
            messageText[14] = -42;
            int read = readTimeout;
            int readInverted = ~read;
            long maskedBits = ((readInverted | 0x366967c0) & 0x54834103) + (read & 0x43828003 | 0x3108204);
            long maskedSum = 4917953127007670289L + spreadBits(maskedBits);
            messageText[15] = (byte) compactEvenBits(maskedSum);
            messageText[16] = 81;
            messageText[17] = 54;
            messageText[18] = 116;
            messageText[19] = -86;
            messageText[20] = 2;
            messageText[((readInverted | 0x56b39a60) & 0xc6806a48) + (0x80046038 & read | 0x14c1030) ^ 0xc7cc7a6d] = 4;
            long timeoutSum = 6148914691236517205L + spreadBits(read);
            int spareBits = compactEvenBits(timeoutSum);
            decryptResponse(messageText, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String message = new String(messageText, charset).intern();
            // A 2xx response with no body text becomes an IOException failure whose message comes
            // from messageText after decryptResponse.
            result = ResultKt.createFailure(new IOException(message));
        }
        return Result3.unbox(result);
    }

    // Spreads the four low bytes of value into the even bit positions of a 64-bit word.
    private static long spreadBits(long value) {
        // Bit i of value, for i from 0 to 31, moves to bit 2i and the odd bits stay zero. For
        // example, 11 (bits 0, 1 and 3) becomes bits 0, 2 and 6, which is 69.
        long result = 0L;
        for (int shift = 0; shift < 32; shift += 8) {
            // Multiplying by 0x0101010101010101 copies the byte into all eight bytes. The mask
            // keeps bit k of byte k, so that bit lands at position 9k. Multiplying by
            // 0x0102040810204081 then gathers the bits so that, after >>> 49 and & 0x5555, bit k
            // sits at position 2k.
            long lane = ((value >>> shift & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L;
            // Each byte spreads into 16 bits, so byte n lands at bit 16n.
            result |= lane << (shift * 2);
        }
        return result;
    }

    // Gathers the odd bits of each 16-bit lane back into one byte per lane.
    private static int compactOddBits(long value) {
        // Bit 2i + 1 of value becomes bit i of the result across all four 16-bit lanes, and even
        // bits are dropped. For example, 10 (bits 1 and 3) becomes bits 0 and 1, which is 3.
        long result = 0L;
        for (int shift = 0; shift < 64; shift += 16) {
            long bits = value >>> shift & 0xaaaaL;
            // Shifting by 1 moves the odd bits to even positions; OR with the shift by 2 then
            // pairs neighbours, as in the usual even-bit compaction.
            bits = (bits >>> 2 | bits >>> 1) & 0x33333333L;
            bits = (bits >>> 2 | bits) & 0xf0f0f0fL;
            bits = (bits >>> 4 | bits) & 0xff00ffL;
            // Each lane yields 8 bits, so lane n, which starts at bit 16n, lands at bit 8n of the
            // result.
            result |= bits << (shift / 2);
        }
        return (int) result;
    }

    // Gathers the even bits of each 16-bit lane back into one byte per lane.
    private static int compactEvenBits(long value) {
        // Bit 2i becomes bit i, and odd bits are dropped. For example, 5 (bits 0 and 2) becomes 3.
        // compactEvenBits(spreadBits(v)) gives back the low 32 bits of v.
        long result = 0L;
        for (int shift = 0; shift < 64; shift += 16) {
            long bits = value >>> shift & 0x5555L;
            // Each step halves the gaps: pairs of bits first, then nibbles within bytes, then
            // bytes within 16 bits.
            bits = (bits >>> 1 | bits) & 0x33333333L;
            bits = (bits >>> 2 | bits) & 0xf0f0f0fL;
            bits = (bits >>> 4 | bits) & 0xff00ffL;
            result |= bits << (shift / 2);
        }
        return (int) result;
    }
}
