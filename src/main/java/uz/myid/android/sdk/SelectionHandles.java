/*
 * Size, accessibility key and side logic for text selection handles: each handle is 25 by 25 dp,
 * and the side a handle sits on follows from text direction.
 */
package uz.myid.android.sdk;

public abstract class SelectionHandles {

    public static final float handleWidth;

    public static final float handleHeight;

    public static final AccessibilityKey handleInfo;

    static {
        handleWidth = Dp.of(25.0F);
        handleHeight = Dp.of(25.0F);
        handleInfo = new AccessibilityKey("SelectionHandleInfo", null, 2, null);
    }

    // Unpacks the x/y floats, moves y up by one and packs them again.
    public static final long shiftUp(long $this$shiftUp) {
        // x sits in the high 32 bits and y in the low 32 bits as raw float bits; x=10, y=5 comes
        // back as x=10, y=4.
        float x = Float.intBitsToFloat((int) ($this$shiftUp >> 32));
        float y = Float.intBitsToFloat((int) ($this$shiftUp & 0xffffffffL)) - 1.0F;
        long xBits = Float.floatToRawIntBits(x);
        return DragEventData.fromBits(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32);
    }

    public static final float getHandleHeight() {
        return handleHeight;
    }

    public static final float getHandleWidth() {
        return handleWidth;
    }

    public static final AccessibilityKey getHandleInfo() {
        return handleInfo;
    }

    public static final boolean isLeftToRight(ResolvedTextDirection $this$isLeftToRight, boolean isStartHandle) {
        // True for an end handle in Ltr text or a start handle in Rtl text; Ltr with isStartHandle
        // false gives true.
        return $this$isLeftToRight == ResolvedTextDirection.Ltr && !isStartHandle || $this$isLeftToRight == ResolvedTextDirection.Rtl && isStartHandle;
    }

    public static final boolean isHandleOnLeft(boolean $this$isHandleOnLeft, ResolvedTextDirection directions, boolean isStartHandle) {
        // A false receiver flag inverts the result, so an Rtl start handle then gives false.
        return $this$isHandleOnLeft ? isLeftToRight(directions, isStartHandle) : !isLeftToRight(directions, isStartHandle);
    }

}
