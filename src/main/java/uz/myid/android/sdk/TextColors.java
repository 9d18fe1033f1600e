package uz.myid.android.sdk;

/**
 * Text colour resource ids, read from the generated R.
 */
public abstract class TextColors {
    public static int primary = R.color.primary;
    public static int secondary = R.color.secondary;
}
