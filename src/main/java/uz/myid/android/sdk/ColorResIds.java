/*
 * Holds theme attribute ids, which must be resolved through a theme rather than passed to
 * ContextCompat.getColor.
 */
package uz.myid.android.sdk;

/**
 * Theme attribute ids (and one colour), read from the generated R.
 */
public abstract class ColorResIds {
    public static int colorAccent = R.attr.colorAccent;
    public static int colorBackground = R.attr.colorBackground;
    public static int colorError = R.attr.colorError;
    public static int colorOnPrimary = R.attr.colorOnPrimary;
    public static int colorOutline = R.attr.colorOutline;
    public static int colorPrimary = R.attr.colorPrimary;
    public static int colorSecondary = R.attr.colorSecondary;
    /**
     * A colour resource, not an attribute, so this one can go straight to getColor.
     */
    public static int egpBackgroundColor = R.color.egpBackgroundColor;
}
