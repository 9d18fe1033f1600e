/*
 * Holds a mutable static package-name prefix string, shared by all code that reads it.
 */
package uz.myid.android.sdk;

public abstract class PackagePrefix {
    public static String prefix = "uz.myid.android.sdk.rto";
}
