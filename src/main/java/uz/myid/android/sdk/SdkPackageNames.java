/*
 * Holds a package-name string in a public static field that callers can reassign.
 */
package uz.myid.android.sdk;

public abstract class SdkPackageNames {
    public static String rootPackage = "uz.myid.android.sdk.rwj";
}
