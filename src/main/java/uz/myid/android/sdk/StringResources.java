/*
 * Static int resource ids: the first seven are fixed numeric literals, and the rest are copied
 * from the generated R.string fields when the class is initialized. Every field is public and
 * non-final, so any caller can reassign it.
 */
package uz.myid.android.sdk;

public abstract class StringResources {
    /**
     * Seven consecutive literal ids, each one greater than the one before, stored directly instead
     * of being read from R.
     */
    public static int stringResource0 = 2131953713;
    public static int stringResource1 = 2131953714;
    public static int stringResource2 = 2131953715;
    public static int stringResource3 = 2131953716;
    public static int stringResource4 = 2131953717;
    public static int stringResource5 = 2131953718;
    public static int stringResource6 = 2131953719;

    // the members the callers name, from the generated R
    public static int F5 = R.string.F5;
    /**
     * Each of these fields copies the R.string entry with the same name.
     */
    public static int HUMOPAY_TITLE = R.string.HUMOPAY_TITLE;
    public static int LAST_PAYMENT_TEMPLATE = R.string.LAST_PAYMENT_TEMPLATE;
    public static int MESSAGE_DEFAULT = R.string.MESSAGE_DEFAULT;
    public static int PIN_ERROR_DEFAULT = R.string.PIN_ERROR_DEFAULT;
    public static int click_pass_error = R.string.click_pass_error;
    public static int commentLengthCounter = R.string.commentLengthCounter;
    public static int commentStatusTitle = R.string.commentStatusTitle;
    public static int defaultTitle = R.string.defaultTitle;
    public static int defaultUrlText = R.string.defaultUrlText;
    public static int homeTitle = R.string.homeTitle;
    public static int identificationBlockedMessage = R.string.identificationBlockedMessage;
    public static int loadingTitle = R.string.loadingTitle;
    public static int logout_confirmation = R.string.logout_confirmation;
    public static int maskedCardLabel = R.string.maskedCardLabel;
    public static int pin_error = R.string.pin_error;
    public static int pin_warning = R.string.pin_warning;
    public static int reset_pin_message = R.string.reset_pin_message;
    public static int reset_pin_title = R.string.reset_pin_title;
    public static int schedulesTitle = R.string.schedulesTitle;
    public static int statusAction = R.string.statusAction;
    public static int successMessage = R.string.successMessage;
    public static int tb = R.string.tb;
    public static int walletTitle = R.string.walletTitle;
}
