/*
 * Holds a single mutable static string naming a fully qualified class.
 */
package uz.myid.android.sdk;

public abstract class ClassNames {

    public static String TARGET_CLASS_NAME = "uz.myid.android.sdk.t1a";
}
