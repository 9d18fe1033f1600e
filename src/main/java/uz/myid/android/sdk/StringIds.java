package uz.myid.android.sdk;

/**
 * String resource ids of the payment option buttons, read from the generated R.
 */
public abstract class StringIds {
    public static int autoPaymentDescription = R.string.autoPaymentDescription;
    public static int autoPaymentText = R.string.autoPaymentText;
    public static int favoriteDescription = R.string.favoriteDescription;
    public static int favoriteText = R.string.favoriteText;
    public static int myHomeDescription = R.string.myHomeDescription;
    public static int myHomeText = R.string.myHomeText;
    public static int add_uzs_card = R.string.add_uzs_card;
    public static int add_visa_capital_card = R.string.add_visa_capital_card;
    public static int add_atto_card = R.string.add_atto_card;
    public static int actionReturn = R.string.actionReturn;
    public static int actionDone = R.string.actionDone;
    public static int walletIdentified = R.string.walletIdentified;
    public static int walletNotIdentified = R.string.walletNotIdentified;
    public static int copied = R.string.copied;
    public static int walletOfferTerms = R.string.walletOfferTerms;
    public static int walletUsageLimit = R.string.walletUsageLimit;
}
