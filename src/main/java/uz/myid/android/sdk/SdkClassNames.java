/*
 * Holds a fully qualified class name in a plain, reassignable static string.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames {
    public static String implementationClass = "uz.myid.android.sdk.a87";
}
