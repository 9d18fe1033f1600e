/*
 * Holds one public, non-final static string naming a class, which any code may read or reassign.
 */
package uz.myid.android.sdk;

public abstract class ComponentNames {

    public static String factoryClassName = "uz.myid.android.sdk.hjk";

}
