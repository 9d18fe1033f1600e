/*
 * Holds a public, mutable static string naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames {
    public static String TARGET_CLASS_NAME = "uz.myid.android.sdk.of7";
}
