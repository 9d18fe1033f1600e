/*
 * Analytics event for one executed split request. It is sent under a fixed event name, and all
 * four properties are stored as strings.
 */
package uz.myid.android.sdk;

public final class SplitRequestExecutedEvent extends AnalyticsEvent4 {

    public SplitRequestExecutedEvent(
        String checkoutId,
        long timeMs,
        String path,
        boolean success
    ) {
        // Converts the flag and duration to text. For example, true and 350 become "true" and
        // "350".
        super("clickapp_split_request_execution", Maps2.mapOf(
            PairFactory2.of("checkout_id", checkoutId),
            PairFactory2.of("is_success", String.valueOf(success)),
            PairFactory2.of("execution_time_ms", String.valueOf(timeMs)),
            PairFactory2.of("path", path)
        ));
    }
}
