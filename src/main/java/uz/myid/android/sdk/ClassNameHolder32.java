/*
 * Holds one fully qualified class name in a public, reassignable static field.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder32 {
    public static String className = "uz.myid.android.sdk.rk3";
}
