/*
 * Ties an analytics listener to an AppMeasurementSdk. The constructor stores both, wraps this
 * session in an AnalyticsEventForwarder and registers that forwarder with the SDK, so measurement
 * events reach it once construction ends.
 */
package uz.myid.android.sdk;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsSession {
    public AnalyticsHost.AnalyticsListener listener;
    public AppMeasurementSdk measurementSdk;
    public AnalyticsEventForwarder measurementListener;

    public AnalyticsSession(AppMeasurementSdk measurementSdk2, AnalyticsHost.AnalyticsListener listener2) {
        this.listener = listener2;
        this.measurementSdk = measurementSdk2;
        AnalyticsEventForwarder handler = new AnalyticsEventForwarder(this);
        this.measurementListener = handler;
        measurementSdk2.registerOnMeasurementEventListener(handler);
    }
}
