/*
 * Holds a service class name as a mutable, non-final static string.
 */
package uz.myid.android.sdk;

public abstract class ServiceNames {

    public static String SERVICE_CLASS_NAME = "uz.myid.android.sdk.ykn";
}
