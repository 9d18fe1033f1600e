/*
 * Holds a fully qualified class name in a public, non-final static string, so it can be reassigned
 * at runtime.
 */
package uz.myid.android.sdk;

public abstract class ProcessorNames {
    public static String processorClassName = "uz.myid.android.sdk.gef";
}
