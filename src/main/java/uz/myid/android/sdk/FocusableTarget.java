/*
 * Focus target interface with a requestFocus taking a direction, plus a getFocusState accessor.
 */
package uz.myid.android.sdk;

public interface FocusableTarget extends TrackerCallbacks {
    boolean requestFocus(int direction);

    FocusState getFocusState();

    /**
     * Default-argument bridge: when bit 1 of i2 is set, the direction was omitted and
     * FocusDirections' default replaces it. A non-null obj is rejected through Logger6.unsupported
     * and the method yields false.
     */
    public static boolean requestFocusDefault(FocusableTarget focusableTarget, int i, int i2, Object obj) {
        if (obj == null) {
            if ((i2 & 1) != 0) {
                i = FocusDirections.Companion.getDefault();
            }
            return focusableTarget.requestFocus(i);
        }
        Logger6.unsupported("Super calls with default arguments not supported in this target, function: requestFocus-3ESFkO8");
        return false;
    }
}
