/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ClassNames13 {
    public static String TARGET_CLASS_NAME = "uz.myid.android.sdk.t0g";
}
