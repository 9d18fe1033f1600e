/*
 * Holds a package name string in a static field that any code can reassign.
 */
package uz.myid.android.sdk;

public abstract class ResourceNames
{
    public static String packageName = "uz.myid.android.sdk.rcj";
}
