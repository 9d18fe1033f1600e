/*
 * Holds a fully qualified class name in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ProviderClassNames {
    public static String factoryClassName = "uz.myid.android.sdk.fi7";
}
