/*
 * Extends sug with a nested-scroll callback taking consumed and unconsumed x and y deltas.
 */
package uz.myid.android.sdk;

import android.view.View;

public interface NestedScrollListener extends sug {
    void onNestedScroll(View target,
                        int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed,
                        int type, int[] consumed);
}
