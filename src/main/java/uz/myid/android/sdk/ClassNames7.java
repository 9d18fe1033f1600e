/*
 * Holds a fully qualified class name string in a mutable public static field.
 */
package uz.myid.android.sdk;

public abstract class ClassNames7 {
    public static String ifhClassName = "uz.myid.android.sdk.ifh";
}
