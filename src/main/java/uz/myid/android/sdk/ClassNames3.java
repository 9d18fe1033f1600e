/*
 * Holds one class-name string in a public static field that any code may reassign.
 */
package uz.myid.android.sdk;

public abstract class ClassNames3 {
    public static String targetClassName = "uz.myid.android.sdk.e2n";
}
