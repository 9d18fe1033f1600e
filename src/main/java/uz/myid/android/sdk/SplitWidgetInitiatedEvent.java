/*
 * Analytics event for starting the split widget, sending the checkout id under checkout_id as its
 * only parameter.
 */
package uz.myid.android.sdk;

public final class SplitWidgetInitiatedEvent extends AnalyticsEvent4 {
    public SplitWidgetInitiatedEvent(String checkoutId) {
        super("clickapp_split_widget_initiated", Maps2.mapOf(PairFactory2.of("checkout_id", checkoutId)));
    }
}
