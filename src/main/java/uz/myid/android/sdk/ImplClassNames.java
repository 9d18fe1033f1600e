/*
 * Holds one mutable static string naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class ImplClassNames {
    public static String implClassName = "uz.myid.android.sdk.wgm";
}
