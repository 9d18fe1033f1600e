package uz.myid.android.sdk;

/**
 * Holds the qualified class name uz.myid.android.sdk.heh in a mutable static string.
 */
public abstract class HehClassHolder {
    public static String className = "uz.myid.android.sdk.heh";
}
