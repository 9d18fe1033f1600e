/*
 * Holds one mutable static int field, themeRes, which other code may read or reassign.
 */
package uz.myid.android.sdk;

public abstract class ThemeResources4 {
    public static int themeRes = 2132018517;
}
