/*
 * Holds one mutable static integer theme resource id.
 */
package uz.myid.android.sdk;

public abstract class ThemeResources3 {
    public static int themeResId = 2131886088;
}
