/*
 * Holds a fully qualified class name in a mutable public static string.
 */
package uz.myid.android.sdk;

public abstract class ClassNames {
    public static String targetClassName = "uz.myid.android.sdk.bel";
}
