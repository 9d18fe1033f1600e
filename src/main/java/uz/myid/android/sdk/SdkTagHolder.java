/*
 * Holds one mutable static tag string, which can be reassigned because it is not final.
 */
package uz.myid.android.sdk;

public abstract class SdkTagHolder {
    public static String tagName = "uz.myid.android.sdk.wh7";
}
