/*
 * Holds one public, mutable static string set to a fully qualified class name.
 */
package uz.myid.android.sdk;

public abstract class AhgClassHolder {
    public static String ahgClassName = "uz.myid.android.sdk.ahg";
}
