/*
 * Holds a mutable, non-final static string naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class ServiceLocatorNames {
    public static String serviceImplClass = "uz.myid.android.sdk.vl3";
}
