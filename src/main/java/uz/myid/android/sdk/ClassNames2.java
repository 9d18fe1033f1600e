/*
 * Holds one mutable static class-name string that other code can read or reassign.
 */
package uz.myid.android.sdk;

public abstract class ClassNames2 {
    public static String targetClassName = "uz.myid.android.sdk.ab0";
}
