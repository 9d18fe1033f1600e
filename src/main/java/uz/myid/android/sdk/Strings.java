/*
 * The fields are public and not final, so any code can reassign an id. Until then, each field
 * holds the value its R entry had when the class was initialized.
 */
package uz.myid.android.sdk;

/**
 * String resource ids, read from the generated R.
 */
public abstract class Strings {
    public static int cardsFound = R.string.cardsFound;
    public static int noCards = R.string.noCards;
    public static int pinNotCreated = R.string.pinNotCreated;
    /**
     * Premium-service entries keep the underscore names of their R entries, unlike the camelCase
     * fields around them.
     */
    public static int premium_initial_limit = R.string.premium_initial_limit;
    public static int premium_limit_amount = R.string.premium_limit_amount;
    public static int premium_limit_exhausted = R.string.premium_limit_exhausted;
    public static int premium_pay_with_price = R.string.premium_pay_with_price;
    public static int premium_renewal_disabled = R.string.premium_renewal_disabled;
    public static int premium_renewal_enabled = R.string.premium_renewal_enabled;
    public static int premium_service_label = R.string.premium_service_label;
    public static int premium_status_button = R.string.premium_status_button;
    public static int premium_success_message = R.string.premium_success_message;
    public static int premium_success_title = R.string.premium_success_title;
    public static int currency = R.string.currency;
    public static int weightUnit = R.string.weightUnit;
    public static int durationFormat = R.string.durationFormat;
    public static int stopsLabel = R.string.stopsLabel;
    /**
     * stopsLabel, stopsFew, stopsMany and noStops are separate ids, and nothing here chooses
     * between them; that is up to the code reading them.
     */
    public static int stopsFew = R.string.stopsFew;
    public static int stopsMany = R.string.stopsMany;
    public static int noStops = R.string.noStops;
    public static int waitingFormat = R.string.waitingFormat;
}
