/*
 * Holds a fully qualified class name in a mutable public static field.
 */
package uz.myid.android.sdk;

public abstract class ImplClassNameRef2 {
    public static String implClassName = "uz.myid.android.sdk.i83";
}
