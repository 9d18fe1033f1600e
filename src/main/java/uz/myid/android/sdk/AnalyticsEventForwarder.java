/*
 * Listens for events from the Google measurement SDK and forwards those that have a non-null
 * origin and a name accepted by EventNames.isValid. Each forwarded event becomes a Bundle holding
 * name, timestampInMillis and the original params. That Bundle is sent with code 3 to the listener
 * taken from the wrapped AnalyticsSession.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final AnalyticsSession forwarder;

    public AnalyticsEventForwarder(AnalyticsSession analyticsSession) {
        this.forwarder = analyticsSession;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // Events with a null origin or a rejected name are dropped without notice.
        if (origin != null && EventNames.isValid(name)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", name);
            bundle2.putLong("timestampInMillis", timestampInMillis);
            bundle2.putBundle("params", params);
            AnalyticsSession.getListener(this.forwarder).send(3, bundle2);
        }
    }
}
