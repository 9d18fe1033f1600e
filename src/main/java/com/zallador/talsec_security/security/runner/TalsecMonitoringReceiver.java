/*
 * Listens for broadcasts that match a filter built at run time, and passes them on to a Monitor,
 * with registration kept in step with the host lifecycle. start registers the receiver on the
 * application context. Later resume and pause events arrive in t, which registers the receiver
 * again or unregisters it. Each incoming intent is matched against extra keys and sent to
 * handleAction, to the monitor's message callback, or to unregistering. Every key and action
 * string is produced by decodeBytes, which changes a byte array in place using a key array through
 * a state-driven loop, and the registered flag keeps register and unregister calls balanced.
 */
package com.zallador.talsec_security.security.runner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.n;

import java.nio.charset.StandardCharsets;

import uz.myid.android.sdk.BitBlender;
import uz.myid.android.sdk.LengthMath;
import uz.myid.android.sdk.LifecycleSource;
import uz.myid.android.sdk.Monitor;
import uz.myid.android.sdk.StateSelector;
import uz.myid.android.sdk.WordMixer;

/**
 * Acts both as a BroadcastReceiver and as the target of lifecycle events; an instance is
 * registered at most once at a time, as tracked by registered.
 */
class TalsecMonitoringReceiver extends BroadcastReceiver implements androidx.lifecycle.h {
    public static final String extraKeyPrimary;
    public static final String extraKeySecondary;
    public static final String extraKeyTertiary;
    public static final String extraKeyQuaternary;
    public static final String auxiliaryString;
    /**
     * Filter used for every registration, built once at class load from the action string produced
     * at the end of the static block.
     */
    public static final IntentFilter intentFilter;

    static {
        // Each string is made by running decodeBytes over a literal array and reading the result
        // as UTF-8; intern makes equal results share one instance.
        byte[] bArr = {};
        decodeBytes(bArr, new byte[]{});
        extraKeyPrimary = new String(bArr, StandardCharsets.UTF_8).intern();
        byte[] bArr2 = {};
        decodeBytes(bArr2, new byte[]{});
        extraKeySecondary = new String(bArr2, StandardCharsets.UTF_8).intern();
        byte[] bArr3 = {};
        decodeBytes(bArr3, new byte[]{});
        extraKeyTertiary = new String(bArr3, StandardCharsets.UTF_8).intern();
        byte[] bArr4 = {};
        decodeBytes(bArr4, new byte[]{});
        extraKeyQuaternary = new String(bArr4, StandardCharsets.UTF_8).intern();
        byte[] bArr5 = {-35, 92};
        decodeBytes(bArr5, new byte[]{});
        auxiliaryString = new String(bArr5, StandardCharsets.UTF_8).intern();
        byte[] bArr6 = {};
        decodeBytes(bArr6, new byte[]{});
        intentFilter = new IntentFilter(new String(bArr6, StandardCharsets.UTF_8).intern());
    }

