/*
 * Holds a single mutable static string naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder {
    public static String className = "uz.myid.android.sdk.rr1";
}
