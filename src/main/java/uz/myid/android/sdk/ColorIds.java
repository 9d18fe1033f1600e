/*
 * Exposes colour resource ids as static fields, so code can name them without going through R:
 * each field copies its R.color entry once, when the class is initialized. The fields are not
 * final, so they are not compile-time constants and cannot serve as switch case labels, and code
 * that assigns one changes it for every later reader. The values are resource ids, not colours.
 */
package uz.myid.android.sdk;

/**
 * Colour resource ids, read from the generated R.
 */
public abstract class ColorIds {
    public static int activeTintList = R.color.activeTintList;
    public static int alertNavigationBar = R.color.alertNavigationBar;
    public static int alertStatusBar = R.color.alertStatusBar;
    public static int alertTitleText = R.color.alertTitleText;
    public static int background = R.color.background;
    public static int bankInfoBackground = R.color.bankInfoBackground;
    public static int buttonDisabled = R.color.buttonDisabled;
    public static int buttonDisabledText = R.color.buttonDisabledText;
    public static int buttonEnd = R.color.buttonEnd;
    public static int buttonMask = R.color.buttonMask;
    public static int buttonStart = R.color.buttonStart;
    public static int cardApplicationInfoBackground = R.color.cardApplicationInfoBackground;
    public static int colorPrimaryBg = R.color.colorPrimaryBg;
    public static int controlTintList = R.color.controlTintList;
    public static int dayText = R.color.dayText;
    public static int detailsText = R.color.detailsText;
    public static int errorText = R.color.errorText;
    public static int firstColorDefault = R.color.firstColorDefault;
    public static int pastDayText = R.color.pastDayText;
    public static int primaryText = R.color.primaryText;
    public static int radarFill = R.color.radarFill;
    public static int radarStroke = R.color.radarStroke;
    public static int rangeDayText = R.color.rangeDayText;
    public static int reversedButtonEnd = R.color.reversedButtonEnd;
    public static int reversedButtonStart = R.color.reversedButtonStart;
    public static int screen_background = R.color.screen_background;
    public static int secondColorDefault = R.color.secondColorDefault;
    public static int secondColorInitial = R.color.secondColorInitial;
    /**
     * Reads the same R.color.statusBar as ColorRes.statusBar; the two fields start equal but can
     * be assigned apart.
     */
    public static int statusBar = R.color.statusBar;
    public static int statusDialogBars = R.color.statusDialogBars;
    /**
     * status_bar is a different R entry from statusBar above; the spelling alone selects the
     * resource.
     */
    public static int status_bar = R.color.status_bar;
    public static int status_bar_background = R.color.status_bar_background;
    /**
     * systemBarColor and systemBars also appear in ColorRes, read from the same R entries.
     */
    public static int systemBarColor = R.color.systemBarColor;
    public static int systemBars = R.color.systemBars;
    public static int textOnAccent = R.color.textOnAccent;
    public static int tintListFirst = R.color.tintListFirst;
    public static int tintListFourth = R.color.tintListFourth;
    public static int tintListSecond = R.color.tintListSecond;
    public static int tintListThird = R.color.tintListThird;
    /**
     * toolbarBackground is also shared with ColorRes.
     */
    public static int toolbarBackground = R.color.toolbarBackground;
    public static int weekDayText = R.color.weekDayText;
}
