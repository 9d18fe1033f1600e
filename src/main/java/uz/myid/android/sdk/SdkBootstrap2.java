/*
 * Sets up an SDK on Android and hands out objects from it, and holds five in-place byte transforms
 * whose output each call site reads as UTF-8 and interns. setupWithCallback builds a DecoderEngine
 * from the application context, callback and options, and stores it through
 * SdkGuard.Companion.setListener. getService reads that listener back and throws
 * IllegalStateException while it is null, so setup has to run before it. initialize and
 * initWithListener only fill in defaults and forward to setupWithCallback, and obtainHandle
 * forwards to SdkGuard.obtainHandle. All transforms but decodeStringB work in two passes: first
 * over 4-byte little-endian words, then byte by byte over the 1 to 3 bytes left over.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.DecoderEngine;
import unnamed.IndexFold;
import unnamed.IntAddSubFold;
import unnamed.IntSumFold;
import unnamed.KillScheduler;
import unnamed.LongFold;
import unnamed.OffsetFold;
import unnamed.RemainderFold;
import unnamed.SelectFold;
import unnamed.ThrottleGate;
import unnamed.XorFold;

/**
 * Singleton holder whose methods are all static. The static initializer fills the three key
 * strings first and creates INSTANCE last.
 */
public final class SdkBootstrap2 extends SdkGuard {

    /**
     * Assigned once in the static initializer from the text that decodeStringB leaves in a
     * one-byte array, then interned.
     */
    public static final String keyOne;

    /**
     * Set in the static initializer the same way as keyOne, from a different one-byte array.
     */
    public static final String keyTwo;

    /**
     * Set in the static initializer from a zero-length array passed through decodeStringB.
     */
    public static final String keyThree;
    /**
     * Created as the last step of the static block, after all three keys are assigned.
     */
    public static final SdkBootstrap2 INSTANCE;

