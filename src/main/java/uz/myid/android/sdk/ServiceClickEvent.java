/*
 * Ties an event to one service value. Its name is fixed, its parameters carry the service's value
 * under the action key, and category, tags, enabled state and extras come from the interface
 * defaults.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

/**
 * Analytics event fired when a service is clicked.
 */
public final class ServiceClickEvent implements AnalyticsEvent {
    public final Constants service;
    public final String eventName;

    public ServiceClickEvent(Constants service) {
        this.service = service;
        // Every instance gets the same name, so equality ignores it and rests on service alone.
        eventName = "pulse_service_click";
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceClickEvent)) {
            return false;
        }
        ServiceClickEvent other = (ServiceClickEvent) o;
        // Compares services by reference, which is consistent with hashCode depending on service
        // alone; a null service makes hashCode throw NullPointerException.
        return service == other.service;
    }

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
    }

    @Override
    public Set getTags() {
        return AnalyticsEvent.super.getTags();
    }

    @Override
    public Map getParams() {
        // Yields one entry: the ACTION parameter key mapped to service.getValue().
        return Maps2.mapOf(PairFactory2.to(AnalyticsParam.ACTION.getKey(), service.getValue()));
    }

    @Override
    public boolean isEnabled() {
        return AnalyticsEvent.super.isEnabled();
    }

    @Override
    public int hashCode() {
        return service.hashCode();
    }

    @Override
    public Map getExtras() {
        return AnalyticsEvent.super.getExtras();
    }

    @Override
    public String toString() {
        return "ServiceClick(service=" + service + ")";
    }
}
