/*
 * Holds a second set of colour resource ids as mutable static ints, each copied from R.color when
 * the class is first used. Several names repeat ones in ColorIds (statusBar,
 * status_bar_background, systemBarColor, systemBars, toolbarBackground) and read the same R
 * entries, so either class gives the same id until a field is reassigned. The values are ids, not
 * colours: pass them to ContextCompat.getColor, for example through
 * ColorAttrResolver.resolveColor, to get an ARGB int.
 */
package uz.myid.android.sdk;

/**
 * Colour resource ids, read from the generated R.
 */
public abstract class ColorRes {
    /**
     * The upper-case name is only the field's spelling; it reads R.color.PRIMARY_BLUE exactly.
     */
    public static int PRIMARY_BLUE = R.color.PRIMARY_BLUE;
    public static int collapsedTitle = R.color.collapsedTitle;
    public static int colorWhite = R.color.colorWhite;
    public static int counterInactive = R.color.counterInactive;
    public static int disabled = R.color.disabled;
    public static int disabledText = R.color.disabledText;
    public static int errorTextColor = R.color.errorTextColor;
    public static int expandedTitle = R.color.expandedTitle;
    public static int fineInactiveIcon = R.color.fineInactiveIcon;
    public static int fineInactiveText = R.color.fineInactiveText;
    public static int finePendingIcon = R.color.finePendingIcon;
    public static int finePendingText = R.color.finePendingText;
    public static int finesStatusBar = R.color.finesStatusBar;
    /**
     * gradient_start and gradient_end are separate resources, listed alphabetically, so end comes
     * before start here.
     */
    public static int gradient_end = R.color.gradient_end;
    public static int gradient_start = R.color.gradient_start;
    public static int hintTextColor = R.color.hintTextColor;
    public static int icon_active = R.color.icon_active;
    public static int inactiveTab = R.color.inactiveTab;
    public static int infoTextDefault = R.color.infoTextDefault;
    public static int infoTextError = R.color.infoTextError;
    public static int mapButtonTint = R.color.mapButtonTint;
    public static int menuBackground = R.color.menuBackground;
    public static int navigationBar = R.color.navigationBar;
    public static int premiumIconTint = R.color.premiumIconTint;
    public static int premiumValue = R.color.premiumValue;
    public static int progressTint = R.color.progressTint;
    public static int regularValue = R.color.regularValue;
    public static int scannerStatusBar = R.color.scannerStatusBar;
    public static int statusActive = R.color.statusActive;
    public static int statusBar = R.color.statusBar;
    /**
     * statusBarBackground and status_bar_background below are different R entries despite the
     * similar names.
     */
    public static int statusBarBackground = R.color.statusBarBackground;
    public static int statusError = R.color.statusError;
    public static int statusInactive = R.color.statusInactive;
    public static int status_bar_background = R.color.status_bar_background;
    public static int stripColor = R.color.stripColor;
    public static int systemBarColor = R.color.systemBarColor;
    public static int systemBars = R.color.systemBars;
    /**
     * system_bar is distinct from systemBars and systemBarColor.
     */
    public static int system_bar = R.color.system_bar;
    public static int text_primary = R.color.text_primary;
    public static int toolbarBackground = R.color.toolbarBackground;
    public static int transparent_black_blur_background = R.color.transparent_black_blur_background;
    /**
     * white and colorWhite are separate resources.
     */
    public static int white = R.color.white;
    // the older PIN entry (PinEntryActivity): its status bar, the fingerprint key's tint and its tint after a failed match
    public static int pin_status_bar = R.color.pin_status_bar;
    public static int extra_button_tint = R.color.extra_button_tint;
    public static int biometric_failed_tint = R.color.biometric_failed_tint;
}
