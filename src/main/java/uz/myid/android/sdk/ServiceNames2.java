/*
 * Stores a fully qualified class name in a public, non-final static field that any caller can read
 * or replace.
 */
package uz.myid.android.sdk;

public abstract class ServiceNames2 {
    public static String serviceClassName = "uz.myid.android.sdk.heh";
}
