/*
 * Analytics event recording a shown split plan with its checkout id.
 */
package uz.myid.android.sdk;

public final class SplitPlanShownEvent extends AnalyticsEvent4 {

    public SplitPlanShownEvent(final String string) {
        super("clickapp_split_widget_split_plan_shown", Maps2.mapOf(PairFactory2.pair("checkout_id", string)));
    }
}
