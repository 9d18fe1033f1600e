package uz.myid.android.sdk;

/**
 * The accent color is converted once during class initialization; the getter returns that same
 * value.
 */
public final class AppColors {
    public static final AppColors INSTANCE = new AppColors();
    public static final long accentColor = ColorConversions.fromArgb(4279866623L);

    public final long getAccentColor() {
        return accentColor;
    }
}
