/*
 * Forwards each bundle result to the analytics host as one logEvent call. The fixed first argument
 * is "clx", and the event name and params pass through unchanged.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

public class FirebaseEventLogger implements BundleResultListener {
    public final AnalyticsHost analytics;

    public FirebaseEventLogger(AnalyticsHost analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onResult(String event, Bundle params) {
        analytics.logEvent("clx", event, params);
    }
}
