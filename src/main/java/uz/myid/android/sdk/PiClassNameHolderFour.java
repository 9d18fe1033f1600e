/*
 * Holds one class name string in a public, non-final static field.
 */
package uz.myid.android.sdk;

public abstract class PiClassNameHolderFour {
    public static String className = "uz.myid.android.sdk.pi4";
}
