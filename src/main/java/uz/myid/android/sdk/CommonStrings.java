/*
 * Exposes string ids as mutable static ints copied from R.string at class initialization; each is
 * an id to pass to getString, not text.
 */
package uz.myid.android.sdk;

/**
 * String resource ids of the payment status buttons, read from the generated R.
 */
public abstract class CommonStrings {
    /**
     * Unlike CommonDrawables, these fields keep the resource names' underscores; for example,
     * title_check reads R.string.title_check.
     */
    public static int print_ticket = R.string.print_ticket;
    public static int support_title = R.string.support_title;
    public static int title_check = R.string.title_check;
    public static int title_fiscal_receipt = R.string.title_fiscal_receipt;
    public static int title_open_wallet = R.string.title_open_wallet;
    public static int title_payment_details = R.string.title_payment_details;
    public static int title_print = R.string.title_print;
    public static int title_repeat = R.string.title_repeat;
    public static int title_reports = R.string.title_reports;
    public static int title_save_payments = R.string.title_save_payments;
    public static int title_transfer_details = R.string.title_transfer_details;
}
