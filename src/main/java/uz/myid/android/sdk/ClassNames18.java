/*
 * Holds one static, non-final string that names a class in this package.
 */
package uz.myid.android.sdk;

public abstract class ClassNames18 {
    public static String className = "uz.myid.android.sdk.skp";
}
