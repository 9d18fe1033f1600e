/*
 * Holds one public, non-final static string with a fully qualified name.
 */
package uz.myid.android.sdk;

public abstract class ImageLoaderClassName {
    public static String className = "uz.myid.android.sdk.ft5";
}
