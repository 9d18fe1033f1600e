/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder4 {
    public static String targetClassName = "uz.myid.android.sdk.w0b";
}
