/*
 * Holds one mutable static string naming a class in this package.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames3 {

    public static String targetClassName = "uz.myid.android.sdk.hpm";
}
