/*
 * Exposes a mutable static field holding a fully qualified class-name string.
 */
package uz.myid.android.sdk;

public abstract class FrrClassName {
    public static String className = "uz.myid.android.sdk.frr";
}
