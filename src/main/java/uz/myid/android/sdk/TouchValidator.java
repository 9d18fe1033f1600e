/*
 * Shared singleton whose only method tests the raw coordinates of one MotionEvent pointer.
 */
package uz.myid.android.sdk;

import android.view.MotionEvent;

public final class TouchValidator {
    public static final TouchValidator INSTANCE = new TouchValidator();

    // True when both raw coordinates of the pointer are finite.
    public final boolean isValidPointer(MotionEvent motionEvent, int pointerIndex) {
        // Clearing the sign bit and comparing with 2139095040, the bit pattern of positive
        // infinity, rejects both infinities and every NaN.
        if ((Float.floatToRawIntBits(motionEvent.getRawX(pointerIndex)) & Integer.MAX_VALUE) >= 2139095040 || (Float.floatToRawIntBits(motionEvent.getRawY(pointerIndex)) & Integer.MAX_VALUE) >= 2139095040) {
            return false;
        }
        return true;
    }
}
