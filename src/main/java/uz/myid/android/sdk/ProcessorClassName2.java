/*
 * Holds a fully qualified class name in a reassignable public static field.
 */
package uz.myid.android.sdk;

public abstract class ProcessorClassName2 {
    public static String className = "uz.myid.android.sdk.pc9";
}
