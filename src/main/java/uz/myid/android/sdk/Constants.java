/*
 * Holds one public, non-final static string that names a class in this package.
 */
package uz.myid.android.sdk;

public abstract class Constants {
    public static String packageClassName = "uz.myid.android.sdk.b0g";

    public Constants() {
    }

}
