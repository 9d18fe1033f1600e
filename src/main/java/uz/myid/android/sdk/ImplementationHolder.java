/*
 * Holds a mutable static fully qualified class name that can be reassigned at runtime.
 */
package uz.myid.android.sdk;

public abstract class ImplementationHolder {
    public static String implementationClassName = "uz.myid.android.sdk.t54";
}
