/*
 * Holds one mutable static string that names a class by its fully qualified name.
 */
package uz.myid.android.sdk;

public abstract class ClassReferences2 {
    public static String className = "uz.myid.android.sdk.f9j";
}
