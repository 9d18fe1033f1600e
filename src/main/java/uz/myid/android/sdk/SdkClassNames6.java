/*
 * Holds a fully qualified class name in a mutable public static field.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames6 {
    public static String className = "uz.myid.android.sdk.joi";
}
