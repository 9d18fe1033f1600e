/*
 * Holds a service package-name string in a public static field that callers can reassign.
 */
package uz.myid.android.sdk;

public abstract class SdkServiceNames {
    public static String servicePackage = "uz.myid.android.sdk.swk";
}
