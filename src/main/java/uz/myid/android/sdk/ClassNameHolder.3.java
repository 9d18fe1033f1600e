/*
 * Holds one class name string in a public, non-final static field that callers can reassign.
 */
package uz.myid.android.sdk;

public abstract class ClassNameHolder {

    public static String className = "uz.myid.android.sdk.qaf";
}
