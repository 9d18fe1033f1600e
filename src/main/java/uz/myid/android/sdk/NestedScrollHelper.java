/*
 * Tracks the nested-scroll axes accepted for touch and non-touch scrolls separately. Starting a
 * scroll records the axes under its type, and stopping clears that type only. The combined axes
 * are the bitwise OR of both.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollHelper {
    public int touchAxes;
    public int nonTouchAxes;

    public NestedScrollHelper(ViewGroup viewGroup) {
    }

    public int getNestedScrollAxes() {
        int axesTouch = this.touchAxes;
        int axesNonTouch = this.nonTouchAxes;
        // For example, touch axes 2 and non-touch axes 1 combine to 3.
        return axesNonTouch | axesTouch;
    }

    public void startNestedScroll(View view, View view2, int axes) {
        // The form without a type counts as a touch scroll, type 0.
        startNestedScrollWithType(view, view2, axes, 0);
    }

    public void startNestedScrollWithType(View view, View view2, int axes, int type) {
        // Only type 1 is treated as non-touch; every other value, not just 0, goes to the touch
        // slot.
        if (type == 1) {
            this.nonTouchAxes = axes;
        } else {
            this.touchAxes = axes;
        }
    }

    public void stopNestedScroll(View view, int type) {
        if (type == 1) {
            this.nonTouchAxes = 0;
        } else {
            this.touchAxes = 0;
        }
    }
}
