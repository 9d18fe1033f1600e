/*
 * Holds another fully qualified class name in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class LookupNameHolderB {
    public static String className = "uz.myid.android.sdk.ier";
}
