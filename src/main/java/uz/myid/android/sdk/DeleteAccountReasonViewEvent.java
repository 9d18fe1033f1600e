/*
 * Single-instance analytics event that supplies only its own event name,
 * "delete_account_reason_view", and takes category, extras, params, tags and loggability from the
 * AnalyticsEvent defaults.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class DeleteAccountReasonViewEvent implements AnalyticsEvent {

    /**
     * Callers share this instance; the class holds no state, so any two instances are
     * interchangeable.
     */
    public static final DeleteAccountReasonViewEvent INSTANCE = new DeleteAccountReasonViewEvent();

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
    }

    @Override
    public String getEventName() {
        return "delete_account_reason_view";
    }

    @Override
    public Map getExtras() {
        return AnalyticsEvent.super.getExtras();
    }

    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public Set getTags() {
        return AnalyticsEvent.super.getTags();
    }

    @Override
    public boolean isLoggable() {
        return AnalyticsEvent.super.isLoggable();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every instance of this class counts as equal, which agrees with the fixed hash code
        // below.
        return (other instanceof DeleteAccountReasonViewEvent) && true;
    }

    @Override
    public int hashCode() {
        return -1170660396;
    }

    @Override
    public String toString() {
        return "ReasonView";
    }
}
