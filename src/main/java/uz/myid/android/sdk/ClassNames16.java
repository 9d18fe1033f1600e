/*
 * Holds one mutable public static string, a fully qualified class name, for other code to read.
 */
package uz.myid.android.sdk;

public abstract class ClassNames16 {

    public static String TARGET_CLASS_NAME = "uz.myid.android.sdk.uji";

}
