/*
 * Holds a public, mutable static string naming a fully qualified class.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder {
    public static String TARGET_CLASS_NAME = "uz.myid.android.sdk.d9b";
}
