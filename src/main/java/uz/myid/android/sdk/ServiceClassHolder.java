/*
 * Holds a fully qualified class name in a mutable static string.
 */
package uz.myid.android.sdk;

public abstract class ServiceClassHolder {
    public static String className = "uz.myid.android.sdk.iof";
}
