/*
 * Holds a package name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class RinConstants {
    public static String packageName = "uz.myid.android.sdk.rin";
}
