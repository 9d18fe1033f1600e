/*
 * Exposes a single package-qualified string through a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class AppStringsB {
    public static String value = "uz.myid.android.sdk.nh3";
}
