/*
 * Holds a mutable static string naming the class uz.myid.android.sdk.sdj.
 */
package uz.myid.android.sdk;

public abstract class SdjNames {
    public static String className = "uz.myid.android.sdk.sdj";
}
