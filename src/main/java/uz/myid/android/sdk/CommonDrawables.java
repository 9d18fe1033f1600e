/*
 * Exposes drawable ids as mutable static ints copied from R.drawable at class initialization, for
 * use with ColorAttrResolver.getDrawable.
 */
package uz.myid.android.sdk;

/**
 * Drawable resource ids of the payment status buttons, read from the generated R.
 */
public abstract class CommonDrawables {
    /**
     * Field names drop the underscores of the resource names; for example, checkIcon reads
     * R.drawable.check_icon.
     */
    public static int checkIcon = R.drawable.check_icon;
    public static int detailsIcon = R.drawable.details_icon;
    public static int fiscalIcon = R.drawable.fiscal_icon;
    public static int openWalletIcon = R.drawable.open_wallet_icon;
    public static int printIcon = R.drawable.print_icon;
    public static int repeatIcon = R.drawable.repeat_icon;
    public static int reportsIcon = R.drawable.reports_icon;
    public static int saveIcon = R.drawable.save_icon;
    public static int supportIcon = R.drawable.support_icon;
    public static int supportPremiumIcon = R.drawable.support_premium_icon;
}
