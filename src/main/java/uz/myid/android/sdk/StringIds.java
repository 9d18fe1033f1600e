/*
 * Holds string resource ids in public static int fields, each set from R.string once, when the
 * class is first initialised, so Java callers can read an id as StringIds.cancel without going
 * through R. The class is abstract and declares no constructor or methods, so it only serves as a
 * static holder. The fields are not final, so a read returns whatever was last assigned, which is
 * the R id unless other code reassigns it.
 */
package uz.myid.android.sdk;

/**
 * String resource ids of the payment option buttons and the premium turn-off screen, read from
 * the generated R.
 */
public abstract class StringIds {
    /**
     * The three payment option buttons each have a text id and a description id (auto payment,
     * favorite and my home), and defaultPlaceholder sits among them.
     */
    public static int autoPaymentDescription = R.string.autoPaymentDescription;
    public static int defaultPlaceholder = R.string.defaultPlaceholder;
    public static int autoPaymentText = R.string.autoPaymentText;
    public static int favoriteDescription = R.string.favoriteDescription;
    public static int favoriteText = R.string.favoriteText;
    public static int myHomeDescription = R.string.myHomeDescription;
    public static int myHomeText = R.string.myHomeText;
    /**
     * Premium turn-off texts: the success title and description, the success dialog's button, then
     * the confirm dialog's title and message.
     */
    public static int premium_turn_off_success_description = R.string.premium_turn_off_success_description;
    public static int premium_turn_off_success_title = R.string.premium_turn_off_success_title;
    public static int success_dialog_button = R.string.success_dialog_button;
    public static int premium_turn_off_confirm_title = R.string.premium_turn_off_confirm_title;
    public static int premium_turn_off_confirm_message = R.string.premium_turn_off_confirm_message;
    public static int cancel = R.string.cancel;
    public static int error_noInternetConnection = R.string.error_noInternetConnection;
    public static int wallet_level_info = R.string.wallet_level_info;
    public static int callbackStatusButtonText = R.string.callbackStatusButtonText;
    public static int terms_text = R.string.terms_text;
    public static int terms_link = R.string.terms_link;
    /**
     * Titles of identity documents: three numbered document types, plus the ID card and the
     * passport.
     */
    public static int documentType1Title = R.string.documentType1Title;
    public static int documentType3Title = R.string.documentType3Title;
    public static int documentType4Title = R.string.documentType4Title;
    public static int idCardTitle = R.string.idCardTitle;
    public static int passportTitle = R.string.passportTitle;
    public static int turn_off = R.string.turn_off;
    /**
     * Labels for adding a card, one for each of three card kinds.
     */
    public static int add_uzs_card = R.string.add_uzs_card;
    public static int add_visa_capital_card = R.string.add_visa_capital_card;
    public static int add_atto_card = R.string.add_atto_card;
    public static int actionReturn = R.string.actionReturn;
    public static int actionDone = R.string.actionDone;
    /**
     * Wallet texts: identified or not, the copy confirmation, the offer's terms, text and link,
     * and the usage limit.
     */
    public static int walletIdentified = R.string.walletIdentified;
    public static int walletNotIdentified = R.string.walletNotIdentified;
    public static int copied = R.string.copied;
    public static int walletOfferTerms = R.string.walletOfferTerms;
    public static int walletOfferText = R.string.walletOfferText;
    public static int walletOfferLink = R.string.walletOfferLink;
    public static int walletUsageLimit = R.string.walletUsageLimit;
    public static int identification_payment_status_text = R.string.identification_payment_status_text;
    public static int identification_payment_status_link = R.string.identification_payment_status_link;
    public static int account_number = R.string.account_number;
    public static int total_limit = R.string.total_limit;
    public static int amount_limit_to = R.string.amount_limit_to;
    /**
     * Result statuses (success, error and unknown), plus the button shown with the unknown status.
     */
    public static int statusSuccess = R.string.statusSuccess;
    public static int statusError = R.string.statusError;
    public static int statusUnknown = R.string.statusUnknown;
    public static int unknownStatusButton = R.string.unknownStatusButton;
    public static int currency_uzs = R.string.currency_uzs;
}
