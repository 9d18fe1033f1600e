/*
 * Holds one fully qualified class name in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ReflectionClassNames2 {
    public static String targetClassName = "uz.myid.android.sdk.u1d";
}
