/*
 * Holds the accent colour as a packed Compose colour value. It also exposes colour resource ids
 * from the generated R class as static fields for views to look up.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.graphics.ColorKt;

public final class AppColors {
    public static final AppColors INSTANCE = new AppColors();
    /**
     * Built once, when the class loads; getAccentColor returns this same packed value, and the
     * views that ask for it all share it.
     */
    public static final long accentColor = ColorKt.Color(4279866623L);

    public final long getAccentColor() {
        return accentColor;
    }

    // colour resource ids the views name, from the generated R
    public static int background = R.color.background;
    public static int detailText = R.color.detailText;
    public static int mask = R.color.mask;
    public static int placeholderText = R.color.placeholderText;
    public static int primaryScreen = R.color.primaryScreen;
    public static int spinnerText = R.color.spinnerText;
    public static int statusBar = R.color.statusBar;
    public static int systemBar = R.color.systemBar;
    public static int textPrimary = R.color.textPrimary;
    public static int textSecondary = R.color.textSecondary;
}
