/*
 * Holds a fully qualified class name in this package as a mutable static string.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder {
    public static String className = "uz.myid.android.sdk.mej";
}