    public static final SdkHandle obtainHandle(Context context, String value) {
        // The seed comes from LongFold applied to four long constants.
        long seed = LongFold.apply(4905545894113312768L, 5842515792981L, 6148914691236516176L, 6148914691236517205L);
        // Each of the next four groups takes one 16-bit quarter of seed (shifts 48, 32, 16 and 0).
        // It keeps the bits under mask 0xaaaa, merges them with copies shifted one and two places
        // lower under 0x33333333, then folds pairs together under 0xf0f0f0f.
        long hi = seed >>> 48 & 0xaaaaL;
        long hiSpread = (hi >>> 2 | hi >>> 1) & 0x33333333L;
        long hiPacked = (hiSpread | hiSpread >>> 2) & 0xf0f0f0fL;
        long midHi = seed >>> 32 & 0xaaaaL;
        long midHiSpread = (midHi >>> 2 | midHi >>> 1) & 0x33333333L;
        long midHiPacked = (midHiSpread >>> 2 | midHiSpread) & 0xf0f0f0fL;
        long midLo = seed >>> 16 & 0xaaaaL;
        long midLoSpread = (midLo >>> 2 | midLo >>> 1) & 0x33333333L;
        long midLoPacked = (midLoSpread >>> 2 | midLoSpread) & 0xf0f0f0fL;
        long lo = seed & 0xaaaaL;
        long loSpread = (lo >>> 2 | lo >>> 1) & 0x33333333L;
        long loPacked = (loSpread | loSpread >>> 2) & 0xf0f0f0fL;
        // An empty array is transformed in place with an empty key, read as UTF-8 and interned.
        // The same pattern appears before most calls in this class.
        byte[] first = {};
        decodeStringD(first, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(first, charset).intern();
        byte[] second = {};
        decodeStringD(second, new byte[]{});
        new String(second, charset).intern();
        // SdkGuard receives the application context of context rather than the context passed in;
        // value is forwarded unchanged.
        Context applicationContext = context.getApplicationContext();
        byte[] third = {};
        decodeStringD(third, new byte[]{});
        new String(third, charset).intern();
        return SdkGuard.obtainHandle(applicationContext, value);
    }

    /** Transforms {@code data} in place using {@code key}. */
    public static void scrambleString(byte[] data, byte[] key) {
        // Each full 4-byte word of data becomes (key word + 0xe715d017) XOR data word, read and
        // written little-endian at the same offsets in key and data. Each trailing byte is XORed
        // with the key byte at its own index. key is read at indices up to data.length - 1, so it
        // has to be at least as long as data.
        byte[] source = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int tailIndex = 0;
        // The loop hashes state into a switch selector on each pass and presets state to a
        // default, which the chosen case may overwrite. continue keeps the state a case set, while
        // break falls through to the assignment after the switch.
        int state = 1180709023;
        byte[] buffer = null;
        while (true) {
            // Both products multiply by 0x1000000, so highBit equals state << 24 whether or not
            // bit 24 of state is set.
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int flag = 1;
            int combined = IntSumFold.apply(shifted, highBit, 1, -1 - shifted | -1 - highBit);
            // (x ^ K) + (x & K) * 2 equals x + K, so mixed is combined plus the constant, wrapping
            // on overflow.
            int mixed = (combined ^ 0xf3f8baed) + (combined & 0xf3f8baed) * 2;
            state = 1621215041;
            switch (mixed - 814310662 - (mixed & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        // The index (length & ~tail) * 2 - (length ^ tail) reduces to length -
                        // tail. For length 10 and tail 2 it reads key byte 8.
                        int length = buffer.length;
                        int negated = 0 - (0 - tail);
                        double value = (byte) keyBytes[(length & ~negated) * 2 - (length ^ negated)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        // tailIndex records which trailing byte the next tail step works on.
                        tailIndex = tail;
                        continue;
                    }
                case -870579640:
                    {
                        // For an offset that is a multiple of 4, offset - 1 - (offset | ~3) is
                        // offset + 3, and the index2 expression gives offset + 2. For example,
                        // offset 4 gives 7 and 6.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        // keyHigh is keyByte3 << 24 by the same two-product form as highBit. The
                        // merges below join it with the shifted bytes 2 and 1 and with byte 0 into
                        // a little-endian word, with the byte at offset lowest.
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        // Bit 16 of ~keyByte2 is always set for values 0 to 255, so keyMid is
                        // keyByte2 << 16; keyLow is keyByte1 << 8 by the same rule.
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                        int index1 = IntAddSubFold.apply(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // (x & ~k0) + k0 equals x | k0, so this ORs the byte at offset into the
                        // low 8 bits.
                        int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyByte0) + keyByte0;
                        // The data bytes at the same four indices are assembled the same way into
                        // dataWord.
                        byte dataByte3 = (byte) buffer[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (dataMid & 0xaf2f3113 | dataHigh));
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = IntSumFold.apply(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                        int dataWord = dataPartial - 1 - (~(buffer[offset] & 0xff) | dataPartial);
                        double keyValue = keyWord;
                        // A comparison with NaN is false both ways, so the ternary gives 1. 1 >>>
                        // 31 is 0, so keyWord is used unshifted.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // By the XOR-plus-twice-AND identity, offsetKey is shiftedKey +
                        // 0xe715d017. The next line gives offsetKey XOR dataWord, because a + b -
                        // 2(a & b) is a ^ b.
                        int offsetKey = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
                        int result = offsetKey + dataWord - (offsetKey & dataWord) * 2;
                        // The word is stored back little-endian, low byte at offset, so it
                        // overwrites exactly the four bytes it was read from.
                        buffer[offset] = (byte) result;
                        buffer[index1] = (byte) (result >>> 8);
                        buffer[index2] = (byte) (result >>> 16);
                        buffer[index3] = (byte) (result >>> 24);
                        // Advances offset by 4: for offset 8, (8 ^ 4) + (8 & 4) * 2 = 12.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int remainder = RemainderFold.apply(buffer.length, 4, 0, 0);
                        long position = offset;
                        // limit is length minus the RemainderFold result, by the same identity
                        // used for the tail index. The word pass repeats only while offset is
                        // below limit.
                        long limit = (length & ~remainder) * 2 - (length ^ remainder);
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                        }
                        continue;
                    }
                case -97532338:
                    {
                        // tail is the count of bytes after the last full word, 0 to 3. below is 1
                        // only when tail is 0, and it picks a different next state than a tail of
                        // 1 to 3.
                        tail = buffer.length % 4;
                        long tailLength = tail;
                        int below = (tailLength < 1L ? -1 : tailLength == 1L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 986083301;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 298177592:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        // Picks a key byte through IndexFold and OffsetFold and replaces it with
                        // its 8-bit sum with another key byte, since (a ^ b) + 2(a & b) is a + b.
                        int target = OffsetFold.apply(0, length & 2 | IndexFold.apply(negated, -4, 1, length), negated * 3, 1);
                        byte current = keyBytes[target];
                        int length1 = buffer.length;
                        int index = 0 - negated;
                        int merged = index | length1;
                        byte other = keyBytes[XorFold.apply(index, 2, merged, length1 ^ index ^ merged)];
                        keyBytes[target] = (byte) ((byte) (other ^ current) + (byte) (2 * (byte) (other & current)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    return;
                case 975213712:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        int length1 = buffer.length;
                        int inverted = ~negated;
                        // The read index, the key index and the write index all reduce to length -
                        // tailIndex; for example, (length | n) * 2 - (length ^ n) is length + n
                        // with n = -tailIndex. For length 6 and tailIndex 2, byte 4 is processed.
                        byte current = buffer[(length1 | negated) - (0xd8e528c6 & inverted & length1) + ((negated | 0xd8e528c6) & length1)];
                        int length2 = buffer.length;
                        byte keyByte = keyBytes[(length2 ^ inverted) + (length2 | negated) * 2 + 1];
                        // keyByte - current + 2(~keyByte & current) equals keyByte ^ current, so
                        // the trailing byte is XORed with the key byte at its own index.
                        buffer[(length | negated) * 2 - (length ^ negated)] = (byte) ((byte) ((byte) keyByte - (byte) current)
                                + (byte) ((byte) (~keyByte & current) * 2));
                        // ~t + 2t is t - 1, so tail counts down. below is set when tailIndex is
                        // below 2, which marks the final trailing byte, and chooses a different
                        // next state.
                        tail = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        int below = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 986083301;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 1548321255:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // r is length % 4, and (length & ~r) - (~length & r) is length - r, the
                        // size of the whole-word part. Data shorter than 4 bytes gives 0 and
                        // clears flag.
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        // The arrays and offset are bound here, so every other case relies on this
                        // one having run first.
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                default:
                    continue;
            }
            // Reached only through break, from the tail-count case and the trailing-byte case.
            state = -1138188205;
        }
    }

    public static final TextDecoder getService(String text) {
        // Returns a decoder for text from the DecoderEngine that setupWithCallback stored. If none
        // is stored yet, it throws IllegalStateException with a decoded message instead.
        byte[] data = {};
        decodeStringC(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(data, charset).intern();
        DecoderEngine engine = SdkGuard.Companion.getListener();
        if (engine == null) {
            byte[] data1 = {};
            decodeStringC(data1, new byte[]{});
            String message = new String(data1, charset).intern().toString();
            throw new IllegalStateException(message);
        }
        // text is passed unchanged to createDecoder.
        return engine.createDecoder(text);
    }

    /** Initializes the SDK without a callback. */
    public static final void initialize(Context context) {
        // Forwards with a null callback; initWithListener then supplies SdkOptions.DEFAULT.
        byte[] data = {};
        decodeStringE(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(data, charset).intern();
        initWithListener(context, null);
    }

    public static final void initWithListener(Context context, SdkCallback2 callback) {
        byte[] data = {};
        // This entry point decodes its string with scrambleString, where its siblings use
        // decodeStringE, then forwards with SdkOptions.DEFAULT.
        scrambleString(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(data, charset).intern();
        setupWithCallback(context, callback, SdkOptions.DEFAULT);
    }

    public static final void setupWithCallback(Context context, SdkCallback2 callback, SdkOptions options) {

        byte[] data = {};
        decodeStringE(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        new String(data, charset).intern();

        byte[] data1 = {};
        decodeStringE(data1, new byte[]{});
        new String(data1, charset).intern();
        // Below, the gate calls bracket two steps in order: recordAccess, scheduleKill,
        // releaseKey; then recordAccess, building and storing the engine, releaseKey.
        ThrottleGate gate = ThrottleGate.INSTANCE;

        // Each gate call gets its argument by transforming a one-byte array in place with an empty
        // key and interning the UTF-8 text.
        byte[] data2 = {-51};
        decodeStringE(data2, new byte[]{});
        gate.recordAccess(new String(data2, charset).intern());
        // scheduleKill on the shared KillScheduler runs between the first recordAccess and
        // releaseKey pair.
        KillScheduler.INSTANCE.scheduleKill();
        byte[] data3 = {100};
        decodeStringE(data3, new byte[]{});
        gate.releaseKey(new String(data3, charset).intern());

        // This second recordAccess runs before the engine is built, and its releaseKey runs only
        // after setListener, so the build and store lie between them.
        byte[] data4 = {-76};
        decodeStringE(data4, new byte[]{});
        gate.recordAccess(new String(data4, charset).intern());
        SdkGuard.Companion guard = SdkGuard.Companion;
        // The engine is built from the shared default builder, using the application context, the
        // callback (null when reached from initialize) and options. It is stored as the SdkGuard
        // listener that getService reads.
        DecoderEngine.Builder builder = DecoderEngine.defaultBuilder;
        Context applicationContext = context.getApplicationContext();
        byte[] data5 = {};
        decodeStringE(data5, new byte[]{});
        new String(data5, charset).intern();
        guard.setListener(builder.build(applicationContext, callback, options));

        byte[] data6 = {56};
        decodeStringE(data6, new byte[]{});
        gate.releaseKey(new String(data6, charset).intern());
    }

    /** Transforms {@code data} in place using {@code key}. */
    public static void decodeStringB(byte[] data, byte[] key) {
        // Byte-wise variant: at each index in turn, data[i] becomes key[i] XOR data[i], so key has
        // to be at least as long as data. For example, data {5, 3} with key {1, 1} becomes {4, 2}
        // through that step.
        byte[] keyBytes = null;
        int index = 0;
        int next = 0;
        int state = -1850458006;
        byte[] buffer = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            // combined merges state >>> 8 with state << 24, the latter written in the same
            // two-product form as elsewhere. The two steps after it turn that into the switch
            // selector.
            int combined = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int mixed = -1700147435 - (combined & 2 | 2028104049 - combined);
            state = -1396193641;
            switch (0xaebb822b ^ ~mixed + (mixed | 1) * 2) {
                case -1940167324:
                    {
                        byte current = keyBytes[index];
                        int negated = 0 - (byte) current;
                        // (a & ~b) - (~a & b) is a - b. With b = -current this stores 2 * current
                        // truncated to 8 bits, doubling the key byte in place.
                        keyBytes[index] = (byte) ((byte) (current & ~negated) - (byte) (~current & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double value = (byte) keyBytes[next];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        // index takes the position computed by the previous XOR step.
                        index = next;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // An empty data array clears flag and selects a different next state than the
                    // non-empty case. The arrays are bound here for every later case.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    buffer = data;
                    keyBytes = key;
                    next = 0;
                    continue;
                case 1733787683:
                    {
                        byte current = buffer[index];
                        byte keyByte = keyBytes[index];
                        // k + c - 2(k & c) is k ^ c.
                        buffer[index] = (byte) ((byte) ((byte) keyByte + (byte) current) - (byte) ((byte) (keyByte & current) * 2));
                        // (i ^ 1) + (i & 1) * 2 is i + 1. The step repeats while next is below
                        // buffer.length.
                        next = (index ^ 1) + (index & 1) * 2;
                        long position = next;
                        long limit = buffer.length;
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }

    /** Transforms {@code data} in place using {@code key}. */
    public static void decodeStringC(byte[] data, byte[] key) {
        // Same word-then-tail scheme as scrambleString, but each word result is keyWord XOR
        // dataWord passed through a further fixed constant step.
        byte[] source = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int tailIndex = 0;
        int state = -894652659;
        byte[] buffer = null;
        while (true) {
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int combined = shifted + highBit - (shifted & highBit);
            int mixed = (combined ^ 0x56e7650f) + (combined & 0x56e7650f) * 2;
            // fallback is reset on each pass and becomes the next state when a case does not
            // choose the loop-back state.
            int fallback = 145880015;
            state = 1298988808;
            int flag = 1;
            switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = buffer.length;
                        int negated = 0 - tail;
                        int inverted = ~negated;
                        // (a | b) - (K & ~b & a) + ((b | K) & a) equals a + b for any K. With b =
                        // -tail, target is length - tail.
                        int target = (length | negated) - (0x23ed3929 & inverted & length) + ((negated | 0x23ed3929) & length);
                        byte current = keyBytes[target];
                        int length1 = buffer.length;
                        byte other = keyBytes[(length1 ^ inverted) + (negated | length1) * 2 + 1];
                        int negatedByte = 0 - (byte) current;
                        // 2(a & ~b) - (a ^ b) is a - b, and b is -current, so the key byte becomes
                        // other + current in 8 bits.
                        keyBytes[target] = (byte) ((byte) (2 * (byte) (other & ~negatedByte)) - (byte) (other ^ negatedByte));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // For offset a multiple of 4, index3 is offset + 3 and index2 is offset +
                        // 2. The key and data bytes at these indices form little-endian words as
                        // in scrambleString.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((~keyMid | 0x45bca602 | keyHigh) - (keyMid & 0x45bca602 | keyHigh));
                        int index1 = IntAddSubFold.apply(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        // (~u & x) + u equals u | x, which adds the byte-1 term.
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        // p - 1 - (~b | p) equals p | b, so byte 0 fills the low 8 bits of
                        // keyWord.
                        int keyWord = keyPartial - 1 - (~(keyBytes[offset] & 0xff) | keyPartial);
                        byte dataByte3 = (byte) buffer[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xe56f6087)) - (dataMid & 0xe56f6087 | dataHigh));
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = buffer[offset] & 0xff;
                        int dataWord = (dataLow + dataUpper - (dataLow & dataUpper) & ~dataByte0) + dataByte0;
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // mixedWord is shiftedKey ^ dataWord. result applies the fixed constant
                        // step shown before the word is stored little-endian.
                        int mixedWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int result = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
                        buffer[offset] = (byte) result;
                        buffer[index1] = (byte) (result >>> 8);
                        buffer[index2] = (byte) (result >>> 16);
                        buffer[index3] = (byte) (result >>> 24);
                        // Advances offset by 4 with the same XOR-plus-twice-AND identity.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negRemainder = 0 - buffer.length % 4;
                        long position = offset;
                        // (a ^ b) + (a & b) * 2 is a + b, so limit is length - length % 4; length
                        // 7 gives 4.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        // When offset is below limit, fallback and state both take loop-back
                        // values; otherwise state becomes fallback.
                        if (more != 0) {
                            fallback = 196573321;
                        }
                        if (more != 0) {
                            state = -826922365;
                            continue;
                        }
                        state = fallback;
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        // The key index (length ^ n) + (length & n) * 2 is length - tailIndex.
                        double value = (byte) keyBytes[(length ^ negated) + (length & negated) * 2];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        tail = tailIndex;
                        continue;
                    }
                case 614184219:
                    {
                        int length = buffer.length;
                        int negated = 0 - tail;
                        int folded = IndexFold.apply(negated, -4, 1, length);
                        int length1 = buffer.length;
                        // The read index and the key index both reduce to length - tail; the write
                        // index comes from IndexFold and OffsetFold. The stored byte is keyByte
                        // XOR current, by the a + b - 2(a & b) identity.
                        byte current = buffer[(length1 ^ negated) + (length1 & negated) * 2];
                        int length2 = buffer.length;
                        int index = 0 - negated;
                        byte keyByte = keyBytes[(~index & length2) * 2 - (length2 ^ index)];
                        buffer[OffsetFold.apply(0, length & 2 | folded, negated * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) current)
                                - (byte) ((byte) (keyByte & current) * 2));
                        // The two constants are bitwise complements, and (K | t) + (~K | t) is t -
                        // 1. So tailIndex = tail - 1; for example, tail 3 gives 2.
                        tailIndex = (0xebda5001 | tail) + (0x1425affe | tail);
                        long position = tail;
                        int below = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // (length ^ r) - (~length & r) * 2 is length - r, so data under 4 bytes
                        // clears flag.
                        if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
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
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // tailIndex starts as the number of leftover bytes, 0 to 3. A count of 0
                        // sets below and takes the break path.
                        tailIndex = buffer.length % 4;
                        long tailLength = tailIndex;
                        int below = (tailLength < 1L ? -1 : tailLength == 1L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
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

    /** Transforms {@code data} in place using {@code key}. */
    public static void decodeStringD(byte[] data, byte[] key) {
        // Same scheme again. The word result is plain keyWord XOR dataWord with no added constant,
        // and the index and offset updates use other but equivalent arithmetic.
        byte[] source = data;
        byte[] buffer = null;
        int state = -585497720;
        int tailIndex = 0;
        int offset = 0;
        int tail = 0;
        byte[] keyBytes = null;
        while (true) {
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int combined = ~((~shifted | 0xf1cb17fb | highBit) - (shifted & 0xf1cb17fb | highBit));
            int mixed = -1081514022 - (combined & 2 | -10362931 - combined);
            int selector = SelectFold.apply(mixed | 0xe67a7917, 2, mixed, -428181225);
            state = 2100390411;
            int flag = 1;
            switch (selector) {
                case -1819084085:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        int length1 = buffer.length;
                        int index = 0 - negated;
                        // (L & ~i) - (~L & i) is L - i, so the byte at length - tailIndex is read.
                        // The key index and the write index reduce to the same position.
                        byte current = buffer[(length1 & ~index) - (~length1 & index)];
                        int length2 = buffer.length;
                        byte keyByte = keyBytes[(length2 | negated) - (0x9bfb9859 & ~negated & length2) + ((negated | 0x9bfb9859) & length2)];
                        // 2(k | c) - k - c equals k ^ c.
                        buffer[(length | negated) * 2 - (length ^ negated)] = (byte) ((byte) ((byte) ((byte) (keyByte | current) * 2)
                                - (byte) keyByte) - (byte) current);
                        // 4 - (5 - t | t & 2) gives t - 1 for t from 1 to 3: t = 3 gives 4 - 2 =
                        // 2, t = 2 gives 1, and t = 1 gives 0.
                        tail = 4 - (5 - tailIndex | tailIndex & 2);
                        long position = tailIndex;
                        int below = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 2100390411;
                        } else {
                            state = -897645243;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        // This reduces to length - length % 4, so a data array under 4 bytes
                        // clears flag.
                        if ((length | negRemainder) - (0x3831aa16 & ~negRemainder & length) + ((negRemainder | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        int target = (length | negated) - (0xe14783f0 & ~negated & length) + ((negated | 0xe14783f0) & length);
                        byte current = keyBytes[target];
                        int length1 = buffer.length;
                        byte other = keyBytes[(negated | length1) * 2 - (length1 ^ negated)];
                        int negatedByte = 0 - (byte) current;
                        int merged = negatedByte | other;
                        // merged + (other ^ n ^ merged) is (o | n) + (o & n) = o + n. Subtracting
                        // 2n leaves other - n, which is other + current in 8 bits.
                        keyBytes[target] = (byte) ((byte) ((byte) merged - (byte) (2 * (byte) negatedByte)) + (byte) (other ^ negatedByte ^ merged));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // offset + 4 + (-1 - offset | ~3) is offset + 3 for a multiple of 4, and
                        // offsetBit is then 0. So index2 is offset + 2 and index1 is offset + 1.
                        int index3 = offset + 4 + (-1 - offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetBit = offset & 2;
                        int index2 = offset + 2 - offsetBit;
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        // keyUpper ORs keyHigh with keyMid; the next lines add the byte-1 and
                        // byte-0 terms to build the little-endian keyWord.
                        int keyUpper = ~((keyHigh | (~keyMid | 0x1bdaa809)) - (keyMid & 0x1bdaa809 | keyHigh));
                        int index1 = offset + 1 - (offset & 1);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyPartial = ~((keyUpper | (~keyLow | 0x4f34c9ef)) - (keyLow & 0x4f34c9ef | keyUpper));
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = IntSumFold.apply(keyPartial, keyByte0, 1, -1 - keyPartial | -1 - keyByte0);
                        byte dataByte3 = (byte) buffer[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = IntAddSubFold.apply(~dataHigh & 0x622bed86 & dataMid, dataMid, dataHigh, (dataHigh | 0x622bed86) & dataMid);
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = ~((dataUpper | (~dataLow | 0x853f6546)) - (dataLow & 0x853f6546 | dataUpper));
                        int dataByte0 = buffer[offset] & 0xff;
                        int dataWord = IntSumFold.apply(dataPartial, dataByte0, 1, -1 - dataPartial | -1 - dataByte0);
                        double keyValue = keyWord;
                        // The NaN comparison yields 1, so the shift count 1 >>> 31 is 0.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2(a & b) is a ^ b, so result is keyWord XOR dataWord.
                        int result = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        buffer[offset] = (byte) result;
                        buffer[index1] = (byte) (result >>> 8);
                        buffer[index2] = (byte) (result >>> 16);
                        buffer[index3] = (byte) (result >>> 24);
                        // offsetBit is 0 for multiples of 4, so this is -11 - (-15 - offset) =
                        // offset + 4; offset 8 gives 12.
                        offset = -11 - (-15 - offset | offsetBit);
                        int length = buffer.length;
                        int remainder = RemainderFold.apply(buffer.length, 4, 0, 0);
                        long position = offset;
                        // limit is length minus the RemainderFold result. The word pass repeats
                        // while offset is below it.
                        long limit = (length & ~remainder) * 2 - (length ^ remainder);
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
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
                        int length = buffer.length;
                        int negated = 0 - tail;
                        double value = (byte) keyBytes[(length | negated) - (0x310b7971 & ~negated & length) + ((negated | 0x310b7971) & length)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailIndex = tail;
                        continue;
                    }
                case 2013813686:
                    {
                        // tail counts the leftover bytes, 0 to 3. A nonzero count selects the tail
                        // steps through the post-switch state.
                        tail = buffer.length % 4;
                        long tailLength = tail;
                        int below = (tailLength < 1L ? -1 : tailLength == 1L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = -897645243;
                        }
                        if (below != 0) {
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

    /** Transforms {@code data} in place using {@code key}. */
    public static void decodeStringE(byte[] data, byte[] key) {
        // Same scheme once more. The trailing-byte XOR is written in another equivalent form, and
        // the word result comes from SelectFold applied to shiftedKey and dataWord.
        byte[] source = data;
        byte[] keyBytes = null;
        int state = -1003175592;
        int tail = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] buffer = null;
        while (true) {
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int combined = ~((~shifted | 0xbeb383ec | highBit) - (shifted & 0xbeb383ec | highBit));
            int mixed = -1171264002 - (combined & 2 | -130029571 - combined);
            state = -1216566512;
            int flag = 1;
            switch (0xbdd888e4 ^ ~mixed + (mixed | 1) * 2) {
                case -1922532006:
                    {
                        int length = buffer.length;
                        int negated = 0 - tail;
                        double value = (byte) keyBytes[OffsetFold.apply(0, length & 2 | IndexFold.apply(negated, -4, 1, length), negated * 3, 1)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailIndex = tail;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // (length & ~r) - (~length & r) is length - r, so data under 4 bytes
                        // clears flag.
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        buffer = source;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        // Both indices reduce to length - tailIndex, so the byte is combined with
                        // itself. (a ^ ~b) + 2(a | b) + 1 is a + b, which doubles the key byte in
                        // 8 bits.
                        int target = (length | negated) * 2 - (length ^ negated);
                        byte current = keyBytes[target];
                        int length1 = buffer.length;
                        byte other = keyBytes[(negated | length1) - (0x45569591 & ~negated & length1) + ((negated | 0x45569591) & length1)];
                        keyBytes[target] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) (2 * (byte) (other | current))) + 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // For offset a multiple of 4, index3 is offset + 3, index2 is offset + 2,
                        // and index1 (offsetPlusTwo + (-1 - offset | ~1)) is offset + 1.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlusTwo = offset + 2;
                        int index2 = offsetPlusTwo - (offset & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntSumFold.apply(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        int index1 = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        // low - 1 - (~u | low) equals low | u. The next line ORs byte 0 in with
                        // the same form used for keyUpper in scrambleString.
                        int keyPartial = keyLow - 1 - (~keyUpper | keyLow);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyPartial | 0xd2faa664)) - (keyPartial & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) buffer[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = buffer[offset] & 0xff;
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // dataWord is assembled from the four data bytes with extra constant steps
                        // along the way.
                        int dataUpper = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        int dataPartial = (dataUpper ^ ~dataMid) + (dataUpper | dataMid) * 2 + 1;
                        int dataMixed = (dataPartial ^ dataByte0) + (dataPartial & dataByte0) * 2;
                        int dataWord = (dataMixed | dataLow) - (0x8249843b & ~dataLow & dataMixed) + ((dataLow | 0x8249843b) & dataMixed);
                        int result = SelectFold.apply(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        buffer[offset] = (byte) result;
                        buffer[index1] = (byte) (result >>> 8);
                        buffer[index2] = (byte) (result >>> 16);
                        buffer[index3] = (byte) (result >>> 24);
                        // Advances offset by 4 with the XOR-plus-twice-AND identity.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negRemainder = 0 - buffer.length % 4;
                        long position = offset;
                        // (a | b) * 2 - (a ^ b) is a + b, so limit is length - length % 4.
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
                        // tail counts the leftover bytes, 0 to 3. A nonzero count leads through
                        // break into the tail steps.
                        tail = buffer.length % 4;
                        long tailLength = tail;
                        int below = (tailLength < 1L ? -1 : tailLength == 1L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        int length = buffer.length;
                        int negated = 0 - tailIndex;
                        int index = 0 - negated;
                        int merged = index | length;
                        int length1 = buffer.length;
                        // The read, key and write indices all reduce to length - tailIndex. For
                        // example, (a | b) + (a & b) - 2b gives length - tailIndex.
                        byte current = buffer[(index ^ length1) - (~length1 & index) * 2];
                        int length2 = buffer.length;
                        byte keyByte = keyBytes[(negated | length2) * 2 - (length2 ^ negated)];
                        // ~k + 2(k | 1) is k - 1 for odd k and k + 1 for even k, that is k ^ 1.
                        // XOR with current and 1 then leaves keyByte ^ current. For example, k = 6
                        // and c = 3 give 7 ^ 3 ^ 1 = 5 = 6 ^ 3.
                        buffer[merged - index * 2 + (length ^ index ^ merged)] = (byte) ((byte) ~keyByte + (byte) (2 * (byte) (keyByte | 1))
                                ^ current ^ 1);
                        // ~t + 2t is t - 1. below marks the final trailing byte, when tailIndex is
                        // below 2.
                        tail = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        int below = (position < 2L ? -1 : position == 2L ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = 935800592;
                    continue;
            }
            // Reached only through break, from the tail-count case and the trailing-byte case.
            state = -1058029970;
        }
    }

    static {
        // The keys are set before INSTANCE exists. Each key's array is transformed in place by
        // decodeStringB with an empty key, read as UTF-8 and interned.
        byte[] data = {-126};
        decodeStringB(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        keyOne = new String(data, charset).intern();
        byte[] data1 = {-9};
        decodeStringB(data1, new byte[]{});
        keyTwo = new String(data1, charset).intern();
        byte[] data2 = {};
        decodeStringB(data2, new byte[]{});
        keyThree = new String(data2, charset).intern();
        INSTANCE = new SdkBootstrap2();
    }
}
