/*
 * Holds one mutable static string that names a fully qualified class.
 */
package uz.myid.android.sdk;

public abstract class FactoryClassNames {
    public static String factoryClassName = "uz.myid.android.sdk.v9p";
}