    // Decodes the data array in place using the key bytes.
    public static void decodeBytes(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] target = null;
        // state drives the loop: each pass derives next from it through StateSelector, and the
        // switch runs one step and sets the following state; only case 769572960 leaves the
        // method.
        int state = -585497720;
        int tailIndex = 0;
        int index = 0;
        int tailCursor = 0;
        byte[] keyBuffer = null;
        while (true) {
            int spread = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | spread) - (shifted & 0xf1cb17fb | spread));
            int mixed = -1081514022 - (folded & 2 | -10362931 - folded);
            int next = StateSelector.select(mixed | 0xe67a7917, 2, mixed, -428181225);
            // Reset before dispatch; a case that breaks instead of continuing reaches the
            // assignment after the switch, which overwrites this value.
            state = 2100390411;
            int flag = 1;
            switch (next) {
                case -1819084085:
                    {
                        // Tail step for one byte past the last whole four-byte group: the index
                        // expressions reduce to length minus tailIndex, since (a|b)*2-(a^b) is a+b
                        // and (a&~b)-(~a&b) is a-b, so a length of 6 with tailIndex 2 rewrites
                        // byte 4. The new byte is the key byte XOR the data byte, because
                        // 2*(k|c)-k-c equals k^c.
                        int writeLength = target.length;
                        int negTail = 0 - tailIndex;
                        int readLength = target.length;
                        int offset = 0 - negTail;
                        byte current = target[(readLength & ~offset) - (~readLength & offset)];
                        int keyLength = target.length;
                        byte keyByte = keyBuffer[(keyLength | negTail) - (~negTail & 0x9bfb9859 & keyLength) + ((0x9bfb9859 | negTail) & keyLength)];
                        target[(writeLength | negTail) * 2 - (writeLength ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (keyByte | current))
                                - (byte) keyByte) - (byte) current);
                        tailCursor = 4 - (5 - tailIndex | tailIndex & 2);
                        long cursor = tailIndex;
                        long limit = 2;
                        // The comparison gives -1 only when tailIndex is below 2, and -1>>>31 is 1
                        // while 0 and 1 shift to 0, so below is 1 exactly then; when it is 0 the
                        // case breaks to the post-switch state.
                        int below = (cursor < limit ? -1 : cursor == limit ? 0 : 1) >>> 31 & 1;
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
                        // Setup step: binds target to the data array and keyBuffer to the caller's
                        // key, so all changes land in the caller's arrays. It then starts the word
                        // index at 0, and flag records the length check that picks the next state.
                        int dataLength = data.length;
                        int negRemainder = 0 - data.length % 4;
                        if ((dataLength | negRemainder) - (~negRemainder & 0x3831aa16 & dataLength) + ((0x3831aa16 | negRemainder) & dataLength) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            state = -1469476344;
                        }
                        keyBuffer = key;
                        target = source;
                        index = 0;
                        continue;
                    }
                case -477594107:
                    {
                        // Rewrites one key byte in place from two key bytes, so the caller's key
                        // array is changed by decoding and is not the same after the call.
                        int targetLength = target.length;
                        int negTail = 0 - tailIndex;
                        int keyIndex = (targetLength | negTail) - (~negTail & 0xe14783f0 & targetLength) + ((0xe14783f0 | negTail) & targetLength);
                        byte keyByte = keyBuffer[keyIndex];
                        int sameLength = target.length;
                        byte otherByte = keyBuffer[(negTail | sameLength) * 2 - (sameLength ^ negTail)];
                        int negated = (byte) 0 - (byte) keyByte;
                        int merged = negated | otherByte;
                        keyBuffer[keyIndex] = (byte) ((byte) ((byte) merged - (byte) ((byte) 2 * (byte) negated))
                                + (byte) (otherByte ^ negated ^ merged));
                        state = -1057239115;
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // Word step: for an index that is a multiple of 4, pos3, pos2 and pos1
                        // reduce to index+3, index+2 and index+1, so index 8 gives 11, 10 and 9.
                        // Bytes at these positions are read from both arrays, so the key must be
                        // at least as long as the data's whole groups.
                        int pos3 = index + 4 + (-1 - index | 0xfffffffc);
                        byte keyTop = (byte) keyBuffer[pos3];
                        int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int pairBit = index & 2;
                        int pos2 = index + 2 - pairBit;
                        int keyThird = keyBuffer[pos2] & 0xff;
                        int keyThirdBits = keyThird * (~keyThird & 0x10000);
                        int keyUpper = ~((keyTopBits | (~keyThirdBits | 0x1bdaa809)) - (keyThirdBits & 0x1bdaa809 | keyTopBits));
                        int pos1 = index + 1 - (index & 1);
                        int keySecond = keyBuffer[pos1] & 0xff;
                        int keySecondBits = keySecond * (~keySecond & 0x100);
                        int keyHigh = ~((keyUpper | (~keySecondBits | 0x4f34c9ef)) - (keySecondBits & 0x4f34c9ef | keyUpper));
                        int keyFirst = keyBuffer[index] & 0xff;
                        int keyWord = WordMixer.mix(keyHigh, keyFirst, 1, -1 - keyHigh | -1 - keyFirst);
                        byte dataTop = (byte) target[pos3];
                        int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataThird = target[pos2] & 0xff;
                        int dataThirdBits = dataThird * (~dataThird & 0x10000);
                        int dataUpper = BitBlender.blend(~dataTopBits & 0x622bed86 & dataThirdBits, dataThirdBits, dataTopBits, (0x622bed86 | dataTopBits) & dataThirdBits);
                        int dataSecond = target[pos1] & 0xff;
                        int dataSecondBits = dataSecond * (~dataSecond & 0x100);
                        int dataHigh = ~((dataUpper | (~dataSecondBits | 0x853f6546)) - (0x853f6546 & dataSecondBits | dataUpper));
                        int dataFirst = target[index] & 0xff;
                        int dataWord = WordMixer.mix(dataHigh, dataFirst, 1, -1 - dataHigh | -1 - dataFirst);
                        double keyValue = keyWord;
                        // Any comparison with NaN is false, so the ternary gives 1, 1>>>31 is 0,
                        // and the key word is shifted by zero.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a+b-2(a&b) equals a^b, so the result is the key word XOR the data word,
                        // written back low byte first across the four positions.
                        int word = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        target[index] = (byte) word;
                        target[pos1] = (byte) (word >>> 8);
                        target[pos2] = (byte) (word >>> 16);
                        target[pos3] = (byte) (word >>> 24);
                        // With an aligned index, pairBit is 0 and this becomes -11-(-15-index),
                        // that is index+4; index 0 moves to 4.
                        index = -11 - (-15 - index | pairBit);
                        int targetLength = target.length;
                        int remainder = LengthMath.remainder(target.length, 4, 0, 0);
                        long position = index;
                        // (a&~b)*2-(a^b) equals a-b, so alignedEnd is the length minus remainder,
                        // and more stays 1 while index is below it; with length 10 and remainder 2
                        // the end is 8, so index 4 loops again and index 8 does not.
                        long alignedEnd = (targetLength & ~remainder) * 2 - (targetLength ^ remainder);
                        int more = (position < alignedEnd ? -1 : position == alignedEnd ? 0 : 1) >>> 31 & 1;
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
                        int targetLength = target.length;
                        int negCursor = 0 - tailCursor;
                        // The NaN comparison always gives 1, so flag stays 1 and the next state is
                        // always -1057239115; tailIndex then takes the cursor value.
                        double keyValue = (byte) keyBuffer[(targetLength | negCursor) - (0x310b7971 & ~negCursor & targetLength) + ((negCursor | 0x310b7971) & targetLength)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -1057239115;
                        } else {
                            state = -897645243;
                        }
                        tailIndex = tailCursor;
                        continue;
                    }
                case 2013813686:
                    {
                        // tailCursor counts the bytes past the last whole group; none is 1 only
                        // when that count is 0, and then the loop continues with the state set
                        // before the switch, otherwise the case breaks to the post-switch state.
                        tailCursor = target.length % 4;
                        long remaining = tailCursor;
                        long threshold = 1;
                        int none = (remaining < threshold ? -1 : remaining == threshold ? 0 : 1) >>> 31 & 1;
                        if (none == 0) {
                            state = -897645243;
                        }
                        if (none != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Selector values that match no case fall back to a fixed state and go round
                    // the loop again.
                    state = -897645243;
                    continue;
            }
            state = -2079636786;
        }
    }

    /**
     * Stored context used by t for registering again on resume and unregistering on pause; start
     * and unregister otherwise take the context they are given.
     */
    public final Context context;
    public final RunnerCallbacks.ResumeListener resumeCallback;
    /**
     * Receives start, stop, action and message notifications; most call sites check it for null
     * first.
     */
    public final Monitor monitor;
    public final androidx.lifecycle.f lifecycle;
    /**
     * True between a successful registerReceiver and the matching unregister; read and written
     * only inside synchronized methods.
     */
    public boolean registered = false;

    public TalsecMonitoringReceiver(Context context, Monitor monitor, RunnerCallbacks.ResumeListener resumeCallback) {
        this.context = context;
        this.monitor = monitor;
        this.resumeCallback = resumeCallback;
        // Lifecycle fetched once at construction and reused by start.
        this.lifecycle = n.l().getLifecycle();
    }

    /**
     * Registers the receiver and reports start only for a non-null context, but the lifecycle call
     * at the end runs even when the context is null.
     */
    public void start(Context context) {
        if (context != null) {
            registerReceiver(context);
            Monitor monitor = this.monitor;
            if (monitor != null) {
                monitor.onMonitoringStarted();
            }
        }
        this.lifecycle.a(this);
    }

    /**
     * Registers on the application context so the registration is not tied to the caller's
     * context; the registered check means repeated calls, such as one on each resume, register
     * only once.
     */
    public final synchronized void registerReceiver(Context context) {
        Context applicationContext;
        if (context != null && !this.registered && (applicationContext = context.getApplicationContext()) != null) {
            // On API 33 and later the flags overload is used; 4 is Context.RECEIVER_NOT_EXPORTED,
            // so broadcasts from other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                applicationContext.registerReceiver(this, intentFilter, 4);
            } else {
                applicationContext.registerReceiver(this, intentFilter);
            }
            this.registered = true;
        }
    }

    /**
     * Unregisters only while registered, since unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered. The stop notification is sent every time, even with a
     * null context or when already unregistered.
     */
    public synchronized void unregister(Context context) {
        Context applicationContext;
        if (context != null && this.registered && (applicationContext = context.getApplicationContext()) != null) {
            applicationContext.unregisterReceiver(this);
            this.registered = false;
        }
        this.monitor.onMonitoringStopped();
    }

    /**
     * Checks three extras in a fixed order and acts on the first one present. Once a key is found
     * the method returns even if its value is null, so later keys in the same intent are ignored.
     * The third extra unregisters only when its value equals one decoded string.
     */
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            byte[] bArr = {};
            decodeBytes(bArr, new byte[]{});
            if (intent.hasExtra(new String(bArr, StandardCharsets.UTF_8).intern())) {
                byte[] bArr2 = {};
                decodeBytes(bArr2, new byte[]{});
                String stringExtra = intent.getStringExtra(new String(bArr2, StandardCharsets.UTF_8).intern());
                if (stringExtra != null) {
                    handleAction(stringExtra);
                    return;
                }
                return;
            }
            byte[] bArr3 = {};
            decodeBytes(bArr3, new byte[]{});
            if (intent.hasExtra(new String(bArr3, StandardCharsets.UTF_8).intern())) {
                byte[] bArr4 = {};
                decodeBytes(bArr4, new byte[]{});
                String stringExtra2 = intent.getStringExtra(new String(bArr4, StandardCharsets.UTF_8).intern());
                if (stringExtra2 != null) {
                    Monitor monitor = this.monitor;
                    if (monitor != null) {
                        monitor.onMessageReceived(stringExtra2);
                        return;
                    }
                    return;
                }
                return;
            }
            byte[] bArr5 = {};
            decodeBytes(bArr5, new byte[]{});
            if (intent.hasExtra(new String(bArr5, StandardCharsets.UTF_8).intern())) {
                byte[] bArr6 = {};
                decodeBytes(bArr6, new byte[]{});
                String stringExtra3 = intent.getStringExtra(new String(bArr6, StandardCharsets.UTF_8).intern());
                if (stringExtra3 != null) {
                    byte[] bArr7 = {98, 13};
                    decodeBytes(bArr7, new byte[]{});
                    if (stringExtra3.equals(new String(bArr7, StandardCharsets.UTF_8).intern())) {
                        unregister(context);
                    }
                }
            }
        }
    }

    /**
     * On resume the resume callback runs before the receiver is registered again with the stored
     * context; on pause it is unregistered, which also sends the stop notification. Resume never
     * calls onMonitoringStarted, only start does, and other events are ignored.
     */
    @Override // androidx.lifecycle.h
    public void t(LifecycleSource source, androidx.lifecycle.f.a event) {
        switch (event) {
            case ON_RESUME:
                this.resumeCallback.onResume();
                registerReceiver(this.context);
                return;
            case ON_PAUSE:
                unregister(this.context);
                return;
            default:
                return;
        }
    }

    /**
     * Forwards to onActionReceived only when the string matches one decoded value and a monitor
     * exists; in every other case nothing reaches the monitor.
     */
    public final void handleAction(String str) {
        Monitor monitor;
        byte[] bArr = {-95, 116};
        decodeBytes(bArr, new byte[]{});
        if (str.equals(new String(bArr, StandardCharsets.UTF_8).intern()) && (monitor = this.monitor) != null) {
            monitor.onActionReceived();
            return;
        }
        byte[] bArr2 = {-118, 110};
        decodeBytes(bArr2, new byte[]{});
        new String(bArr2, StandardCharsets.UTF_8).intern();
        byte[] bArr3 = {};
        decodeBytes(bArr3, new byte[]{});
        new String(bArr3, StandardCharsets.UTF_8).intern();
    }
}
