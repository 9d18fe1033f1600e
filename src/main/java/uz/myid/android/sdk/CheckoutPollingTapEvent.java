/*
 * Analytics event for a split-payment polling button tap, sending the checkout id as its only
 * parameter.
 */
package uz.myid.android.sdk;

public final class CheckoutPollingTapEvent extends AnalyticsEvent4 {
    public CheckoutPollingTapEvent(String checkoutId) {
        super("clickapp_split_polling_payment_button_tapped", Maps2.mapOf(PairFactory2.of("checkout_id", checkoutId)));
    }
}
