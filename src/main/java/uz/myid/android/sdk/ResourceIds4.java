/*
 * Copies view ID resources from the generated R class into public static fields that callers read.
 * The fields are not final, so a reassignment changes the ID used by every later lookup.
 */
package uz.myid.android.sdk;

public abstract class ResourceIds4 {
    /**
     * Each field holds the ID captured at class initialization until something assigns it.
     */
    public static int firstId = R.id.numberTextView;
    public static int secondId = R.id.ballancePcTextView;
    public static int thirdId = R.id.dashPayDescription;

    // the members the callers name, from the generated R
    public static int bottomBar = R.id.bottomBar;
    public static int button = R.id.button;
    public static int cancelButton = R.id.cancelButton;
    public static int confirmButton = R.id.confirmButton;
    public static int contentFrame = R.id.contentFrame;
    public static int dialogIcon = R.id.dialogIcon;
    public static int dialogTitle = R.id.dialogTitle;
    public static int endGuideline = R.id.endGuideline;
    public static int footer = R.id.footer;
    public static int icon = R.id.icon;
    public static int iconAction = R.id.iconAction;
    public static int input = R.id.input;
    public static int startGuideline = R.id.startGuideline;
    public static int subtitleText = R.id.subtitleText;
    public static int titleText = R.id.titleText;
}
