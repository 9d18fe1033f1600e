/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class PrimaryClassName {

    public PrimaryClassName() {
    }

    public static String CLASS_NAME="uz.myid.android.sdk.de0";
}
