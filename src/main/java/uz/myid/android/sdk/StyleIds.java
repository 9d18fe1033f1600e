/*
 * Holds style resource ids as public static int fields that callers read by name. The numbered
 * fields carry literal values written in source. The named fields copy the matching R.style
 * entries when the class is initialized. No field is final, so any code can reassign one and later
 * readers see the new value. A copied R.style value is not read again after initialization.
 */
package uz.myid.android.sdk;

/*
 * Resource identifiers.
 */
public abstract class StyleIds {

    /**
     * These literals are not tied to R, so a change to the generated style ids does not reach
     * them; only the named fields below follow R.style.
     */
    public static int styleId1 = 2132017152;

    public static int styleId2 = 2132017167;

    public static int styleId3 = 2132017450;

    public static int styleId4 = 2132017451;

    public static int styleId5 = 2132017455;

    public static int styleId6 = 2132017465;

    public static int styleId7 = 2132017466;

    public static int styleId8 = 2132017468;

    public static int styleId9 = 2132017469;

    public static int styleId10 = 2132017482;

    public static int styleId11 = 2132017484;

    public static int styleId12 = 2132017546;

    public static int styleId13 = 2132017594;

    public static int styleId14 = 2132018101;

    // the members the callers name, from the generated R
    public static int BaseBottomSheetStyle = R.style.BaseBottomSheetStyle;
    /**
     * Each named field reads the R.style entry with the same name, so renaming or removing a style
     * makes its initializer here fail to compile until it is updated.
     */
    public static int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static int BottomSheetTransparentDialog = R.style.BottomSheetTransparentDialog;
    public static int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
    public static int DefaultDialogStyle = R.style.DefaultDialogStyle;
    public static int Evo_Dialog_Alert = R.style.Evo_Dialog_Alert;
    public static int FullScreenBottomSheetDialog = R.style.FullScreenBottomSheetDialog;
    public static int FullScreenNoAnimDialog = R.style.FullScreenNoAnimDialog;
    public static int InfoBottomSheetDialogTheme = R.style.InfoBottomSheetDialogTheme;
    public static int MyIdBaseTransparentLoaderDialogTheme = R.style.MyIdBaseTransparentLoaderDialogTheme;
    public static int RoundedCornersDialog3 = R.style.RoundedCornersDialog3;
    public static int StyleP2PInfoDialog = R.style.StyleP2PInfoDialog;
    public static int TranslucentBottomSheetDialogTheme = R.style.TranslucentBottomSheetDialogTheme;
    public static int TransparentDialog = R.style.TransparentDialog;
    public static int Transparent_BottomSheet = R.style.Transparent_BottomSheet;
    public static int alert_dialog_theme = R.style.alert_dialog_theme;
    public static int bottomSheetDialog = R.style.bottomSheetDialog;
    public static int bottomSheetDialogStyle = R.style.bottomSheetDialogStyle;
    public static int bottomSheetTheme = R.style.bottomSheetTheme;
    public static int callbackStatusDialogTheme = R.style.callbackStatusDialogTheme;
    public static int dialogStyle = R.style.dialogStyle;
    public static int dialogTheme = R.style.dialogTheme;
    public static int handEntryDialog = R.style.handEntryDialog;
    public static int hintDialogTheme = R.style.hintDialogTheme;
    public static int statusDialogTheme = R.style.statusDialogTheme;
    public static int themeBlue = R.style.themeBlue;
    public static int themeGold = R.style.themeGold;
    public static int walletDialogTheme = R.style.walletDialogTheme;
}
