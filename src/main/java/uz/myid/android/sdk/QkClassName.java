/*
 * Holds a fully qualified class name in a mutable public static string.
 */
package uz.myid.android.sdk;

public abstract class QkClassName {
    public static String className = "uz.myid.android.sdk.qk";
}
