/*
 * Stores a fully qualified class name in a public, non-final static string, so other code can read
 * or replace it.
 */
package uz.myid.android.sdk;

public abstract class ReflectionTargets {
    public static String implementationClassName = "uz.myid.android.sdk.ypr";
}
