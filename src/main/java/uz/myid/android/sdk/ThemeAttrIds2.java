/*
 * Holds four integer theme attribute identifiers in non-final static fields.
 */
package uz.myid.android.sdk;

public abstract class ThemeAttrIds2 {
    public static int attrPrimary = 2130772030;
    public static int attrSecondary = 2130772031;
    public static int attrTertiary = 2130772032;
    public static int attrQuaternary = 2130772033;
}
