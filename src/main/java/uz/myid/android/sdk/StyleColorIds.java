package uz.myid.android.sdk;

/**
 * The colours of the light and dark style, read from the generated R.
 */
public abstract class StyleColorIds {
    public static int dark = R.color.dark;
    public static int light = R.color.light;
}
