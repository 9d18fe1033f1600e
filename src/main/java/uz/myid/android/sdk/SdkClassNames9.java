package uz.myid.android.sdk;

/**
 * One mutable static string, set to a class name at class initialisation.
 */
public abstract class SdkClassNames9 {
    public static String SDJ_CLASS_NAME;

    static {
        SDJ_CLASS_NAME = "uz.myid.android.sdk.sdj";
    }
}
