/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class TertiaryClassName {

    public static String className="uz.myid.android.sdk.dej";
}
