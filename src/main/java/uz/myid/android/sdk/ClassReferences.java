/*
 * Exposes one public, non-final static string that names a class, and any code may reassign it.
 */
package uz.myid.android.sdk;

public abstract class ClassReferences {

    public static String className = "uz.myid.android.sdk.eg0";

    public ClassReferences() {
    }
}
