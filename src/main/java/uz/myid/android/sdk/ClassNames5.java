/*
 * Exposes one public, mutable static string holding a fully qualified class name.
 */
package uz.myid.android.sdk;

public abstract class ClassNames5 {
    public static String implClassName = "uz.myid.android.sdk.h6l";
}
