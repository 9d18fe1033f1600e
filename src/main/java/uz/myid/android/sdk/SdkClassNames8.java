/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames8 {
    public static String implementationClassName;

    static {
        implementationClassName = "uz.myid.android.sdk.s7g";
    }
}
