/*
 * Holds one static package-name string; it is not final, so any code can reassign it.
 */
package uz.myid.android.sdk;

public abstract class SdkConstants {
    public static String lookupPackageName = "uz.myid.android.sdk.lho";
}
