/*
 * Analytics event with a fixed name whose only parameter is the given service's value. Equality
 * and hashing depend only on the service, and the other event properties come from the
 * AnalyticsEvent defaults.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class UnavailableShowEvent implements AnalyticsEvent {
    public final String eventName = "pulse_unavailable_show";
    public final PulseService service;

    public UnavailableShowEvent(PulseService pulseService) {
        this.service = pulseService;
    }

    @Override
    public Map getExtras() {
        // Each of these overrides delegates to the interface default, so this event adds nothing
        // of its own to extras, category, enabled state or targets.
        return AnalyticsEvent.super.getExtras();
    }

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
    }

    @Override
    public boolean isEnabled() {
        return AnalyticsEvent.super.isEnabled();
    }

    @Override
    public Set getTargets() {
        return AnalyticsEvent.super.getTargets();
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public Map getParams() {
        // Builds a map with one entry: the ACTION parameter key mapped to the service value.
        return MapUtils.mapOf(Pairs.of(AnalyticsParam.ACTION.getKey(), this.service.getValue()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnavailableShowEvent)) {
            return false;
        }
        UnavailableShowEvent other = (UnavailableShowEvent) o;
        // The service is compared by reference, and eventName is fixed, so two events with the
        // same service are equal.
        return this.service == other.service;
    }

    @Override
    public int hashCode() {
        return this.service.hashCode();
    }

    @Override
    public String toString() {
        return "UnavailableShow(service=" + this.service + ")";
    }
}
