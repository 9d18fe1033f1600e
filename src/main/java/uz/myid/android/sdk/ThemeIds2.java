/*
 * Holds one Android style resource identifier in a mutable static field.
 */
package uz.myid.android.sdk;

public abstract class ThemeIds2 {
    public static int themeStyle = 0x7f110002;
}
