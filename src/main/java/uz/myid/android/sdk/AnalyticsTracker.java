/*
 * Contract for logging analytics events, setting string or boolean properties, and resetting
 * tracker state.
 */
package uz.myid.android.sdk;

public interface AnalyticsTracker {
    void logEvent(AnalyticsEvent event);

    void reset();

    void setBooleanProperty(String key, boolean value);

    void setProperty(String key, String value);
}
