/*
 * Keeps a class-name string in a public static field that any code may read or reassign.
 */
package uz.myid.android.sdk;

public abstract class GeneratedComponentNames {
    public static String GENERATED_CLASS_NAME = "uz.myid.android.sdk.kjh";
}
