/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class SdkRqfClassNames {
    public static String rqfClassName = "uz.myid.android.sdk.rqf";
}
