/*
 * The constructor sets e to horizontal for a cpb widget state and to vertical otherwise. d does
 * nothing if j is already set; otherwise it sets j, stores its value in g and calls a on each
 * entry of k.
 */
package uz.myid.android.sdk;

import java.util.List;

public class BarrierHelper extends ig7 {
    public int extraValue;

    public BarrierHelper(sdr widgetState) {
        super(widgetState);
        if (widgetState instanceof cpb) {
            e = ig7.a.HORIZONTAL_DIMENSION;
        } else {
            e = ig7.a.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void d(int value) {
        if (j) {
            return;
        }
        j = true;

        g = value;

        for (cg7 dependency : (List<cg7>) k) {
            dependency.a(dependency);
        }
    }
}
