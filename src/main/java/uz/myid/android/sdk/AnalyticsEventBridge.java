/*
 * Links an AppMeasurementSdk to an AnalyticsListener callback. The constructor wraps this bridge
 * in a MeasurementEventListener and registers it with the SDK straight away, so events may reach
 * it from construction on. The static getCallback gives that listener the stored callback, and the
 * listeners set starts out empty.
 */
package uz.myid.android.sdk;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsEventBridge {
    public AppMeasurementSdk appMeasurementSdk;
    public AnalyticsConnector.AnalyticsListener callback;
    public Set listeners;
    public MeasurementEventListener measurementListener;

    public AnalyticsEventBridge(AppMeasurementSdk appMeasurementSdk, AnalyticsConnector.AnalyticsListener callback) {
        this.callback = callback;
        this.appMeasurementSdk = appMeasurementSdk;
        this.measurementListener = new MeasurementEventListener(this);
        this.appMeasurementSdk.registerOnMeasurementEventListener(this.measurementListener);
        this.listeners = new HashSet<>();
    }

    public static AnalyticsConnector.AnalyticsListener getCallback(AnalyticsEventBridge analyticsEventBridge) {
        return analyticsEventBridge.callback;
    }
}
