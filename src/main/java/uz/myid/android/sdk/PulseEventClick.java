/*
 * Analytics event for a pulse click whose identity is its PulseService type: equality and hash
 * look only at type, the event name is fixed, and getParams sends the type's value under the
 * action key.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class PulseEventClick implements AnalyticsEvent {
    public PulseService type;
    public final String eventName = "pulse_event_click";

    public PulseEventClick(PulseService pulseService) {
        this.type = pulseService;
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
        if (!(o instanceof PulseEventClick)) {
            return false;
        }
        PulseEventClick other = (PulseEventClick) o;
        return type == other.type;
    }

    @Override
    public Map getParams() {
        String key = AnalyticsParam.ACTION.getKey();
        PulseService pulseService = this.type;
        String value;
        // A null type, or a type whose getValue is null, sends an empty string, so the map's value
        // is never null.
        if (pulseService == null || (value = pulseService.getValue()) == null) {
            value = "";
        }
        return Maps2.mapOf(
                PairFactory2.pairOf(
                        key,
                        value
                )
        );
    }

    @Override
    public int hashCode() {
        PulseService pulseService = this.type;
        // Returning 0 for a null type keeps hashCode consistent with equals, where two null types
        // compare equal.
        if (pulseService == null) {
            return 0;
        }
        return pulseService.hashCode();
    }

    @Override
    public String toString() {
        return "PulseEventClick(type=" + type + ")";
    }
}
