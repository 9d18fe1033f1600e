/*
 * Holds four theme resource ids as static ints.
 */
package uz.myid.android.sdk;

public abstract class ThemeIds {
    public static int themeIdA = 2131820551;
    public static int themeIdB = 2131820552;
    public static int themeIdC = 2131820553;
    public static int themeIdD = 2131820554;
}
