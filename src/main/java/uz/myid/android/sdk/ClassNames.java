/*
 * Holds a fully qualified class name in a mutable static string that other code can read or
 * replace.
 */
package uz.myid.android.sdk;

public abstract class ClassNames {
    public static String loaderClassName = "uz.myid.android.sdk.xj0";
}
