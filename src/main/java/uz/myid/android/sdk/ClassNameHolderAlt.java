/*
 * Holds a fully qualified class name in a mutable static string.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolderAlt {
    public static String className = "uz.myid.android.sdk.hpm";
}
