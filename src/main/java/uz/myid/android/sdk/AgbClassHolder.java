/*
 * Holds one public, mutable static string set to a fully qualified class name.
 */
package uz.myid.android.sdk;

public abstract class AgbClassHolder {
    public static String agbClassName = "uz.myid.android.sdk.agb";
}
