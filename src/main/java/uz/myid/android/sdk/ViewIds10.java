package uz.myid.android.sdk;

/**
 * Four view resource identifiers with consecutive values, held in mutable static fields.
 */
public abstract class ViewIds10 {
    public static int firstViewId = 0x7f0a0242;
    public static int secondViewId = 0x7f0a0243;

    public static int thirdViewId = 0x7f0a0244;

    public static int fourthViewId = 0x7f0a0245;
}
