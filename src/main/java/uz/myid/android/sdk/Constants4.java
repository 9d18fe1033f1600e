/*
 * Holds one public static, non-final package name string, so any code can reassign it.
 */
package uz.myid.android.sdk;

public abstract class Constants4 {

    public static String packageName = "uz.myid.android.sdk.nup";

}
