/*
 * An analytics event with a fixed name and two string parameters, the checkout ID and the period;
 * a period of 1500 ms becomes "1500".
 */
package uz.myid.android.sdk;

import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;

public final class SplitWidgetScreenTimeEvent extends AnalyticsEvent4
{
    public SplitWidgetScreenTimeEvent(@NotNull String checkoutId, long periodMs)
    {
        super("clickapp_split_widget_screen_time_period", MapsKt.mapOf(
                PairFactory2.of("checkout_id", checkoutId),
                PairFactory2.of("period_ms", String.valueOf(periodMs))
        ));
    }
}
