/*
 * Keeps one class name in a mutable public static field.
 */
package uz.myid.android.sdk;

public abstract class ReflectionTargets4 {
    public static String targetClassName = "uz.myid.android.sdk.qqf";
}
