/*
 * Holds one public static package-name string that is not final, so it can be reassigned.
 */
package uz.myid.android.sdk;

public abstract class ClassNames19 {
    public static String DIV_PACKAGE = "uz.myid.android.sdk.wd7";
}
