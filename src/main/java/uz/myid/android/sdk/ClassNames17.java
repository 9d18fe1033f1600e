/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ClassNames17 {
    public static String targetClassName = "uz.myid.android.sdk.vz3";
}
