/*
 * Exposes a fully qualified class name through a mutable public static field.
 */
package uz.myid.android.sdk;

public abstract class IjqHolder {
    public static String className = "uz.myid.android.sdk.ijq";
}
