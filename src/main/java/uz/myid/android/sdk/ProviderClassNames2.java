/*
 * Holds one mutable static string that names a fully qualified class.
 */
package uz.myid.android.sdk;

public abstract class ProviderClassNames2 {
    public static String providerClassName = "uz.myid.android.sdk.u9g";
}
