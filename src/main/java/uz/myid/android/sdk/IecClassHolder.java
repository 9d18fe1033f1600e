package uz.myid.android.sdk;

/**
 * Holds the qualified class name uz.myid.android.sdk.iec in a mutable static string.
 */
public abstract class IecClassHolder {
    public static String className = "uz.myid.android.sdk.iec";
}
