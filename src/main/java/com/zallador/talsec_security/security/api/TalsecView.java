/*
 * A FrameLayout that starts hidden, with its descendants, from accessibility services and switches
 * between automatic importance and that hidden mode when its AccessibilityStateMonitor reports a
 * state. During construction, d turns a byte array into a service name using c, looks up the
 * AccessibilityManager and creates the monitor. The view registers with the monitor while it is
 * attached to a window and unregisters on detach. State reports arrive through a and are posted to
 * Handler b, which applies them through b on the handler's looper thread. c is a state-driven loop
 * that rewrites its first array in place, processing whole four-byte words and then the trailing
 * bytes.
 */
package com.zallador.talsec_security.security.api;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import uz.myid.android.sdk.AccessibilityStateListener;
import uz.myid.android.sdk.AccessibilityStateMonitor;
import uz.myid.android.sdk.OpaqueBlend;
import uz.myid.android.sdk.OpaqueCombine;
import uz.myid.android.sdk.OpaqueIncrement;
import uz.myid.android.sdk.OpaqueIndex;
import uz.myid.android.sdk.OpaqueOffset;
import uz.myid.android.sdk.OpaqueRemainder;

public class TalsecView extends FrameLayout implements AccessibilityStateListener {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    public final Handler b = new Handler();
    /**
     * Assigned in d. The attach and detach hooks check it for null before use.
     */
    public AccessibilityStateMonitor a;

