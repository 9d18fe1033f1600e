/*
 * Holds a fully qualified class name in a static, non-final string field.
 */
package uz.myid.android.sdk;

public abstract class ClassNames8 {
    public static String className = "uz.myid.android.sdk.hg3";
}
