/*
 * Holds one mutable public static string that names a class in this package by its full name.
 */
package uz.myid.android.sdk;

public abstract class SdkClassNames4 {

    /**
     * See {@link uz.myid.android.sdk.mfl}
     */
    public static String MFL_CLASS_NAME = "uz.myid.android.sdk.mfl";
}
