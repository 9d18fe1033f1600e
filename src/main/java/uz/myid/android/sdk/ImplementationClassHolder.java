/*
 * Holds a class name in a mutable public static field that can be reassigned at run time.
 */
package uz.myid.android.sdk;

public abstract class ImplementationClassHolder {
    public static String implementationClassName = "uz.myid.android.sdk.b0g";
}
