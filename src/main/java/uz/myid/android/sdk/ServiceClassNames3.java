/*
 * Holds one mutable static string naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class ServiceClassNames3 {
    public static String serviceClassName = "uz.myid.android.sdk.wh7";
}
