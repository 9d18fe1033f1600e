/*
 * Stores one fully qualified class name in a mutable public static field.
 */
package uz.myid.android.sdk;

public abstract class IjjHolder {
    public static String className = "uz.myid.android.sdk.ijj";
}
