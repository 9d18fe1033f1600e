/*
 * Holds one mutable static string containing a fully qualified class name.
 */
package uz.myid.android.sdk;

public abstract class ReflectionTargets3 {
    public static String targetClassName = "uz.myid.android.sdk.bkf";
}
