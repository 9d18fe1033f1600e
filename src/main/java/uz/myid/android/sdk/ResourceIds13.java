/*
 * Exposes a fixed set of drawable resource ids as static int fields of an abstract class, so
 * callers read them by name without creating an instance. Each field takes its value from the
 * generated R.drawable once, when the class is first loaded, and keeps that value unless something
 * assigns it again, since none is final. The fields fall into a few groups: card, limit and
 * balance icons, the navigation tabs' icons, search icons, state icons and two backgrounds.
 */
package uz.myid.android.sdk;

/**
 * Drawable resource ids, read from the generated R.
 */
public abstract class ResourceIds13 {
    public static int addCardIcon = R.drawable.add_card_icon;
    public static int bgLimitProgress = R.drawable.bg_limit_progress;
    public static int bgLimitReached = R.drawable.bg_limit_reached;
    public static int defaultIcon = R.drawable.default_icon;
    public static int icBalanceHidden = R.drawable.ic_balance_hidden;
    public static int icBalanceShown = R.drawable.ic_balance_shown;
    /**
     * The navigation icons come in pairs, one per tab: the plain drawable and its _inactive twin,
     * for the main, more, payments, reports and transfers tabs.
     */
    public static int ic_nav_main = R.drawable.ic_nav_main;
    public static int ic_nav_main_inactive = R.drawable.ic_nav_main_inactive;
    public static int ic_nav_more = R.drawable.ic_nav_more;
    public static int ic_nav_more_inactive = R.drawable.ic_nav_more_inactive;
    public static int ic_nav_payments = R.drawable.ic_nav_payments;
    public static int ic_nav_payments_inactive = R.drawable.ic_nav_payments_inactive;
    public static int ic_nav_reports = R.drawable.ic_nav_reports;
    public static int ic_nav_reports_inactive = R.drawable.ic_nav_reports_inactive;
    public static int ic_nav_transfers = R.drawable.ic_nav_transfers;
    public static int ic_nav_transfers_inactive = R.drawable.ic_nav_transfers_inactive;
    public static int ic_search_clear_24dp = R.drawable.ic_search_clear_24dp;
    public static int ic_symbol_search = R.drawable.ic_symbol_search;
    /**
     * Four state icons follow, named error, loading, success and unknown, ahead of the remaining
     * single icons and the premium and regular backgrounds.
     */
    public static int iconError = R.drawable.icon_error;
    public static int iconLoading = R.drawable.icon_loading;
    public static int iconSuccess = R.drawable.icon_success;
    public static int iconUnknown = R.drawable.icon_unknown;
    public static int identifiedIcon = R.drawable.identified_icon;
    public static int indoorIcon = R.drawable.indoor_icon;
    public static int moreIcon = R.drawable.more_icon;
    public static int premiumBackground = R.drawable.premium_background;
    public static int regularBackground = R.drawable.regular_background;
}
