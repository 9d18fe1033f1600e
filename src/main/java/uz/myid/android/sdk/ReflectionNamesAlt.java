/*
 * Holds a second fully qualified class name in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ReflectionNamesAlt {
    public static String className = "uz.myid.android.sdk.erg";
}
