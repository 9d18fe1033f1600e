package resources;

import air.com.ssdsoftwaresolutions.clickuz.R;

/**
 * View ids under the names the callers use, read from the generated R: the shake settings' action
 * rows; the older security screen's fragment container.
 */
public abstract class IdRes {
    public static int yb = R.id.u;
    public static int nd = R.id.v;
    public static int Zf = R.id.x;
    public static int Hc = R.id.B;
    public static int Ea = R.id.w;
    public static int Ke = R.id.t;
    public static int Ab = R.id.y;
    public static int f3 = R.id.technicalSupportContainer;
}
