/*
 * Defines a single analytics event identified by a fixed event name, with category, trackers,
 * params, enabled state and user properties all taken from the AnalyticsEvent interface defaults.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AiMainSessionUpdateClick implements AnalyticsEvent {
    /**
     * Shared instance, so callers need not construct the event.
     */
    public static final AiMainSessionUpdateClick INSTANCE = new AiMainSessionUpdateClick();
    public static final String EVENT_NAME = "ai_main_session_update_click";

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance of this class compares equal, so the constant hash code below stays
        // consistent with equals.
        return obj instanceof AiMainSessionUpdateClick;
    }

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
    }

    @Override
    public Set getTrackers() {
        return AnalyticsEvent.super.getTrackers();
    }

    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public boolean isEnabled() {
        return AnalyticsEvent.super.isEnabled();
    }

    @Override
    public int hashCode() {
        return -562480093;
    }

    @Override
    public Map getUserProperties() {
        return AnalyticsEvent.super.getUserProperties();
    }

    @Override
    public String toString() {
        return "AIMainSessionUpdateClick";
    }
}
