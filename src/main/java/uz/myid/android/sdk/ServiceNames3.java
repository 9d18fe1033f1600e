/*
 * Holds a class name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ServiceNames3 {
    public static String serviceClassName = "uz.myid.android.sdk.rqf";
}
