/*
 * Holds a package name string in a public, non-final static field that any code can reassign.
 */
package uz.myid.android.sdk;

public abstract class ResourcePackageNames {
   public static String resourcePackageName = "uz.myid.android.sdk.rcj";
}
