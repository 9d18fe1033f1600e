package uz.myid.android.sdk;

public abstract class LayoutIds2 {

    /**
     * Literal resource ids, not R references, and not final.
     */
    public static int LAYOUT_ID_A=2131558487;
    public static int LAYOUT_ID_B=2131559451;
    public static int LAYOUT_ID_C=2131559526;
}
