/*
 * Holds one public, mutable static int used as a theme resource id.
 */
package uz.myid.android.sdk;

public abstract class ThemeResources2 {
    public static int appThemeRes = 2132018579;
}
