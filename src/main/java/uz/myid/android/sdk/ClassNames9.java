/*
 * Holds one mutable static string that names a class in this same package.
 */
package uz.myid.android.sdk;

public abstract class ClassNames9 {
    public static String targetClassName = "uz.myid.android.sdk.of7";
}
