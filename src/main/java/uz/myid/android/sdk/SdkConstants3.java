/*
 * Public mutable static field holding a fully qualified class name.
 */
package uz.myid.android.sdk;

public abstract class SdkConstants3 {
    public static String sdkClassName = "uz.myid.android.sdk.soe";
}
