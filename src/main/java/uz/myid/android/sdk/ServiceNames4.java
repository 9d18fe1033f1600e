/*
 * Holds one mutable static string naming a class by its fully qualified name.
 */
package uz.myid.android.sdk;

public abstract class ServiceNames4 {
    public static String serviceClassName = "uz.myid.android.sdk.vz3";
}
