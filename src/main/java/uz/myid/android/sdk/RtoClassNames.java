/*
 * Holds the rto package name in a static field that is not final.
 */
package uz.myid.android.sdk;

public abstract class RtoClassNames {

    public static String packageName = "uz.myid.android.sdk.rto";
}
