/*
 * Holds one mutable static string naming a fully qualified class.
 */
package uz.myid.android.sdk;

public abstract class ImplementationNames2 {
    public static String targetClassName = "uz.myid.android.sdk.pwb";
}
