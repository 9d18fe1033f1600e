package uz.myid.android.sdk;

/**
 * Holds the qualified class name uz.myid.android.sdk.ieg in a mutable static string.
 */
public abstract class IegClassHolder {
    public static String className = "uz.myid.android.sdk.ieg";
}
