package uz.myid.android.sdk;

/**
 * Copies three view ids from R.id into mutable static int fields at class load.
 */
public abstract class ViewIds3 {
    public static int firstViewId = R.id.firstView;
    public static int secondViewId = R.id.secondView;
    public static int thirdViewId = R.id.thirdView;
}
