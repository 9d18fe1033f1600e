package uz.myid.android.sdk;

/**
 * The fields are non-final, so reads are not inlined as constants and always see the current
 * value.
 */
public abstract class ViewIds {
    public static int viewA = R.id.view_a;
    public static int viewB = R.id.view_b;
    public static int viewC = R.id.view_c;
    public static int viewD = R.id.view_d;
    public static int viewE = R.id.view_e;
    public static int viewF = R.id.view_f;
    public static int viewG = R.id.view_g;
    public static int viewH = R.id.view_h;
    public static int viewI = R.id.view_i;
    public static int viewJ = R.id.view_j;
}
