/*
 * Holds a fully qualified class name in a public mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder5 {
    public static String className = "uz.myid.android.sdk.vb7";
}
