/*
 * Holds a package name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class RimConstants {
    public static String packageName = "uz.myid.android.sdk.rim";
}
