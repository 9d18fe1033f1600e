/*
 * An analytics event with a fixed name that records which PulseService was involved, sending that
 * service's value under the action parameter key. Label, targets, silence and extra parameters are
 * not overridden with new logic here, so they come from the AnalyticsEvent defaults.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AddClickEvent implements AnalyticsEvent {
    public final String eventName = "pulse_add_click";
    public final PulseService service;

    public AddClickEvent(PulseService service) {
        this.service = service;
    }

    @Override
    public String toString() {
        return "AddClick(service=" + this.service + ")";
    }

    @Override
    public int hashCode() {
        return this.service.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Services are compared with ==, so two events are equal only when they hold the same
            // service instance, which fits hashCode using the service's own hash.
            return (other instanceof AddClickEvent) && this.service == ((AddClickEvent) other).service;
        }
        return true;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public String getLabel() {
        return AnalyticsEvent.super.getLabel();
    }

    @Override
    public Set getTargets() {
        return AnalyticsEvent.super.getTargets();
    }

    @Override
    public Map getParams() {
        // Builds a one-entry map pairing the action key with service.getValue(), so each service
        // yields a single action parameter.
        return MapUtils.mapOf(PairUtils.pairOf(AnalyticsParam.ACTION.getKey(), service.getValue()));
    }

    @Override
    public boolean isSilent() {
        return AnalyticsEvent.super.isSilent();
    }

    @Override
    public Map getExtraParams() {
        return AnalyticsEvent.super.getExtraParams();
    }
}
