/*
 * Holds one mutable static string naming a fully qualified class in this package.
 */
package uz.myid.android.sdk;

public abstract class ImplLocator {
    public static String implClassName = "uz.myid.android.sdk.iw9";
}
