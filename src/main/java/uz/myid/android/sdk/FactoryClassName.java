/*
 * Holds one public static, non-final string field, name, which any code may read or reassign.
 */
package uz.myid.android.sdk;

public abstract class FactoryClassName {

    public static String name = "uz.myid.android.sdk.nlo";

}