    public TalsecView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Called from the constructor, so the view is already hidden and the monitor exists before
        // the first attach.
        d();
    }

    // Transforms the first array in place, using the second as key
    public static void c(byte[] data, byte[] key) {
        byte[] input = data;
        byte[] keyBytes = null;
        int remainder = 0;
        int offset = 0;
        int tailIndex = 0;
        int state = 1180709023;
        byte[] output = null;
        while (true) {
            // Each pass derives a selector from state, and state is then reset to 1621215041.
            // Cases that do not change it, and the default, therefore re-enter with that value.
            int stateHigh = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            int flag = 1;
            int combined = OpaqueCombine.apply(stateShifted, stateHigh, 1, -1 - stateShifted | -1 - stateHigh);
            // Uses the identity (x ^ c) + (x & c) * 2 == x + c, so mixed is combined plus the
            // constant.
            int mixed = (combined ^ 0xf3f8baed) + (combined & 0xf3f8baed) * 2;
            state = 1621215041;
            switch (mixed - 814310662 - (mixed & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        int length = output.length;
                        int index = 0 - (0 - remainder);
                        // Every comparison with NaN is false, so the ternary yields 1. flag stays
                        // 1, state becomes 1565752577, and the flag == 0 branch is never taken.
                        double value = (byte) keyBytes[(length & ~index) * 2 - (length ^ index)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case -870579640:
                    {
                        // For an offset that is a multiple of 4, this index works out to offset +
                        // 3, and the next one to offset + 2.
                        int byte3Index = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[byte3Index];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int byte2Index = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                        int byte1Index = OpaqueIncrement.apply(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyByte0) + keyByte0;
                        byte dataByte3 = (byte) output[byte3Index];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = output[byte2Index] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (0xaf2f3113 & dataMid | dataHigh));
                        int dataByte1 = output[byte1Index] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = OpaqueCombine.apply(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                        int dataWord = dataPartial - 1 - (~(output[offset] & 0xff) | dataPartial);
                        double keyValue = keyWord;
                        // The NaN comparison yields 1, and 1 >>> 31 is 0, so keyWord is shifted by
                        // zero and stays unchanged.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        int offsetKey = (shiftedKey ^ 0xe715d017) + (0xe715d017 & shiftedKey) * 2;
                        // Uses a + b - (a & b) * 2 == a ^ b, so word is the key-derived value
                        // XORed with the data word.
                        int word = offsetKey + dataWord - (offsetKey & dataWord) * 2;
                        // Writes the word back as four bytes, least significant first at offset.
                        output[offset] = (byte) word;
                        output[byte1Index] = (byte) (word >>> 8);
                        output[byte2Index] = (byte) (word >>> 16);
                        output[byte3Index] = (byte) (word >>> 24);
                        // Equals offset + 4, since ^ gives the sum without carries and (offset &
                        // 4) * 2 adds the carry.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = output.length;
                        int lengthRemainder = OpaqueRemainder.apply(output.length, 4, 0, 0);
                        long current = offset;
                        // (a & ~b) * 2 - (a ^ b) equals a - b, so the limit is length minus length
                        // % 4. For length 13 the limit is 12, and words are processed at offsets
                        // 0, 4 and 8.
                        long limit = (length & ~lengthRemainder) * 2 - (length ^ lengthRemainder);
                        // A sign bit of 1 means current is below limit, and only then does the
                        // word loop continue with state 1910359311.
                        if (((current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                        }
                        continue;
                    }
                case -97532338:
                    {
                        // A remainder of zero means no trailing bytes, and the loop continues with
                        // state 986083301. Otherwise break sets state to -1138188205.
                        remainder = output.length % 4;
                        long current = remainder;
                        long limit = 1;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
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
                        int length = output.length;
                        int negTail = 0 - tailIndex;
                        int targetIndex = OpaqueIndex.apply(0, length & 2 | OpaqueBlend.apply(negTail, -4, 1, length),
                                negTail * 3, 1);
                        byte target = keyBytes[targetIndex];
                        int outputLength = output.length;
                        int tail = 0 - negTail;
                        int tailOr = tail | outputLength;
                        byte source = keyBytes[OpaqueOffset.apply(tail, 2, tailOr, outputLength ^ tail ^ tailOr)];
                        // (s ^ t) + 2 * (s & t) equals s + t, so one key byte is replaced by the
                        // byte-wrapped sum of two key bytes. This changes the caller's key array.
                        keyBytes[targetIndex] = (byte) ((byte) (source ^ target) + (byte) ((byte) 2 * (byte) (source & target)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    // The only exit from the loop.
                    return;
                case 975213712:
                    {
                        int length = output.length;
                        int negTail = 0 - tailIndex;
                        int readLength = output.length;
                        int notNegTail = ~negTail;
                        byte outputByte = output[(readLength | negTail) - (notNegTail & 0xd8e528c6 & readLength)
                                + ((negTail | 0xd8e528c6) & readLength)];
                        int keyReadLength = output.length;
                        byte keyByte = keyBytes[(notNegTail ^ keyReadLength) + (keyReadLength | negTail) * 2 + 1];
                        // (a | b) * 2 - (a ^ b) equals a + b, so the written index is length -
                        // tailIndex. The stored value simplifies to keyByte ^ outputByte.
                        output[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) keyByte - (byte) outputByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & outputByte)));
                        // Equals tailIndex - 1.
                        remainder = ~tailIndex + tailIndex * 2;
                        long current = tailIndex;
                        long limit = 2;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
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
                        int tail = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so flag becomes 0 when data has fewer
                        // than four bytes, that is, no whole word.
                        if ((length & ~tail) - (~length & tail) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        // Both arrays are used in place without copying, so data itself holds the
                        // result.
                        keyBytes = key;
                        output = input;
                        offset = 0;
                        continue;
                    }
                default:
                    continue;
            }
            // Reached only by the two break paths.
            state = -1138188205;
        }
    }

    @Override
    public void a(boolean z) {
        // post defers b to the handler's looper thread instead of running it on the calling
        // thread.
        this.b.post(() -> b(z));
    }

    public final void b(boolean z) {
        // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO and 4 is
        // IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, so true exposes the view and false
        // hides it together with its children.
        setImportantForAccessibility(z ? 0 : 4);
    }

    public final void d() {
        Context context = getContext();
        // c rewrites these 13 bytes in place with the second array as key. The result is read as
        // UTF-8 and passed to getSystemService, and the returned service is cast to
        // AccessibilityManager.
        byte[] serviceName = {16, 112, -50, -45, -57, 95, -125, -55, -11, -58, -107, 86, -106};
        c(serviceName, new byte[]{90, 67, -105, -49, -99, 92, -44, -60, -123, -38, -26, 59, -17});
        Charset charset = StandardCharsets.UTF_8;
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(
                new String(serviceName, charset).intern());
        // The view stays hidden until the monitor first reports through a.
        setImportantForAccessibility(4);
        this.a = AccessibilityStateMonitor.create(accessibilityManager, getContext());
    }

    @Override
    public void onAttachedToWindow() {
        AccessibilityStateMonitor monitor = this.a;
        if (monitor != null) {
            // Registering on attach and unregistering on detach keep the monitor from holding this
            // view while it is off-window.
            monitor.register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        AccessibilityStateMonitor monitor = this.a;
        if (monitor != null) {
            monitor.unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
