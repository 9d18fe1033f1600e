/*
 * Holds one class name of this package as a string, in a public static field that is not final.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames7 {
    public static String nh3ClassName = "uz.myid.android.sdk.nh3";
}
